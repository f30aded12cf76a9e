/*
 * Keeps an isBlackListed flag on rows of ContactsItem and PhonesItem in step and reads back the
 * blacklisted numbers. Fixed queries live in shared statements built once in the constructor; each
 * write method acquires its statement, runs it in its own transaction and releases it. Flags can
 * spread both ways: a contact owning a flagged phone gets flagged, and the phones of a flagged
 * contact get flagged. saveBlackList wraps the interface's default logic in one outer transaction,
 * so the calls it makes commit or roll back together.
 */
package ru.mivitra.components.coredata.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BlackListDao_Impl implements BlackListDao {
  private final RoomDatabase __db;

  // Each shared statement is reused across calls; every acquire must be paired with a release so
  // the statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfSetBlackListedContacts;

  private final SharedSQLiteStatement __preparedStmtOfSetBlackListedAllPhonesForContacts;

  private final SharedSQLiteStatement __preparedStmtOfClearContacts;

  private final SharedSQLiteStatement __preparedStmtOfClearPhoneItems;

  public BlackListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Flags every contact that owns at least one blacklisted phone, matched through the contactId
    // of PhonesItem rows.
    this.__preparedStmtOfSetBlackListedContacts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update ContactsItem set isBlackListed =1\n"
                + "        WHERE id in (SELECT DISTINCT contactId FROM PhonesItem WHERE isBlackListed = 1)";
        return _query;
      }
    };
    // Reverse direction: flags every phone whose owning contact is already flagged.
    this.__preparedStmtOfSetBlackListedAllPhonesForContacts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE phonesitem SET isBlackListed = 1\n"
                + "        WHERE contactId in (SELECT id  FROM ContactsItem WHERE isBlackListed = 1) ";
        return _query;
      }
    };
    this.__preparedStmtOfClearContacts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ContactsItem set isBlackListed = 0 WHERE isBlackListed = 1";
        return _query;
      }
    };
    this.__preparedStmtOfClearPhoneItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PhonesItem set isBlackListed = 0 WHERE isBlackListed = 1";
        return _query;
      }
    };
  }

  @Override
  public void saveBlackList(final List<String> blackListed) {
    // Transactions opened by the delegated calls nest inside this one; nothing is committed until
    // this outer endTransaction runs after setTransactionSuccessful.
    this.__db.beginTransaction();
    try {
      BlackListDao.DefaultImpls.saveBlackList(BlackListDao_Impl.this, blackListed);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void setBlackListedContacts() {
    // Throws if a suspending Room transaction is in progress, where this blocking call is not
    // allowed.
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfSetBlackListedContacts.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      // endTransaction rolls back unless setTransactionSuccessful was reached; the statement is
      // released only after the transaction is closed.
      this.__db.endTransaction();
      this.__preparedStmtOfSetBlackListedContacts.release(_stmt);
    }
  }

  @Override
  public void setBlackListedAllPhonesForContacts() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfSetBlackListedAllPhonesForContacts.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfSetBlackListedAllPhonesForContacts.release(_stmt);
    }
  }

  @Override
  public void clearContacts() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfClearContacts.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfClearContacts.release(_stmt);
    }
  }

  @Override
  public void clearPhoneItems() {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfClearPhoneItems.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfClearPhoneItems.release(_stmt);
    }
  }

  @Override
  public List<String> getBlacklistedPhones() {
    final String _sql = "\n"
            + "        SELECT msisdn FROM PhonesItem WHERE isBlackListed = 1\n"
            + "    ";
    // Pooled query with no bind arguments; it goes back to the pool in the finally block after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      // The cursor count presizes the list; column 0 is msisdn.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void setBlackListedForPhonesItems(final List<String> phones) {
    this.__db.assertNotSuspendingTransaction();
    // The IN list gets one placeholder per phone: for three phones the SQL ends in "msisdn in
    // (?,?,?)" and the numbers bind at positions 1, 2 and 3 in list order. A null entry binds
    // NULL, which matches no row under SQL IN.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE PhonesItem set isBlackListed = 1 WHERE msisdn in (");
    final int _inputSize = phones.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call because the placeholder count changes with the list size, unlike the
    // shared fixed statements.
    final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : phones) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
}
