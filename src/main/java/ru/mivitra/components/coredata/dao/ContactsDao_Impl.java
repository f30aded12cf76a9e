package ru.mivitra.components.coredata.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.mivitra.components.coredata.entity.ContactsItem;
import ru.mivitra.components.coredata.provider.ContactsScopeConverter;

/**
 * Room DAO for ContactsItem. Each write runs in its own transaction, so a failure rolls back only
 * that call's changes. Queries returning Single run when subscribed, not when the method is
 * called.
 */
public final class ContactsDao_Impl implements ContactsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ContactsItem> __insertionAdapterOfContactsItem;

  private final ContactsScopeConverter __contactsScopeConverter = new ContactsScopeConverter();

  private final EntityDeletionOrUpdateAdapter<ContactsItem> __deletionAdapterOfContactsItem;

  private final EntityDeletionOrUpdateAdapter<ContactsItem> __updateAdapterOfContactsItem;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfSetBlackListed;

  private final SharedSQLiteStatement __preparedStmtOfSetContactPhonesBlackListed;

  public ContactsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactsItem = new EntityInsertionAdapter<ContactsItem>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid. For example,
        // id 0 inserts with a new id, while id 42 inserts as 42. OR ABORT makes an existing id
        // fail the insert instead of replacing the row.
        return "INSERT OR ABORT INTO `ContactsItem` (`id`,`hInd`,`msisdn`,`displayName`,`isChatBot`,`firstName`,`lastName`,`backendAvatarId`,`actualAvatarUri`,`isTorronorUser`,`isBlackListed`,`acpContactId`,`acpVersion`,`acpLastUpdateTs`,`acpLookupKey`,`acpPhotoUri`,`acpPhotoThumbUri`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactsItem value) {
        // Bind indexes must follow the column order in createQuery above. Booleans are stored as 1
        // or 0, and null getters bind SQL NULL.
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
      }
    };
    this.__deletionAdapterOfContactsItem = new EntityDeletionOrUpdateAdapter<ContactsItem>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched; every other field of the passed item is ignored.
        return "DELETE FROM `ContactsItem` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactsItem value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfContactsItem = new EntityDeletionOrUpdateAdapter<ContactsItem>(__db) {
      @Override
      public String createQuery() {
        // The same order as the insert binding, plus a 18th placeholder for the WHERE clause. Both
        // SET id and WHERE id take getId(), so the key never changes here.
        return "UPDATE OR ABORT `ContactsItem` SET `id` = ?,`hInd` = ?,`msisdn` = ?,`displayName` = ?,`isChatBot` = ?,`firstName` = ?,`lastName` = ?,`backendAvatarId` = ?,`actualAvatarUri` = ?,`isTorronorUser` = ?,`isBlackListed` = ?,`acpContactId` = ?,`acpVersion` = ?,`acpLastUpdateTs` = ?,`acpLookupKey` = ?,`acpPhotoUri` = ?,`acpPhotoThumbUri` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactsItem value) {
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
        // Selects the row by its current id. If no row has that id, nothing changes and handle()
        // returns 0.
        stmt.bindLong(18, value.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ContactsItem";
        return _query;
      }
    };
    this.__preparedStmtOfSetBlackListed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ContactsItem SET isBlackListed = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetContactPhonesBlackListed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This targets PhonesItem, not ContactsItem, and matches phones by their contactId.
        final String _query = "UPDATE PhonesItem SET isBlackListed = ? WHERE contactId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertContact(final ContactsItem contactsItem) {
    // Throws if called from inside a suspending Room transaction; these blocking methods must run
    // outside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row. A duplicate id throws before setTransactionSuccessful,
      // so endTransaction rolls back.
      long _result = __insertionAdapterOfContactsItem.insertAndReturnId(contactsItem);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> bulkInsertContact(final List<ContactsItem> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All or nothing: one failing item aborts the whole list, and no ids are returned. An empty
      // list yields an empty result.
      List<Long> _result = __insertionAdapterOfContactsItem.insertAndReturnIdsList(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteContact(final ContactsItem contactsItem) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // The total is 0 when no row had that id.
      _total +=__deletionAdapterOfContactsItem.handle(contactsItem);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateContact(final ContactsItem contactsItem) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfContactsItem.handle(contactsItem);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setBlackListedWithPhones(final long userID, final boolean status) {
    __db.beginTransaction();
    try {
      // The interface's default body runs inside this transaction. Every write it issues commits
      // together or is rolled back together.
      ContactsDao.DefaultImpls.setBlackListedWithPhones(ContactsDao_Impl.this, userID, status);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released only after
    // endTransaction, so it is never handed to another caller mid-use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Empties ContactsItem only; rows in PhonesItem are left as they are.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * status is stored as 1 or 0. The result is the number of rows changed, 0 when nothing matched.
   */
  @Override
  public int setBlackListed(final String msisdn, final boolean status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetBlackListed.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = status ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (msisdn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msisdn);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetBlackListed.release(_stmt);
    }
  }

  @Override
  public int setContactPhonesBlackListed(final long contactId, final boolean value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetContactPhonesBlackListed.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = value ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // Returns how many phone rows were changed, not contact rows.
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

  @Override
  public Single<List<MsisdnContactIdDto>> phoneWithContactId(final String query) {
    // The same query value fills all three placeholders. For any value but "+", msisdn must start
    // with it: "12" matches "123" but not "312". For exactly "+", every msisdn starting with 992
    // or 7 is returned. A null query makes each comparison NULL, so no rows match. % or _ inside
    // the query act as LIKE wildcards.
    final String _sql = "\n"
            + "            SELECT DISTINCT msisdn, contactId FROM PhonesItem phone\n"
            + "            WHERE ((phone.msisdn LIKE ? || '%') AND ?<>'+')\n"
            + "            OR (?='+' AND (phone.msisdn LIKE '992%' OR phone.msisdn LIKE '7%'))\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Each placeholder needs its own bind even though the value repeats. Fewer binds would leave a
    // parameter unset.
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
    // The statement stays bound and is reused on every subscription. It is released only when the
    // Callable is finalized.
    return RxRoom.createSingle(new Callable<List<MsisdnContactIdDto>>() {
      @Override
      public List<MsisdnContactIdDto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          // getCount() presizes the list; an empty table gives an empty list, never null.
          final List<MsisdnContactIdDto> _result = new ArrayList<MsisdnContactIdDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MsisdnContactIdDto _item;
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final Long _tmpContactId;
            // contactId is read as a nullable Long. getLong alone would turn NULL into 0.
            if (_cursor.isNull(_cursorIndexOfContactId)) {
              _tmpContactId = null;
            } else {
              _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
            }
            // The constructor takes contactId first and msisdn second, the reverse of the SELECT
            // order.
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

  @Override
  public Single<List<MsisdnContactIdDto>> logWithContactId(final String query) {
    // The same prefix and "+" rules as phoneWithContactId, applied to CallLogEntry.
    final String _sql = "\n"
            + "            SELECT DISTINCT msisdn, contactId FROM CallLogEntry phone\n"
            + "            WHERE ((phone.msisdn LIKE ? || '%') AND ?<>'+')\n"
            + "            OR (?='+' AND (phone.msisdn LIKE '992%' OR phone.msisdn LIKE '7%'))\n"
            + "        ";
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

  @Override
  public Single<List<MsisdnContactIdDto>> logWithContactId() {
    // Lists every distinct (msisdn, contactId) pair from the call log, ordered by startTimestamp,
    // newest first.
    final String _sql = "\n"
            + "            SELECT DISTINCT msisdn, contactId FROM CallLogEntry ORDER BY startTimestamp DESC            \n"
            + "        ";
    // No placeholders, so nothing is bound. The statement is still released only on finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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

  @Override
  public ContactsItem getContact(final long contactId) {
    final String _sql = "SELECT * FROM ContactsItem WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contactId);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread; unlike the Single queries, it needs no
    // subscription.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name, so a renamed or missing column throws here instead of
      // reading the wrong field.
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
      // Only the first row is read. With no matching id the method returns null, so callers must
      // handle a missing contact.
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
        // Any nonzero value reads as true, not just 1.
        _tmpIsChatBot = _tmp != 0;
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final Long _tmpBackendAvatarId;
        // Nullable numeric columns are checked with isNull first, because getLong and getInt
        // return 0 for NULL. getString already returns null.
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
      // The query statement is released here, right after the cursor closes, because it is not
      // handed to any later subscriber.
      _statement.release();
    }
  }

}
