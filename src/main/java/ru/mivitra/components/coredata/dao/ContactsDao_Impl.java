/*
 * Implements the ContactsDao reads and writes over a Room database. The writes are single and bulk
 * inserts, delete and update by id, and flag updates on ContactsItem and PhonesItem. Every write
 * runs synchronously inside its own transaction. Reads either run at once on the caller's thread
 * or are wrapped in an RxJava Single, Maybe or Observable that runs the query on subscription;
 * each turns cursor rows into ContactsItem, ContactsSearchDTO, ContactNamesDTO or
 * MsisdnContactIdDto objects. Many list reads share one ORDER BY CASE that, when its flag is 1,
 * groups rows by the first character of displayName before sorting by LOWER(displayName), and the
 * scoped queries bind one ContactsScope, converted to an integer, into several placeholders that
 * each guard one WHERE branch.
 */
package ru.mivitra.components.coredata.dao;

import android.database.Cursor;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import ru.mivitra.components.coredata.entity.ContactsItem;
import ru.mivitra.components.coredata.provider.ContactsScope;
import ru.mivitra.components.coredata.provider.ContactsScopeConverter;




/**
 * Every adapter, shared statement and query in this class is built against the one RoomDatabase
 * passed to the constructor. The class therefore holds no data of its own. Its only state is the
 * set of compiled-statement holders and the scope converter, and all of them are created once in
 * the constructor.
 */
public final class ContactsDao_Impl implements ContactsDao {
  /**
   * Owns the transactions that wrap every write and the invalidation tracking that the
   * createObservable streams rely on. It is also handed to each adapter and shared statement, so
   * they compile against the same database.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT OR ABORT text once and binds one ContactsItem into it per row. Both
   * insertContact and bulkInsertContact go through this adapter, so they follow the same conflict
   * rule and id handling.
   */
  private final EntityInsertionAdapter<ContactsItem> __insertionAdapterOfContactsItem;

  /**
   * A single instance is shared by every scoped query. Its toInt result is bound once per scope
   * placeholder, so one call to a scoped method converts the same scope five times.
   */
  private final ContactsScopeConverter __contactsScopeConverter = new ContactsScopeConverter();

  /**
   * Deletes by primary key only. Every other field of the item passed in is ignored, so a stale
   * copy of a contact still removes the right row.
   */
  private final EntityDeletionOrUpdateAdapter<ContactsItem> __deletionAdapterOfContactsItem;

  /**
   * Rewrites all seventeen columns of the row whose id matches the item. The id is bound twice,
   * once as the new value and once as the WHERE key.
   */
  private final EntityDeletionOrUpdateAdapter<ContactsItem> __updateAdapterOfContactsItem;

  /**
   * A reusable DELETE with no WHERE clause, so executing it empties the ContactsItem table.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * A reusable UPDATE of the isBlackListed flag on ContactsItem, keyed on the id column, so one
   * call touches at most the row with that key.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetBlackListed;

  /**
   * A reusable UPDATE of isBlackListed on PhonesItem rows selected by contactId. One call can
   * change zero, one or many phone rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetContactPhonesBlackListed;

  /**
   * Builds all adapters and shared statements up front. None of them touches the database yet:
   * Room reads each createQuery text and compiles it only when a DAO method first acquires that
   * statement.
   */
  public ContactsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Room calls createQuery to compile the statement, then calls bind once for each item before
    // it executes.
    this.__insertionAdapterOfContactsItem = new EntityInsertionAdapter<ContactsItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an item built with id 0 gets a key chosen by
        // SQLite, while any other id is inserted as given. OR ABORT means a clash on the key makes
        // the statement throw and undo itself instead of replacing the existing row. For example,
        // inserting an item with id 5 succeeds once, and a second insert with id 5 throws.
        return "INSERT OR ABORT INTO `ContactsItem` (`id`,`hInd`,`msisdn`,`displayName`,`isChatBot`,`firstName`,`lastName`,`backendAvatarId`,`actualAvatarUri`,`isTorronorUser`,`isBlackListed`,`acpContactId`,`acpVersion`,`acpLastUpdateTs`,`acpLookupKey`,`acpPhotoUri`,`acpPhotoThumbUri`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactsItem value) {
        // Placeholder numbers follow the column list in the INSERT text, with 1 for id up to 17
        // for acpPhotoThumbUri. Adding or reordering a column means changing the SQL and every
        // bind index here together.
        stmt.bindLong(1, value.getId());
        // hInd is a primitive long, so it is always bound as a number and never as NULL.
        stmt.bindLong(2, value.getHInd());
        // Nullable strings bind SQL NULL explicitly, because Android's bindString rejects a null
        // argument.
        if (value.getMsisdn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMsisdn());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplayName());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0. The readers below turn any nonzero value back into true.
        _tmp = value.isChatBot() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getFirstName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastName());
        }
        // backendAvatarId is a nullable Long. The null check stores an absent id as NULL; passing
        // null straight to bindLong would unbox it and throw NullPointerException.
        if (value.getBackendAvatarId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getBackendAvatarId());
        }
        if (value.getActualAvatarUri() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getActualAvatarUri());
        }
        final int _tmp_1;
        _tmp_1 = value.isTorronorUser() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isBlackListed() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        // acpContactId, acpVersion, acpLastUpdateTs, acpLookupKey, acpPhotoUri and
        // acpPhotoThumbUri are all nullable. A contact with none of them set is therefore stored
        // with NULL in columns 12 to 17.
        if (value.getAcpContactId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getAcpContactId());
        }
        if (value.getAcpVersion() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getAcpVersion());
        }
        if (value.getAcpLastUpdateTs() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getAcpLastUpdateTs());
        }
        if (value.getAcpLookupKey() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAcpLookupKey());
        }
        if (value.getAcpPhotoUri() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAcpPhotoUri());
        }
        if (value.getAcpPhotoThumbUri() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAcpPhotoThumbUri());
        }
      }
    };
    this.__deletionAdapterOfContactsItem = new EntityDeletionOrUpdateAdapter<ContactsItem>(__db) {
      @Override
      public String createQuery() {
        // Only the key column appears in the WHERE clause, so the delete matches by id alone.
        return "DELETE FROM `ContactsItem` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactsItem value) {
        // The single placeholder gets getId(). An item whose id has no row deletes nothing, and
        // handle returns 0.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfContactsItem = new EntityDeletionOrUpdateAdapter<ContactsItem>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT means that if the new values break a uniqueness constraint, the
        // statement throws rather than replacing or skipping another row.
        return "UPDATE OR ABORT `ContactsItem` SET `id` = ?,`hInd` = ?,`msisdn` = ?,`displayName` = ?,`isChatBot` = ?,`firstName` = ?,`lastName` = ?,`backendAvatarId` = ?,`actualAvatarUri` = ?,`isTorronorUser` = ?,`isBlackListed` = ?,`acpContactId` = ?,`acpVersion` = ?,`acpLastUpdateTs` = ?,`acpLookupKey` = ?,`acpPhotoUri` = ?,`acpPhotoThumbUri` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactsItem value) {
        // Indexes 1 to 17 mirror the insert binding, so the SET list order and these binds must
        // stay in step with the INSERT column list.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getHInd());
        if (value.getMsisdn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMsisdn());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDisplayName());
        }
        // Uses the same 1-or-0 encoding as the insert, so a row written by either path reads back
        // the same way.
        final int _tmp;
        _tmp = value.isChatBot() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getFirstName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastName());
        }
        if (value.getBackendAvatarId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getBackendAvatarId());
        }
        if (value.getActualAvatarUri() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getActualAvatarUri());
        }
        final int _tmp_1;
        _tmp_1 = value.isTorronorUser() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isBlackListed() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        if (value.getAcpContactId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getAcpContactId());
        }
        if (value.getAcpVersion() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getAcpVersion());
        }
        if (value.getAcpLastUpdateTs() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getAcpLastUpdateTs());
        }
        if (value.getAcpLookupKey() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAcpLookupKey());
        }
        if (value.getAcpPhotoUri() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAcpPhotoUri());
        }
        if (value.getAcpPhotoThumbUri() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAcpPhotoThumbUri());
        }
        // Index 18 is the WHERE id = ? key. The same getId() also fills index 1, so an update
        // never changes a row's id. An item whose id has no row updates nothing and makes
        // updateContact return 0.
        stmt.bindLong(18, value.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, every ContactsItem row is removed. This statement names only
        // ContactsItem, and no other table appears in it.
        final String _query = "DELETE FROM ContactsItem";
        return _query;
      }
    };
    this.__preparedStmtOfSetBlackListed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 takes the flag as 1 or 0, and placeholder 2 takes the row key that selects
        // which contact changes.
        final String _query = "UPDATE ContactsItem SET isBlackListed = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetContactPhonesBlackListed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Targets PhonesItem rather than ContactsItem, matching phones through their contactId
        // column. It lets the contacts DAO set the flag on all phones of one contact.
        final String _query = "UPDATE PhonesItem SET isBlackListed = ? WHERE contactId = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one contact in its own transaction and returns its row id. A key conflict throws from
   * OR ABORT; the transaction is then not marked successful, so nothing is kept.
   */
  @Override
  public long insertContact(final ContactsItem contactsItem) {
    // Room's guard: it throws if this thread inherited a suspending transaction context that this
    // blocking call cannot join.
    __db.assertNotSuspendingTransaction();
    // If bind or insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // write back.
    __db.beginTransaction();
    try {
      // Returns the new row id. For an item with id 0 this is the key SQLite assigned; for any
      // other id it is that id.
      long _result = __insertionAdapterOfContactsItem.insertAndReturnId(contactsItem);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path, success or exception, so the transaction is never left open on this
      // thread.
      __db.endTransaction();
    }
  }

  /**
   * Inserts a whole list in one transaction and returns the new ids in input order, one per item.
   */
  @Override
  public List<Long> bulkInsertContact(final List<ContactsItem> item) {
    // Because all items share one transaction, a single conflicting item makes OR ABORT throw and
    // the whole batch rolls back, including rows inserted before it. An empty list commits nothing
    // and returns an empty list.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each id is taken after its own insert, so position i of the result belongs to position i
      // of the input.
      List<Long> _result = __insertionAdapterOfContactsItem.insertAndReturnIdsList(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row with the item's id and returns how many rows went: 1 when the id existed, 0
   * when it did not.
   */
  @Override
  public int deleteContact(final ContactsItem contactsItem) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE, and its row count is added to _total, which
      // started at 0.
      _total +=__deletionAdapterOfContactsItem.handle(contactsItem);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the stored row whose id equals the item's id, inside a transaction, and returns the
   * number of rows changed: 0 or 1, since id is the key.
   */
  @Override
  public int updateContact(final ContactsItem contactsItem) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // A constraint clash from UPDATE OR ABORT throws out of handle before
      // setTransactionSuccessful, so the update is rolled back.
      _total +=__updateAdapterOfContactsItem.handle(contactsItem);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the interface's default implementation of this operation inside one transaction opened
   * here.
   */
  @Override
  public void setBlackListedWithPhones(final long userID, final boolean status) {
    // The transaction is opened before the default body runs. The statements that body issues
    // through this DAO then nest inside it and commit or roll back together.
    __db.beginTransaction();
    try {
      // DefaultImpls carries the interface's default method body. Passing this DAO makes that
      // body's own DAO calls go through the methods in this class.
      ContactsDao.DefaultImpls.setBlackListedWithPhones(ContactsDao_Impl.this, userID, status);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties ContactsItem in a transaction using the shared DELETE statement.
   */
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released only after it
    // ends, in the finally block, so a failed delete still returns it for reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the count of removed rows, and clear discards it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing unlocks the shared statement. If a call skipped this, later acquires would each
      // compile a fresh statement instead of reusing the cached one.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Sets isBlackListed on the ContactsItem row whose id matches the second argument, and returns
   * the number of rows changed.
   */
  @Override
  public int setBlackListed(final String msisdn, final boolean status) {
    __db.assertNotSuspendingTransaction();
    // Binding happens on the acquired statement before the transaction starts. It is safe to
    // rebind because the statement stays locked to this call until it is released.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetBlackListed.acquire();
    int _argIndex = 1;
    final int _tmp;
    // status is written as 1 or 0 because the column holds integers, matching the reads that treat
    // nonzero as true.
    _tmp = status ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // The string argument fills the id placeholder. A null binds NULL, and id = NULL is never true
    // in SQL, so no row changes and the method returns 0.
    if (msisdn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msisdn);
    }
    __db.beginTransaction();
    try {
      // The count of changed rows is at most 1, because id is the key of ContactsItem.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetBlackListed.release(_stmt);
    }
  }

  /**
   * Sets isBlackListed on every PhonesItem row of one contact and returns how many phone rows
   * changed.
   */
  @Override
  public int setContactPhonesBlackListed(final long contactId, final boolean value) {
    __db.assertNotSuspendingTransaction();
    // The same acquire, bind, transaction and release order as setBlackListed, but on the
    // PhonesItem statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetContactPhonesBlackListed.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = value ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // contactId is a primitive long and is always bound. A contact with no phones matches nothing
    // and returns 0, and one with three phones returns 3.
    _stmt.bindLong(_argIndex, contactId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetContactPhonesBlackListed.release(_stmt);
    }
  }

  /**
   * Looks up (msisdn, contactId) pairs in PhonesItem by number prefix, deferred into a Single.
   */
  @Override
  public Single<List<MsisdnContactIdDto>> phoneWithContactId(final String query) {
    // All three placeholders get the same query string. When query is not '+', rows whose msisdn
    // starts with it match; when it is exactly '+', the prefix test is off and only numbers
    // starting with 992 or 7 match. For example, "7912" keeps "79121234567", and "+" keeps both
    // "992..." and "7..." numbers. LIKE treats % and _ inside query as wildcards, and a null query
    // makes every test NULL, so the list is empty.
    final String _sql = "\n"
            + "            SELECT DISTINCT msisdn, contactId FROM PhonesItem phone\n"
            + "            WHERE ((phone.msisdn LIKE ? || '%') AND ?<>'+')\n"
            + "            OR (?='+' AND (phone.msisdn LIKE '992%' OR phone.msisdn LIKE '7%'))\n"
            + "        ";
    // Acquires a pooled query sized for three arguments. It stays bound until the callable is
    // finalized, because the Single can be subscribed more than once and each run reuses these
    // bindings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // createSingle defers the query until subscription and runs it on whatever scheduler the
    // caller subscribes on; the DAO does not pick a thread.
    return RxRoom.createSingle(new Callable<List<MsisdnContactIdDto>>() {
      @Override
      public List<MsisdnContactIdDto> call() throws Exception {
        // The false flag asks DBUtil not to copy the cursor into memory, and null means no
        // cancellation signal is attached.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          // Sized from getCount so the list does not regrow. DISTINCT has already removed repeated
          // (msisdn, contactId) pairs.
          final List<MsisdnContactIdDto> _result = new ArrayList<MsisdnContactIdDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MsisdnContactIdDto _item;
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final Long _tmpContactId;
            // A NULL contactId would read as 0 through getLong. The isNull check keeps a phone
            // with no contact distinct from one linked to id 0.
            if (_cursor.isNull(_cursorIndexOfContactId)) {
              _tmpContactId = null;
            } else {
              _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
            }
            // The DTO constructor takes contactId first and msisdn second, the reverse of the
            // SELECT order.
            _item = new MsisdnContactIdDto(_tmpContactId,_tmpMsisdn);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor on every path. The statement is not released here, because later
          // subscriptions still need it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement only when the callable is garbage-collected, which ties the
        // statement's lifetime to the Single that holds it.
        _statement.release();
      }
    });
  }

  /**
   * The same prefix lookup as phoneWithContactId, read from CallLogEntry instead of PhonesItem.
   */
  @Override
  public Single<List<MsisdnContactIdDto>> logWithContactId(final String query) {
    // The same three-way rule: a prefix match when query is not '+', and the 992 or 7 prefixes
    // when it is. It finds numbers present in the call log, whether or not they are stored as
    // phones.
    final String _sql = "\n"
            + "            SELECT DISTINCT msisdn, contactId FROM CallLogEntry phone\n"
            + "            WHERE ((phone.msisdn LIKE ? || '%') AND ?<>'+')\n"
            + "            OR (?='+' AND (phone.msisdn LIKE '992%' OR phone.msisdn LIKE '7%'))\n"
            + "        ";
    // Three placeholders, all filled with query below, in the order they appear in the text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    return RxRoom.createSingle(new Callable<List<MsisdnContactIdDto>>() {
      @Override
      public List<MsisdnContactIdDto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          final List<MsisdnContactIdDto> _result = new ArrayList<MsisdnContactIdDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MsisdnContactIdDto _item;
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final Long _tmpContactId;
            // A call-log row with a NULL contactId becomes a DTO with a null contactId rather than
            // 0.
            if (_cursor.isNull(_cursorIndexOfContactId)) {
              _tmpContactId = null;
            } else {
              _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
            }
            _item = new MsisdnContactIdDto(_tmpContactId,_tmpMsisdn);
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
   * Returns every distinct (msisdn, contactId) pair in CallLogEntry, deferred into a Single.
   */
  @Override
  public Single<List<MsisdnContactIdDto>> logWithContactId() {
    // There is no filter and no LIMIT, so the list grows with the whole call log. Rows are ordered
    // newest first by startTimestamp.
    final String _sql = "\n"
            + "            SELECT DISTINCT msisdn, contactId FROM CallLogEntry ORDER BY startTimestamp DESC            \n"
            + "        ";
    // Zero arguments means nothing is bound, but the pooled query still has to be released in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<MsisdnContactIdDto>>() {
      @Override
      public List<MsisdnContactIdDto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          // Only msisdn and contactId are read; startTimestamp is used for ordering and is never
          // mapped.
          final List<MsisdnContactIdDto> _result = new ArrayList<MsisdnContactIdDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MsisdnContactIdDto _item;
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final Long _tmpContactId;
            if (_cursor.isNull(_cursorIndexOfContactId)) {
              _tmpContactId = null;
            } else {
              _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
            }
            _item = new MsisdnContactIdDto(_tmpContactId,_tmpMsisdn);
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
   * Returns the contact with this id, or null when none exists, running on the caller's thread.
   */
  @Override
  public ContactsItem getContact(final long contactId) {
    // The lookup is on the primary key, so the cursor holds zero or one row.
    final String _sql = "SELECT * FROM ContactsItem WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contactId);
    // Checked before the cursor opens, so a misuse from a suspending transaction fails without
    // touching the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once per query, not per row. getColumnIndexOrThrow
      // fails fast if the result lacks a column that the mapping needs.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHInd = CursorUtil.getColumnIndexOrThrow(_cursor, "hInd");
      final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
      final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
      final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
      final int _cursorIndexOfIsBlackListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
      final int _cursorIndexOfAcpContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "acpContactId");
      final int _cursorIndexOfAcpVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "acpVersion");
      final int _cursorIndexOfAcpLastUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLastUpdateTs");
      final int _cursorIndexOfAcpLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLookupKey");
      final int _cursorIndexOfAcpPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoUri");
      final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
      final ContactsItem _result;
      // moveToFirst returns false on an empty cursor, which is how a missing id becomes null
      // instead of an exception.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHInd;
        _tmpHInd = _cursor.getLong(_cursorIndexOfHInd);
        final String _tmpMsisdn;
        // getString returns null for a NULL cell, so nullable text columns need no separate isNull
        // check.
        _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        final boolean _tmpIsChatBot;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChatBot);
        // Any nonzero stored value reads as true, matching the binders, which write 1 for true.
        _tmpIsChatBot = _tmp != 0;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final Long _tmpBackendAvatarId;
        // getLong returns 0 for a NULL cell, so this check is the only way a missing avatar id
        // stays null instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
          _tmpBackendAvatarId = null;
        } else {
          _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
        }
        final String _tmpActualAvatarUri;
        _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
        final boolean _tmpIsTorronorUser;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
        _tmpIsTorronorUser = _tmp_1 != 0;
        final boolean _tmpIsBlackListed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackListed);
        _tmpIsBlackListed = _tmp_2 != 0;
        final Long _tmpAcpContactId;
        if (_cursor.isNull(_cursorIndexOfAcpContactId)) {
          _tmpAcpContactId = null;
        } else {
          _tmpAcpContactId = _cursor.getLong(_cursorIndexOfAcpContactId);
        }
        final Integer _tmpAcpVersion;
        if (_cursor.isNull(_cursorIndexOfAcpVersion)) {
          _tmpAcpVersion = null;
        } else {
          // acpVersion comes back as an Integer, while the other nullable numbers are Long. The
          // null check works the same way for both.
          _tmpAcpVersion = _cursor.getInt(_cursorIndexOfAcpVersion);
        }
        final Long _tmpAcpLastUpdateTs;
        if (_cursor.isNull(_cursorIndexOfAcpLastUpdateTs)) {
          _tmpAcpLastUpdateTs = null;
        } else {
          _tmpAcpLastUpdateTs = _cursor.getLong(_cursorIndexOfAcpLastUpdateTs);
        }
        final String _tmpAcpLookupKey;
        _tmpAcpLookupKey = _cursor.getString(_cursorIndexOfAcpLookupKey);
        final String _tmpAcpPhotoUri;
        _tmpAcpPhotoUri = _cursor.getString(_cursorIndexOfAcpPhotoUri);
        final String _tmpAcpPhotoThumbUri;
        _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
        // The constructor takes the seventeen fields in table-column order. A field added to the
        // entity needs a matching read here and in every other mapping block in this class.
        _result = new ContactsItem(_tmpId,_tmpHInd,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
      } else {
        // An unknown id yields null. Callers of this synchronous method must check for it, since
        // nothing is thrown.
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the statement are released here, because this synchronous query runs
      // only once.
      _cursor.close();
      _statement.release();
    }
  }

  // ---- from piece 2 ----
  // This is the database every query in this class runs against.

  @Override
  public Single<ContactsItem> getContactAsSingle(final long id) {
    // Deferred version of getContact. Instead of emitting null, a missing id makes the Single fail
    // with EmptyResultSetException, whose message carries the SQL text.
    final String _sql = "SELECT * FROM ContactsItem WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<ContactsItem>() {
      @Override
      public ContactsItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHInd = CursorUtil.getColumnIndexOrThrow(_cursor, "hInd");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
          final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final int _cursorIndexOfIsBlackListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
          final int _cursorIndexOfAcpContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "acpContactId");
          final int _cursorIndexOfAcpVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "acpVersion");
          final int _cursorIndexOfAcpLastUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLastUpdateTs");
          final int _cursorIndexOfAcpLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLookupKey");
          final int _cursorIndexOfAcpPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoUri");
          final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
          final ContactsItem _result;
          // The row mapping matches getContact field for field, so both return equal objects for
          // the same row.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpHInd;
            _tmpHInd = _cursor.getLong(_cursorIndexOfHInd);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final boolean _tmpIsChatBot;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsChatBot);
            _tmpIsChatBot = _tmp != 0;
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final String _tmpActualAvatarUri;
            _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
            final boolean _tmpIsTorronorUser;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
            _tmpIsTorronorUser = _tmp_1 != 0;
            final boolean _tmpIsBlackListed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackListed);
            _tmpIsBlackListed = _tmp_2 != 0;
            final Long _tmpAcpContactId;
            if (_cursor.isNull(_cursorIndexOfAcpContactId)) {
              _tmpAcpContactId = null;
            } else {
              _tmpAcpContactId = _cursor.getLong(_cursorIndexOfAcpContactId);
            }
            final Integer _tmpAcpVersion;
            if (_cursor.isNull(_cursorIndexOfAcpVersion)) {
              _tmpAcpVersion = null;
            } else {
              _tmpAcpVersion = _cursor.getInt(_cursorIndexOfAcpVersion);
            }
            final Long _tmpAcpLastUpdateTs;
            if (_cursor.isNull(_cursorIndexOfAcpLastUpdateTs)) {
              _tmpAcpLastUpdateTs = null;
            } else {
              _tmpAcpLastUpdateTs = _cursor.getLong(_cursorIndexOfAcpLastUpdateTs);
            }
            final String _tmpAcpLookupKey;
            _tmpAcpLookupKey = _cursor.getString(_cursorIndexOfAcpLookupKey);
            final String _tmpAcpPhotoUri;
            _tmpAcpPhotoUri = _cursor.getString(_cursorIndexOfAcpPhotoUri);
            final String _tmpAcpPhotoThumbUri;
            _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
            _result = new ContactsItem(_tmpId,_tmpHInd,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
          } else {
            _result = null;
          }
          if (_result == null) {
            // A Single cannot emit null, so an empty result becomes an error in onError. For id 42
            // with no row, the subscriber receives the exception rather than a value.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, since re-subscribing runs the same bound
        // statement again.
        _statement.release();
      }
    });
  }

  /**
   * Returns every contact, read synchronously, with the grouped order switched on or off by
   * isSorted.
   */
  @Override
  public List<ContactsItem> getAllContacts(final boolean isSorted) {
    // When the bound flag is 0, the CASE yields NULL for every row, so only LOWER(displayName)
    // orders them. When it is 1, rows first split by the first character of displayName: a digit
    // gives 1, the two escaped letter ranges give 2, A to Z or a to z give 3, and anything else
    // gives 4; LOWER(displayName) then orders within each group. GLOB is case-sensitive, which is
    // why both cases are listed. Example with the flag on: "5th", "alice", "Bob" and "_x" sort as
    // 5th (group 1), alice and Bob (group 3), then _x (group 4). With the flag off, LOWER gives
    // 5th, _x, alice, bob, since '_' sorts before 'a'.
    final String _sql = "SELECT * FROM ContactsItem ORDER BY \n            CASE\n                WHEN (? == 0) THEN NULL\n                WHEN (substr(displayName, 1, 1)) GLOB '[0-9]' THEN 1\n                WHEN (substr(displayName, 1, 1)) GLOB '[\u0410-\u042f]' OR (substr(displayName, 1, 1)) GLOB '[\u0430-\u044f]' THEN 2\n                WHEN (substr(displayName, 1, 1)) GLOB '[A-Z]' OR (substr(displayName, 1, 1)) GLOB '[a-z]' THEN 3\n                ELSE 4\n            END,\n            LOWER(displayName)\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // isSorted only switches the grouping. Names are compared through LOWER either way, so an
    // unsorted call is still in name order.
    _statement.bindLong(_argIndex, isSorted ? 1 : 0);
    __db.assertNotSuspendingTransaction();
    // A NULL displayName makes every GLOB test NULL, so that row falls to group 4, and LOWER(NULL)
    // sorts ahead of the other names in its group.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHInd = CursorUtil.getColumnIndexOrThrow(_cursor, "hInd");
      final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
      final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
      final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
      final int _cursorIndexOfIsBlackListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
      final int _cursorIndexOfAcpContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "acpContactId");
      final int _cursorIndexOfAcpVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "acpVersion");
      final int _cursorIndexOfAcpLastUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLastUpdateTs");
      final int _cursorIndexOfAcpLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLookupKey");
      final int _cursorIndexOfAcpPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoUri");
      final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
      final List<ContactsItem> _result = new ArrayList<ContactsItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactsItem _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHInd;
        _tmpHInd = _cursor.getLong(_cursorIndexOfHInd);
        final String _tmpMsisdn;
        _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        final boolean _tmpIsChatBot;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChatBot);
        _tmpIsChatBot = _tmp != 0;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final Long _tmpBackendAvatarId;
        if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
          _tmpBackendAvatarId = null;
        } else {
          _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
        }
        final String _tmpActualAvatarUri;
        _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
        final boolean _tmpIsTorronorUser;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
        _tmpIsTorronorUser = _tmp_1 != 0;
        final boolean _tmpIsBlackListed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackListed);
        _tmpIsBlackListed = _tmp_2 != 0;
        final Long _tmpAcpContactId;
        if (_cursor.isNull(_cursorIndexOfAcpContactId)) {
          _tmpAcpContactId = null;
        } else {
          _tmpAcpContactId = _cursor.getLong(_cursorIndexOfAcpContactId);
        }
        final Integer _tmpAcpVersion;
        if (_cursor.isNull(_cursorIndexOfAcpVersion)) {
          _tmpAcpVersion = null;
        } else {
          _tmpAcpVersion = _cursor.getInt(_cursorIndexOfAcpVersion);
        }
        final Long _tmpAcpLastUpdateTs;
        if (_cursor.isNull(_cursorIndexOfAcpLastUpdateTs)) {
          _tmpAcpLastUpdateTs = null;
        } else {
          _tmpAcpLastUpdateTs = _cursor.getLong(_cursorIndexOfAcpLastUpdateTs);
        }
        final String _tmpAcpLookupKey;
        _tmpAcpLookupKey = _cursor.getString(_cursorIndexOfAcpLookupKey);
        final String _tmpAcpPhotoUri;
        _tmpAcpPhotoUri = _cursor.getString(_cursorIndexOfAcpPhotoUri);
        final String _tmpAcpPhotoThumbUri;
        _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
        _item = new ContactsItem(_tmpId,_tmpHInd,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The same query and ordering as getAllContacts, deferred into a Single that rebuilds the list
   * on each subscription.
   */
  @Override
  public Single<List<ContactsItem>> getAllContactsAsSingle(final boolean isSorted) {
    // An empty table gives an empty list rather than an error, since only a null result would fail
    // the Single.
    final String _sql = "SELECT * FROM ContactsItem ORDER BY \n            CASE\n                WHEN (? == 0) THEN NULL\n                WHEN (substr(displayName, 1, 1)) GLOB '[0-9]' THEN 1\n                WHEN (substr(displayName, 1, 1)) GLOB '[\u0410-\u042f]' OR (substr(displayName, 1, 1)) GLOB '[\u0430-\u044f]' THEN 2\n                WHEN (substr(displayName, 1, 1)) GLOB '[A-Z]' OR (substr(displayName, 1, 1)) GLOB '[a-z]' THEN 3\n                ELSE 4\n            END,\n            LOWER(displayName)\n        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, isSorted ? 1 : 0);
    // The callable captures the bound statement, so the isSorted value chosen at call time holds
    // for every later subscription.
    return RxRoom.createSingle(new Callable<List<ContactsItem>>() {
      @Override
      public List<ContactsItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHInd = CursorUtil.getColumnIndexOrThrow(_cursor, "hInd");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
          final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final int _cursorIndexOfIsBlackListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
          final int _cursorIndexOfAcpContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "acpContactId");
          final int _cursorIndexOfAcpVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "acpVersion");
          final int _cursorIndexOfAcpLastUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLastUpdateTs");
          final int _cursorIndexOfAcpLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLookupKey");
          final int _cursorIndexOfAcpPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoUri");
          final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
          // Each row maps to one new ContactsItem. Nothing is cached between runs.
          final List<ContactsItem> _result = new ArrayList<ContactsItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactsItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpHInd;
            _tmpHInd = _cursor.getLong(_cursorIndexOfHInd);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final boolean _tmpIsChatBot;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsChatBot);
            _tmpIsChatBot = _tmp != 0;
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final String _tmpActualAvatarUri;
            _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
            final boolean _tmpIsTorronorUser;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
            _tmpIsTorronorUser = _tmp_1 != 0;
            final boolean _tmpIsBlackListed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackListed);
            _tmpIsBlackListed = _tmp_2 != 0;
            final Long _tmpAcpContactId;
            if (_cursor.isNull(_cursorIndexOfAcpContactId)) {
              _tmpAcpContactId = null;
            } else {
              _tmpAcpContactId = _cursor.getLong(_cursorIndexOfAcpContactId);
            }
            final Integer _tmpAcpVersion;
            if (_cursor.isNull(_cursorIndexOfAcpVersion)) {
              _tmpAcpVersion = null;
            } else {
              _tmpAcpVersion = _cursor.getInt(_cursorIndexOfAcpVersion);
            }
            final Long _tmpAcpLastUpdateTs;
            if (_cursor.isNull(_cursorIndexOfAcpLastUpdateTs)) {
              _tmpAcpLastUpdateTs = null;
            } else {
              _tmpAcpLastUpdateTs = _cursor.getLong(_cursorIndexOfAcpLastUpdateTs);
            }
            final String _tmpAcpLookupKey;
            _tmpAcpLookupKey = _cursor.getString(_cursorIndexOfAcpLookupKey);
            final String _tmpAcpPhotoUri;
            _tmpAcpPhotoUri = _cursor.getString(_cursorIndexOfAcpPhotoUri);
            final String _tmpAcpPhotoThumbUri;
            _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
            _item = new ContactsItem(_tmpId,_tmpHInd,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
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
   * Returns the contacts whose isBlackListed equals the given flag, deferred into a Single.
   */
  @Override
  public Single<List<ContactsItem>> getAllContactByBlacklisted(final boolean isBlocked) {
    // There is no ORDER BY, so the list order is whatever SQLite returns and is not fixed by the
    // query.
    final String _sql = "SELECT * FROM ContactsItem WHERE isBlackListed=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // isBlocked is written as 1 or 0, the same encoding the insert and setBlackListed use, so rows
    // written either way match.
    _statement.bindLong(_argIndex, isBlocked ? 1 : 0);
    return RxRoom.createSingle(new Callable<List<ContactsItem>>() {
      @Override
      public List<ContactsItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHInd = CursorUtil.getColumnIndexOrThrow(_cursor, "hInd");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
          final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final int _cursorIndexOfIsBlackListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
          final int _cursorIndexOfAcpContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "acpContactId");
          final int _cursorIndexOfAcpVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "acpVersion");
          final int _cursorIndexOfAcpLastUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLastUpdateTs");
          final int _cursorIndexOfAcpLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLookupKey");
          final int _cursorIndexOfAcpPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoUri");
          final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
          final List<ContactsItem> _result = new ArrayList<ContactsItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactsItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpHInd;
            _tmpHInd = _cursor.getLong(_cursorIndexOfHInd);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final boolean _tmpIsChatBot;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsChatBot);
            _tmpIsChatBot = _tmp != 0;
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final String _tmpActualAvatarUri;
            _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
            final boolean _tmpIsTorronorUser;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
            _tmpIsTorronorUser = _tmp_1 != 0;
            final boolean _tmpIsBlackListed;
            final int _tmp_2;
            // The filter column is read back, so every returned item has isBlackListed equal to
            // the requested flag.
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackListed);
            _tmpIsBlackListed = _tmp_2 != 0;
            final Long _tmpAcpContactId;
            if (_cursor.isNull(_cursorIndexOfAcpContactId)) {
              _tmpAcpContactId = null;
            } else {
              _tmpAcpContactId = _cursor.getLong(_cursorIndexOfAcpContactId);
            }
            final Integer _tmpAcpVersion;
            if (_cursor.isNull(_cursorIndexOfAcpVersion)) {
              _tmpAcpVersion = null;
            } else {
              _tmpAcpVersion = _cursor.getInt(_cursorIndexOfAcpVersion);
            }
            final Long _tmpAcpLastUpdateTs;
            if (_cursor.isNull(_cursorIndexOfAcpLastUpdateTs)) {
              _tmpAcpLastUpdateTs = null;
            } else {
              _tmpAcpLastUpdateTs = _cursor.getLong(_cursorIndexOfAcpLastUpdateTs);
            }
            final String _tmpAcpLookupKey;
            _tmpAcpLookupKey = _cursor.getString(_cursorIndexOfAcpLookupKey);
            final String _tmpAcpPhotoUri;
            _tmpAcpPhotoUri = _cursor.getString(_cursorIndexOfAcpPhotoUri);
            final String _tmpAcpPhotoThumbUri;
            _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
            _item = new ContactsItem(_tmpId,_tmpHInd,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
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

  // ---- from piece 3 ----
  @Override
  public io.reactivex.Observable<List<ContactsItem>> getAllContactsAsObservable(boolean sort) {
    // The same ORDER BY as getAllContacts, with the Cyrillic ranges written out literally. A name
    // starting with Ё or ё lies outside А-Я and а-я and so lands in group 4.
    final String _sql = "SELECT * FROM ContactsItem ORDER BY \n"
            + "            CASE\n"
            + "                WHEN (? == 0) THEN NULL\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[0-9]' THEN 1\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[А-Я]' OR (substr(displayName, 1, 1)) GLOB '[а-я]' THEN 2\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[A-Z]' OR (substr(displayName, 1, 1)) GLOB '[a-z]' THEN 3\n"
            + "                ELSE 4\n"
            + "            END,\n"
            + "            LOWER(displayName)\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, sort ? 1 : 0);
    // createObservable emits a list on subscription and again each time the invalidation tracker
    // reports a write to ContactsItem; writes to other tables do not re-run it. The false argument
    // means the callable does not run inside a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"ContactsItem"}, new Callable<List<ContactsItem>>() {
      @Override
      public List<ContactsItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHInd = CursorUtil.getColumnIndexOrThrow(_cursor, "hInd");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
          final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final int _cursorIndexOfIsBlackListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
          final int _cursorIndexOfAcpContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "acpContactId");
          final int _cursorIndexOfAcpVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "acpVersion");
          final int _cursorIndexOfAcpLastUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLastUpdateTs");
          final int _cursorIndexOfAcpLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLookupKey");
          final int _cursorIndexOfAcpPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoUri");
          final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
          // A fresh list is built on each emission, so subscribers never share a mutable list
          // between updates.
          final List<ContactsItem> _result = new ArrayList<ContactsItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactsItem _item;
            final long _tmpID;
            _tmpID = _cursor.getLong(_cursorIndexOfID);
            final long _tmpHInd;
            _tmpHInd = _cursor.getLong(_cursorIndexOfHInd);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final boolean _tmpIsChatBot;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsChatBot);
            _tmpIsChatBot = _tmp != 0;
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final String _tmpActualAvatarUri;
            _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
            final boolean _tmpIsTorronorUser;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
            _tmpIsTorronorUser = _tmp_1 != 0;
            final boolean _tmpIsBlackListed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackListed);
            _tmpIsBlackListed = _tmp_2 != 0;
            final Long _tmpAcpContactId;
            if (_cursor.isNull(_cursorIndexOfAcpContactId)) {
              _tmpAcpContactId = null;
            } else {
              _tmpAcpContactId = _cursor.getLong(_cursorIndexOfAcpContactId);
            }
            final Integer _tmpAcpVersion;
            if (_cursor.isNull(_cursorIndexOfAcpVersion)) {
              _tmpAcpVersion = null;
            } else {
              _tmpAcpVersion = _cursor.getInt(_cursorIndexOfAcpVersion);
            }
            final Long _tmpAcpLastUpdateTs;
            if (_cursor.isNull(_cursorIndexOfAcpLastUpdateTs)) {
              _tmpAcpLastUpdateTs = null;
            } else {
              _tmpAcpLastUpdateTs = _cursor.getLong(_cursorIndexOfAcpLastUpdateTs);
            }
            final String _tmpAcpLookupKey;
            _tmpAcpLookupKey = _cursor.getString(_cursorIndexOfAcpLookupKey);
            final String _tmpAcpPhotoUri;
            _tmpAcpPhotoUri = _cursor.getString(_cursorIndexOfAcpPhotoUri);
            final String _tmpAcpPhotoThumbUri;
            _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
            _item = new ContactsItem(_tmpID,_tmpHInd,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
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
   * Synchronous and blocking until the whole list is read. It returns an empty list, never null,
   * when no row matches the flag.
   */
  @Override
  public List<ContactsItem> getAllContactsByTorronorUser(final boolean userIsTorronor,
      final boolean sort) {
    // This is the same ordering as the other queries, restricted to rows whose isTorronorUser
    // equals the first bound value.
    final String _sql = "SELECT * FROM ContactsItem WHERE isTorronorUser = ? ORDER BY \n"
            + "            CASE\n"
            + "                WHEN (? == 0) THEN NULL\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[0-9]' THEN 1\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[А-Я]' OR (substr(displayName, 1, 1)) GLOB '[а-я]' THEN 2\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[A-Z]' OR (substr(displayName, 1, 1)) GLOB '[a-z]' THEN 3\n"
            + "                ELSE 4\n"
            + "            END,\n"
            + "            LOWER(displayName)\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Indexes follow the order of the ? marks in the SQL. Index 1 is isTorronorUser and index 2
    // is the sort flag; swapping the binds would filter by the sort flag.
    _statement.bindLong(_argIndex, userIsTorronor ? 1 : 0);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sort ? 1 : 0);
    // The guard runs after binding but before the query, so a misuse fails before any cursor is
    // opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHInd = CursorUtil.getColumnIndexOrThrow(_cursor, "hInd");
      final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
      final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
      final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
      final int _cursorIndexOfIsBlackListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
      final int _cursorIndexOfAcpContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "acpContactId");
      final int _cursorIndexOfAcpVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "acpVersion");
      final int _cursorIndexOfAcpLastUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLastUpdateTs");
      final int _cursorIndexOfAcpLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLookupKey");
      final int _cursorIndexOfAcpPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoUri");
      final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
      // getCount makes the cursor count its rows before the loop, which sizes the list exactly.
      final List<ContactsItem> _result = new ArrayList<ContactsItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactsItem _item;
        final long _tmpID;
        _tmpID = _cursor.getLong(_cursorIndexOfID);
        final long _tmpHInd;
        _tmpHInd = _cursor.getLong(_cursorIndexOfHInd);
        final String _tmpMsisdn;
        _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        final boolean _tmpIsChatBot;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChatBot);
        _tmpIsChatBot = _tmp != 0;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final Long _tmpBackendAvatarId;
        if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
          _tmpBackendAvatarId = null;
        } else {
          _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
        }
        final String _tmpActualAvatarUri;
        _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
        final boolean _tmpIsTorronorUser;
        final int _tmp_1;
        // The WHERE clause pins isTorronorUser, so this value equals the requested userIsTorronor
        // for every returned row.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
        _tmpIsTorronorUser = _tmp_1 != 0;
        final boolean _tmpIsBlackListed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackListed);
        _tmpIsBlackListed = _tmp_2 != 0;
        final Long _tmpAcpContactId;
        if (_cursor.isNull(_cursorIndexOfAcpContactId)) {
          _tmpAcpContactId = null;
        } else {
          _tmpAcpContactId = _cursor.getLong(_cursorIndexOfAcpContactId);
        }
        final Integer _tmpAcpVersion;
        if (_cursor.isNull(_cursorIndexOfAcpVersion)) {
          _tmpAcpVersion = null;
        } else {
          _tmpAcpVersion = _cursor.getInt(_cursorIndexOfAcpVersion);
        }
        final Long _tmpAcpLastUpdateTs;
        if (_cursor.isNull(_cursorIndexOfAcpLastUpdateTs)) {
          _tmpAcpLastUpdateTs = null;
        } else {
          _tmpAcpLastUpdateTs = _cursor.getLong(_cursorIndexOfAcpLastUpdateTs);
        }
        final String _tmpAcpLookupKey;
        _tmpAcpLookupKey = _cursor.getString(_cursorIndexOfAcpLookupKey);
        final String _tmpAcpPhotoUri;
        _tmpAcpPhotoUri = _cursor.getString(_cursorIndexOfAcpPhotoUri);
        final String _tmpAcpPhotoThumbUri;
        _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
        _item = new ContactsItem(_tmpID,_tmpHInd,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The statement is released at once, because this synchronous call never runs it again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public io.reactivex.Single<List<ContactsItem>> getAllContactsByTorronorUserAsSingle(
      final boolean userIsTorronor, final boolean sort) {
    // The same filter and ordering as getAllContactsByTorronorUser, bound in the same order, but
    // deferred into a Single.
    final String _sql = "SELECT * FROM ContactsItem WHERE isTorronorUser = ? ORDER BY \n"
            + "            CASE\n"
            + "                WHEN (? == 0) THEN NULL\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[0-9]' THEN 1\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[А-Я]' OR (substr(displayName, 1, 1)) GLOB '[а-я]' THEN 2\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[A-Z]' OR (substr(displayName, 1, 1)) GLOB '[a-z]' THEN 3\n"
            + "                ELSE 4\n"
            + "            END,\n"
            + "            LOWER(displayName)\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userIsTorronor ? 1 : 0);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sort ? 1 : 0);
    // The callable is kept in a local variable before being wrapped; its finalize releases the
    // statement once nothing references it.
    final Callable<List<ContactsItem>> _callable = new Callable<List<ContactsItem>>() {
      @Override
      public List<ContactsItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHInd = CursorUtil.getColumnIndexOrThrow(_cursor, "hInd");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
          final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final int _cursorIndexOfIsBlackListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
          final int _cursorIndexOfAcpContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "acpContactId");
          final int _cursorIndexOfAcpVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "acpVersion");
          final int _cursorIndexOfAcpLastUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLastUpdateTs");
          final int _cursorIndexOfAcpLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLookupKey");
          final int _cursorIndexOfAcpPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoUri");
          final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
          final List<ContactsItem> _result = new ArrayList<ContactsItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactsItem _item;
            final long _tmpID;
            _tmpID = _cursor.getLong(_cursorIndexOfID);
            final long _tmpHInd;
            _tmpHInd = _cursor.getLong(_cursorIndexOfHInd);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final boolean _tmpIsChatBot;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsChatBot);
            _tmpIsChatBot = _tmp != 0;
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final String _tmpActualAvatarUri;
            _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
            final boolean _tmpIsTorronorUser;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
            _tmpIsTorronorUser = _tmp_1 != 0;
            final boolean _tmpIsBlackListed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackListed);
            _tmpIsBlackListed = _tmp_2 != 0;
            final Long _tmpAcpContactId;
            if (_cursor.isNull(_cursorIndexOfAcpContactId)) {
              _tmpAcpContactId = null;
            } else {
              _tmpAcpContactId = _cursor.getLong(_cursorIndexOfAcpContactId);
            }
            final Integer _tmpAcpVersion;
            if (_cursor.isNull(_cursorIndexOfAcpVersion)) {
              _tmpAcpVersion = null;
            } else {
              _tmpAcpVersion = _cursor.getInt(_cursorIndexOfAcpVersion);
            }
            final Long _tmpAcpLastUpdateTs;
            if (_cursor.isNull(_cursorIndexOfAcpLastUpdateTs)) {
              _tmpAcpLastUpdateTs = null;
            } else {
              _tmpAcpLastUpdateTs = _cursor.getLong(_cursorIndexOfAcpLastUpdateTs);
            }
            final String _tmpAcpLookupKey;
            _tmpAcpLookupKey = _cursor.getString(_cursorIndexOfAcpLookupKey);
            final String _tmpAcpPhotoUri;
            _tmpAcpPhotoUri = _cursor.getString(_cursorIndexOfAcpPhotoUri);
            final String _tmpAcpPhotoThumbUri;
            _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
            _item = new ContactsItem(_tmpID,_tmpHInd,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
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
    };
    // The query does not run here. It runs when the returned Single is subscribed.
    return RxRoom.createSingle(_callable);
  }

  /**
   * Observable variant with a different row set from the methods above. Rows with isChatBot = 1
   * are included whatever userIsTorronor is; only the remaining rows are filtered by
   * isTorronorUser.
   */
  @Override
  public io.reactivex.Observable<List<ContactsItem>> getAllContactsByTorronorUserAsObservable(
      final boolean userIsTorronor, final boolean sort) {
    // Example rows: A (isChatBot 1, isTorronorUser 0), B (0, 1) and C (0, 0). With userIsTorronor
    // true the list holds A and B; with false it holds A and C.
    final String _sql = "SELECT * FROM ContactsItem WHERE  isChatBot = 1 OR isTorronorUser = ? ORDER BY \n"
            + "            CASE\n"
            + "                WHEN (? == 0) THEN NULL\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[0-9]' THEN 1\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[А-Я]' OR (substr(displayName, 1, 1)) GLOB '[а-я]' THEN 2\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[A-Z]' OR (substr(displayName, 1, 1)) GLOB '[a-z]' THEN 3\n"
            + "                ELSE 4\n"
            + "            END,\n"
            + "            LOWER(displayName)\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Index 1 feeds isTorronorUser = ?, and index 2 feeds the sort CASE.
    _statement.bindLong(_argIndex, userIsTorronor ? 1 : 0);
    _argIndex = 2;
    _statement.bindLong(_argIndex, sort ? 1 : 0);
    // The callable re-runs on every ContactsItem change, so a contact that toggles isChatBot or
    // isTorronorUser moves in or out of the emitted list.
    return RxRoom.createObservable(__db, false, new String[]{"ContactsItem"}, new Callable<List<ContactsItem>>() {
      @Override
      public List<ContactsItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHInd = CursorUtil.getColumnIndexOrThrow(_cursor, "hInd");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
          final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final int _cursorIndexOfIsBlackListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
          final int _cursorIndexOfAcpContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "acpContactId");
          final int _cursorIndexOfAcpVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "acpVersion");
          final int _cursorIndexOfAcpLastUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLastUpdateTs");
          final int _cursorIndexOfAcpLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLookupKey");
          final int _cursorIndexOfAcpPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoUri");
          final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
          final List<ContactsItem> _result = new ArrayList<ContactsItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactsItem _item;
            final long _tmpID;
            _tmpID = _cursor.getLong(_cursorIndexOfID);
            final long _tmpHInd;
            _tmpHInd = _cursor.getLong(_cursorIndexOfHInd);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final boolean _tmpIsChatBot;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsChatBot);
            _tmpIsChatBot = _tmp != 0;
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final String _tmpActualAvatarUri;
            _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
            final boolean _tmpIsTorronorUser;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
            _tmpIsTorronorUser = _tmp_1 != 0;
            final boolean _tmpIsBlackListed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackListed);
            _tmpIsBlackListed = _tmp_2 != 0;
            final Long _tmpAcpContactId;
            if (_cursor.isNull(_cursorIndexOfAcpContactId)) {
              _tmpAcpContactId = null;
            } else {
              _tmpAcpContactId = _cursor.getLong(_cursorIndexOfAcpContactId);
            }
            final Integer _tmpAcpVersion;
            if (_cursor.isNull(_cursorIndexOfAcpVersion)) {
              _tmpAcpVersion = null;
            } else {
              _tmpAcpVersion = _cursor.getInt(_cursorIndexOfAcpVersion);
            }
            final Long _tmpAcpLastUpdateTs;
            if (_cursor.isNull(_cursorIndexOfAcpLastUpdateTs)) {
              _tmpAcpLastUpdateTs = null;
            } else {
              _tmpAcpLastUpdateTs = _cursor.getLong(_cursorIndexOfAcpLastUpdateTs);
            }
            final String _tmpAcpLookupKey;
            _tmpAcpLookupKey = _cursor.getString(_cursorIndexOfAcpLookupKey);
            final String _tmpAcpPhotoUri;
            _tmpAcpPhotoUri = _cursor.getString(_cursorIndexOfAcpPhotoUri);
            final String _tmpAcpPhotoThumbUri;
            _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
            _item = new ContactsItem(_tmpID,_tmpHInd,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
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

  // ---- from piece 4 ----
  @Override
  public Observable<List<ContactsItem>> getAllContactsByTorronorUserAsObservable(boolean isTorronorUser,
      boolean showChatBotFlag, boolean isShowSpecialChars) {
    // Both flags must match, because the test is isTorronorUser = ? AND isChatBot = ?.
    // showChatBotFlag true returns only chat bots and false only non-bots, unlike the two-argument
    // overload, which always adds chat bots. The third flag fills the ORDER BY CASE, so it
    // switches the grouped sort.
    final String _sql = "SELECT * FROM ContactsItem WHERE isTorronorUser = ? AND isChatBot = ? ORDER BY \n"
            + "            CASE\n"
            + "                WHEN (? == 0) THEN NULL\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[0-9]' THEN 1\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[\u0410-\u042f]' OR (substr(displayName, 1, 1)) GLOB '[\u0430-\u044f]' THEN 2\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[A-Z]' OR (substr(displayName, 1, 1)) GLOB '[a-z]' THEN 3\n"
            + "                ELSE 4\n"
            + "            END,\n"
            + "            LOWER(displayName)\n"
            + "        ";
    // Three placeholders in text order: isTorronorUser, isChatBot, then the sort flag.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, isTorronorUser ? 1 : 0);
    _argIndex = 2;
    _statement.bindLong(_argIndex, showChatBotFlag ? 1 : 0);
    _argIndex = 3;
    _statement.bindLong(_argIndex, isShowSpecialChars ? 1 : 0);
    // Re-runs on every ContactsItem write, so a row whose isChatBot or isTorronorUser flag changes
    // moves in or out of the next emission.
    return RxRoom.createObservable(__db, false, new String[]{"ContactsItem"}, new Callable<List<ContactsItem>>() {
      @Override
      public List<ContactsItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHInd = CursorUtil.getColumnIndexOrThrow(_cursor, "hInd");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
          final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final int _cursorIndexOfIsBlackListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
          final int _cursorIndexOfAcpContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "acpContactId");
          final int _cursorIndexOfAcpVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "acpVersion");
          final int _cursorIndexOfAcpLastUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLastUpdateTs");
          final int _cursorIndexOfAcpLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLookupKey");
          final int _cursorIndexOfAcpPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoUri");
          final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
          final List<ContactsItem> _result = new ArrayList<ContactsItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactsItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpHInd;
            _tmpHInd = _cursor.getLong(_cursorIndexOfHInd);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final boolean _tmpIsChatBot;
            final int _tmp;
            // The WHERE fixes this column, so every returned row has isChatBot equal to
            // showChatBotFlag.
            _tmp = _cursor.getInt(_cursorIndexOfIsChatBot);
            _tmpIsChatBot = _tmp != 0;
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final String _tmpActualAvatarUri;
            _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
            final boolean _tmpIsTorronorUser;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
            _tmpIsTorronorUser = _tmp_1 != 0;
            final boolean _tmpIsBlackListed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackListed);
            _tmpIsBlackListed = _tmp_2 != 0;
            final Long _tmpAcpContactId;
            if (_cursor.isNull(_cursorIndexOfAcpContactId)) {
              _tmpAcpContactId = null;
            } else {
              _tmpAcpContactId = _cursor.getLong(_cursorIndexOfAcpContactId);
            }
            final Integer _tmpAcpVersion;
            if (_cursor.isNull(_cursorIndexOfAcpVersion)) {
              _tmpAcpVersion = null;
            } else {
              _tmpAcpVersion = _cursor.getInt(_cursorIndexOfAcpVersion);
            }
            final Long _tmpAcpLastUpdateTs;
            if (_cursor.isNull(_cursorIndexOfAcpLastUpdateTs)) {
              _tmpAcpLastUpdateTs = null;
            } else {
              _tmpAcpLastUpdateTs = _cursor.getLong(_cursorIndexOfAcpLastUpdateTs);
            }
            final String _tmpAcpLookupKey;
            _tmpAcpLookupKey = _cursor.getString(_cursorIndexOfAcpLookupKey);
            final String _tmpAcpPhotoUri;
            _tmpAcpPhotoUri = _cursor.getString(_cursorIndexOfAcpPhotoUri);
            final String _tmpAcpPhotoThumbUri;
            _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
            _item = new ContactsItem(_tmpId,_tmpHInd,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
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

  @Override
  public Observable<List<ContactsItem>> getContactsByScopeAsObservable(ContactsScope scope, boolean showChatBotFlag,
      boolean isShowSpecialChars) {
    // Scope filter by converted value: 0 or 2 gives torronor users; 1 gives torronor users who
    // have an acpContactId or are chat bots; 3 gives any row with an acpContactId; 4 gives rows
    // matching either test. A value outside 0..4 matches no branch, and the list is empty. With
    // showChatBotFlag false chat bots are dropped; with true all rows pass.
    final String _sql = "\n"
            + "        SELECT c.* \n"
            + "        FROM ContactsItem AS c \n"
            + "        WHERE ((?=0 AND isTorronorUser=1)\n"
            + "               OR (?=1 AND (isTorronorUser=1 AND (acpContactId IS NOT NULL OR isChatBot=1)))\n"
            + "               OR (?=2 AND isTorronorUser=1)\n"
            + "               OR (?=3 AND acpContactId IS NOT NULL)\n"
            + "               OR (?=4 AND (isTorronorUser=1 OR acpContactId IS NOT NULL))\n"
            + "           ) AND ((?=0 AND isChatBot=0) OR ?=1)\n"
            + "        ORDER BY \n"
            + "            CASE\n"
            + "                WHEN (? == 0) THEN NULL\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[0-9]' THEN 1\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[\u0410-\u042f]' OR (substr(displayName, 1, 1)) GLOB '[\u0430-\u044f]' THEN 2\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[A-Z]' OR (substr(displayName, 1, 1)) GLOB '[a-z]' THEN 3\n"
            + "                ELSE 4\n"
            + "            END,\n"
            + "            LOWER(displayName)\n"
            + "        \n"
            + "    ";
    // Eight placeholders: indexes 1 to 5 guard the five scope branches, 6 and 7 are the two halves
    // of the chat-bot test, and 8 is the sort flag.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    final Integer _tmp;
    // toInt returns an Integer that bindLong unboxes, so a null from the converter would throw
    // NullPointerException here, before any query runs.
    _tmp = __contactsScopeConverter.toInt(scope);
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final Integer _tmp_1;
    _tmp_1 = __contactsScopeConverter.toInt(scope);
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 3;
    final Integer _tmp_2;
    _tmp_2 = __contactsScopeConverter.toInt(scope);
    _statement.bindLong(_argIndex, _tmp_2);
    _argIndex = 4;
    final Integer _tmp_3;
    _tmp_3 = __contactsScopeConverter.toInt(scope);
    _statement.bindLong(_argIndex, _tmp_3);
    _argIndex = 5;
    final Integer _tmp_4;
    _tmp_4 = __contactsScopeConverter.toInt(scope);
    _statement.bindLong(_argIndex, _tmp_4);
    _argIndex = 6;
    // Index 6 pairs with isChatBot=0 in the ?=0 test, and index 7 is the ?=1 pass-all test. Both
    // carry the same flag, so exactly one of the two tests can hold. Example: scope 3 with
    // showChatBotFlag false keeps rows with an acpContactId and isChatBot 0.
    _statement.bindLong(_argIndex, showChatBotFlag ? 1 : 0);
    _argIndex = 7;
    _statement.bindLong(_argIndex, showChatBotFlag ? 1 : 0);
    _argIndex = 8;
    _statement.bindLong(_argIndex, isShowSpecialChars ? 1 : 0);
    // Only ContactsItem is observed, matching the single table in the FROM clause.
    return RxRoom.createObservable(__db, false, new String[]{"ContactsItem"}, new Callable<List<ContactsItem>>() {
      @Override
      public List<ContactsItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // c.* keeps the cursor to ContactsItem columns, so none of these name lookups meets a
          // duplicate column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHInd = CursorUtil.getColumnIndexOrThrow(_cursor, "hInd");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
          final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final int _cursorIndexOfIsBlackListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
          final int _cursorIndexOfAcpContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "acpContactId");
          final int _cursorIndexOfAcpVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "acpVersion");
          final int _cursorIndexOfAcpLastUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLastUpdateTs");
          final int _cursorIndexOfAcpLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLookupKey");
          final int _cursorIndexOfAcpPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoUri");
          final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
          final List<ContactsItem> _result = new ArrayList<ContactsItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactsItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpHInd;
            _tmpHInd = _cursor.getLong(_cursorIndexOfHInd);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final boolean _tmpIsChatBot;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsChatBot);
            _tmpIsChatBot = _tmp != 0;
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final String _tmpActualAvatarUri;
            _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
            final boolean _tmpIsTorronorUser;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
            _tmpIsTorronorUser = _tmp_1 != 0;
            final boolean _tmpIsBlackListed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackListed);
            _tmpIsBlackListed = _tmp_2 != 0;
            final Long _tmpAcpContactId;
            if (_cursor.isNull(_cursorIndexOfAcpContactId)) {
              _tmpAcpContactId = null;
            } else {
              _tmpAcpContactId = _cursor.getLong(_cursorIndexOfAcpContactId);
            }
            final Integer _tmpAcpVersion;
            if (_cursor.isNull(_cursorIndexOfAcpVersion)) {
              _tmpAcpVersion = null;
            } else {
              _tmpAcpVersion = _cursor.getInt(_cursorIndexOfAcpVersion);
            }
            final Long _tmpAcpLastUpdateTs;
            if (_cursor.isNull(_cursorIndexOfAcpLastUpdateTs)) {
              _tmpAcpLastUpdateTs = null;
            } else {
              _tmpAcpLastUpdateTs = _cursor.getLong(_cursorIndexOfAcpLastUpdateTs);
            }
            final String _tmpAcpLookupKey;
            _tmpAcpLookupKey = _cursor.getString(_cursorIndexOfAcpLookupKey);
            final String _tmpAcpPhotoUri;
            _tmpAcpPhotoUri = _cursor.getString(_cursorIndexOfAcpPhotoUri);
            final String _tmpAcpPhotoThumbUri;
            _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
            _item = new ContactsItem(_tmpId,_tmpHInd,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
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

  @Override
  public Observable<List<ContactsItem>> getContactsWithoutMeByScopeAsObservable(ContactsScope scope,
      boolean showChatBotFlag, boolean isShowSpecialChars) {
    // The same scope and chat-bot filters as getContactsByScopeAsObservable, plus one exclusion.
    // The LEFT JOIN pairs each contact with the SessionInfo row whose id is 1 and whose msisdn
    // equals the contact's, and si.msisdn IS NULL keeps only contacts with no such match. A
    // contact with a NULL msisdn never matches and so stays, and if SessionInfo has no row with id
    // 1, nothing is excluded.
    final String _sql = "\n"
            + "        SELECT c.* \n"
            + "        FROM ContactsItem AS c \n"
            + "        LEFT JOIN SessionInfo AS si ON (c.msisdn = si.msisdn AND si.id = 1 )\n"
            + "        WHERE ((?=0 AND isTorronorUser=1)\n"
            + "               OR (?=1 AND (isTorronorUser=1 AND (acpContactId IS NOT NULL OR isChatBot=1)))\n"
            + "               OR (?=2 AND isTorronorUser=1)\n"
            + "               OR (?=3 AND acpContactId IS NOT NULL)\n"
            + "               OR (?=4 AND (isTorronorUser=1 OR acpContactId IS NOT NULL))\n"
            + "           ) AND ((?=0 AND isChatBot=0) OR ?=1)\n"
            + "           AND (si.msisdn IS NULL)\n"
            + "        ORDER BY \n"
            + "            CASE\n"
            + "                WHEN (? == 0) THEN NULL\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[0-9]' THEN 1\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[\u0410-\u042f]' OR (substr(displayName, 1, 1)) GLOB '[\u0430-\u044f]' THEN 2\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[A-Z]' OR (substr(displayName, 1, 1)) GLOB '[a-z]' THEN 3\n"
            + "                ELSE 4\n"
            + "            END,\n"
            + "            LOWER(displayName)\n"
            + "        \n"
            + "    ";
    // The bind order is identical to the unjoined scope query, because the join adds no
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    final Integer _tmp;
    _tmp = __contactsScopeConverter.toInt(scope);
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final Integer _tmp_1;
    _tmp_1 = __contactsScopeConverter.toInt(scope);
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 3;
    final Integer _tmp_2;
    _tmp_2 = __contactsScopeConverter.toInt(scope);
    _statement.bindLong(_argIndex, _tmp_2);
    _argIndex = 4;
    final Integer _tmp_3;
    _tmp_3 = __contactsScopeConverter.toInt(scope);
    _statement.bindLong(_argIndex, _tmp_3);
    _argIndex = 5;
    final Integer _tmp_4;
    _tmp_4 = __contactsScopeConverter.toInt(scope);
    _statement.bindLong(_argIndex, _tmp_4);
    _argIndex = 6;
    _statement.bindLong(_argIndex, showChatBotFlag ? 1 : 0);
    _argIndex = 7;
    _statement.bindLong(_argIndex, showChatBotFlag ? 1 : 0);
    _argIndex = 8;
    _statement.bindLong(_argIndex, isShowSpecialChars ? 1 : 0);
    // SessionInfo is observed too, so a change to the session row re-runs the query and can move a
    // contact in or out of the list.
    return RxRoom.createObservable(__db, false, new String[]{"ContactsItem","SessionInfo"}, new Callable<List<ContactsItem>>() {
      @Override
      public List<ContactsItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHInd = CursorUtil.getColumnIndexOrThrow(_cursor, "hInd");
          // SELECT c.* leaves the SessionInfo columns out of the cursor, so this msisdn lookup
          // finds the contact's own column.
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
          final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final int _cursorIndexOfIsBlackListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
          final int _cursorIndexOfAcpContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "acpContactId");
          final int _cursorIndexOfAcpVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "acpVersion");
          final int _cursorIndexOfAcpLastUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLastUpdateTs");
          final int _cursorIndexOfAcpLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLookupKey");
          final int _cursorIndexOfAcpPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoUri");
          final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
          final List<ContactsItem> _result = new ArrayList<ContactsItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactsItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpHInd;
            _tmpHInd = _cursor.getLong(_cursorIndexOfHInd);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final boolean _tmpIsChatBot;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsChatBot);
            _tmpIsChatBot = _tmp != 0;
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final String _tmpActualAvatarUri;
            _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
            final boolean _tmpIsTorronorUser;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
            _tmpIsTorronorUser = _tmp_1 != 0;
            final boolean _tmpIsBlackListed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackListed);
            _tmpIsBlackListed = _tmp_2 != 0;
            final Long _tmpAcpContactId;
            if (_cursor.isNull(_cursorIndexOfAcpContactId)) {
              _tmpAcpContactId = null;
            } else {
              _tmpAcpContactId = _cursor.getLong(_cursorIndexOfAcpContactId);
            }
            final Integer _tmpAcpVersion;
            if (_cursor.isNull(_cursorIndexOfAcpVersion)) {
              _tmpAcpVersion = null;
            } else {
              _tmpAcpVersion = _cursor.getInt(_cursorIndexOfAcpVersion);
            }
            final Long _tmpAcpLastUpdateTs;
            if (_cursor.isNull(_cursorIndexOfAcpLastUpdateTs)) {
              _tmpAcpLastUpdateTs = null;
            } else {
              _tmpAcpLastUpdateTs = _cursor.getLong(_cursorIndexOfAcpLastUpdateTs);
            }
            final String _tmpAcpLookupKey;
            _tmpAcpLookupKey = _cursor.getString(_cursorIndexOfAcpLookupKey);
            final String _tmpAcpPhotoUri;
            _tmpAcpPhotoUri = _cursor.getString(_cursorIndexOfAcpPhotoUri);
            final String _tmpAcpPhotoThumbUri;
            _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
            _item = new ContactsItem(_tmpId,_tmpHInd,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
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

  // ---- from piece 5 ----
  @Override
  public List<ContactsItem> getAllContactsByChatBot(final boolean isChatBot, final boolean sort) {
    // A synchronous filter on isChatBot with the shared grouped sort, with the letter ranges
    // written literally.
    final String _sql = "SELECT * FROM ContactsItem WHERE isChatBot = ? ORDER BY \n"
            + "            CASE\n"
            + "                WHEN (? == 0) THEN NULL\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[0-9]' THEN 1\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[А-Я]' OR (substr(displayName, 1, 1)) GLOB '[а-я]' THEN 2\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[A-Z]' OR (substr(displayName, 1, 1)) GLOB '[a-z]' THEN 3\n"
            + "                ELSE 4\n"
            + "            END,\n"
            + "            LOWER(displayName)\n"
            + "        ";
    // _argCount must equal the number of ? marks in _sql: here 2, for isChatBot and the sort flag.
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    final int _tmp = isChatBot ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1 = sort ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    // Checked after binding and before querying, like the other synchronous reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHInd = CursorUtil.getColumnIndexOrThrow(_cursor, "hInd");
      final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
      final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
      final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
      final int _cursorIndexOfIsBlackListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
      final int _cursorIndexOfAcpContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "acpContactId");
      final int _cursorIndexOfAcpVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "acpVersion");
      final int _cursorIndexOfAcpLastUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLastUpdateTs");
      final int _cursorIndexOfAcpLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLookupKey");
      final int _cursorIndexOfAcpPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoUri");
      final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
      final List<ContactsItem> _result = new ArrayList<ContactsItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactsItem _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHInd;
        _tmpHInd = _cursor.getLong(_cursorIndexOfHInd);
        final String _tmpMsisdn;
        _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        final boolean _tmpIsChatBot;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsChatBot);
        _tmpIsChatBot = _tmp_2 != 0;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final Long _tmpBackendAvatarId;
        if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
          _tmpBackendAvatarId = null;
        } else {
          _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
        }
        final String _tmpActualAvatarUri;
        _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
        final boolean _tmpIsTorronorUser;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
        _tmpIsTorronorUser = _tmp_3 != 0;
        final boolean _tmpIsBlackListed;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsBlackListed);
        _tmpIsBlackListed = _tmp_4 != 0;
        final Long _tmpAcpContactId;
        if (_cursor.isNull(_cursorIndexOfAcpContactId)) {
          _tmpAcpContactId = null;
        } else {
          _tmpAcpContactId = _cursor.getLong(_cursorIndexOfAcpContactId);
        }
        final Integer _tmpAcpVersion;
        if (_cursor.isNull(_cursorIndexOfAcpVersion)) {
          _tmpAcpVersion = null;
        } else {
          _tmpAcpVersion = _cursor.getInt(_cursorIndexOfAcpVersion);
        }
        final Long _tmpAcpLastUpdateTs;
        if (_cursor.isNull(_cursorIndexOfAcpLastUpdateTs)) {
          _tmpAcpLastUpdateTs = null;
        } else {
          _tmpAcpLastUpdateTs = _cursor.getLong(_cursorIndexOfAcpLastUpdateTs);
        }
        final String _tmpAcpLookupKey;
        _tmpAcpLookupKey = _cursor.getString(_cursorIndexOfAcpLookupKey);
        final String _tmpAcpPhotoUri;
        _tmpAcpPhotoUri = _cursor.getString(_cursorIndexOfAcpPhotoUri);
        final String _tmpAcpPhotoThumbUri;
        _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
        _item = new ContactsItem(_tmpId,_tmpHInd,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContactsItem> getAllContactsByChatBot(final boolean isChatBot,
      final String filterText, final boolean sort) {
    // The inner JOIN drops contacts that have no PhonesItem row, even when displayName matches.
    // filterText is the whole LIKE pattern, with no wildcards added, so callers supply '%'
    // themselves: "an%" finds names starting with "an" in any ASCII case, while "an" alone must
    // match a whole value. GROUP BY contact.id returns one row per contact however many phones
    // match. Which phone's columns come along is not defined by the query.
    final String _sql = "\n"
            + "            SELECT DISTINCT * FROM ContactsItem contact\n"
            + "                JOIN PhonesItem phone ON (phone.contactId = contact.id)\n"
            + "            WHERE\n"
            + "                isChatBot = ? AND \n"
            + "                (contact.displayName LIKE ? OR phone.msisdn LIKE ?)\n"
            + "            GROUP BY contact.id\n"
            + "            ORDER BY \n"
            + "            CASE\n"
            + "                WHEN (? == 0) THEN NULL\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[0-9]' THEN 1\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[А-Я]' OR (substr(displayName, 1, 1)) GLOB '[а-я]' THEN 2\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[A-Z]' OR (substr(displayName, 1, 1)) GLOB '[a-z]' THEN 3\n"
            + "                ELSE 4\n"
            + "            END,\n"
            + "            LOWER(displayName)\n"
            + "        \n"
            + "        ";
    // Four placeholders: isChatBot, the name pattern, the phone pattern and the sort flag. Indexes
    // 2 and 3 get the same text.
    final int _argCount = 4;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    final int _tmp = isChatBot ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null filterText binds NULL into both LIKE tests. They then yield NULL, so no row passes
    // and the list is empty.
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 3;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    // The sort flag is the last placeholder because the ORDER BY comes after the WHERE in the
    // text.
    _argIndex = 4;
    final int _tmp_1 = sort ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHInd = CursorUtil.getColumnIndexOrThrow(_cursor, "hInd");
      final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
      final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
      final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
      final int _cursorIndexOfIsBlackListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
      final int _cursorIndexOfAcpContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "acpContactId");
      final int _cursorIndexOfAcpVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "acpVersion");
      final int _cursorIndexOfAcpLastUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLastUpdateTs");
      final int _cursorIndexOfAcpLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLookupKey");
      final int _cursorIndexOfAcpPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoUri");
      final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
      final int _cursorIndexOfMsisdn_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
      final int _cursorIndexOfIsTorronorUser_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
      final int _cursorIndexOfIsBlackListed_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
      final List<ContactsItem> _result = new ArrayList<ContactsItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactsItem _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHInd;
        _tmpHInd = _cursor.getLong(_cursorIndexOfHInd);
        final String _tmpMsisdn;
        _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        final boolean _tmpIsChatBot;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsChatBot);
        _tmpIsChatBot = _tmp_2 != 0;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final Long _tmpBackendAvatarId;
        if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
          _tmpBackendAvatarId = null;
        } else {
          _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
        }
        final String _tmpActualAvatarUri;
        _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
        final boolean _tmpIsTorronorUser;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
        _tmpIsTorronorUser = _tmp_3 != 0;
        final boolean _tmpIsBlackListed;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsBlackListed);
        _tmpIsBlackListed = _tmp_4 != 0;
        final Long _tmpAcpContactId;
        if (_cursor.isNull(_cursorIndexOfAcpContactId)) {
          _tmpAcpContactId = null;
        } else {
          _tmpAcpContactId = _cursor.getLong(_cursorIndexOfAcpContactId);
        }
        final Integer _tmpAcpVersion;
        if (_cursor.isNull(_cursorIndexOfAcpVersion)) {
          _tmpAcpVersion = null;
        } else {
          _tmpAcpVersion = _cursor.getInt(_cursorIndexOfAcpVersion);
        }
        final Long _tmpAcpLastUpdateTs;
        if (_cursor.isNull(_cursorIndexOfAcpLastUpdateTs)) {
          _tmpAcpLastUpdateTs = null;
        } else {
          _tmpAcpLastUpdateTs = _cursor.getLong(_cursorIndexOfAcpLastUpdateTs);
        }
        final String _tmpAcpLookupKey;
        _tmpAcpLookupKey = _cursor.getString(_cursorIndexOfAcpLookupKey);
        final String _tmpAcpPhotoUri;
        _tmpAcpPhotoUri = _cursor.getString(_cursorIndexOfAcpPhotoUri);
        final String _tmpAcpPhotoThumbUri;
        _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
        _item = new ContactsItem(_tmpId,_tmpHInd,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
        // duplicate columns from the joined PhonesItem row are read but not mapped
        _cursor.getString(_cursorIndexOfMsisdn_1);
        _cursor.getInt(_cursorIndexOfIsTorronorUser_1);
        _cursor.getInt(_cursorIndexOfIsBlackListed_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContactsItem> searchByMsisdnAndName(final String filterText) {
    // The same text is put into four patterns: a word after a space, the start of the name, a part
    // after a hyphen, and anywhere in a phone number. Example with "ann": "Anna Lee" matches as a
    // prefix, "Lee Anna" after the space and "Mary-Ann" after the hyphen. A query of "912" matches
    // phone "79121234567" as a substring. Only contacts with a non-null acpContactId and at least
    // one phone row are returned, one row per contact, with no ORDER BY.
    final String _sql = "\n"
            + "            SELECT DISTINCT * FROM ContactsItem contact\n"
            + "                JOIN PhonesItem phone ON (phone.contactId = contact.id)\n"
            + "            WHERE (contact.displayName LIKE '% ' || ? || '%'\n"
            + "                    OR contact.displayName LIKE ? || '%' \n"
            + "                    OR contact.displayName LIKE '%-' || ? || '%'\n"
            + "                    OR phone.msisdn LIKE '%' || ? || '%')\n"
            + "                AND contact.acpContactId IS NOT NULL \n"
            + "            GROUP BY contact.id\n"
            + "        ";
    // Four placeholders, all the same text. A null filterText makes each pattern NULL and returns
    // an empty list.
    final int _argCount = 4;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 2;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 3;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    _argIndex = 4;
    if (filterText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filterText);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHInd = CursorUtil.getColumnIndexOrThrow(_cursor, "hInd");
      final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
      final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
      final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
      final int _cursorIndexOfIsBlackListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
      final int _cursorIndexOfAcpContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "acpContactId");
      final int _cursorIndexOfAcpVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "acpVersion");
      final int _cursorIndexOfAcpLastUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLastUpdateTs");
      final int _cursorIndexOfAcpLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLookupKey");
      final int _cursorIndexOfAcpPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoUri");
      final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
      final int _cursorIndexOfMsisdn_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
      final int _cursorIndexOfIsTorronorUser_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
      final int _cursorIndexOfIsBlackListed_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
      final List<ContactsItem> _result = new ArrayList<ContactsItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactsItem _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpHInd;
        _tmpHInd = _cursor.getLong(_cursorIndexOfHInd);
        final String _tmpMsisdn;
        _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        final boolean _tmpIsChatBot;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsChatBot);
        _tmpIsChatBot = _tmp != 0;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final Long _tmpBackendAvatarId;
        if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
          _tmpBackendAvatarId = null;
        } else {
          _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
        }
        final String _tmpActualAvatarUri;
        _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
        final boolean _tmpIsTorronorUser;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
        _tmpIsTorronorUser = _tmp_1 != 0;
        final boolean _tmpIsBlackListed;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackListed);
        _tmpIsBlackListed = _tmp_2 != 0;
        final Long _tmpAcpContactId;
        if (_cursor.isNull(_cursorIndexOfAcpContactId)) {
          _tmpAcpContactId = null;
        } else {
          _tmpAcpContactId = _cursor.getLong(_cursorIndexOfAcpContactId);
        }
        final Integer _tmpAcpVersion;
        if (_cursor.isNull(_cursorIndexOfAcpVersion)) {
          _tmpAcpVersion = null;
        } else {
          _tmpAcpVersion = _cursor.getInt(_cursorIndexOfAcpVersion);
        }
        final Long _tmpAcpLastUpdateTs;
        if (_cursor.isNull(_cursorIndexOfAcpLastUpdateTs)) {
          _tmpAcpLastUpdateTs = null;
        } else {
          _tmpAcpLastUpdateTs = _cursor.getLong(_cursorIndexOfAcpLastUpdateTs);
        }
        final String _tmpAcpLookupKey;
        _tmpAcpLookupKey = _cursor.getString(_cursorIndexOfAcpLookupKey);
        final String _tmpAcpPhotoUri;
        _tmpAcpPhotoUri = _cursor.getString(_cursorIndexOfAcpPhotoUri);
        final String _tmpAcpPhotoThumbUri;
        _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
        _item = new ContactsItem(_tmpId,_tmpHInd,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
        // duplicate columns from the joined PhonesItem row are read but not mapped
        _cursor.getString(_cursorIndexOfMsisdn_1);
        _cursor.getInt(_cursorIndexOfIsTorronorUser_1);
        _cursor.getInt(_cursorIndexOfIsBlackListed_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // ---- from piece 6 ----
  @Override
  public Single<List<ContactsItem>> getAllContactsByChatBotAsSingle(final boolean isChatBot,
      final boolean sortByName) {
    // A deferred copy of the two-argument getAllContactsByChatBot; the list is rebuilt on every
    // subscription.
    final String _sql = "SELECT * FROM ContactsItem \n"
            + "        WHERE (isChatBot = ?)\n"
            + "        ORDER BY \n"
            + "            CASE\n"
            + "                WHEN (? == 0) THEN NULL\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[0-9]' THEN 1\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[А-Я]' OR (substr(displayName, 1, 1)) GLOB '[а-я]' THEN 2\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[A-Z]' OR (substr(displayName, 1, 1)) GLOB '[a-z]' THEN 3\n"
            + "                ELSE 4\n"
            + "            END,\n"
            + "            LOWER(displayName)\n"
            + "        ";
    // Two placeholders in text order: the isChatBot value, then the sortByName flag that switches
    // the grouping.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp = isChatBot ? 1 : 0;
    statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1 = sortByName ? 1 : 0;
    statement.bindLong(_argIndex, _tmp_1);
    // An empty result emits an empty list, not an error.
    return RxRoom.createSingle(new Callable<List<ContactsItem>>() {
      @Override
      public List<ContactsItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHInd = CursorUtil.getColumnIndexOrThrow(_cursor, "hInd");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
          final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final int _cursorIndexOfIsBlackListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
          final int _cursorIndexOfAcpContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "acpContactId");
          final int _cursorIndexOfAcpVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "acpVersion");
          final int _cursorIndexOfAcpLastUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLastUpdateTs");
          final int _cursorIndexOfAcpLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLookupKey");
          final int _cursorIndexOfAcpPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoUri");
          final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
          final List<ContactsItem> _result = new ArrayList<ContactsItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactsItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpHInd;
            _tmpHInd = _cursor.getLong(_cursorIndexOfHInd);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final boolean _tmpIsChatBot;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsChatBot);
            _tmpIsChatBot = _tmp != 0;
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final String _tmpActualAvatarUri;
            _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
            final boolean _tmpIsTorronorUser;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
            _tmpIsTorronorUser = _tmp_1 != 0;
            final boolean _tmpIsBlackListed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackListed);
            _tmpIsBlackListed = _tmp_2 != 0;
            final Long _tmpAcpContactId;
            if (_cursor.isNull(_cursorIndexOfAcpContactId)) {
              _tmpAcpContactId = null;
            } else {
              _tmpAcpContactId = _cursor.getLong(_cursorIndexOfAcpContactId);
            }
            final Integer _tmpAcpVersion;
            if (_cursor.isNull(_cursorIndexOfAcpVersion)) {
              _tmpAcpVersion = null;
            } else {
              _tmpAcpVersion = _cursor.getInt(_cursorIndexOfAcpVersion);
            }
            final Long _tmpAcpLastUpdateTs;
            if (_cursor.isNull(_cursorIndexOfAcpLastUpdateTs)) {
              _tmpAcpLastUpdateTs = null;
            } else {
              _tmpAcpLastUpdateTs = _cursor.getLong(_cursorIndexOfAcpLastUpdateTs);
            }
            final String _tmpAcpLookupKey;
            _tmpAcpLookupKey = _cursor.getString(_cursorIndexOfAcpLookupKey);
            final String _tmpAcpPhotoUri;
            _tmpAcpPhotoUri = _cursor.getString(_cursorIndexOfAcpPhotoUri);
            final String _tmpAcpPhotoThumbUri;
            _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
            _item = new ContactsItem(_tmpId,_tmpHInd,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  @Override
  public Observable<List<ContactsItem>> getAllContactsByChatBotAsObservable(final boolean isChatBot,
      final boolean sortByName) {
    // The observable form of the isChatBot filter. It re-runs on each ContactsItem write, so a row
    // whose isChatBot flips leaves one subscriber's list and joins the other's.
    final String _sql = "SELECT * FROM ContactsItem \n"
            + "        WHERE isChatBot = ?\n"
            + "        ORDER BY \n"
            + "            CASE\n"
            + "                WHEN (? == 0) THEN NULL\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[0-9]' THEN 1\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[А-Я]' OR (substr(displayName, 1, 1)) GLOB '[а-я]' THEN 2\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[A-Z]' OR (substr(displayName, 1, 1)) GLOB '[a-z]' THEN 3\n"
            + "                ELSE 4\n"
            + "            END,\n"
            + "            LOWER(displayName)\n"
            + "        ";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp = isChatBot ? 1 : 0;
    statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1 = sortByName ? 1 : 0;
    statement.bindLong(_argIndex, _tmp_1);
    // Only ContactsItem is observed, since the query reads no other table.
    return RxRoom.createObservable(__db, false, new String[]{"ContactsItem"}, new Callable<List<ContactsItem>>() {
      @Override
      public List<ContactsItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHInd = CursorUtil.getColumnIndexOrThrow(_cursor, "hInd");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
          final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final int _cursorIndexOfIsBlackListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
          final int _cursorIndexOfAcpContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "acpContactId");
          final int _cursorIndexOfAcpVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "acpVersion");
          final int _cursorIndexOfAcpLastUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLastUpdateTs");
          final int _cursorIndexOfAcpLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLookupKey");
          final int _cursorIndexOfAcpPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoUri");
          final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
          final List<ContactsItem> _result = new ArrayList<ContactsItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactsItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpHInd;
            _tmpHInd = _cursor.getLong(_cursorIndexOfHInd);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final boolean _tmpIsChatBot;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsChatBot);
            _tmpIsChatBot = _tmp != 0;
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final String _tmpActualAvatarUri;
            _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
            final boolean _tmpIsTorronorUser;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
            _tmpIsTorronorUser = _tmp_1 != 0;
            final boolean _tmpIsBlackListed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackListed);
            _tmpIsBlackListed = _tmp_2 != 0;
            final Long _tmpAcpContactId;
            if (_cursor.isNull(_cursorIndexOfAcpContactId)) {
              _tmpAcpContactId = null;
            } else {
              _tmpAcpContactId = _cursor.getLong(_cursorIndexOfAcpContactId);
            }
            final Integer _tmpAcpVersion;
            if (_cursor.isNull(_cursorIndexOfAcpVersion)) {
              _tmpAcpVersion = null;
            } else {
              _tmpAcpVersion = _cursor.getInt(_cursorIndexOfAcpVersion);
            }
            final Long _tmpAcpLastUpdateTs;
            if (_cursor.isNull(_cursorIndexOfAcpLastUpdateTs)) {
              _tmpAcpLastUpdateTs = null;
            } else {
              _tmpAcpLastUpdateTs = _cursor.getLong(_cursorIndexOfAcpLastUpdateTs);
            }
            final String _tmpAcpLookupKey;
            _tmpAcpLookupKey = _cursor.getString(_cursorIndexOfAcpLookupKey);
            final String _tmpAcpPhotoUri;
            _tmpAcpPhotoUri = _cursor.getString(_cursorIndexOfAcpPhotoUri);
            final String _tmpAcpPhotoThumbUri;
            _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
            _item = new ContactsItem(_tmpId,_tmpHInd,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  @Override
  public Observable<List<ContactsItem>> getAllContactsByChatBotAsObservable(final boolean isChatBot,
      final String searchText, final boolean sortByName) {
    // The same join, caller-supplied pattern and one-row-per-contact grouping as the filtered
    // getAllContactsByChatBot, but emitted as a stream.
    final String _sql = "\n"
            + "            SELECT DISTINCT * FROM ContactsItem contact\n"
            + "                JOIN PhonesItem phone ON (phone.contactId = contact.id)\n"
            + "            WHERE\n"
            + "                isChatBot = ? AND \n"
            + "                (contact.displayName LIKE ? OR phone.msisdn LIKE ?)\n"
            + "            GROUP BY contact.id\n"
            + "            ORDER BY \n"
            + "            CASE\n"
            + "                WHEN (? == 0) THEN NULL\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[0-9]' THEN 1\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[А-Я]' OR (substr(displayName, 1, 1)) GLOB '[а-я]' THEN 2\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[A-Z]' OR (substr(displayName, 1, 1)) GLOB '[a-z]' THEN 3\n"
            + "                ELSE 4\n"
            + "            END,\n"
            + "            LOWER(displayName)\n"
            + "        \n"
            + "        ";
    // Four placeholders: isChatBot, the name pattern, the phone pattern and the sort flag.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    final int _tmp = isChatBot ? 1 : 0;
    statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null searchText leaves both LIKE tests NULL, so every emission is an empty list.
    if (searchText == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, searchText);
    }
    _argIndex = 3;
    if (searchText == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, searchText);
    }
    _argIndex = 4;
    final int _tmp_1 = sortByName ? 1 : 0;
    statement.bindLong(_argIndex, _tmp_1);
    // Both joined tables are observed, so adding a phone whose number matches the pattern brings
    // its contact into the next emission.
    return RxRoom.createObservable(__db, false, new String[]{"ContactsItem","PhonesItem"}, new Callable<List<ContactsItem>>() {
      @Override
      public List<ContactsItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHInd = CursorUtil.getColumnIndexOrThrow(_cursor, "hInd");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
          final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final int _cursorIndexOfIsBlackListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
          final int _cursorIndexOfAcpContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "acpContactId");
          final int _cursorIndexOfAcpVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "acpVersion");
          final int _cursorIndexOfAcpLastUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLastUpdateTs");
          final int _cursorIndexOfAcpLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLookupKey");
          final int _cursorIndexOfAcpPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoUri");
          final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
          final int _cursorIndexOfMsisdn_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfIsTorronorUser_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final int _cursorIndexOfIsBlackListed_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
          final List<ContactsItem> _result = new ArrayList<ContactsItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactsItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpHInd;
            _tmpHInd = _cursor.getLong(_cursorIndexOfHInd);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final boolean _tmpIsChatBot;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsChatBot);
            _tmpIsChatBot = _tmp != 0;
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final String _tmpActualAvatarUri;
            _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
            final boolean _tmpIsTorronorUser;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
            _tmpIsTorronorUser = _tmp_1 != 0;
            final boolean _tmpIsBlackListed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackListed);
            _tmpIsBlackListed = _tmp_2 != 0;
            final Long _tmpAcpContactId;
            if (_cursor.isNull(_cursorIndexOfAcpContactId)) {
              _tmpAcpContactId = null;
            } else {
              _tmpAcpContactId = _cursor.getLong(_cursorIndexOfAcpContactId);
            }
            final Integer _tmpAcpVersion;
            if (_cursor.isNull(_cursorIndexOfAcpVersion)) {
              _tmpAcpVersion = null;
            } else {
              _tmpAcpVersion = _cursor.getInt(_cursorIndexOfAcpVersion);
            }
            final Long _tmpAcpLastUpdateTs;
            if (_cursor.isNull(_cursorIndexOfAcpLastUpdateTs)) {
              _tmpAcpLastUpdateTs = null;
            } else {
              _tmpAcpLastUpdateTs = _cursor.getLong(_cursorIndexOfAcpLastUpdateTs);
            }
            final String _tmpAcpLookupKey;
            _tmpAcpLookupKey = _cursor.getString(_cursorIndexOfAcpLookupKey);
            final String _tmpAcpPhotoUri;
            _tmpAcpPhotoUri = _cursor.getString(_cursorIndexOfAcpPhotoUri);
            final String _tmpAcpPhotoThumbUri;
            _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
            final String msisdn;
            msisdn = _cursor.getString(_cursorIndexOfMsisdn_1);
            final boolean isTorronorUser;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTorronorUser_1);
            isTorronorUser = _tmp_3 != 0;
            final boolean isBlackListed;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsBlackListed_1);
            isBlackListed = _tmp_4 != 0;
            _item = new ContactsItem(_tmpId,_tmpHInd,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  /**
   * An exact-number lookup through PhonesItem, returning lightweight search DTOs synchronously.
   */
  @Override
  public List<ContactsSearchDTO> getByMsisdn(final String msisdn) {
    // Returns one DTO per matching contact–phone pair, so a number stored under two contacts
    // yields two entries. Every row has the same msisdn, so the order is effectively by
    // displayName. The lowercase table names still resolve because SQLite table names are
    // case-insensitive.
    final String _sql = "SELECT c.id, c.displayName, p.msisdn, c.backendAvatarId, c.acpPhotoThumbUri , c.actualAvatarUri, c.isTorronorUser\n"
            + "                    FROM contactsitem c join phonesitem p on (p.contactId == c.id)\n"
            + "                    WHERE p.msisdn = ? ORDER BY p.msisdn, c.displayName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msisdn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msisdn);
    }
    // Guards before the query runs, as every synchronous read here does.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
      final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
      final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
      final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
      final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
      final List<ContactsSearchDTO> _result = new ArrayList<ContactsSearchDTO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactsSearchDTO _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        final String _tmpMsisdn;
        _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
        final Long _tmpBackendAvatarId;
        // backendAvatarId comes from the contact, so every phone of the same contact carries the
        // same avatar id.
        if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
          _tmpBackendAvatarId = null;
        } else {
          _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
        }
        final String _tmpAcpPhotoThumbUri;
        _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
        final String _tmpActualAvatarUri;
        _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
        final boolean _tmpIsTorronorUser;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTorronorUser);
        _tmpIsTorronorUser = _tmp != 0;
        // Constructor order is id, displayName, msisdn, backendAvatarId, acpPhotoThumbUri,
        // actualAvatarUri, isTorronorUser. The two URI values are in the opposite order from the
        // SELECT, which is safe only because the reads go by column name.
        _item = new ContactsSearchDTO(_tmpId,_tmpDisplayName,_tmpMsisdn,_tmpBackendAvatarId,_tmpAcpPhotoThumbUri,_tmpActualAvatarUri,_tmpIsTorronorUser);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the name fields of one contact holding this number, deferred into a Single.
   */
  @Override
  public Single<ContactNamesDTO> getContactNameByMsisdn(final String msisdn) {
    // LIMIT 1 after ORDER BY c.displayName picks the alphabetically first contact when several
    // share the number. A contact with a NULL displayName wins, because NULL sorts first.
    final String _sql = "SELECT c.id, c.displayName, p.msisdn, c.firstName, c.lastName\n"
            + "                    FROM contactsitem c join phonesitem p on (p.contactId == c.id)\n"
            + "                    WHERE p.msisdn = ? ORDER BY c.displayName LIMIT 1";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msisdn == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, msisdn);
    }
    return RxRoom.createSingle(new Callable<ContactNamesDTO>() {
      @Override
      public ContactNamesDTO call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
          // Only the five selected columns are looked up, so a change to the SELECT list must be
          // matched here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final ContactNamesDTO _result;
          // With LIMIT 1 there is at most one row to map.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            _result = new ContactNamesDTO(_tmpId,_tmpDisplayName,_tmpMsisdn,_tmpFirstName,_tmpLastName);
          } else {
            _result = null;
          }
          if (_result == null) {
            // An unknown number makes the Single fail with EmptyResultSetException instead of
            // emitting a value.
            throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  // ---- from piece 7 ----
  // Turns ContactsScope into the integer that the scoped search compares against the literals 0 to
  // 4.

  @Override
  public Single<List<ContactsSearchDTO>> getByMsisdnsAsSingle(final List<String> msisdns) {
    // The IN list gets one placeholder per input number, so the SQL text is rebuilt on each call.
    // Example: ["111", "222"] gives "IN (?,?)" with two arguments, index 1 = "111" and index 2 =
    // "222". An empty list gives "IN ()", which SQLite treats as false, so the Single emits an
    // empty list. A null list throws NullPointerException at size().
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("                SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    c.id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    c.displayName,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    p.msisdn,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    c.backendAvatarId,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    c.actualAvatarUri,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    c.acpPhotoThumbUri,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    c.isTorronorUser");
    _stringBuilder.append("\n");
    _stringBuilder.append("                FROM ContactsItem c JOIN PhonesItem p ON (p.contactId == c.id)");
    _stringBuilder.append("\n");
    _stringBuilder.append("                WHERE p.msisdn in (");
    final int _inputSize = msisdns.size();
    // Writes the comma-separated ? marks, one per element, between the parentheses appended around
    // it.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ORDER BY");
    _stringBuilder.append("\n");
    // Chat-bot rows whose own msisdn equals this literal sort first. Then Torronor users come
    // before others, and ties fall back to the phone number.
    _stringBuilder.append("                    CASE");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        WHEN (c.isChatBot AND c.msisdn == 555000000000) THEN 1");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        ELSE 2");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    END,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                c.isTorronorUser DESC, p.msisdn");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ");
    final String _sql = _stringBuilder.toString();
    // No placeholders exist outside the IN list, so the argument count equals the list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds in list order. A null element binds NULL, which never equals any msisdn inside IN.
    for (String _item : msisdns) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The list contents are fixed at call time, so changing the caller's list afterwards does not
    // change what the Single queries.
    return RxRoom.createSingle(new Callable<List<ContactsSearchDTO>>() {
      @Override
      public List<ContactsSearchDTO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
          final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
          final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final List<ContactsSearchDTO> _result = new ArrayList<ContactsSearchDTO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactsSearchDTO _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final String _tmpActualAvatarUri;
            _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
            final String _tmpAcpPhotoThumbUri;
            _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
            final boolean _tmpIsTorronorUser;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTorronorUser);
            _tmpIsTorronorUser = _tmp != 0;
            _item_1 = new ContactsSearchDTO(_tmpId,_tmpDisplayName,_tmpMsisdn,_tmpBackendAvatarId,_tmpAcpPhotoThumbUri,_tmpActualAvatarUri,_tmpIsTorronorUser);
            _result.add(_item_1);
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
  public Observable<List<ContactsSearchDTO>> getByMsisdnsAsObservable(final List<String> msisdns) {
    // The same SQL and binding as getByMsisdnsAsSingle, returned as a stream instead.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("                SELECT");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    c.id,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    c.displayName,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    p.msisdn,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    c.backendAvatarId,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    c.actualAvatarUri,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    c.acpPhotoThumbUri,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    c.isTorronorUser");
    _stringBuilder.append("\n");
    _stringBuilder.append("                FROM ContactsItem c JOIN PhonesItem p ON (p.contactId == c.id)");
    _stringBuilder.append("\n");
    _stringBuilder.append("                WHERE p.msisdn in (");
    final int _inputSize = msisdns.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("                ORDER BY");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    CASE");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        WHEN (c.isChatBot AND c.msisdn == 555000000000) THEN 1");
    _stringBuilder.append("\n");
    _stringBuilder.append("                        ELSE 2");
    _stringBuilder.append("\n");
    _stringBuilder.append("                    END,");
    _stringBuilder.append("\n");
    _stringBuilder.append("                c.isTorronorUser DESC, p.msisdn");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The list is read only here, so the numbers queried on every later re-run are the ones
    // present at call time.
    for (String _item : msisdns) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Re-runs on writes to ContactsItem or PhonesItem, the two tables in the join.
    return RxRoom.createObservable(__db, false, new String[]{"ContactsItem","PhonesItem"}, new Callable<List<ContactsSearchDTO>>() {
      @Override
      public List<ContactsSearchDTO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
          final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
          final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final List<ContactsSearchDTO> _result = new ArrayList<ContactsSearchDTO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactsSearchDTO _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final String _tmpActualAvatarUri;
            _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
            final String _tmpAcpPhotoThumbUri;
            _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
            final boolean _tmpIsTorronorUser;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTorronorUser);
            _tmpIsTorronorUser = _tmp != 0;
            _item_1 = new ContactsSearchDTO(_tmpId,_tmpDisplayName,_tmpMsisdn,_tmpBackendAvatarId,_tmpAcpPhotoThumbUri,_tmpActualAvatarUri,_tmpIsTorronorUser);
            _result.add(_item_1);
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
   * A LIKE search over phone numbers, read synchronously into search DTOs.
   */
  @Override
  public List<ContactsSearchDTO> searchByMsisdn(final String msisdn) {
    // The pattern is used as given: a caller wanting prefix search passes "79%", and one wanting
    // an exact match passes the bare number. The SELECT omits actualAvatarUri.
    final String _sql = "SELECT c.id, c.displayName, p.msisdn, c.backendAvatarId, c.acpPhotoThumbUri, c.isTorronorUser FROM contactsitem c join phonesitem p on (p.contactId == c.id) WHERE p.msisdn LIKE ? ORDER BY p.msisdn";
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
      final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
      final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
      final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
      final List<ContactsSearchDTO> _result = new ArrayList<ContactsSearchDTO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactsSearchDTO _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        final String _tmpMsisdn;
        _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
        final Long _tmpBackendAvatarId;
        if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
          _tmpBackendAvatarId = null;
        } else {
          _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
        }
        final String _tmpAcpPhotoThumbUri;
        _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
        final boolean _tmpIsTorronorUser;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsTorronorUser);
        _tmpIsTorronorUser = _tmp != 0;
        // actualAvatarUri is not selected, so each DTO is built with null in that slot.
        _item = new ContactsSearchDTO(_tmpId,_tmpDisplayName,_tmpMsisdn,_tmpBackendAvatarId,_tmpAcpPhotoThumbUri,null,_tmpIsTorronorUser);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a contact by the msisdn stored on ContactsItem itself, deferred into a Maybe.
   */
  @Override
  public Maybe<ContactsItem> getContactByPrimaryMsisdn(final String msisdn) {
    // Matches the msisdn column on ContactsItem, not PhonesItem, so only a contact's own number
    // counts and its extra phones are ignored.
    final String _sql = "SELECT * FROM ContactsItem WHERE msisdn=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msisdn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msisdn);
    }
    // Maybe.fromCallable completes without a value when the callable returns null, so an unknown
    // number gives an empty Maybe rather than an error. Unlike the RxRoom streams, this one does
    // not observe the table.
    return Maybe.fromCallable(new Callable<ContactsItem>() {
      @Override
      public ContactsItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHInd = CursorUtil.getColumnIndexOrThrow(_cursor, "hInd");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
          final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final int _cursorIndexOfIsBlackListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
          final int _cursorIndexOfAcpContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "acpContactId");
          final int _cursorIndexOfAcpVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "acpVersion");
          final int _cursorIndexOfAcpLastUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLastUpdateTs");
          final int _cursorIndexOfAcpLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLookupKey");
          final int _cursorIndexOfAcpPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoUri");
          final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
          final ContactsItem _result;
          // Only the first row is mapped when several contacts share the number.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpHInd;
            _tmpHInd = _cursor.getLong(_cursorIndexOfHInd);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final boolean _tmpIsChatBot;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsChatBot);
            _tmpIsChatBot = _tmp != 0;
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final String _tmpActualAvatarUri;
            _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
            final boolean _tmpIsTorronorUser;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
            _tmpIsTorronorUser = _tmp_1 != 0;
            final boolean _tmpIsBlackListed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackListed);
            _tmpIsBlackListed = _tmp_2 != 0;
            final Long _tmpAcpContactId;
            if (_cursor.isNull(_cursorIndexOfAcpContactId)) {
              _tmpAcpContactId = null;
            } else {
              _tmpAcpContactId = _cursor.getLong(_cursorIndexOfAcpContactId);
            }
            final Integer _tmpAcpVersion;
            if (_cursor.isNull(_cursorIndexOfAcpVersion)) {
              _tmpAcpVersion = null;
            } else {
              _tmpAcpVersion = _cursor.getInt(_cursorIndexOfAcpVersion);
            }
            final Long _tmpAcpLastUpdateTs;
            if (_cursor.isNull(_cursorIndexOfAcpLastUpdateTs)) {
              _tmpAcpLastUpdateTs = null;
            } else {
              _tmpAcpLastUpdateTs = _cursor.getLong(_cursorIndexOfAcpLastUpdateTs);
            }
            final String _tmpAcpLookupKey;
            _tmpAcpLookupKey = _cursor.getString(_cursorIndexOfAcpLookupKey);
            final String _tmpAcpPhotoUri;
            _tmpAcpPhotoUri = _cursor.getString(_cursorIndexOfAcpPhotoUri);
            final String _tmpAcpPhotoThumbUri;
            _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
            _result = new ContactsItem(_tmpId,_tmpHInd,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
          } else {
            _result = null;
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
   * The deferred form of searchByMsisdn, with the same caller-supplied LIKE pattern.
   */
  @Override
  public Single<List<ContactsSearchDTO>> searchByMsisdnAsSingle(final String msisdn) {
    // No match yields an empty list, and the Single still succeeds.
    final String _sql = "SELECT c.id, c.displayName, p.msisdn, c.backendAvatarId, c.acpPhotoThumbUri, c.isTorronorUser FROM contactsitem c join phonesitem p on (p.contactId == c.id) WHERE p.msisdn LIKE ? ORDER BY p.msisdn";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msisdn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msisdn);
    }
    // Each subscription runs the same bound pattern again and reads fresh data.
    return RxRoom.createSingle(new Callable<List<ContactsSearchDTO>>() {
      @Override
      public List<ContactsSearchDTO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
          final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final List<ContactsSearchDTO> _result = new ArrayList<ContactsSearchDTO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactsSearchDTO _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final String _tmpAcpPhotoThumbUri;
            _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
            final boolean _tmpIsTorronorUser;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTorronorUser);
            _tmpIsTorronorUser = _tmp != 0;
            // As in searchByMsisdn, the URI column that is not selected becomes null.
            _item = new ContactsSearchDTO(_tmpId,_tmpDisplayName,_tmpMsisdn,_tmpBackendAvatarId,_tmpAcpPhotoThumbUri,null,_tmpIsTorronorUser);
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

  @Override
  public Single<List<ContactsSearchDTO>> searchByMsisdnAsSingleInScope(final String msisdn,
      final ContactsScope scope, final boolean excludeChat) {
    // Placeholders are positional. 1 is the pattern, 2 and 3 are excludeChat, and 4 to 8 are the
    // scope value once per branch. AND binds tighter than OR, so excludeChat false keeps all rows
    // and true keeps only isChatBot=0. Scope 0 and 2 keep Torronor users. 1 keeps Torronor users
    // that have an acpContactId. 3 keeps any row with an acpContactId. 4 keeps rows with either.
    // Any other value matches no row.
    final String _sql = "SELECT c.id, c.displayName, p.msisdn, c.backendAvatarId, c.acpPhotoThumbUri, c.isTorronorUser FROM contactsitem c join phonesitem p on (p.contactId == c.id) WHERE (p.msisdn LIKE ?) AND (?=0 OR ?=1 AND isChatBot=0) AND ( (?=0 AND c.isTorronorUser=1) OR (?=1 AND c.isTorronorUser=1 AND c.acpContactId IS NOT NULL) OR (?=2 AND c.isTorronorUser=1) OR (?=3 AND c.acpContactId IS NOT NULL) OR (?=4 AND (c.isTorronorUser=1 OR c.acpContactId IS NOT NULL))) ORDER BY p.msisdn";
    // Example: pattern "7%", scope 3 and excludeChat true keep phones starting with 7 whose
    // contact has an acpContactId and isChatBot 0. Unlike the scoped ContactsItem observables,
    // branch 1 here has no isChatBot alternative.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    if (msisdn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msisdn);
    }
    _argIndex = 2;
    final int _tmp = excludeChat ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = excludeChat ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 4;
    // toInt is assigned to an int here, so the Integer it returns is unboxed at this line.
    final int _tmp_2 = __contactsScopeConverter.toInt(scope);
    _statement.bindLong(_argIndex, _tmp_2);
    _argIndex = 5;
    final int _tmp_3 = __contactsScopeConverter.toInt(scope);
    _statement.bindLong(_argIndex, _tmp_3);
    _argIndex = 6;
    final int _tmp_4 = __contactsScopeConverter.toInt(scope);
    _statement.bindLong(_argIndex, _tmp_4);
    _argIndex = 7;
    final int _tmp_5 = __contactsScopeConverter.toInt(scope);
    _statement.bindLong(_argIndex, _tmp_5);
    _argIndex = 8;
    final int _tmp_6 = __contactsScopeConverter.toInt(scope);
    _statement.bindLong(_argIndex, _tmp_6);
    return RxRoom.createSingle(new Callable<List<ContactsSearchDTO>>() {
      @Override
      public List<ContactsSearchDTO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
          final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final List<ContactsSearchDTO> _result = new ArrayList<ContactsSearchDTO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContactsSearchDTO _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final String _tmpAcpPhotoThumbUri;
            _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
            final boolean _tmpIsTorronorUser;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
            _tmpIsTorronorUser = _tmp_7 != 0;
            // actualAvatarUri is not in the SELECT, so the DTO gets null in that slot.
            _item = new ContactsSearchDTO(_tmpId,_tmpDisplayName,_tmpMsisdn,_tmpBackendAvatarId,_tmpAcpPhotoThumbUri,null,_tmpIsTorronorUser);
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

  // ---- from piece 8 ----
  @Override
  public Observable<List<ContactsItem>> searchByMsisdnAndName(String query,
      boolean isSortByName) {
    // An overload that takes the LIKE pattern as given, with no wildcards added, and tests it
    // against displayName and each phone number. It keeps contacts with an acpContactId or the
    // chat-bot flag and emits one row per contact, with the grouped sort switched by isSortByName.
    final String _sql = "\n"
            + "            SELECT DISTINCT * FROM ContactsItem contact\n"
            + "                JOIN PhonesItem phone ON (phone.contactId = contact.id)\n"
            + "            WHERE (contact.displayName LIKE ? OR phone.msisdn LIKE ?)\n"
            + "                AND (contact.acpContactId IS NOT NULL OR contact.isChatBot = 1)\n"
            + "            GROUP BY contact.id\n"
            + "            ORDER BY \n"
            + "            CASE\n"
            + "                WHEN (? == 0) THEN NULL\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[0-9]' THEN 1\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[А-Я]' OR (substr(displayName, 1, 1)) GLOB '[а-я]' THEN 2\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[A-Z]' OR (substr(displayName, 1, 1)) GLOB '[a-z]' THEN 3\n"
            + "                ELSE 4\n"
            + "            END,\n"
            + "            LOWER(displayName)\n"
            + "        \n"
            + "        ";
    // Three placeholders: the name pattern, the phone pattern, and the sort flag.
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null query binds NULL into both LIKE tests, so the stream emits empty lists.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, isSortByName ? 1 : 0);
    // Both joined tables are observed, so a phone edit that starts or stops matching re-runs the
    // search.
    return RxRoom.createObservable(__db, false, new String[]{"ContactsItem","PhonesItem"}, new Callable<List<ContactsItem>>() {
      @Override
      public List<ContactsItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHId = CursorUtil.getColumnIndexOrThrow(_cursor, "hInd");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
          final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final int _cursorIndexOfIsBlackListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
          final int _cursorIndexOfAcpContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "acpContactId");
          final int _cursorIndexOfAcpVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "acpVersion");
          final int _cursorIndexOfAcpLastUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLastUpdateTs");
          final int _cursorIndexOfAcpLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLookupKey");
          final int _cursorIndexOfAcpPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoUri");
          final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
          final int _cursorIndexOfMsisdn_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfIsTorronorUser_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final int _cursorIndexOfIsBlackListed_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
          final List<ContactsItem> _result = new ArrayList<ContactsItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactsItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpHId;
            _tmpHId = _cursor.getLong(_cursorIndexOfHId);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final boolean _tmpIsChatBot;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsChatBot);
            _tmpIsChatBot = _tmp != 0;
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final String _tmpActualAvatarUri;
            _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
            final boolean _tmpIsTorronorUser;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
            _tmpIsTorronorUser = _tmp_1 != 0;
            final boolean _tmpIsBlackListed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackListed);
            _tmpIsBlackListed = _tmp_2 != 0;
            final Long _tmpAcpContactId;
            if (_cursor.isNull(_cursorIndexOfAcpContactId)) {
              _tmpAcpContactId = null;
            } else {
              _tmpAcpContactId = _cursor.getLong(_cursorIndexOfAcpContactId);
            }
            final Integer _tmpAcpVersion;
            if (_cursor.isNull(_cursorIndexOfAcpVersion)) {
              _tmpAcpVersion = null;
            } else {
              _tmpAcpVersion = _cursor.getInt(_cursorIndexOfAcpVersion);
            }
            final Long _tmpAcpLastUpdateTs;
            if (_cursor.isNull(_cursorIndexOfAcpLastUpdateTs)) {
              _tmpAcpLastUpdateTs = null;
            } else {
              _tmpAcpLastUpdateTs = _cursor.getLong(_cursorIndexOfAcpLastUpdateTs);
            }
            final String _tmpAcpLookupKey;
            _tmpAcpLookupKey = _cursor.getString(_cursorIndexOfAcpLookupKey);
            final String _tmpAcpPhotoUri;
            _tmpAcpPhotoUri = _cursor.getString(_cursorIndexOfAcpPhotoUri);
            final String _tmpAcpPhotoThumbUri;
            _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
            final String _tmpMsisdn_1;
            _tmpMsisdn_1 = _cursor.getString(_cursorIndexOfMsisdn_1);
            final boolean _tmpIsTorronorUser_1;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTorronorUser_1);
            _tmpIsTorronorUser_1 = _tmp_3 != 0;
            final boolean _tmpIsBlackListed_1;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsBlackListed_1);
            _tmpIsBlackListed_1 = _tmp_4 != 0;
            _item = new ContactsItem(_tmpId,_tmpHId,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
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

  @Override
  public Observable<List<ContactsItem>> searchByMsisdnAndNameInScope(String query,
      ContactsScope contactsScope, boolean includeChatBots, boolean isSortByName) {
    // Combines the four-way name and phone search of searchByMsisdnAndName(String) with the scope
    // branches, the chat-bot switch and the SessionInfo exclusion. The literal '% ', '%-' and '%'
    // parts are joined to the query with ||, so the caller passes bare text; a query containing %
    // or _ still acts as a wildcard.
    final String _sql = "\n"
            + "            SELECT DISTINCT c.* \n"
            + "            FROM ContactsItem AS c\n"
            + "                JOIN PhonesItem AS p ON (p.contactId = c.id)\n"
            + "                LEFT JOIN SessionInfo AS si ON (c.msisdn = si.msisdn AND si.id = 1 )\n"
            + "            WHERE (c.displayName LIKE '% ' || ? || '%'\n"
            + "                    OR c.displayName LIKE ? || '%' \n"
            + "                    OR c.displayName LIKE '%-' || ? || '%'\n"
            + "                    OR p.msisdn LIKE '%' || ? || '%')\n"
            + "                 AND ((?=0 AND c.isTorronorUser=1)\n"
            + "                   OR (?=1 AND (c.isTorronorUser=1 AND c.acpContactId IS NOT NULL OR c.isChatBot=1))\n"
            + "                   OR (?=2 AND c.isTorronorUser=1)\n"
            + "                   OR (?=3 AND c.acpContactId IS NOT NULL)\n"
            + "                   OR (?=4 AND (c.isTorronorUser=1 OR c.acpContactId IS NOT NULL)))\n"
            + "                 AND ((?=0 AND isChatBot=0) OR ?=1) \n"
            + "                 AND (si.msisdn IS NULL)\n"
            + "            GROUP BY c.id\n"
            + "            ORDER BY \n"
            + "            CASE\n"
            + "                WHEN (? == 0) THEN NULL\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[0-9]' THEN 1\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[А-Я]' OR (substr(displayName, 1, 1)) GLOB '[а-я]' THEN 2\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[A-Z]' OR (substr(displayName, 1, 1)) GLOB '[a-z]' THEN 3\n"
            + "                ELSE 4\n"
            + "            END,\n"
            + "            LOWER(displayName)\n"
            + "        \n"
            + "        ";
    // Twelve placeholders: 1 to 4 for the search text, 5 to 9 for the scope, 10 and 11 for the
    // chat-bot switch, and 12 for the sort flag.
    final int _argCount = 12;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null query makes all four search tests NULL, so every emission is empty whatever the
    // scope.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 4;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 5;
    // Each placeholder is separate, so the same scope integer is bound five times, once per
    // branch. Branches 0 and 2 admit the same rows (isTorronorUser=1). In branch 1, AND binds
    // tighter than OR, giving (isTorronorUser=1 AND acpContactId set) OR isChatBot=1. Branch 3
    // needs acpContactId, and branch 4 takes either condition. A converted value outside 0 to 4
    // matches no branch and yields an empty list.
    _statement.bindLong(_argIndex, __contactsScopeConverter.toInt(contactsScope));
    _argIndex = 6;
    _statement.bindLong(_argIndex, __contactsScopeConverter.toInt(contactsScope));
    _argIndex = 7;
    _statement.bindLong(_argIndex, __contactsScopeConverter.toInt(contactsScope));
    _argIndex = 8;
    _statement.bindLong(_argIndex, __contactsScopeConverter.toInt(contactsScope));
    _argIndex = 9;
    _statement.bindLong(_argIndex, __contactsScopeConverter.toInt(contactsScope));
    _argIndex = 10;
    // With includeChatBots false, ((0=0 AND isChatBot=0) OR 0=1) keeps only non-bots, including
    // the bots that scope branch 1 admits. With true, 1=1 passes every row.
    _statement.bindLong(_argIndex, includeChatBots ? 1 : 0);
    _argIndex = 11;
    _statement.bindLong(_argIndex, includeChatBots ? 1 : 0);
    _argIndex = 12;
    _statement.bindLong(_argIndex, isSortByName ? 1 : 0);
    // Observes all three tables, since a change to the session row can add or remove a result just
    // as a contact or phone edit can.
    return RxRoom.createObservable(__db, false, new String[]{"ContactsItem","PhonesItem","SessionInfo"}, new Callable<List<ContactsItem>>() {
      @Override
      public List<ContactsItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT DISTINCT c.* returns only contact columns, so unlike the plain joined searches
          // there are no duplicate msisdn or isBlackListed columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHId = CursorUtil.getColumnIndexOrThrow(_cursor, "hInd");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
          final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final int _cursorIndexOfIsBlackListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
          final int _cursorIndexOfAcpContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "acpContactId");
          final int _cursorIndexOfAcpVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "acpVersion");
          final int _cursorIndexOfAcpLastUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLastUpdateTs");
          final int _cursorIndexOfAcpLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLookupKey");
          final int _cursorIndexOfAcpPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoUri");
          final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
          final List<ContactsItem> _result = new ArrayList<ContactsItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactsItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpHId;
            _tmpHId = _cursor.getLong(_cursorIndexOfHId);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final boolean _tmpIsChatBot;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsChatBot);
            _tmpIsChatBot = _tmp != 0;
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final String _tmpActualAvatarUri;
            _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
            final boolean _tmpIsTorronorUser;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
            _tmpIsTorronorUser = _tmp_1 != 0;
            final boolean _tmpIsBlackListed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackListed);
            _tmpIsBlackListed = _tmp_2 != 0;
            final Long _tmpAcpContactId;
            if (_cursor.isNull(_cursorIndexOfAcpContactId)) {
              _tmpAcpContactId = null;
            } else {
              _tmpAcpContactId = _cursor.getLong(_cursorIndexOfAcpContactId);
            }
            final Integer _tmpAcpVersion;
            if (_cursor.isNull(_cursorIndexOfAcpVersion)) {
              _tmpAcpVersion = null;
            } else {
              _tmpAcpVersion = _cursor.getInt(_cursorIndexOfAcpVersion);
            }
            final Long _tmpAcpLastUpdateTs;
            if (_cursor.isNull(_cursorIndexOfAcpLastUpdateTs)) {
              _tmpAcpLastUpdateTs = null;
            } else {
              _tmpAcpLastUpdateTs = _cursor.getLong(_cursorIndexOfAcpLastUpdateTs);
            }
            final String _tmpAcpLookupKey;
            _tmpAcpLookupKey = _cursor.getString(_cursorIndexOfAcpLookupKey);
            final String _tmpAcpPhotoUri;
            _tmpAcpPhotoUri = _cursor.getString(_cursorIndexOfAcpPhotoUri);
            final String _tmpAcpPhotoThumbUri;
            _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
            _item = new ContactsItem(_tmpId,_tmpHId,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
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

  @Override
  public Observable<List<ContactsItem>> searchByMsisdnAndNameInScopeWithMe(String query,
      ContactsScope contactsScope, boolean includeChatBots, boolean isSortByName) {
    // The same search as searchByMsisdnAndNameInScope without the SessionInfo join, so the contact
    // whose msisdn matches the session row is kept.
    final String _sql = "\n"
            + "            SELECT DISTINCT c.* \n"
            + "            FROM ContactsItem AS c\n"
            + "                JOIN PhonesItem AS p ON (p.contactId = c.id)\n"
            + "            WHERE (c.displayName LIKE '% ' || ? || '%'\n"
            + "                    OR c.displayName LIKE ? || '%' \n"
            + "                    OR c.displayName LIKE '%-' || ? || '%'\n"
            + "                    OR p.msisdn LIKE '%' || ? || '%')\n"
            + "                 AND ((?=0 AND c.isTorronorUser=1)\n"
            + "                   OR (?=1 AND (c.isTorronorUser=1 AND c.acpContactId IS NOT NULL OR c.isChatBot=1))\n"
            + "                   OR (?=2 AND c.isTorronorUser=1)\n"
            + "                   OR (?=3 AND c.acpContactId IS NOT NULL)\n"
            + "                   OR (?=4 AND (c.isTorronorUser=1 OR c.acpContactId IS NOT NULL)))\n"
            + "                 AND ((?=0 AND isChatBot=0) OR ?=1) \n"
            + "            GROUP BY c.id\n"
            + "            ORDER BY \n"
            + "            CASE\n"
            + "                WHEN (? == 0) THEN NULL\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[0-9]' THEN 1\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[А-Я]' OR (substr(displayName, 1, 1)) GLOB '[а-я]' THEN 2\n"
            + "                WHEN (substr(displayName, 1, 1)) GLOB '[A-Z]' OR (substr(displayName, 1, 1)) GLOB '[a-z]' THEN 3\n"
            + "                ELSE 4\n"
            + "            END,\n"
            + "            LOWER(displayName)\n"
            + "        \n"
            + "        ";
    final int _argCount = 12;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 4;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 5;
    // Bound in the same twelve positions as the version with the exclusion, since the dropped join
    // held no placeholders.
    _statement.bindLong(_argIndex, __contactsScopeConverter.toInt(contactsScope));
    _argIndex = 6;
    _statement.bindLong(_argIndex, __contactsScopeConverter.toInt(contactsScope));
    _argIndex = 7;
    _statement.bindLong(_argIndex, __contactsScopeConverter.toInt(contactsScope));
    _argIndex = 8;
    _statement.bindLong(_argIndex, __contactsScopeConverter.toInt(contactsScope));
    _argIndex = 9;
    _statement.bindLong(_argIndex, __contactsScopeConverter.toInt(contactsScope));
    _argIndex = 10;
    _statement.bindLong(_argIndex, includeChatBots ? 1 : 0);
    _argIndex = 11;
    _statement.bindLong(_argIndex, includeChatBots ? 1 : 0);
    _argIndex = 12;
    _statement.bindLong(_argIndex, isSortByName ? 1 : 0);
    // SessionInfo is not in the observed list, because this query no longer reads it.
    return RxRoom.createObservable(__db, false, new String[]{"ContactsItem","PhonesItem"}, new Callable<List<ContactsItem>>() {
      @Override
      public List<ContactsItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHId = CursorUtil.getColumnIndexOrThrow(_cursor, "hInd");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
          final int _cursorIndexOfActualAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "actualAvatarUri");
          final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final int _cursorIndexOfIsBlackListed = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackListed");
          final int _cursorIndexOfAcpContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "acpContactId");
          final int _cursorIndexOfAcpVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "acpVersion");
          final int _cursorIndexOfAcpLastUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLastUpdateTs");
          final int _cursorIndexOfAcpLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLookupKey");
          final int _cursorIndexOfAcpPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoUri");
          final int _cursorIndexOfAcpPhotoThumbUri = CursorUtil.getColumnIndexOrThrow(_cursor, "acpPhotoThumbUri");
          final List<ContactsItem> _result = new ArrayList<ContactsItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContactsItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpHId;
            _tmpHId = _cursor.getLong(_cursorIndexOfHId);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final boolean _tmpIsChatBot;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsChatBot);
            _tmpIsChatBot = _tmp != 0;
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final Long _tmpBackendAvatarId;
            if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
              _tmpBackendAvatarId = null;
            } else {
              _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
            }
            final String _tmpActualAvatarUri;
            _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
            final boolean _tmpIsTorronorUser;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTorronorUser);
            _tmpIsTorronorUser = _tmp_1 != 0;
            final boolean _tmpIsBlackListed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsBlackListed);
            _tmpIsBlackListed = _tmp_2 != 0;
            final Long _tmpAcpContactId;
            if (_cursor.isNull(_cursorIndexOfAcpContactId)) {
              _tmpAcpContactId = null;
            } else {
              _tmpAcpContactId = _cursor.getLong(_cursorIndexOfAcpContactId);
            }
            final Integer _tmpAcpVersion;
            if (_cursor.isNull(_cursorIndexOfAcpVersion)) {
              _tmpAcpVersion = null;
            } else {
              _tmpAcpVersion = _cursor.getInt(_cursorIndexOfAcpVersion);
            }
            final Long _tmpAcpLastUpdateTs;
            if (_cursor.isNull(_cursorIndexOfAcpLastUpdateTs)) {
              _tmpAcpLastUpdateTs = null;
            } else {
              _tmpAcpLastUpdateTs = _cursor.getLong(_cursorIndexOfAcpLastUpdateTs);
            }
            final String _tmpAcpLookupKey;
            _tmpAcpLookupKey = _cursor.getString(_cursorIndexOfAcpLookupKey);
            final String _tmpAcpPhotoUri;
            _tmpAcpPhotoUri = _cursor.getString(_cursorIndexOfAcpPhotoUri);
            final String _tmpAcpPhotoThumbUri;
            _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
            _item = new ContactsItem(_tmpId,_tmpHId,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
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
}
