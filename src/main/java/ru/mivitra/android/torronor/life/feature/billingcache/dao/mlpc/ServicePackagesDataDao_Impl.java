/*
 * Stores and reads ServicePackageData rows in a Room SQLite table behind the
 * ServicePackagesDataDao interface. Writes go through three adapters built once in the
 * constructor. Each adapter binds the entity's fields to a prepared statement, and each write runs
 * inside a transaction that rolls back if the adapter throws. Reads bind their arguments right
 * away, then return an RxJava Single whose callable runs the query on each subscription, turns
 * every cursor row back into a ServicePackageData and closes the cursor. Delete and update find a
 * row by the pair _id and langId, every query filters on langId, and booleans are stored as 1 or
 * 0.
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

import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.ServicePackageData;

/**
 * The class holds only the database handle and the three adapters, and every read or write goes
 * through that one RoomDatabase.
 */
@SuppressWarnings("unchecked")
public final class ServicePackagesDataDao_Impl implements ServicePackagesDataDao {
  /**
   * The database that every query and adapter runs against; its beginTransaction and
   * endTransaction calls wrap each write method below.
   */
  private final RoomDatabase __db;

  /**
   * The insert statement replaces a row that conflicts on a uniqueness constraint instead of
   * failing. So inserting an entity whose key already exists leaves one row with the newest
   * values.
   */
  private final EntityInsertionAdapter<ServicePackageData> __insertionAdapterOfServicePackageData;

  /**
   * Matches rows on _id and langId only, so the entity's other fields play no part in what gets
   * deleted.
   */
  private final EntityDeletionOrUpdateAdapter<ServicePackageData> __deletionAdapterOfServicePackageData;

  /**
   * Rewrites all thirteen columns of the row whose _id and langId equal those of the passed
   * entity.
   */
  private final EntityDeletionOrUpdateAdapter<ServicePackageData> __updateAdapterOfServicePackageData;

  /**
   * Each adapter supplies its SQL through createQuery and fills the placeholders through bind.
   * Room prepares that statement when it is first needed and reuses it on later calls, so the
   * adapters are built once here rather than per call.
   */
  public ServicePackagesDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServicePackageData = new EntityInsertionAdapter<ServicePackageData>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list sets the placeholder indices used in bind below: index 1
        // is _id and index 13 is langId. A new column needs an entry here, another placeholder and
        // a bind call at the matching index.
        return "INSERT OR REPLACE INTO `ServicePackageData` (`_id`,`name`,`group_id`,`group_name`,`has_abon_fee`,`abon_feeI_info`,`info`,`link`,`status`,`_order`,`version`,`enable`,`langId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServicePackageData value) {
        // Primitive fields are bound directly. Each String field is checked first, so that a null
        // value is stored as SQL NULL through bindNull rather than passed to bindString.
        stmt.bindLong(1, value.getPackId());
        if (value.getPackName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackName());
        }
        stmt.bindLong(3, value.getGroupId());
        if (value.getGroupName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroupName());
        }
        final int _tmp;
        // Booleans are stored as 1 for true and 0 for false. The readers below turn any non-zero
        // value back into true.
        _tmp = value.getHasAbonFee() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getAbonFeeIInfo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAbonFeeIInfo());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInfo());
        }
        if (value.getLink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLink());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStatus());
        }
        // The order goes into _order and the pack version into the version column; both are read
        // back with getInt.
        stmt.bindLong(10, value.getOrder());
        stmt.bindLong(11, value.getPackVersion());
        final int _tmp_1;
        _tmp_1 = value.getEnable() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        // A null langId is stored as NULL. Every query in this class filters with langId = ?, and
        // a comparison with NULL is never true, so such a row can't be read back, updated or
        // deleted through this class.
        if (value.getLangId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLangId());
        }
      }
    };
    this.__deletionAdapterOfServicePackageData = new EntityDeletionOrUpdateAdapter<ServicePackageData>(__db) {
      @Override
      public String createQuery() {
        // With a null langId the comparison against NULL is never true, so the statement deletes
        // nothing rather than throwing.
        return "DELETE FROM `ServicePackageData` WHERE `_id` = ? AND `langId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServicePackageData value) {
        // Only the two key values are bound, at indices matching the two placeholders in the WHERE
        // clause.
        stmt.bindLong(1, value.getPackId());
        if (value.getLangId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLangId());
        }
      }
    };
    this.__updateAdapterOfServicePackageData = new EntityDeletionOrUpdateAdapter<ServicePackageData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation end the statement with an exception. That
        // exception leaves updateDataPack before setTransactionSuccessful, so the transaction
        // rolls back. Placeholders 1 to 13 set the values and 14 and 15 pick the row.
        return "UPDATE OR ABORT `ServicePackageData` SET `_id` = ?,`name` = ?,`group_id` = ?,`group_name` = ?,`has_abon_fee` = ?,`abon_feeI_info` = ?,`info` = ?,`link` = ?,`status` = ?,`_order` = ?,`version` = ?,`enable` = ?,`langId` = ? WHERE `_id` = ? AND `langId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServicePackageData value) {
        // Binds the same thirteen values in the same order as the insert adapter; keep the two in
        // step whenever a column changes.
        stmt.bindLong(1, value.getPackId());
        if (value.getPackName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackName());
        }
        stmt.bindLong(3, value.getGroupId());
        if (value.getGroupName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroupName());
        }
        final int _tmp;
        _tmp = value.getHasAbonFee() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getAbonFeeIInfo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAbonFeeIInfo());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInfo());
        }
        if (value.getLink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLink());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStatus());
        }
        stmt.bindLong(10, value.getOrder());
        stmt.bindLong(11, value.getPackVersion());
        final int _tmp_1;
        _tmp_1 = value.getEnable() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.getLangId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLangId());
        }
        // The WHERE pair reuses the entity's own _id and langId, so the row is looked up by the
        // values being written. For example, an entity with _id 7 and langId "ru" changes only the
        // row (7, "ru"). A key absent from the table matches nothing and changes no row.
        stmt.bindLong(14, value.getPackId());
        if (value.getLangId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLangId());
        }
      }
    };
  }

  @Override
  public void insertDataPack(ServicePackageData dataPack) {
    // Room's guard that rejects this blocking call inside a suspending transaction. The write then
    // runs synchronously on the calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfServicePackageData.insert(dataPack);
      // Reached only if insert returned normally. Without this call, endTransaction would roll the
      // insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike: it commits when the transaction was marked
      // successful and rolls back otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public void insertDataPack(List<ServicePackageData> dataPack) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter inserts every element inside this single transaction, so an exception on any
      // one row discards the whole batch. An empty list commits with no change.
      __insertionAdapterOfServicePackageData.insert(dataPack);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDataPack(ServicePackageData dataPack) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, but this method ignores it, so callers can't
      // tell whether a matching row existed.
      __deletionAdapterOfServicePackageData.handle(dataPack);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateDataPack(ServicePackageData dataPack) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows from handle is ignored here as well. An update that matched no
      // row looks the same to the caller as one that did.
      __updateAdapterOfServicePackageData.handle(dataPack);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<ServicePackageData>> getAllPackagesData(String langId) {
    // The table name here differs in case from the adapters' SQL. SQLite compares identifiers
    // without regard to case, so both name the same table. Rows sort by _order, then name: (2,
    // "B"), (1, "Z"), (1, "A") come back as (1, "A"), (1, "Z"), (2, "B").
    final String _sql = "SELECT * FROM servicepackagedata WHERE langId=? ORDER BY _order, name";
    // Takes a statement with one argument slot from Room's pool. It goes back to the pool through
    // finalize below, not after the query, because the Single may run it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound now, when the method is called, not when the Single is subscribed. A
    // null langId binds NULL, which langId=? never matches, so the list comes back empty.
    if (langId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langId);
    }
    // No database work happens until subscription. Each subscriber reruns the callable and gets a
    // new list read from the table at that moment.
    return RxRoom.createSingle(new Callable<List<ServicePackageData>>() {
      @Override
      public List<ServicePackageData> call() throws Exception {
        // false means the cursor is not first copied into memory, and null means no cancellation
        // signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the column order of SELECT * doesn't
          // matter. A renamed or dropped column, however, throws here before any row is read.
          final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
          final int _cursorIndexOfHasAbonFee = CursorUtil.getColumnIndexOrThrow(_cursor, "has_abon_fee");
          final int _cursorIndexOfAbonFeeIInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "abon_feeI_info");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "_order");
          final int _cursorIndexOfPackVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "langId");
          // The list is sized from the cursor's row count. No matching rows gives an empty list,
          // not an error.
          final List<ServicePackageData> _result = new ArrayList<ServicePackageData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ServicePackageData _item;
            final int _tmpPackId;
            _tmpPackId = _cursor.getInt(_cursorIndexOfPackId);
            final String _tmpPackName;
            // Each String column is checked with isNull first, so a NULL in the table becomes a
            // null field on the entity.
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
            // Any non-zero stored value reads as true, so a stored 2 would come back true, just
            // like 1.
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
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final int _tmpPackVersion;
            _tmpPackVersion = _cursor.getInt(_cursorIndexOfPackVersion);
            final boolean _tmpEnable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEnable);
            _tmpEnable = _tmp_1 != 0;
            final String _tmpLangId;
            if (_cursor.isNull(_cursorIndexOfLangId)) {
              _tmpLangId = null;
            } else {
              _tmpLangId = _cursor.getString(_cursorIndexOfLangId);
            }
            // The constructor arguments follow the same field order as the columns bound by the
            // insert adapter.
            _item = new ServicePackageData(_tmpPackId,_tmpPackName,_tmpGroupId,_tmpGroupName,_tmpHasAbonFee,_tmpAbonFeeIInfo,_tmpInfo,_tmpLink,_tmpStatus,_tmpOrder,_tmpPackVersion,_tmpEnable,_tmpLangId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if reading a row throws. The pooled statement stays held for
          // any later subscription.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement once the garbage collector finalizes the callable. That
        // timing is up to the collector, so the statement can stay out of the pool for a while
        // after the Single is dropped.
        _statement.release();
      }
    });
  }

  @Override
  public Single<ServicePackageData> getPackageDataById(int packId, String langId) {
    // If more than one row matches, ORDER BY _order decides which one is returned: with matching
    // rows of _order 3 and 1, the row with _order 1 comes back.
    final String _sql = "SELECT * FROM servicepackagedata WHERE _id == ? AND langId=? ORDER BY _order";
    // Two slots: the pack id at index 1 and the language at index 2, in the order the placeholders
    // appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, packId);
    _argIndex = 2;
    if (langId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langId);
    }
    return RxRoom.createSingle(new Callable<ServicePackageData>() {
      @Override
      public ServicePackageData call() throws Exception {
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
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "_order");
          final int _cursorIndexOfPackVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "langId");
          final ServicePackageData _result;
          // Only the first row is mapped; any further matching rows are ignored.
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
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final int _tmpPackVersion;
            _tmpPackVersion = _cursor.getInt(_cursorIndexOfPackVersion);
            final boolean _tmpEnable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEnable);
            _tmpEnable = _tmp_1 != 0;
            final String _tmpLangId;
            if (_cursor.isNull(_cursorIndexOfLangId)) {
              _tmpLangId = null;
            } else {
              _tmpLangId = _cursor.getString(_cursorIndexOfLangId);
            }
            _result = new ServicePackageData(_tmpPackId,_tmpPackName,_tmpGroupId,_tmpGroupName,_tmpHasAbonFee,_tmpAbonFeeIInfo,_tmpInfo,_tmpLink,_tmpStatus,_tmpOrder,_tmpPackVersion,_tmpEnable,_tmpLangId);
          } else {
            _result = null;
          }
          // No row becomes an EmptyResultSetException, which reaches subscribers through the
          // Single's onError rather than as a null value. This is what happens for an unknown
          // packId or a null langId.
          if(_result == null) {
            // The message holds the SQL text with its ? placeholders, not the bound values, so the
            // failing id is not in it.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<ServicePackageData>> getPackagesDataByGroupName(String groupName,
      String langId) {
    // A null groupName binds NULL, and group_name == NULL is never true, so even rows whose
    // group_name is NULL are not returned. Results sort by _order, then name, as in
    // getAllPackagesData.
    final String _sql = "SELECT * FROM servicepackagedata WHERE group_name == ? AND langId=? ORDER BY _order, name";
    // The group name fills slot 1 and the language fills slot 2, matching the placeholder order in
    // the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (groupName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupName);
    }
    _argIndex = 2;
    if (langId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langId);
    }
    return RxRoom.createSingle(new Callable<List<ServicePackageData>>() {
      @Override
      public List<ServicePackageData> call() throws Exception {
        // Runs anew on each subscription against the two values bound above, which don't change
        // between runs.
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
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "_order");
          final int _cursorIndexOfPackVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "langId");
          // No matching group gives an empty list rather than an error.
          final List<ServicePackageData> _result = new ArrayList<ServicePackageData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ServicePackageData _item;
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
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final int _tmpPackVersion;
            _tmpPackVersion = _cursor.getInt(_cursorIndexOfPackVersion);
            final boolean _tmpEnable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEnable);
            _tmpEnable = _tmp_1 != 0;
            final String _tmpLangId;
            if (_cursor.isNull(_cursorIndexOfLangId)) {
              _tmpLangId = null;
            } else {
              _tmpLangId = _cursor.getString(_cursorIndexOfLangId);
            }
            // Each row becomes a new entity, built in the same field order as in the other
            // queries.
            _item = new ServicePackageData(_tmpPackId,_tmpPackName,_tmpGroupId,_tmpGroupName,_tmpHasAbonFee,_tmpAbonFeeIInfo,_tmpInfo,_tmpLink,_tmpStatus,_tmpOrder,_tmpPackVersion,_tmpEnable,_tmpLangId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes on both normal return and exception; the statement is released only
          // by finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<ServicePackageData>> getPackagesDataByEnable(boolean disable,
      String langId) {
    // The parameter named disable is compared against the enable column. Passing true binds 1 and
    // returns rows whose enable is 1, and false binds 0. A row holding 2 matches neither, even
    // though the readers would map it to true.
    final String _sql = "SELECT * FROM servicepackagedata WHERE enable == ? AND langId=? ORDER BY _order, name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    // The boolean is turned into the same 1 or 0 form the adapters store.
    _tmp = disable ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (langId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langId);
    }
    return RxRoom.createSingle(new Callable<List<ServicePackageData>>() {
      @Override
      public List<ServicePackageData> call() throws Exception {
        // The query runs on each subscription with the flag and language bound when the method was
        // called.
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
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "_order");
          final int _cursorIndexOfPackVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
          final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "langId");
          // An empty list is returned when no row has the requested enable value.
          final List<ServicePackageData> _result = new ArrayList<ServicePackageData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ServicePackageData _item;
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
            // This is named _tmp_1 because _tmp already holds the bound argument in the enclosing
            // method. It reads has_abon_fee just as _tmp does in the other queries.
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasAbonFee);
            _tmpHasAbonFee = _tmp_1 != 0;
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
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final int _tmpPackVersion;
            _tmpPackVersion = _cursor.getInt(_cursorIndexOfPackVersion);
            final boolean _tmpEnable;
            // Again renamed, to _tmp_2, to avoid a clash with the outer name. Non-zero means
            // enabled, matching the flag value that selected the row.
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnable);
            _tmpEnable = _tmp_2 != 0;
            final String _tmpLangId;
            if (_cursor.isNull(_cursorIndexOfLangId)) {
              _tmpLangId = null;
            } else {
              _tmpLangId = _cursor.getString(_cursorIndexOfLangId);
            }
            // The enable field on each returned entity always agrees with the requested flag,
            // since the WHERE clause picked rows holding exactly 1 or 0.
            _item = new ServicePackageData(_tmpPackId,_tmpPackName,_tmpGroupId,_tmpGroupName,_tmpHasAbonFee,_tmpAbonFeeIInfo,_tmpInfo,_tmpLink,_tmpStatus,_tmpOrder,_tmpPackVersion,_tmpEnable,_tmpLangId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes whether the loop finishes or throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement returns to Room's pool only when this callable is finalized, the same as
        // in the other queries.
        _statement.release();
      }
    });
  }
}
