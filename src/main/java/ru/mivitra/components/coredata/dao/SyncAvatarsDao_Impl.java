package ru.mivitra.components.coredata.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class SyncAvatarsDao_Impl implements SyncAvatarsDao {
  private final RoomDatabase __db;

  public SyncAvatarsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<ProfilesForSyncDTO> getProfilesForSync() {
    final String _sql = "SELECT msisdn, ifnull(backendAvatarId, 0) AS avatarId, actualAvatarUri AS avatarUri FROM ContactsItem WHERE msisdn IS NOT NULL";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfMsisdn = 0;
        final int _columnIndexOfAvatarId = 1;
        final int _columnIndexOfAvatarUri = 2;
        final List<ProfilesForSyncDTO> _result = new ArrayList<ProfilesForSyncDTO>();
        while (_stmt.step()) {
          final ProfilesForSyncDTO _item;
          final String _tmpMsisdn;
          if (_stmt.isNull(_columnIndexOfMsisdn)) {
            _tmpMsisdn = null;
          } else {
            _tmpMsisdn = _stmt.getText(_columnIndexOfMsisdn);
          }
          final long _tmpAvatarId;
          _tmpAvatarId = _stmt.getLong(_columnIndexOfAvatarId);
          final String _tmpAvatarUri;
          if (_stmt.isNull(_columnIndexOfAvatarUri)) {
            _tmpAvatarUri = null;
          } else {
            _tmpAvatarUri = _stmt.getText(_columnIndexOfAvatarUri);
          }
          _item = new ProfilesForSyncDTO(_tmpMsisdn,_tmpAvatarId,_tmpAvatarUri);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<ChatsForSyncDTO> getChatsForSync() {
    final String _sql = "SELECT chatId, ifnull(backendAvatarId, 0) AS avatarId, avatarUri FROM ChatInfo";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfChatId = 0;
        final int _columnIndexOfAvatarId = 1;
        final int _columnIndexOfAvatarUri = 2;
        final List<ChatsForSyncDTO> _result = new ArrayList<ChatsForSyncDTO>();
        while (_stmt.step()) {
          final ChatsForSyncDTO _item;
          final long _tmpChatId;
          _tmpChatId = _stmt.getLong(_columnIndexOfChatId);
          final long _tmpAvatarId;
          _tmpAvatarId = _stmt.getLong(_columnIndexOfAvatarId);
          final String _tmpAvatarUri;
          if (_stmt.isNull(_columnIndexOfAvatarUri)) {
            _tmpAvatarUri = null;
          } else {
            _tmpAvatarUri = _stmt.getText(_columnIndexOfAvatarUri);
          }
          _item = new ChatsForSyncDTO(_tmpChatId,_tmpAvatarId,_tmpAvatarUri);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateProfileAvatar(final String msisdn, final String avatarUri) {
    final String _sql = "UPDATE ContactsItem SET actualAvatarUri = ? WHERE msisdn = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (avatarUri == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, avatarUri);
        }
        _argIndex = 2;
        if (msisdn == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, msisdn);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateChatAvatar(final long chatId, final String avatarUri) {
    final String _sql = "UPDATE ChatInfo SET avatarUri = ? WHERE chatId = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (avatarUri == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, avatarUri);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, chatId);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void clearAllProfilesAvatarUri() {
    final String _sql = "UPDATE ContactsItem SET actualAvatarUri = NULL";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void clearAllChatsAvatarUri() {
    final String _sql = "UPDATE ChatInfo SET avatarUri = NULL";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
