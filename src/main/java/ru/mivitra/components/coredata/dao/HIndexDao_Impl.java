/*
 * Stores and queries HIndexItemEntity rows, each a scope, an id and a long value. One
 * HIndexScopeTypeConverter turns scope enums into stored text and back for every bind and every
 * read. Writes go through an insertion adapter, a deletion adapter or a shared delete-by-scope
 * statement, and each write runs in its own transaction. Reads use pooled RoomSQLiteQuery objects
 * and build entities from cursor columns.
 */
package ru.mivitra.components.coredata.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import ru.mivitra.components.coredata.converters.HIndexScopeTypeConverter;
import ru.mivitra.components.coredata.entity.HIndexItemEntity;
import ru.mivitra.components.coredata.entity.HIndexScopeType;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HIndexDao_Impl implements HIndexDao {
  private final RoomDatabase __db;

  // Shared by all adapters and queries, so the scope text that is written and the text that is
  // read back use the same mapping.
  private final HIndexScopeTypeConverter __hIndexScopeTypeConverter = new HIndexScopeTypeConverter();

  private final EntityInsertionAdapter<HIndexItemEntity> __insertionAdapterOfHIndexItemEntity;

  private final EntityDeletionOrUpdateAdapter<HIndexItemEntity> __deletionAdapterOfHIndexItemEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHIndex;

  public HIndexDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHIndexItemEntity = new EntityInsertionAdapter<HIndexItemEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns setHIndex into an upsert: an insert that conflicts on a unique key
        // removes the old row first, so saving the same scope and id again updates the value
        // instead of failing.
        final String _query = "INSERT OR REPLACE INTO `HIndexItemEntity` (`scope`,`id`,`value`) VALUES (?,?,?)";
        return _query;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HIndexItemEntity value) {
        // Binds in the column order of the query (scope, id, value); a scope that converts to null
        // is bound as NULL.
        final String _tmp;
        _tmp = __hIndexScopeTypeConverter.fromHIndexScopeType(value.getScope());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        stmt.bindLong(2, value.getId());
        stmt.bindLong(3, value.getValue());
      }
    };
    this.__deletionAdapterOfHIndexItemEntity = new EntityDeletionOrUpdateAdapter<HIndexItemEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches by scope and id only, so an entity carrying an outdated value still deletes the
        // stored row.
        final String _query = "DELETE FROM `HIndexItemEntity` WHERE `scope` = ? AND `id` = ?";
        return _query;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HIndexItemEntity value) {
        final String _tmp;
        _tmp = __hIndexScopeTypeConverter.fromHIndexScopeType(value.getScope());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        stmt.bindLong(2, value.getId());
      }
    };
    // Removes every row of one scope at once, whatever its id.
    this.__preparedStmtOfDeleteHIndex = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HIndexItemEntity WHERE scope = ?";
        return _query;
      }
    };
  }

  @Override
  public void setHIndex(final HIndexItemEntity hindex) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfHIndexItemEntity.insert(hindex);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteHIndex(final HIndexItemEntity hIndex) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // handle binds the entity's scope and id and runs the delete; finding no matching row is not
      // an error.
      this.__deletionAdapterOfHIndexItemEntity.handle(hIndex);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteHIndex(final HIndexScopeType scopeType) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteHIndex.acquire();
    int _argIndex = 1;
    final String _tmp;
    _tmp = this.__hIndexScopeTypeConverter.fromHIndexScopeType(scopeType);
    // A scope that converts to null binds NULL, and "scope = NULL" matches no rows in SQL, so
    // nothing is deleted.
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // Released after endTransaction so the shared statement can be acquired again by the next
      // call.
      this.__preparedStmtOfDeleteHIndex.release(_stmt);
    }
  }

  @Override
  public List<HIndexItemEntity> getAllHIndex() {
    final String _sql = "SELECT * FROM HIndexItemEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // Columns are found by name, so their order in the table does not matter; a missing column
      // throws.
      final int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final List<HIndexItemEntity> _result = new ArrayList<HIndexItemEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HIndexItemEntity _item;
        final HIndexScopeType _tmpScope;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfScope);
        // The stored text goes back through the same converter that wrote it to rebuild the enum.
        _tmpScope = __hIndexScopeTypeConverter.fromString(_tmp);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpValue;
        _tmpValue = _cursor.getLong(_cursorIndexOfValue);
        _item = new HIndexItemEntity(_tmpScope,_tmpId,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getHIndex(final HIndexScopeType scopeType, final Long id) {
    final String _sql = "SELECT value FROM HIndexItemEntity WHERE scope = ? AND id = ?";
    // Two bind slots: slot 1 takes the converted scope and slot 2 takes the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp;
    _tmp = this.__hIndexScopeTypeConverter.fromHIndexScopeType(scopeType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // A null id binds NULL, which matches no row, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final Long _result;
      // Only the first row is read. The result is null both when no row matches and when the
      // stored value is NULL; a row holding 7 gives 7L.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
