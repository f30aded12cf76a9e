package ru.mivitra.android.torronor.life.feature.billingcache.dao.mlpc;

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
import java.lang.Integer;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;
import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.ExpensesPackageData;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class ExpensesPackagesDataDao_Impl implements ExpensesPackagesDataDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ExpensesPackageData> __insertAdapterOfExpensesPackageData;

  private final EntityDeleteOrUpdateAdapter<ExpensesPackageData> __deleteAdapterOfExpensesPackageData;

  private final EntityDeleteOrUpdateAdapter<ExpensesPackageData> __updateAdapterOfExpensesPackageData;

  public ExpensesPackagesDataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfExpensesPackageData = new EntityInsertAdapter<ExpensesPackageData>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ExpensesPackageData` (`date`,`packVersion`,`groupId`,`groupName`,`packName`,`amount`,`langId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ExpensesPackageData entity) {
        if (entity.getDate() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDate());
        }
        statement.bindLong(2, entity.getPackVersion());
        statement.bindLong(3, entity.getGroupId());
        if (entity.getGroupName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getGroupName());
        }
        if (entity.getPackName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getPackName());
        }
        if (entity.getAmount() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getAmount());
        }
        if (entity.getLangId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getLangId());
        }
      }
    };
    this.__deleteAdapterOfExpensesPackageData = new EntityDeleteOrUpdateAdapter<ExpensesPackageData>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `ExpensesPackageData` WHERE `date` = ? AND `langId` = ? AND `packName` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ExpensesPackageData entity) {
        if (entity.getDate() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDate());
        }
        if (entity.getLangId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getLangId());
        }
        if (entity.getPackName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPackName());
        }
      }
    };
    this.__updateAdapterOfExpensesPackageData = new EntityDeleteOrUpdateAdapter<ExpensesPackageData>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `ExpensesPackageData` SET `date` = ?,`packVersion` = ?,`groupId` = ?,`groupName` = ?,`packName` = ?,`amount` = ?,`langId` = ? WHERE `date` = ? AND `langId` = ? AND `packName` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ExpensesPackageData entity) {
        if (entity.getDate() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getDate());
        }
        statement.bindLong(2, entity.getPackVersion());
        statement.bindLong(3, entity.getGroupId());
        if (entity.getGroupName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getGroupName());
        }
        if (entity.getPackName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getPackName());
        }
        if (entity.getAmount() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getAmount());
        }
        if (entity.getLangId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getLangId());
        }
        if (entity.getDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getDate());
        }
        if (entity.getLangId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getLangId());
        }
        if (entity.getPackName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getPackName());
        }
      }
    };
  }

  @Override
  public void insertExpensesDataPack(final ExpensesPackageData expensesPackageData) {
    if (expensesPackageData == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfExpensesPackageData.insert(_connection, expensesPackageData);
      return null;
    });
  }

  @Override
  public void insertExpensesDataPacks(final List<ExpensesPackageData> expensesPackageData) {
    if (expensesPackageData == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfExpensesPackageData.insert(_connection, expensesPackageData);
      return null;
    });
  }

  @Override
  public void deleteExpensesDataPack(final ExpensesPackageData expensesPackageData) {
    if (expensesPackageData == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfExpensesPackageData.handle(_connection, expensesPackageData);
      return null;
    });
  }

  @Override
  public void updateExpensesDataPack(final ExpensesPackageData expensesPackageData) {
    if (expensesPackageData == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfExpensesPackageData.handle(_connection, expensesPackageData);
      return null;
    });
  }

  @Override
  public Single<List<ExpensesPackageData>> getAllExpensesPackagesData(final String langId) {
    final String _sql = "SELECT * FROM ExpensesPackageData WHERE langId = ? ORDER BY groupId ASC";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (langId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, langId);
        }
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfPackVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packVersion");
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupId");
        final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupName");
        final int _columnIndexOfPackName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packName");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfLangId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "langId");
        final List<ExpensesPackageData> _result = new ArrayList<ExpensesPackageData>();
        while (_stmt.step()) {
          final ExpensesPackageData _item;
          final String _tmpDate;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate);
          }
          final int _tmpPackVersion;
          _tmpPackVersion = (int) (_stmt.getLong(_columnIndexOfPackVersion));
          final int _tmpGroupId;
          _tmpGroupId = (int) (_stmt.getLong(_columnIndexOfGroupId));
          final String _tmpGroupName;
          if (_stmt.isNull(_columnIndexOfGroupName)) {
            _tmpGroupName = null;
          } else {
            _tmpGroupName = _stmt.getText(_columnIndexOfGroupName);
          }
          final String _tmpPackName;
          if (_stmt.isNull(_columnIndexOfPackName)) {
            _tmpPackName = null;
          } else {
            _tmpPackName = _stmt.getText(_columnIndexOfPackName);
          }
          final String _tmpAmount;
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = _stmt.getText(_columnIndexOfAmount);
          }
          final String _tmpLangId;
          if (_stmt.isNull(_columnIndexOfLangId)) {
            _tmpLangId = null;
          } else {
            _tmpLangId = _stmt.getText(_columnIndexOfLangId);
          }
          _item = new ExpensesPackageData(_tmpDate,_tmpPackVersion,_tmpGroupId,_tmpGroupName,_tmpPackName,_tmpAmount,_tmpLangId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<ExpensesPackageData> getExpensesPackageDataByGroupId(final int groupId,
      final String langId) {
    final String _sql = "SELECT * FROM ExpensesPackageData WHERE groupId = ? AND langId = ? ORDER BY groupId ASC";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, groupId);
        _argIndex = 2;
        if (langId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, langId);
        }
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfPackVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packVersion");
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupId");
        final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupName");
        final int _columnIndexOfPackName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packName");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfLangId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "langId");
        final ExpensesPackageData _result;
        if (_stmt.step()) {
          final String _tmpDate;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate);
          }
          final int _tmpPackVersion;
          _tmpPackVersion = (int) (_stmt.getLong(_columnIndexOfPackVersion));
          final int _tmpGroupId;
          _tmpGroupId = (int) (_stmt.getLong(_columnIndexOfGroupId));
          final String _tmpGroupName;
          if (_stmt.isNull(_columnIndexOfGroupName)) {
            _tmpGroupName = null;
          } else {
            _tmpGroupName = _stmt.getText(_columnIndexOfGroupName);
          }
          final String _tmpPackName;
          if (_stmt.isNull(_columnIndexOfPackName)) {
            _tmpPackName = null;
          } else {
            _tmpPackName = _stmt.getText(_columnIndexOfPackName);
          }
          final String _tmpAmount;
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = _stmt.getText(_columnIndexOfAmount);
          }
          final String _tmpLangId;
          if (_stmt.isNull(_columnIndexOfLangId)) {
            _tmpLangId = null;
          } else {
            _tmpLangId = _stmt.getText(_columnIndexOfLangId);
          }
          _result = new ExpensesPackageData(_tmpDate,_tmpPackVersion,_tmpGroupId,_tmpGroupName,_tmpPackName,_tmpAmount,_tmpLangId);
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
  public Single<List<ExpensesPackageData>> getExpensesPackagesDataByGroupName(
      final String groupName, final String langId) {
    final String _sql = "SELECT * FROM ExpensesPackageData WHERE groupName = ? AND langId = ? ORDER BY groupId ASC";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (groupName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, groupName);
        }
        _argIndex = 2;
        if (langId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, langId);
        }
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfPackVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packVersion");
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupId");
        final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupName");
        final int _columnIndexOfPackName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packName");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfLangId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "langId");
        final List<ExpensesPackageData> _result = new ArrayList<ExpensesPackageData>();
        while (_stmt.step()) {
          final ExpensesPackageData _item;
          final String _tmpDate;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate);
          }
          final int _tmpPackVersion;
          _tmpPackVersion = (int) (_stmt.getLong(_columnIndexOfPackVersion));
          final int _tmpGroupId;
          _tmpGroupId = (int) (_stmt.getLong(_columnIndexOfGroupId));
          final String _tmpGroupName;
          if (_stmt.isNull(_columnIndexOfGroupName)) {
            _tmpGroupName = null;
          } else {
            _tmpGroupName = _stmt.getText(_columnIndexOfGroupName);
          }
          final String _tmpPackName;
          if (_stmt.isNull(_columnIndexOfPackName)) {
            _tmpPackName = null;
          } else {
            _tmpPackName = _stmt.getText(_columnIndexOfPackName);
          }
          final String _tmpAmount;
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = _stmt.getText(_columnIndexOfAmount);
          }
          final String _tmpLangId;
          if (_stmt.isNull(_columnIndexOfLangId)) {
            _tmpLangId = null;
          } else {
            _tmpLangId = _stmt.getText(_columnIndexOfLangId);
          }
          _item = new ExpensesPackageData(_tmpDate,_tmpPackVersion,_tmpGroupId,_tmpGroupName,_tmpPackName,_tmpAmount,_tmpLangId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<List<ExpensesPackageData>> getExpensesPackagesDataByDate(final String date,
      final String langId) {
    final String _sql = "SELECT * FROM ExpensesPackageData WHERE date = ? AND langId = ? ORDER BY groupId ASC";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (date == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, date);
        }
        _argIndex = 2;
        if (langId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, langId);
        }
        final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
        final int _columnIndexOfPackVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packVersion");
        final int _columnIndexOfGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupId");
        final int _columnIndexOfGroupName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "groupName");
        final int _columnIndexOfPackName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packName");
        final int _columnIndexOfAmount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "amount");
        final int _columnIndexOfLangId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "langId");
        final List<ExpensesPackageData> _result = new ArrayList<ExpensesPackageData>();
        while (_stmt.step()) {
          final ExpensesPackageData _item;
          final String _tmpDate;
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _stmt.getText(_columnIndexOfDate);
          }
          final int _tmpPackVersion;
          _tmpPackVersion = (int) (_stmt.getLong(_columnIndexOfPackVersion));
          final int _tmpGroupId;
          _tmpGroupId = (int) (_stmt.getLong(_columnIndexOfGroupId));
          final String _tmpGroupName;
          if (_stmt.isNull(_columnIndexOfGroupName)) {
            _tmpGroupName = null;
          } else {
            _tmpGroupName = _stmt.getText(_columnIndexOfGroupName);
          }
          final String _tmpPackName;
          if (_stmt.isNull(_columnIndexOfPackName)) {
            _tmpPackName = null;
          } else {
            _tmpPackName = _stmt.getText(_columnIndexOfPackName);
          }
          final String _tmpAmount;
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmpAmount = null;
          } else {
            _tmpAmount = _stmt.getText(_columnIndexOfAmount);
          }
          final String _tmpLangId;
          if (_stmt.isNull(_columnIndexOfLangId)) {
            _tmpLangId = null;
          } else {
            _tmpLangId = _stmt.getText(_columnIndexOfLangId);
          }
          _item = new ExpensesPackageData(_tmpDate,_tmpPackVersion,_tmpGroupId,_tmpGroupName,_tmpPackName,_tmpAmount,_tmpLangId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<Integer> getMaxVersion(final String date, final String langId) {
    final String _sql = "SELECT MAX(packVersion) FROM ExpensesPackageData WHERE date = ? AND langId = ?";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (date == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, date);
        }
        _argIndex = 2;
        if (langId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, langId);
        }
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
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
  public void deleteOlderByLangAndDate(final String date, final int version, final String langId) {
    final String _sql = "DELETE FROM ExpensesPackageData WHERE langId = ? AND date < ? AND packVersion < ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (langId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, langId);
        }
        _argIndex = 2;
        if (date == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, date);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, version);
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
