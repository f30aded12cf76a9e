/*
 * Stores and reads PhonesItem rows, one per contact and phone number, in a Room database table,
 * and serves them through the PhonesDao interface. The constructor builds each statement holder
 * once: two inserts that differ only in their conflict clause, one update keyed on contactId and
 * msisdn, and two deletes. Each write method wraps one of these holders in a transaction that
 * commits only if the work returns without throwing. Each read method binds its arguments into a
 * pooled query and walks the cursor, turning 0/1 integers back into booleans and NULL columns back
 * into nulls as it builds new PhonesItem objects. Every method blocks the calling thread against
 * the single RoomDatabase passed in.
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

import ru.mivitra.components.coredata.entity.PhonesItem;

/**
 * Carries out each PhonesDao operation with plain SQL on the PhonesItem table. Its fields hold
 * only the database handle and the statement holders, so no per-call data is kept between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PhonesDao_Impl implements PhonesDao {
  // Every statement and transaction in this class runs against this database, and the constructor
  // binds all adapters below to it.
  private final RoomDatabase __db;

  // Used by insertPhone. Under OR ABORT, a row that breaks a table constraint throws instead of
  // overwriting the row already there.
  private final EntityInsertionAdapter<PhonesItem> __insertionAdapterOfPhonesItem;

  // Used by bulkInsertPhone. Under OR REPLACE, any existing row the new one conflicts with is
  // deleted and the new row is written in its place.
  private final EntityInsertionAdapter<PhonesItem> __replaceAdapterOfPhonesItem;

  // Used by updatePhone and bulkUpdatePhone. It finds the target row by the item's own contactId
  // and msisdn.
  private final EntityDeletionOrUpdateAdapter<PhonesItem> __updateAdapterOfPhonesItem;

  // Shared statements are compiled once and handed out by acquire. Each user must call release
  // afterwards so the statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeletePhonesByContactId;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public PhonesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhonesItem = new EntityInsertionAdapter<PhonesItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `PhonesItem` (`contactId`,`msisdn`,`originalMsisdn`,`isPrimary`,`isTorronorUser`,`isBlackListed`,`acpType`,`isDirty`,`toDelete`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhonesItem value) {
        stmt.bindLong(1, value.getContactId());
        // Nullable strings are written as SQL NULL through bindNull, and bindString is only given
        // non-null values.
        if (value.getMsisdn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMsisdn());
        }
        if (value.getOriginalMsisdn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOriginalMsisdn());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. Every boolean column
        // below uses this same rule.
        _tmp = value.isPrimary() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isTorronorUser() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isBlackListed() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        // acpType is a boxed Integer: null becomes SQL NULL, and any other value is unboxed and
        // bound as a long.
        if (value.getAcpType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAcpType());
        }
        final int _tmp_3;
        _tmp_3 = value.isDirty() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getToDelete() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
      }
    };
    // Binds exactly as the insert adapter above; only the conflict clause in the SQL differs.
    this.__replaceAdapterOfPhonesItem = new EntityInsertionAdapter<PhonesItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PhonesItem` (`contactId`,`msisdn`,`originalMsisdn`,`isPrimary`,`isTorronorUser`,`isBlackListed`,`acpType`,`isDirty`,`toDelete`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhonesItem value) {
        stmt.bindLong(1, value.getContactId());
        if (value.getMsisdn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMsisdn());
        }
        if (value.getOriginalMsisdn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOriginalMsisdn());
        }
        final int _tmp;
        _tmp = value.isPrimary() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isTorronorUser() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isBlackListed() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        if (value.getAcpType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAcpType());
        }
        final int _tmp_3;
        _tmp_3 = value.isDirty() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getToDelete() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
      }
    };
    this.__updateAdapterOfPhonesItem = new EntityDeletionOrUpdateAdapter<PhonesItem>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 9 set every column, and 10 and 11 repeat contactId and msisdn for the
        // WHERE clause.
        return "UPDATE OR ABORT `PhonesItem` SET `contactId` = ?,`msisdn` = ?,`originalMsisdn` = ?,`isPrimary` = ?,`isTorronorUser` = ?,`isBlackListed` = ?,`acpType` = ?,`isDirty` = ?,`toDelete` = ? WHERE `contactId` = ? AND `msisdn` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhonesItem value) {
        stmt.bindLong(1, value.getContactId());
        if (value.getMsisdn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMsisdn());
        }
        if (value.getOriginalMsisdn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOriginalMsisdn());
        }
        final int _tmp;
        _tmp = value.isPrimary() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isTorronorUser() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isBlackListed() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        if (value.getAcpType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAcpType());
        }
        final int _tmp_3;
        _tmp_3 = value.isDirty() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getToDelete() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
        // The WHERE values come from the same item as the SET values, so contactId and msisdn are
        // rewritten with the values they were matched on. An update can change a row in place but
        // never move it to another contact or number.
        stmt.bindLong(10, value.getContactId());
        // A null msisdn binds NULL here, and msisdn = NULL is never true in SQL, so such an item
        // updates no row.
        if (value.getMsisdn() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMsisdn());
        }
      }
    };
    this.__preparedStmtOfDeletePhonesByContactId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every phone row of one contact. The lower-case table name still matches
        // PhonesItem, because SQLite compares identifiers without regard to case.
        final String _query = "DELETE FROM phonesitem WHERE contactId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it empties the whole table in one statement.
        final String _query = "DELETE FROM PhonesItem";
        return _query;
      }
    };
  }

  @Override
  public void insertPhone(final PhonesItem phone) {
    // Room check that throws if this blocking call is made from the coroutine context of a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    // endTransaction commits only if setTransactionSuccessful has run. If insert throws, for
    // example on a conflict under OR ABORT, the finally block ends the transaction uncommitted and
    // nothing is written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhonesItem.insert(phone);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void bulkInsertPhone(final List<PhonesItem> listPhones) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the REPLACE statement once per list item inside one transaction, so either all items
      // are stored or, if any throws, none are. An empty list writes nothing and still commits. If
      // two items clash on a table constraint, the later one wins.
      __replaceAdapterOfPhonesItem.insert(listPhones);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePhone(final PhonesItem phone) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count from handle is dropped, so an item that matches no row causes no error and
      // no change.
      __updateAdapterOfPhonesItem.handle(phone);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int bulkUpdatePhone(final List<PhonesItem> phones) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple returns the sum of rows changed across all items. For example, three items
      // of which two match existing rows give 2.
      _total +=__updateAdapterOfPhonesItem.handleMultiple(phones);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePhonesByContactId(final long contactId) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction starts. The finally block returns
    // it after endTransaction, so it goes back to the holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePhonesByContactId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, contactId);
    __db.beginTransaction();
    try {
      // A contactId with no rows is not an error, and the count of deleted rows is not passed back
      // to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePhonesByContactId.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement takes no parameters, so nothing is bound before it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<PhonesItem> getAllPhones() {
    final String _sql = "SELECT * from PhonesItem";
    // The second argument is the number of bind parameters. The pooled query is released in the
    // finally block below so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read runs outside any transaction of its own. The cursor is closed in the finally block
    // whether or not mapping a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws here
      // rather than producing items with wrong data.
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
      final int _cursorIndexOfOriginalMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "originalMsisdn");
      final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
      final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
      final int _cursorIndexOfIsBlackListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
      final int _cursorIndexOfAcpType = CursorUtil.getColumnIndexOrThrow(_cursor, "acpType");
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final int _cursorIndexOfToDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "toDelete");
      // The list is sized to the row count. Without ORDER BY, items come in whatever order SQLite
      // yields them, and an empty table gives an empty list, not null.
      final List<PhonesItem> _result = new ArrayList<PhonesItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PhonesItem _item;
        final long _tmpContactId;
        _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
        final String _tmpMsisdn;
        // isNull is checked first so that a SQL NULL comes back as a Java null.
        if (_cursor.isNull(_cursorIndexOfMsisdn)) {
          _tmpMsisdn = null;
        } else {
          _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
        }
        final String _tmpOriginalMsisdn;
        if (_cursor.isNull(_cursorIndexOfOriginalMsisdn)) {
          _tmpOriginalMsisdn = null;
        } else {
          _tmpOriginalMsisdn = _cursor.getString(_cursorIndexOfOriginalMsisdn);
        }
        final boolean _tmpIsPrimary;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPrimary);
        // Any nonzero value reads as true. For example, a stored 2 gives true, although the bind
        // code above only ever writes 0 or 1.
        _tmpIsPrimary = _tmp != 0;
        final boolean _tmpIsTorronorUser;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
        _tmpIsTorronorUser = _tmp_1 != 0;
        final boolean _tmpIsBlackListed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackListed);
        _tmpIsBlackListed = _tmp_2 != 0;
        final Integer _tmpAcpType;
        // getInt alone cannot report NULL, so this check keeps a missing acpType as null instead
        // of turning it into a number.
        if (_cursor.isNull(_cursorIndexOfAcpType)) {
          _tmpAcpType = null;
        } else {
          _tmpAcpType = _cursor.getInt(_cursorIndexOfAcpType);
        }
        final boolean _tmpIsDirty;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDirty);
        _tmpIsDirty = _tmp_3 != 0;
        final boolean _tmpToDelete;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfToDelete);
        _tmpToDelete = _tmp_4 != 0;
        // Arguments must follow the PhonesItem constructor order; swapping two same-typed values,
        // such as the five booleans, would compile but mix up fields.
        _item = new PhonesItem(_tmpContactId,_tmpMsisdn,_tmpOriginalMsisdn,_tmpIsPrimary,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpType,_tmpIsDirty,_tmpToDelete);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getContactByMsisdn(final String msisdn) {
    final String _sql = "Select contactId from PhonesItem where msisdn = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null msisdn binds NULL, and msisdn = NULL matches no row, so the method then returns null.
    if (msisdn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msisdn);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      // Only the first row is read. If several rows share this msisdn, the query sets no order, so
      // which contactId comes back is not fixed. No matching row gives null.
      if(_cursor.moveToFirst()) {
        // Column 0 is contactId, the only selected column.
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

  @Override
  public List<PhonesItem> getPhones(final long contactId) {
    // Rows with isTorronorUser set come first, then rows that are not blacklisted, then rows by
    // msisdn. For example, (poly 0, black 0, "2"), (poly 1, black 1, "3") and (poly 1, black 0,
    // "9") come back as "9", "3", "2".
    final String _sql = "SELECT * FROM phonesitem WHERE contactId = ? ORDER BY isTorronorUser = 1 DESC, isBlackListed = 0 DESC, msisdn ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // contactId is a primitive long, so unlike the msisdn lookups it needs no null branch.
    _statement.bindLong(_argIndex, contactId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same column mapping as getAllPhones. The list keeps the ORDER BY sequence in which the
      // rows arrive.
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
      final int _cursorIndexOfOriginalMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "originalMsisdn");
      final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
      final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
      final int _cursorIndexOfIsBlackListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
      final int _cursorIndexOfAcpType = CursorUtil.getColumnIndexOrThrow(_cursor, "acpType");
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final int _cursorIndexOfToDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "toDelete");
      final List<PhonesItem> _result = new ArrayList<PhonesItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PhonesItem _item;
        final long _tmpContactId;
        _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
        final String _tmpMsisdn;
        if (_cursor.isNull(_cursorIndexOfMsisdn)) {
          _tmpMsisdn = null;
        } else {
          _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
        }
        final String _tmpOriginalMsisdn;
        if (_cursor.isNull(_cursorIndexOfOriginalMsisdn)) {
          _tmpOriginalMsisdn = null;
        } else {
          _tmpOriginalMsisdn = _cursor.getString(_cursorIndexOfOriginalMsisdn);
        }
        final boolean _tmpIsPrimary;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPrimary);
        _tmpIsPrimary = _tmp != 0;
        final boolean _tmpIsTorronorUser;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
        _tmpIsTorronorUser = _tmp_1 != 0;
        final boolean _tmpIsBlackListed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackListed);
        _tmpIsBlackListed = _tmp_2 != 0;
        final Integer _tmpAcpType;
        if (_cursor.isNull(_cursorIndexOfAcpType)) {
          _tmpAcpType = null;
        } else {
          _tmpAcpType = _cursor.getInt(_cursorIndexOfAcpType);
        }
        final boolean _tmpIsDirty;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDirty);
        _tmpIsDirty = _tmp_3 != 0;
        final boolean _tmpToDelete;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfToDelete);
        _tmpToDelete = _tmp_4 != 0;
        _item = new PhonesItem(_tmpContactId,_tmpMsisdn,_tmpOriginalMsisdn,_tmpIsPrimary,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpType,_tmpIsDirty,_tmpToDelete);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PhonesItem> getAllPolyphones() {
    // Only rows whose isTorronorUser is stored as exactly 1 match. The adapters only write 0 or 1,
    // so every item returned has isTorronorUser true.
    final String _sql = "SELECT * FROM phonesitem WHERE isTorronorUser = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
      final int _cursorIndexOfOriginalMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "originalMsisdn");
      final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
      final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
      final int _cursorIndexOfIsBlackListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
      final int _cursorIndexOfAcpType = CursorUtil.getColumnIndexOrThrow(_cursor, "acpType");
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final int _cursorIndexOfToDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "toDelete");
      // The list is sized to the matching rows, and no match gives an empty list. No ORDER BY is
      // set, so the order is whatever SQLite returns.
      final List<PhonesItem> _result = new ArrayList<PhonesItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PhonesItem _item;
        final long _tmpContactId;
        _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
        final String _tmpMsisdn;
        if (_cursor.isNull(_cursorIndexOfMsisdn)) {
          _tmpMsisdn = null;
        } else {
          _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
        }
        final String _tmpOriginalMsisdn;
        if (_cursor.isNull(_cursorIndexOfOriginalMsisdn)) {
          _tmpOriginalMsisdn = null;
        } else {
          _tmpOriginalMsisdn = _cursor.getString(_cursorIndexOfOriginalMsisdn);
        }
        final boolean _tmpIsPrimary;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPrimary);
        _tmpIsPrimary = _tmp != 0;
        final boolean _tmpIsTorronorUser;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
        _tmpIsTorronorUser = _tmp_1 != 0;
        final boolean _tmpIsBlackListed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackListed);
        _tmpIsBlackListed = _tmp_2 != 0;
        final Integer _tmpAcpType;
        if (_cursor.isNull(_cursorIndexOfAcpType)) {
          _tmpAcpType = null;
        } else {
          _tmpAcpType = _cursor.getInt(_cursorIndexOfAcpType);
        }
        final boolean _tmpIsDirty;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDirty);
        _tmpIsDirty = _tmp_3 != 0;
        final boolean _tmpToDelete;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfToDelete);
        _tmpToDelete = _tmp_4 != 0;
        _item = new PhonesItem(_tmpContactId,_tmpMsisdn,_tmpOriginalMsisdn,_tmpIsPrimary,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpType,_tmpIsDirty,_tmpToDelete);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Boolean> getIsTorronorUserByMsisdn(final String msisdn) {
    // Returns one entry per row with this msisdn, in no set order. No match, or a null msisdn,
    // gives an empty list rather than null.
    final String _sql = "SELECT isTorronorUser FROM phonesitem WHERE msisdn = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msisdn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msisdn);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column 0 is isTorronorUser, the only selected column, so it is read by position and not
      // looked up by name.
      final List<Boolean> _result = new ArrayList<Boolean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Boolean _item;
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        // A NULL column stays null in the list, and any other value is true when nonzero. The list
        // can therefore hold true, false and null.
        _item = _tmp == null ? null : _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
