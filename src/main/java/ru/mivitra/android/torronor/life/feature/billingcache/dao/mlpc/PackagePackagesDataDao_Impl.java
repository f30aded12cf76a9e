/*
 * Stores and reads rows of the PackagePackageData table through Room, treating the pair of _id and
 * langId as the row's key. The constructor builds three statement adapters over one shared
 * RoomDatabase: delete, insert-or-replace and update. Each write method runs its adapter inside
 * its own transaction. The four read methods bind their arguments when called but only query when
 * the returned RxJava Single is subscribed, then map each cursor row to a PackagePackageData by
 * column name. Every read filters on langId and sorts by _order.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.dao.mlpc;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.PackagePackageData;

public final class PackagePackagesDataDao_Impl implements PackagePackagesDataDao {
  /**
   * Database shared by all three adapters and every query. Writes use its begin/end transaction
   * calls, and reads pass it to DBUtil.query.
   */
  private final RoomDatabase __db;

  /**
   * Adapter used by deleteDataPack. It matches rows only on the _id and langId pair, so the other
   * fields of the passed object play no part in choosing the row.
   */
  private final EntityDeletionOrUpdateAdapter<PackagePackageData> __deletionAdapterOfPackagePackageData;

  /**
   * Adapter used by insertDataPack. Because its SQL is INSERT OR REPLACE, inserting an object
   * whose key already exists replaces the stored row instead of failing.
   */
  private final EntityInsertionAdapter<PackagePackageData> __insertionAdapterOfPackagePackageData;

  /**
   * Adapter used by updateDataPack. It rewrites every column of the row whose key matches the
   * passed object.
   */
  private final EntityDeletionOrUpdateAdapter<PackagePackageData> __updateAdapterOfPackagePackageData;

  /**
   * Builds the adapters once per DAO. Each one supplies only its SQL text and a bind routine that
   * fills the placeholders from an entity.
   */
  public PackagePackagesDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfPackagePackageData = new EntityDeletionOrUpdateAdapter<PackagePackageData>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 takes the pack id and placeholder 2 takes langId, in the order bind fills
        // them below.
        return "DELETE FROM `PackagePackageData` WHERE `_id` = ? AND `langId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PackagePackageData value) {
        statement.bindLong(1, value.getPackId());
        // Nullable text goes through bindNull when absent, because bindString needs a non-null
        // value.
        if (value.getLangId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getLangId());
        }
      }
    };
    this.__insertionAdapterOfPackagePackageData = new EntityInsertionAdapter<PackagePackageData>(__db) {
      @Override
      public String createQuery() {
        // The column list and the bind indices 1 to 12 must stay in step. A new entity column
        // needs an entry here, a matching index in bind, and the same change in the update adapter
        // and the readers.
        return "INSERT OR REPLACE INTO `PackagePackageData` (`_id`,`name`,`group_id`,`group_name`,`has_abon_fee`,`abon_feeI_info`,`info`,`link`,`_order`,`version`,`_type`,`langId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PackagePackageData value) {
        // Index 1 is _id. The remaining indices follow the column list, so name is 2, group_id is
        // 3 and so on up to langId at 12.
        statement.bindLong(1, value.getPackId());
        if (value.getPackName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPackName());
        }
        statement.bindLong(3, value.getGroupId());
        if (value.getGroupName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getGroupName());
        }
        final int _tmp;
        // The boolean is stored as an integer, true as 1 and false as 0. The readers turn any
        // nonzero value back into true.
        _tmp = value.getHasAbonFee() ? 1 : 0;
        statement.bindLong(5, _tmp);
        if (value.getAbonFeeIInfo() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getAbonFeeIInfo());
        }
        if (value.getInfo() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getInfo());
        }
        if (value.getLink() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getLink());
        }
        // Index 9 is _order, the column every read method sorts by. Indices 10 and 11 are version
        // and _type.
        statement.bindLong(9, value.getOrder());
        statement.bindLong(10, value.getPackVersion());
        statement.bindLong(11, value.getPackType());
        if (value.getLangId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getLangId());
        }
      }
    };
    this.__updateAdapterOfPackagePackageData = new EntityDeletionOrUpdateAdapter<PackagePackageData>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 12 set every column, and 13 and 14 select the row by its key. OR ABORT
        // means a constraint conflict aborts the statement and throws, so updateDataPack never
        // marks its transaction successful and the change rolls back.
        return "UPDATE OR ABORT `PackagePackageData` SET `_id` = ?,`name` = ?,`group_id` = ?,`group_name` = ?,`has_abon_fee` = ?,`abon_feeI_info` = ?,`info` = ?,`link` = ?,`_order` = ?,`version` = ?,`_type` = ?,`langId` = ? WHERE `_id` = ? AND `langId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, PackagePackageData value) {
        // The SET values come from the same object as the WHERE key, so an update rewrites the row
        // in place with its key unchanged. Moving data to a different key takes a delete and an
        // insert.
        statement.bindLong(1, value.getPackId());
        if (value.getPackName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPackName());
        }
        statement.bindLong(3, value.getGroupId());
        if (value.getGroupName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getGroupName());
        }
        final int _tmp;
        _tmp = value.getHasAbonFee() ? 1 : 0;
        // Same 1/0 encoding as the insert adapter, so inserted and updated rows read back the same
        // way.
        statement.bindLong(5, _tmp);
        if (value.getAbonFeeIInfo() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getAbonFeeIInfo());
        }
        if (value.getInfo() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getInfo());
        }
        if (value.getLink() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getLink());
        }
        statement.bindLong(9, value.getOrder());
        statement.bindLong(10, value.getPackVersion());
        statement.bindLong(11, value.getPackType());
        if (value.getLangId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getLangId());
        }
        // Indices 13 and 14 repeat the key used in the SET part, so the matched row is the one
        // whose _id and langId equal the object's own.
        statement.bindLong(13, value.getPackId());
        if (value.getLangId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getLangId());
        }
      }
    };
  }

  @Override
  public void deleteDataPack(PackagePackageData data) {
    // Room check that blocks this direct call from running inside a suspending transaction, before
    // any transaction is opened here.
    __db.assertNotSuspendingTransaction();
    // If handle throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the delete back.
    __db.beginTransaction();
    try {
      // handle returns the count of affected rows, which is ignored here. Deleting a key that is
      // absent is not an error.
      __deletionAdapterOfPackagePackageData.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDataPack(PackagePackageData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With INSERT OR REPLACE, a second insert of the same key leaves one row holding the newer
      // values.
      __insertionAdapterOfPackagePackageData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDataPack(PackagePackageData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An object whose key matches no row updates nothing, and the method still returns normally.
      __updateAdapterOfPackagePackageData.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<PackagePackageData>> getAllPackagesData(String langId) {
    // The rows come back sorted by _order, and only rows whose langId equals the argument are
    // returned.
    final String _sql = "SELECT * FROM packagepackagedata WHERE langId=? ORDER BY _order";
    // Takes a statement from Room's pool sized for one argument. It is given back in finalize
    // below, not when the query ends.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null langId is bound as SQL NULL rather than passed to bindString.
    if (langId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langId);
    }
    // Nothing runs on the database yet. The Callable runs on subscription, and its result or
    // exception becomes the Single's success or error.
    return RxRoom.createSingle(new Callable<List<PackagePackageData>>() {
      @Override
      public List<PackagePackageData> call() throws Exception {
        // Runs the already bound statement on the shared database and returns a cursor over the
        // matching rows.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query, so the column order of SELECT *
          // does not matter. A missing column makes getColumnIndexOrThrow throw, and the Single
          // fails.
          final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfHasAbonFee = CursorUtil.getColumnIndexOrThrow(_cursor, "has_abon_fee");
          final int _cursorIndexOfAbonFeeIInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "abon_feeI_info");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "_order");
          final int _cursorIndexOfPackVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfPackType = CursorUtil.getColumnIndexOrThrow(_cursor, "_type");
          final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "langId");
          // The list is sized to the row count. No matching rows gives an empty list, not an
          // error, unlike getPackageDataById.
          final List<PackagePackageData> _result = new ArrayList<PackagePackageData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PackagePackageData _item;
            final int _tmpPackId;
            _tmpPackId = _cursor.getInt(_cursorIndexOfPackId);
            final String _tmpPackName;
            // Text columns are tested with isNull first so that a stored NULL becomes a Java null
            // in the entity.
            if (_cursor.isNull(_cursorIndexOfPackName)) {
              _tmpPackName = null;
            } else {
              _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
            }
            final int _tmpGroupId;
            _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            final boolean _tmpHasAbonFee;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasAbonFee);
            // Reverses the 1/0 encoding: a stored 1 yields true, 0 yields false, and any other
            // nonzero value such as 2 also yields true.
            _tmpHasAbonFee = _tmp != 0;
            final String _tmpAbonFeeIInfo;
            if (_cursor.isNull(_cursorIndexOfAbonFeeIInfo)) {
              _tmpAbonFeeIInfo = null;
            } else {
              _tmpAbonFeeIInfo = _cursor.getString(_cursorIndexOfAbonFeeIInfo);
            }
            final String _tmpInfo;
            if (_cursor.isNull(_cursorIndexOfInfo)) {
              _tmpInfo = null;
            } else {
              _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final int _tmpPackVersion;
            _tmpPackVersion = _cursor.getInt(_cursorIndexOfPackVersion);
            final int _tmpPackType;
            _tmpPackType = _cursor.getInt(_cursorIndexOfPackType);
            final String _tmpLangId;
            if (_cursor.isNull(_cursorIndexOfLangId)) {
              _tmpLangId = null;
            } else {
              _tmpLangId = _cursor.getString(_cursorIndexOfLangId);
            }
            // The arguments follow the constructor's order, which is not the same as the cursor
            // column order. Both must change together if the entity changes.
            _item = new PackagePackageData(_tmpPackId,_tmpPackName,_tmpGroupId,_tmpGroupName,_tmpHasAbonFee,_tmpAbonFeeIInfo,_tmpInfo,_tmpLink,_tmpOrder,_tmpPackVersion,_tmpPackType,_tmpLangId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on both the normal return and an exception thrown while mapping
          // rows.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement when the Callable is garbage-collected. Until then each new
        // subscription can run the same bound query again.
        _statement.release();
      }
    });
  }

  @Override
  public Single<PackagePackageData> getPackageDataById(int packId, String langId) {
    // Selects by both parts of the key. The sort only affects which row comes first if the pair is
    // not unique.
    final String _sql = "SELECT * FROM packagepackagedata WHERE _id=? AND langId=? ORDER BY _order";
    // Two argument slots, filled in the order the placeholders appear: packId at 1, langId at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // packId is bound as a long, so an int such as 42 is stored in the slot as 42L.
    _statement.bindLong(_argIndex, packId);
    _argIndex = 2;
    if (langId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langId);
    }
    return RxRoom.createSingle(new Callable<PackagePackageData>() {
      @Override
      public PackagePackageData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfHasAbonFee = CursorUtil.getColumnIndexOrThrow(_cursor, "has_abon_fee");
          final int _cursorIndexOfAbonFeeIInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "abon_feeI_info");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "_order");
          final int _cursorIndexOfPackVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfPackType = CursorUtil.getColumnIndexOrThrow(_cursor, "_type");
          final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "langId");
          final PackagePackageData _result;
          // Only the first row is read. If several rows share the key, the rest are ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpPackId;
            _tmpPackId = _cursor.getInt(_cursorIndexOfPackId);
            final String _tmpPackName;
            if (_cursor.isNull(_cursorIndexOfPackName)) {
              _tmpPackName = null;
            } else {
              _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
            }
            final int _tmpGroupId;
            _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            final boolean _tmpHasAbonFee;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasAbonFee);
            _tmpHasAbonFee = _tmp != 0;
            final String _tmpAbonFeeIInfo;
            if (_cursor.isNull(_cursorIndexOfAbonFeeIInfo)) {
              _tmpAbonFeeIInfo = null;
            } else {
              _tmpAbonFeeIInfo = _cursor.getString(_cursorIndexOfAbonFeeIInfo);
            }
            final String _tmpInfo;
            if (_cursor.isNull(_cursorIndexOfInfo)) {
              _tmpInfo = null;
            } else {
              _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final int _tmpPackVersion;
            _tmpPackVersion = _cursor.getInt(_cursorIndexOfPackVersion);
            final int _tmpPackType;
            _tmpPackType = _cursor.getInt(_cursorIndexOfPackType);
            final String _tmpLangId;
            if (_cursor.isNull(_cursorIndexOfLangId)) {
              _tmpLangId = null;
            } else {
              _tmpLangId = _cursor.getString(_cursorIndexOfLangId);
            }
            _result = new PackagePackageData(_tmpPackId,_tmpPackName,_tmpGroupId,_tmpGroupName,_tmpHasAbonFee,_tmpAbonFeeIInfo,_tmpInfo,_tmpLink,_tmpOrder,_tmpPackVersion,_tmpPackType,_tmpLangId);
          } else {
            // A null result here marks the empty case and is turned into an exception just below.
            _result = null;
          }
          // A Single cannot emit null, so a missing row becomes an EmptyResultSetException naming
          // the SQL. For example, asking for packId 7 with a langId that has no such row ends in
          // onError, not onSuccess.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed even when the empty-result exception is thrown above.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same pooled-statement release as in getAllPackagesData, tied to garbage collection of
        // this Callable.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<PackagePackageData>> getPackagesDataByGroupName(String name, String langId) {
    // Matches on group_name text rather than group_id, so two groups whose names are equal are
    // returned together.
    final String _sql = "SELECT * FROM packagepackagedata WHERE group_name=? AND langId=? ORDER BY _order";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null name is bound as SQL NULL at slot 1, before langId at slot 2.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (langId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langId);
    }
    return RxRoom.createSingle(new Callable<List<PackagePackageData>>() {
      @Override
      public List<PackagePackageData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfHasAbonFee = CursorUtil.getColumnIndexOrThrow(_cursor, "has_abon_fee");
          final int _cursorIndexOfAbonFeeIInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "abon_feeI_info");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "_order");
          final int _cursorIndexOfPackVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfPackType = CursorUtil.getColumnIndexOrThrow(_cursor, "_type");
          final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "langId");
          // A group with no rows for this langId gives an empty list.
          final List<PackagePackageData> _result = new ArrayList<PackagePackageData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PackagePackageData _item;
            final int _tmpPackId;
            _tmpPackId = _cursor.getInt(_cursorIndexOfPackId);
            final String _tmpPackName;
            if (_cursor.isNull(_cursorIndexOfPackName)) {
              _tmpPackName = null;
            } else {
              _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
            }
            final int _tmpGroupId;
            _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            final boolean _tmpHasAbonFee;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasAbonFee);
            // Same nonzero-is-true rule as the other readers.
            _tmpHasAbonFee = _tmp != 0;
            final String _tmpAbonFeeIInfo;
            if (_cursor.isNull(_cursorIndexOfAbonFeeIInfo)) {
              _tmpAbonFeeIInfo = null;
            } else {
              _tmpAbonFeeIInfo = _cursor.getString(_cursorIndexOfAbonFeeIInfo);
            }
            final String _tmpInfo;
            if (_cursor.isNull(_cursorIndexOfInfo)) {
              _tmpInfo = null;
            } else {
              _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final int _tmpPackVersion;
            _tmpPackVersion = _cursor.getInt(_cursorIndexOfPackVersion);
            final int _tmpPackType;
            _tmpPackType = _cursor.getInt(_cursorIndexOfPackType);
            final String _tmpLangId;
            if (_cursor.isNull(_cursorIndexOfLangId)) {
              _tmpLangId = null;
            } else {
              _tmpLangId = _cursor.getString(_cursorIndexOfLangId);
            }
            // Built in the same constructor order as in the other read methods.
            _item = new PackagePackageData(_tmpPackId,_tmpPackName,_tmpGroupId,_tmpGroupName,_tmpHasAbonFee,_tmpAbonFeeIInfo,_tmpInfo,_tmpLink,_tmpOrder,_tmpPackVersion,_tmpPackType,_tmpLangId);
            _result.add(_item);
          }
          // Rows keep the _order sequence set by the query.
          return _result;
        } finally {
          // The cursor is released before the list reaches subscribers.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Gives the two-argument statement back to the pool once this Callable is collected.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<PackagePackageData>> getPackagesDataByType(int type, String langId) {
    // Filters on the integer _type column together with langId, sorted by _order.
    final String _sql = "SELECT * FROM packagepackagedata WHERE _type=? AND langId=? ORDER BY _order";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The type is bound as a long at slot 1, so it compares numerically with _type.
    _statement.bindLong(_argIndex, type);
    // Slot 2 takes langId, following the placeholder order in the SQL.
    _argIndex = 2;
    if (langId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langId);
    }
    return RxRoom.createSingle(new Callable<List<PackagePackageData>>() {
      @Override
      public List<PackagePackageData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfHasAbonFee = CursorUtil.getColumnIndexOrThrow(_cursor, "has_abon_fee");
          final int _cursorIndexOfAbonFeeIInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "abon_feeI_info");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "_order");
          final int _cursorIndexOfPackVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfPackType = CursorUtil.getColumnIndexOrThrow(_cursor, "_type");
          final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "langId");
          // No rows of this type for the given langId gives an empty list.
          final List<PackagePackageData> _result = new ArrayList<PackagePackageData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PackagePackageData _item;
            final int _tmpPackId;
            _tmpPackId = _cursor.getInt(_cursorIndexOfPackId);
            final String _tmpPackName;
            if (_cursor.isNull(_cursorIndexOfPackName)) {
              _tmpPackName = null;
            } else {
              _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
            }
            final int _tmpGroupId;
            _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            final boolean _tmpHasAbonFee;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasAbonFee);
            // Same 1/0 decoding as the other readers.
            _tmpHasAbonFee = _tmp != 0;
            final String _tmpAbonFeeIInfo;
            if (_cursor.isNull(_cursorIndexOfAbonFeeIInfo)) {
              _tmpAbonFeeIInfo = null;
            } else {
              _tmpAbonFeeIInfo = _cursor.getString(_cursorIndexOfAbonFeeIInfo);
            }
            final String _tmpInfo;
            if (_cursor.isNull(_cursorIndexOfInfo)) {
              _tmpInfo = null;
            } else {
              _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
            }
            final String _tmpLink;
            if (_cursor.isNull(_cursorIndexOfLink)) {
              _tmpLink = null;
            } else {
              _tmpLink = _cursor.getString(_cursorIndexOfLink);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final int _tmpPackVersion;
            _tmpPackVersion = _cursor.getInt(_cursorIndexOfPackVersion);
            final int _tmpPackType;
            _tmpPackType = _cursor.getInt(_cursorIndexOfPackType);
            final String _tmpLangId;
            if (_cursor.isNull(_cursorIndexOfLangId)) {
              _tmpLangId = null;
            } else {
              _tmpLangId = _cursor.getString(_cursorIndexOfLangId);
            }
            // The type read back from _type equals the requested type for every row returned.
            _item = new PackagePackageData(_tmpPackId,_tmpPackName,_tmpGroupId,_tmpGroupName,_tmpHasAbonFee,_tmpAbonFeeIInfo,_tmpInfo,_tmpLink,_tmpOrder,_tmpPackVersion,_tmpPackType,_tmpLangId);
            _result.add(_item);
          }
          // Returned in _order sequence, like the other list queries.
          return _result;
        } finally {
          // The cursor is closed whether or not mapping succeeded.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled statement only when the Callable is collected, so a Single kept
        // alive can be subscribed again with the same arguments.
        _statement.release();
      }
    });
  }
}
