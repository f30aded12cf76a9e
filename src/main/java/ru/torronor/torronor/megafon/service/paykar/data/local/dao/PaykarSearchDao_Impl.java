/*
 * getAll yields a Flow of the rows, newest first. The two insert overloads write one or many rows
 * through a shared INSERT OR REPLACE adapter, and clear deletes every row. The writes are suspend
 * functions that CoroutinesRoom.execute runs inside a transaction. Each committed write to the
 * table makes Room re-run the getAll query and emit a fresh list to its collectors.
 */
package ru.torronor.torronor.megafon.service.paykar.data.local.dao;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Exception;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.search.PaykarSearchEntity;

/**
 * Room's implementation of PaykarSearchDao over the paykar_search table (the grocery search history).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaykarSearchDao_Impl implements PaykarSearchDao {
  private final RoomDatabase __db;

  // OR REPLACE makes a row that clashes with an existing key or unique constraint replace that row
  // rather than fail the insert.
  private final EntityInsertionAdapter<PaykarSearchEntity> __insertionAdapterOfPaykarSearchEntity;

  // One compiled DELETE reused across calls; acquire and release in clear must stay paired so the
  // statement can be shared.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public PaykarSearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaykarSearchEntity = new EntityInsertionAdapter<PaykarSearchEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `paykar_search` (`product_id`,`updated`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaykarSearchEntity value) {
        // Indices 1 to 3 follow the order of the placeholders in the query above.
        stmt.bindLong(1, value.getProduct_id());
        stmt.bindLong(2, value.getUpdated());
        stmt.bindString(3, value.getType());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM paykar_search";
      }
    };
  }

  @Override
  public Flow<List<PaykarSearchEntity>> getAll() {
    // Sorting by updated descending puts the most recently updated entry first.
    final String _sql = "SELECT * FROM paykar_search ORDER BY updated DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches the listed table and re-runs the callable on each change, so each emission is
    // the whole table, possibly an empty list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"paykar_search"}, new Callable<List<PaykarSearchEntity>>() {
      @Override
      public List<PaykarSearchEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProduct_id = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<PaykarSearchEntity> _result = new ArrayList<PaykarSearchEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PaykarSearchEntity _item;
            final int _tmpProduct_id = _cursor.getInt(_cursorIndexOfProduct_id);
            final long _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
            final String _tmpType = _cursor.getString(_cursorIndexOfType);
            _item = new PaykarSearchEntity(_tmpProduct_id, _tmpUpdated, _tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query statement lives as long as the flow and may run many times, so it goes back to
      // Room's pool only when this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insert(final List<PaykarSearchEntity> search, final Continuation<? super Unit> $completion) {
    // Returns the suspend result as Object, per the Kotlin calling convention; true runs the
    // callable on Room's transaction context.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction for the whole list: if any row throws, endTransaction runs without
        // setTransactionSuccessful and every row of this call is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPaykarSearchEntity.insert(search);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final PaykarSearchEntity search, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPaykarSearchEntity.insert(search);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The outer finally returns the statement even when the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
          __db.beginTransaction();
          try {
            // The deleted row count is ignored; an empty table just deletes nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, $completion);
  }
}
