package ru.mivitra.components.coredata.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import io.reactivex.Single;
import java.lang.Class;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;
import ru.mivitra.components.coredata.converters.NotificationTypeConverter;
import ru.mivitra.components.coredata.entity.NotificationItem;
import ru.mivitra.components.coredata.entity.NotificationType;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class NotificationDao_Impl implements NotificationDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<NotificationItem> __insertAdapterOfNotificationItem;

  private final NotificationTypeConverter __notificationTypeConverter = new NotificationTypeConverter();

  private final EntityDeleteOrUpdateAdapter<NotificationItem> __updateAdapterOfNotificationItem;

  public NotificationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfNotificationItem = new EntityInsertAdapter<NotificationItem>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NotificationItem` (`id`,`msisdn`,`type`,`counterUnread`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final NotificationItem entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getMsisdn() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getMsisdn());
        }
        final String _tmp = __notificationTypeConverter.fromNotificationType(entity.getType());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
        statement.bindLong(4, entity.getCounterUnread());
      }
    };
    this.__updateAdapterOfNotificationItem = new EntityDeleteOrUpdateAdapter<NotificationItem>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `NotificationItem` SET `id` = ?,`msisdn` = ?,`type` = ?,`counterUnread` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final NotificationItem entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getMsisdn() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getMsisdn());
        }
        final String _tmp = __notificationTypeConverter.fromNotificationType(entity.getType());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
        statement.bindLong(4, entity.getCounterUnread());
        statement.bindLong(5, entity.getId());
      }
    };
  }

  @Override
  public void insertNotifications(final List<NotificationItem> items) {
    if (items == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfNotificationItem.insert(_connection, items);
      return null;
    });
  }

  @Override
  public void insertNotification(final NotificationItem item) {
    if (item == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfNotificationItem.insert(_connection, item);
      return null;
    });
  }

  @Override
  public void updateNotification(final NotificationItem item) {
    if (item == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfNotificationItem.handle(_connection, item);
      return null;
    });
  }

  @Override
  public Single<List<NotificationItem>> getNotificationsAsSingle() {
    final String _sql = "SELECT * FROM NotificationItem ORDER BY id DESC";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msisdn");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfCounterUnread = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "counterUnread");
        final List<NotificationItem> _result = new ArrayList<NotificationItem>();
        while (_stmt.step()) {
          final NotificationItem _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpMsisdn;
          if (_stmt.isNull(_columnIndexOfMsisdn)) {
            _tmpMsisdn = null;
          } else {
            _tmpMsisdn = _stmt.getText(_columnIndexOfMsisdn);
          }
          final NotificationType _tmpType;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfType);
          }
          _tmpType = __notificationTypeConverter.fromString(_tmp);
          final int _tmpCounterUnread;
          _tmpCounterUnread = (int) (_stmt.getLong(_columnIndexOfCounterUnread));
          _item = new NotificationItem(_tmpId,_tmpMsisdn,_tmpType,_tmpCounterUnread);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<NotificationItem> getNotificationAsSingle(final int id) {
    final String _sql = "SELECT * FROM NotificationItem WHERE id = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msisdn");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfCounterUnread = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "counterUnread");
        final NotificationItem _result;
        if (_stmt.step()) {
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpMsisdn;
          if (_stmt.isNull(_columnIndexOfMsisdn)) {
            _tmpMsisdn = null;
          } else {
            _tmpMsisdn = _stmt.getText(_columnIndexOfMsisdn);
          }
          final NotificationType _tmpType;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfType);
          }
          _tmpType = __notificationTypeConverter.fromString(_tmp);
          final int _tmpCounterUnread;
          _tmpCounterUnread = (int) (_stmt.getLong(_columnIndexOfCounterUnread));
          _result = new NotificationItem(_tmpId,_tmpMsisdn,_tmpType,_tmpCounterUnread);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<List<NotificationItem>> getNotificationsByTypeAsSingle(
      final NotificationType type) {
    final String _sql = "SELECT * FROM NotificationItem WHERE type = ? ORDER BY id DESC";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __notificationTypeConverter.fromNotificationType(type);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msisdn");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final int _columnIndexOfCounterUnread = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "counterUnread");
        final List<NotificationItem> _result = new ArrayList<NotificationItem>();
        while (_stmt.step()) {
          final NotificationItem _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpMsisdn;
          if (_stmt.isNull(_columnIndexOfMsisdn)) {
            _tmpMsisdn = null;
          } else {
            _tmpMsisdn = _stmt.getText(_columnIndexOfMsisdn);
          }
          final NotificationType _tmpType;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfType);
          }
          _tmpType = __notificationTypeConverter.fromString(_tmp_1);
          final int _tmpCounterUnread;
          _tmpCounterUnread = (int) (_stmt.getLong(_columnIndexOfCounterUnread));
          _item = new NotificationItem(_tmpId,_tmpMsisdn,_tmpType,_tmpCounterUnread);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void removeNotification(final int id) {
    final String _sql = "DELETE FROM NotificationItem WHERE id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void removeNotificationsByType(final NotificationType type) {
    final String _sql = "DELETE FROM NotificationItem WHERE type = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __notificationTypeConverter.fromNotificationType(type);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void removeNotifications() {
    final String _sql = "DELETE FROM NotificationItem";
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
