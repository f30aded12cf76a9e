/*
 * Stores, changes and reads BonusPackageData rows in the Room database, one row per pair of `_id`
 * and `langId`. The constructor builds three statement adapters: an insert that replaces on
 * conflict, a delete, and an update. The four write methods run those adapters, each inside its
 * own transaction on the shared `__db`. The four read methods bind their arguments straight away
 * but return RxJava Singles that run the query only when subscribed. Each read maps every cursor
 * row back into a BonusPackageData through its thirteen-argument constructor, in the same column
 * order the writers use.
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

import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.BonusPackageData;

/**
 * The SQL text names the table as `BonusPackageData` in the writers and as `bonuspackagedata` in
 * the readers. SQLite matches table names without regard to case, so both forms reach the same
 * table.
 */
public final class BonusPackagesDataDao_Impl implements BonusPackagesDataDao {
  /**
   * The database that owns the connection and the transactions used by every method. Each adapter
   * built below is bound to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Holds a reusable compiled INSERT OR REPLACE statement. insertDataPack is its only caller in
   * this class.
   */
  private final EntityInsertionAdapter<BonusPackageData> __insertionAdapterOfBonusPackageData;

  /**
   * Deletes the row that matches the entity's `_id` and `langId`. Every other column of the entity
   * passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<BonusPackageData> __deletionAdapterOfBonusPackageData;

  /**
   * Rewrites all thirteen columns of the row that matches the entity's `_id` and `langId`. If no
   * row matches, nothing is changed and no error is raised.
   */
  private final EntityDeletionOrUpdateAdapter<BonusPackageData> __updateAdapterOfBonusPackageData;

  /**
   * Builds all three adapters up front so each method can reuse them. Room compiles an adapter's
   * statement the first time it is used and then keeps it, rather than preparing it again on each
   * call.
   */
  public BonusPackagesDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Because the statement is INSERT OR REPLACE, a new row whose key clashes with an existing one
    // deletes the old row and writes the new one. Inserting the same `_id` and `langId` twice
    // therefore leaves one row holding the later values, not a constraint error.
    this.__insertionAdapterOfBonusPackageData = new EntityInsertionAdapter<BonusPackageData>(__db) {
      @Override
      public String createQuery() {
        // The thirteen placeholders follow this column list in order. The bind method below must
        // fill positions 1 to 13 in exactly this order, so adding or reordering a column means
        // changing both this string and bind together.
        return "INSERT OR REPLACE INTO `BonusPackageData` (`_id`,`name`,`group_id`,`group_name`,`has_abon_fee`,`abon_feeI_info`,`info`,`link`,`status`,`_order`,`version`,`enable`,`langId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BonusPackageData value) {
        // Integer fields are bound directly with bindLong. Each nullable String field is checked
        // first, so that a null is stored as SQL NULL rather than passed to bindString.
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
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. The
        // readers turn any non-zero value back into true.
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
        // Columns 10 and 11 take the sort position and the version. `_order` is the first sort key
        // used by the list queries below.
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
      }
    };
    // A delete adapter binds only the key columns. Two entities with the same `_id` and `langId`
    // delete the same row, whatever their other fields hold.
    this.__deletionAdapterOfBonusPackageData = new EntityDeletionOrUpdateAdapter<BonusPackageData>(__db) {
      @Override
      public String createQuery() {
        // In SQL a null `langId` makes `langId = ?` unknown rather than true, so deleting an
        // entity whose langId is null matches no row.
        return "DELETE FROM `BonusPackageData` WHERE `_id` = ? AND `langId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BonusPackageData value) {
        stmt.bindLong(1, value.getPackId());
        if (value.getLangId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLangId());
        }
      }
    };
    // Room's deletion-or-update adapter type is reused here for UPDATE. Its handle method runs the
    // statement and returns the number of rows it changed.
    this.__updateAdapterOfBonusPackageData = new EntityDeletionOrUpdateAdapter<BonusPackageData>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR ABORT, a constraint violation stops this statement and undoes its
        // changes, and the error is thrown to the caller. Placeholders 1 to 13 set the new values,
        // and 14 and 15 pick out the target row.
        return "UPDATE OR ABORT `BonusPackageData` SET `_id` = ?,`name` = ?,`group_id` = ?,`group_name` = ?,`has_abon_fee` = ?,`abon_feeI_info` = ?,`info` = ?,`link` = ?,`status` = ?,`_order` = ?,`version` = ?,`enable` = ?,`langId` = ? WHERE `_id` = ? AND `langId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BonusPackageData value) {
        // Positions 1 to 13 are filled exactly as in the insert adapter. The two adapters must
        // stay in step with the column list.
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
        // The WHERE key is taken from the same object that supplies the new values, so `_id` and
        // `langId` are written back unchanged. This adapter cannot move a row to a different key.
        // For example, an entity with packId 7 and langId "x" updates only the row (7, "x").
        stmt.bindLong(14, value.getPackId());
        if (value.getLangId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLangId());
        }
      }
    };
  }

  /**
   * Writes one package row, replacing any existing row with the same key, inside its own
   * transaction.
   */
  @Override
  public void insertDataPack(BonusPackageData data) {
    // Throws if the call is made from inside a coroutine-based Room transaction. The blocking
    // begin/end calls below would not join that transaction correctly.
    __db.assertNotSuspendingTransaction();
    // If the caller has already opened a transaction, this one nests inside it, and the change
    // becomes permanent only when the outer transaction commits.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBonusPackageData.insert(data);
      // Reached only if the insert returns without throwing. If the adapter throws, this step is
      // skipped, and endTransaction then rolls the change back instead of committing it.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed, whether the call succeeded or failed.
      // Leaving it open would keep the database connection held.
      __db.endTransaction();
    }
  }

  /**
   * Removes the one row keyed by the entity's `_id` and `langId`, inside a transaction that is
   * begun and ended in the same way as in insertDataPack.
   */
  @Override
  public void deleteDataPack(BonusPackageData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of deleted rows that handle returns is dropped. Deleting a row that does not
      // exist completes quietly.
      __deletionAdapterOfBonusPackageData.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the stored row with the entity's current field values. It follows the same
   * transaction steps as insertDataPack.
   */
  @Override
  public void updateDataPack(BonusPackageData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no stored row has this key, zero rows change and the method still returns normally. It
      // never falls back to inserting the row.
      __updateAdapterOfBonusPackageData.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates many rows as a single unit of work. Either every update commits or, if any one of them
   * throws, none of them do.
   */
  @Override
  public void updateDataPacks(List<BonusPackageData> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update statement once for each element, in list order. For
      // example, a list of three packages runs three UPDATEs inside this one transaction, and an
      // empty list runs none and commits nothing.
      __updateAdapterOfBonusPackageData.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Lists every package for one language, sorted first by `_order` and then by name. An empty
   * table gives an empty list, not an error.
   */
  @Override
  public Single<List<BonusPackageData>> getAllPackagesData(String langId) {
    // Rows with equal `_order` are sorted by name. For example, rows (2,"b"), (1,"c") and (1,"a")
    // come back as (1,"a"), (1,"c"), (2,"b"). SQLite places NULL names first within a tie.
    final String _sql = "SELECT * FROM bonuspackagedata WHERE langId=? ORDER BY _order, name";
    // Takes a query object from Room's shared pool with one argument slot. It is handed back to
    // the pool in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null langId is bound as SQL NULL. Since `langId=NULL` is never true, that call returns an
    // empty list.
    if (langId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langId);
    }
    // createSingle defers the work until subscription, and the query runs on whatever scheduler
    // the subscriber chooses. Each new subscription runs the query again with the arguments
    // already bound.
    return RxRoom.createSingle(new Callable<List<BonusPackageData>>() {
      @Override
      public List<BonusPackageData> call() throws Exception {
        // The third argument, false, reads straight from the database cursor without first copying
        // the result into memory. The null means no cancellation signal is attached.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once, by name, before the row loop. A missing column
          // throws IllegalArgumentException, which the Single delivers as an error.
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
          // The list is given the cursor's row count as its starting capacity, so it does not have
          // to grow while rows are added.
          final List<BonusPackageData> _result = new ArrayList<BonusPackageData>(_cursor.getCount());
          // moveToNext starts before the first row. The loop therefore visits every row exactly
          // once and is skipped when there are none.
          while (_cursor.moveToNext()) {
            final BonusPackageData _item;
            final int _tmpPackId;
            // Integer columns are read without a null check. A NULL stored in `_id`, `group_id`,
            // `_order` or `version` would come back as 0 from getInt.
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
            // Any non-zero stored value becomes true. For example, 1 gives true and 0 gives false,
            // matching how the adapters write the flag.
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
            // Constructor arguments follow the table's column order, from `_id` through `langId`.
            // Changing the entity's constructor means changing every such call in this class.
            _item = new BonusPackageData(_tmpPackId,_tmpPackName,_tmpGroupId,_tmpGroupName,_tmpHasAbonFee,_tmpAbonFeeIInfo,_tmpInfo,_tmpLink,_tmpStatus,_tmpOrder,_tmpPackVersion,_tmpEnable,_tmpLangId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally so it is released even when a column lookup or a row
          // read throws.
          _cursor.close();
        }
      }

      // The pooled statement is tied to the callable's lifetime rather than to one query run. That
      // keeps its bound arguments usable for repeat subscriptions until the Single can no longer
      // be reached.
      @Override
      protected void finalize() {
        // Returns the query object to Room's pool so a later query can reuse it.
        _statement.release();
      }
    });
  }

  /**
   * Loads one package by its key. Unlike the list queries, it fails the Single instead of giving
   * an empty value when nothing matches.
   */
  @Override
  public Single<BonusPackageData> getPackageDataById(int id, String langId) {
    // `_id` and `langId` together form the match key used by the delete and update adapters, so at
    // most one row is expected. If there were several, ORDER BY `_order` makes the lowest one the
    // result.
    final String _sql = "SELECT * FROM bonuspackagedata WHERE _id=? AND langId=? ORDER BY _order";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The int id goes into slot 1 and the language into slot 2, following the order of the
    // placeholders in the SQL.
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    if (langId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langId);
    }
    return RxRoom.createSingle(new Callable<BonusPackageData>() {
      @Override
      public BonusPackageData call() throws Exception {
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
          final BonusPackageData _result;
          // Only the first row of the cursor is read. Any other rows are ignored.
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
            // Built from the first row exactly as the list queries build each of their items.
            _result = new BonusPackageData(_tmpPackId,_tmpPackName,_tmpGroupId,_tmpGroupName,_tmpHasAbonFee,_tmpAbonFeeIInfo,_tmpInfo,_tmpLink,_tmpStatus,_tmpOrder,_tmpPackVersion,_tmpEnable,_tmpLangId);
          } else {
            // No row gives null here, which is turned into an error just below.
            _result = null;
          }
          // A Single cannot emit null. An empty result is therefore reported as
          // EmptyResultSetException, which subscribers receive through onError. A null langId
          // always ends here, because it matches no row.
          if(_result == null) {
            // The message includes the query's SQL text with its `?` placeholders, not the values
            // that were bound.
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

  /**
   * Lists the packages of one language whose `group_name` equals the given text exactly. They are
   * sorted by `_order` and then by name, like getAllPackagesData.
   */
  @Override
  public Single<List<BonusPackageData>> getPackagesDataByGroupName(String group_name,
      String langId) {
    // The comparison is SQLite's default `=`, which is case-sensitive for text, so "A" and "a"
    // count as different groups.
    final String _sql = "SELECT * FROM bonuspackagedata WHERE group_name=? AND langId=? ORDER BY _order, name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null group name is bound as NULL and matches no row, so the Single emits an empty list.
    if (group_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, group_name);
    }
    _argIndex = 2;
    if (langId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langId);
    }
    // The mapping and cursor handling below are the same as in getAllPackagesData. Only the WHERE
    // filter is different.
    return RxRoom.createSingle(new Callable<List<BonusPackageData>>() {
      @Override
      public List<BonusPackageData> call() throws Exception {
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
          // No matching rows gives an empty list rather than an error, unlike getPackageDataById.
          final List<BonusPackageData> _result = new ArrayList<BonusPackageData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BonusPackageData _item;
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
            _item = new BonusPackageData(_tmpPackId,_tmpPackName,_tmpGroupId,_tmpGroupName,_tmpHasAbonFee,_tmpAbonFeeIInfo,_tmpInfo,_tmpLink,_tmpStatus,_tmpOrder,_tmpPackVersion,_tmpEnable,_tmpLangId);
            _result.add(_item);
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

  /**
   * Lists the packages of one language that have the given enable flag, sorted by `_order` and
   * then by name.
   */
  @Override
  public Single<List<BonusPackageData>> getPackagesDataByEnable(boolean enable, String langId) {
    // `enable=?` compares the stored integer with exactly 1 or 0. The adapters in this class store
    // only those two values, so rows written through them always match one of the two queries.
    final String _sql = "SELECT * FROM bonuspackagedata WHERE enable=? AND langId=? ORDER BY _order, name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    // The boolean argument is converted with the same 1/0 rule the writers use. This is what lets
    // `enable=?` find rows stored by them.
    _tmp = enable ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (langId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langId);
    }
    return RxRoom.createSingle(new Callable<List<BonusPackageData>>() {
      @Override
      public List<BonusPackageData> call() throws Exception {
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
          final List<BonusPackageData> _result = new ArrayList<BonusPackageData>(_cursor.getCount());
          // The temporaries here are named `_tmp_1` and `_tmp_2` because `_tmp` already holds the
          // bound enable argument in the enclosing method.
          while (_cursor.moveToNext()) {
            final BonusPackageData _item;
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
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasAbonFee);
            // As in the other readers, any non-zero has_abon_fee value becomes true.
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
            final int _tmp_2;
            // Every row returned has its enable column equal to the bound value, so `_tmpEnable`
            // equals the method's enable argument.
            _tmp_2 = _cursor.getInt(_cursorIndexOfEnable);
            _tmpEnable = _tmp_2 != 0;
            final String _tmpLangId;
            if (_cursor.isNull(_cursorIndexOfLangId)) {
              _tmpLangId = null;
            } else {
              _tmpLangId = _cursor.getString(_cursorIndexOfLangId);
            }
            _item = new BonusPackageData(_tmpPackId,_tmpPackName,_tmpGroupId,_tmpGroupName,_tmpHasAbonFee,_tmpAbonFeeIInfo,_tmpInfo,_tmpLink,_tmpStatus,_tmpOrder,_tmpPackVersion,_tmpEnable,_tmpLangId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query exactly as the other readers do once their callable is
        // finalized.
        _statement.release();
      }
    });
  }
}
