package ru.mivitra.components.coredata.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import java.lang.Class;
import java.lang.Long;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;
import ru.mivitra.components.coredata.converters.SettingsScopeTypeConverter;
import ru.mivitra.components.coredata.entity.SettingsItemEntity;
import ru.mivitra.components.coredata.entity.SettingsScopeType;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class SettingsDao_Impl implements SettingsDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<SettingsItemEntity> __insertAdapterOfSettingsItemEntity;

  private final SettingsScopeTypeConverter __settingsScopeTypeConverter = new SettingsScopeTypeConverter();

  private final EntityDeleteOrUpdateAdapter<SettingsItemEntity> __deleteAdapterOfSettingsItemEntity;

  public SettingsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSettingsItemEntity = new EntityInsertAdapter<SettingsItemEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `SettingsItemEntity` (`scope`,`id`,`optionalId`,`name`,`value`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SettingsItemEntity entity) {
        final String _tmp = __settingsScopeTypeConverter.fromSettingsItemType(entity.getScope());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, _tmp);
        }
        statement.bindLong(2, entity.getId());
        if (entity.getOptionalId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getOptionalId());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getName());
        }
        if (entity.getValue() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getValue());
        }
      }
    };
    this.__deleteAdapterOfSettingsItemEntity = new EntityDeleteOrUpdateAdapter<SettingsItemEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `SettingsItemEntity` WHERE `scope` = ? AND `id` = ? AND `name` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final SettingsItemEntity entity) {
        final String _tmp = __settingsScopeTypeConverter.fromSettingsItemType(entity.getScope());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, _tmp);
        }
        statement.bindLong(2, entity.getId());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getName());
        }
      }
    };
  }

  @Override
  public void insertSetting(final SettingsItemEntity item) {
    if (item == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfSettingsItemEntity.insert(_connection, item);
      return null;
    });
  }

  @Override
  public void deleteSetting(final SettingsItemEntity item) {
    if (item == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfSettingsItemEntity.handle(_connection, item);
      return null;
    });
  }

  @Override
  public List<SettingsItemEntity> getAllSettings() {
    final String _sql = "SELECT * FROM SettingsItemEntity";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfScope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scope");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOptionalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "optionalId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
        final List<SettingsItemEntity> _result = new ArrayList<SettingsItemEntity>();
        while (_stmt.step()) {
          final SettingsItemEntity _item;
          final SettingsScopeType _tmpScope;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfScope)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfScope);
          }
          _tmpScope = __settingsScopeTypeConverter.fromString(_tmp);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpOptionalId;
          if (_stmt.isNull(_columnIndexOfOptionalId)) {
            _tmpOptionalId = null;
          } else {
            _tmpOptionalId = _stmt.getText(_columnIndexOfOptionalId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpValue;
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfValue);
          }
          _item = new SettingsItemEntity(_tmpScope,_tmpId,_tmpOptionalId,_tmpName,_tmpValue);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<SettingsItemEntity> getSettings(final SettingsScopeType scope, final Long id) {
    final String _sql = "SELECT * FROM SettingsItemEntity WHERE scope = ? AND ifnull(id, 'null') = ifnull(?, 'null')";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __settingsScopeTypeConverter.fromSettingsItemType(scope);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        final int _columnIndexOfScope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scope");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOptionalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "optionalId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
        final List<SettingsItemEntity> _result = new ArrayList<SettingsItemEntity>();
        while (_stmt.step()) {
          final SettingsItemEntity _item;
          final SettingsScopeType _tmpScope;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfScope)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfScope);
          }
          _tmpScope = __settingsScopeTypeConverter.fromString(_tmp_1);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpOptionalId;
          if (_stmt.isNull(_columnIndexOfOptionalId)) {
            _tmpOptionalId = null;
          } else {
            _tmpOptionalId = _stmt.getText(_columnIndexOfOptionalId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpValue;
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfValue);
          }
          _item = new SettingsItemEntity(_tmpScope,_tmpId,_tmpOptionalId,_tmpName,_tmpValue);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<SettingsItemEntity> getSettings(final SettingsScopeType scope,
      final String optionalId) {
    final String _sql = "SELECT * FROM SettingsItemEntity WHERE scope = ? AND ifnull(optionalId, 'null') = ifnull(?, 'null')";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __settingsScopeTypeConverter.fromSettingsItemType(scope);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (optionalId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, optionalId);
        }
        final int _columnIndexOfScope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scope");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOptionalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "optionalId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
        final List<SettingsItemEntity> _result = new ArrayList<SettingsItemEntity>();
        while (_stmt.step()) {
          final SettingsItemEntity _item;
          final SettingsScopeType _tmpScope;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfScope)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfScope);
          }
          _tmpScope = __settingsScopeTypeConverter.fromString(_tmp_1);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpOptionalId;
          if (_stmt.isNull(_columnIndexOfOptionalId)) {
            _tmpOptionalId = null;
          } else {
            _tmpOptionalId = _stmt.getText(_columnIndexOfOptionalId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpValue;
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfValue);
          }
          _item = new SettingsItemEntity(_tmpScope,_tmpId,_tmpOptionalId,_tmpName,_tmpValue);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Maybe<SettingsItemEntity> getSettingByName(final SettingsScopeType scope, final Long id,
      final String name) {
    final String _sql = "SELECT * FROM SettingsItemEntity WHERE scope = ? AND ifnull(id, 'null') = ifnull(?, 'null') AND name = ?";
    return RxRoom.createMaybe(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __settingsScopeTypeConverter.fromSettingsItemType(scope);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        _argIndex = 3;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        final int _columnIndexOfScope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scope");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOptionalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "optionalId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
        final SettingsItemEntity _result;
        if (_stmt.step()) {
          final SettingsScopeType _tmpScope;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfScope)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfScope);
          }
          _tmpScope = __settingsScopeTypeConverter.fromString(_tmp_1);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpOptionalId;
          if (_stmt.isNull(_columnIndexOfOptionalId)) {
            _tmpOptionalId = null;
          } else {
            _tmpOptionalId = _stmt.getText(_columnIndexOfOptionalId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpValue;
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfValue);
          }
          _result = new SettingsItemEntity(_tmpScope,_tmpId,_tmpOptionalId,_tmpName,_tmpValue);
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
  public Observable<SettingsItemEntity> getSettingByNameAsObservable(final SettingsScopeType scope,
      final Long id, final String name) {
    final String _sql = "SELECT * FROM SettingsItemEntity WHERE scope = ? AND ifnull(id, 'null') = ifnull(?, 'null') AND name = ?";
    return RxRoom.createObservable(__db, false, new String[] {"SettingsItemEntity"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __settingsScopeTypeConverter.fromSettingsItemType(scope);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        _argIndex = 3;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        final int _columnIndexOfScope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scope");
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOptionalId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "optionalId");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
        final SettingsItemEntity _result;
        if (_stmt.step()) {
          final SettingsScopeType _tmpScope;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfScope)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfScope);
          }
          _tmpScope = __settingsScopeTypeConverter.fromString(_tmp_1);
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final String _tmpOptionalId;
          if (_stmt.isNull(_columnIndexOfOptionalId)) {
            _tmpOptionalId = null;
          } else {
            _tmpOptionalId = _stmt.getText(_columnIndexOfOptionalId);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpValue;
          if (_stmt.isNull(_columnIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _stmt.getText(_columnIndexOfValue);
          }
          _result = new SettingsItemEntity(_tmpScope,_tmpId,_tmpOptionalId,_tmpName,_tmpValue);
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
  public void deleteSetting(final SettingsScopeType scope, final String name) {
    final String _sql = "DELETE FROM SettingsItemEntity WHERE scope = ? AND name = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __settingsScopeTypeConverter.fromSettingsItemType(scope);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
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
