/*
 * Stores and queries the local contact sync tables ContactsItem, PhonesItem and
 * ContactsExtraItems, plus ChatInfo, on the PDatabase it is built with. Writes come in four
 * shapes. Insertion adapters upsert whole entities with INSERT OR REPLACE. Shared fixed-SQL
 * statements are acquired, bound, run inside a transaction and released. List statements build an
 * IN clause with one placeholder per element and are compiled fresh on each call. Overrides run an
 * inherited SyncContactsDao body inside a single transaction. Reads map cursor columns into
 * entities and DTOs, using the converter fields to turn stored strings back into enums and lists.
 * The phone flags isDirty and toDelete decide which rows the two Single-returning sync queries
 * hand out, and the clear methods reset those flags by the phoneRowid the queries return.
 */
package ru.mivitra.components.coredata.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import ru.mivitra.components.coredata.converters.BotTypeConverter;
import ru.mivitra.components.coredata.converters.ChatTypeConverter;
import ru.mivitra.components.coredata.converters.ContactExtraInfoConverters;
import ru.mivitra.components.coredata.converters.MessageExistenceConverter;
import ru.mivitra.components.coredata.converters.MessageFileTypeConverter;
import ru.mivitra.components.coredata.converters.MsisdnListConverter;
import ru.mivitra.components.coredata.db.PDatabase;
import ru.mivitra.components.coredata.entity.ChatInfo;
import ru.mivitra.components.coredata.entity.ChatType;
import ru.mivitra.components.coredata.entity.ContactsExtraItemSource;
import ru.mivitra.components.coredata.entity.ContactsExtraItemType;
import ru.mivitra.components.coredata.entity.ContactsExtraItems;
import ru.mivitra.components.coredata.entity.ContactsItem;
import ru.mivitra.components.coredata.entity.MessageExistence;
import ru.mivitra.components.coredata.entity.MessageFileType;
import ru.mivitra.components.coredata.entity.PhonesItem;
import ru.mivitra.torronor.shared.android.bot.config.BotType;

/**
 * Implements SyncContactsDao against the PDatabase passed to the constructor. Every write method
 * here opens its own transaction. Android SQLite transactions nest, so a call made while another
 * transaction is open joins that outer transaction. A failure in any nested part then rolls the
 * whole outer transaction back when it ends, not just the inner statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncContactsDao_Impl extends SyncContactsDao {
  // The database that every statement here is compiled against and every transaction is opened on.
  // It is the same instance handed to the superclass, so inherited code and the methods here share
  // one connection pool and one transaction state.
  private final RoomDatabase __db;

  // Upserts ContactsExtraItems rows. The sourceId and dataType enums are stored as the strings
  // __contactExtraInfoConverters produces, and a list insert reuses one compiled statement for
  // every element.
  private final EntityInsertionAdapter<ContactsExtraItems> __insertionAdapterOfContactsExtraItems;

  // Upserts PhonesItem rows with all nine columns. Booleans are written as 1 or 0, and the
  // nullable acpType is written as NULL when absent.
  private final EntityInsertionAdapter<PhonesItem> __insertionAdapterOfPhonesItem;

  // Upserts ContactsItem rows with all seventeen columns. The primary key goes through nullif, so
  // an id of 0 is treated specially (see createQuery below).
  private final EntityInsertionAdapter<ContactsItem> __insertionAdapterOfContactsItem;

  // Each SharedSQLiteStatement holds one compiled SQL string reused across calls. A method
  // acquires it, binds every parameter anew, runs it, and releases it in finally. While one caller
  // holds it, another acquire gets a separately compiled copy. Without the release, later calls
  // would keep compiling copies instead of reusing the cached statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePrimaryPhoneForContact;

  private final SharedSQLiteStatement __preparedStmtOfSetIsPrimaryForPhone;

  private final SharedSQLiteStatement __preparedStmtOfUpdateChat;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNameForContact;

  private final SharedSQLiteStatement __preparedStmtOfUpdateContactsFields;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAcpContact;

  private final SharedSQLiteStatement __preparedStmtOfDenormalizeContactsIsTorronorUser;

  private final SharedSQLiteStatement __preparedStmtOfClearContactsIsTorronorUser;

  private final SharedSQLiteStatement __preparedStmtOfClearSingleContactItemIsTorronor;

  private final SharedSQLiteStatement __preparedStmtOfClearContactPhonesItemsIsTorronor;

  private final SharedSQLiteStatement __preparedStmtOfSetSingleContactItemIsTorronor;

  private final SharedSQLiteStatement __preparedStmtOfSetContactPhonesItemsIsTorronor;

  private final SharedSQLiteStatement __preparedStmtOfFixSetContactPhonesItemsIsTorronor;

  // One instance of each converter is kept for the DAO's lifetime and shared by every read and
  // write here. They map enum and list values to and from the strings stored in text columns.
  private final ContactExtraInfoConverters __contactExtraInfoConverters = new ContactExtraInfoConverters();

  private final ChatTypeConverter __chatTypeConverter = new ChatTypeConverter();

  private final MsisdnListConverter __msisdnListConverter = new MsisdnListConverter();

  private final BotTypeConverter __botTypeConverter = new BotTypeConverter();

  private final MessageFileTypeConverter __messageFileTypeConverter = new MessageFileTypeConverter();

  private final MessageExistenceConverter __messageExistenceConverter = new MessageExistenceConverter();

  // Builds every adapter and shared statement up front, but none of them compiles SQL here. Each
  // createQuery is only asked for its text when that statement is first acquired.
  public SyncContactsDao_Impl(PDatabase database) {
    super(database);
    this.__db = database;
    this.__insertionAdapterOfContactsExtraItems = new EntityInsertionAdapter<ContactsExtraItems>(database) {

      @Override
      public String createQuery() {
        // OR REPLACE makes a row whose key collides with an existing row delete that row and
        // insert this one. Writing the same extra twice therefore overwrites it instead of failing
        // with a constraint error.
        return "INSERT OR REPLACE INTO `ContactsExtraItems` (`contactId`,`sourceId`,`dataType`,`data1`,`data2`,`data3`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactsExtraItems value) {
        // Parameter indices follow the column order in createQuery: contactId is 1, sourceId 2,
        // dataType 3 and data1 to data3 are 4 to 6. Reordering either side without the other
        // shifts every value into the wrong column.
        stmt.bindLong(1, value.getContactId());
        // An enum is stored as the converter's string. If the converter yields null, the column
        // gets SQL NULL rather than an empty string.
        final String _tmp = __contactExtraInfoConverters.sourceToDatabase(value.getSourceId());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = __contactExtraInfoConverters.typeToDatabase(value.getDataType());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        // The three free-form data columns are nullable strings. A null value is bound explicitly
        // with bindNull so the statement never keeps a value from the previous row in a list
        // insert.
        if (value.getData1() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getData1());
        }
        if (value.getData2() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getData2());
        }
        if (value.getData3() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getData3());
        }
      }
    };
    this.__insertionAdapterOfPhonesItem = new EntityInsertionAdapter<PhonesItem>(database) {

      @Override
      public String createQuery() {
        // Same replace-on-conflict rule as the extras table. Re-inserting a phone whose key
        // already exists drops the old row, so any flag not set on the new item is lost rather
        // than kept.
        return "INSERT OR REPLACE INTO `PhonesItem` (`contactId`,`msisdn`,`originalMsisdn`,`isPrimary`,`isTorronorUser`,`isBlackListed`,`acpType`,`isDirty`,`toDelete`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhonesItem value) {
        // contactId is a primitive long and is always bound. It links the phone to
        // ContactsItem.id, which the joins and the contactId-based updates and deletes below
        // depend on.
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
        // Flags are written as 1 and 0. The queries below test isPrimary, isTorronorUser, isDirty
        // and toDelete against exactly these values.
        final int _tmp = value.isPrimary() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1 = value.isTorronorUser() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2 = value.isBlackListed() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        // acpType is a nullable Integer. Absent values become SQL NULL, which the sync queries
        // later read back as a null Integer rather than 0.
        if (value.getAcpType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getAcpType());
        }
        final int _tmp_3 = value.isDirty() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final int _tmp_4 = value.getToDelete() ? 1 : 0;
        stmt.bindLong(9, _tmp_4);
      }
    };
    this.__insertionAdapterOfContactsItem = new EntityInsertionAdapter<ContactsItem>(database) {

      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL before the insert, letting the table assign
        // the id. For example, an item with id 0 becomes a new row, while an item with id 42
        // writes or replaces row 42.
        return "INSERT OR REPLACE INTO `ContactsItem` (`id`,`hInd`,`msisdn`,`displayName`,`isChatBot`,`firstName`,`lastName`,`backendAvatarId`,`actualAvatarUri`,`isTorronorUser`,`isBlackListed`,`acpContactId`,`acpVersion`,`acpLastUpdateTs`,`acpLookupKey`,`acpPhotoUri`,`acpPhotoThumbUri`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactsItem value) {
        // The id is bound as given. The SQL, not Java, performs the 0-to-NULL step, so the item
        // object itself keeps id 0 after insertion.
        stmt.bindLong(1, value.getId());
        // hInd is a primitive long and is always written, even when 0.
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
        final int _tmp = value.isChatBot() ? 1 : 0;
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
        // backendAvatarId and the three acp numeric columns are nullable Longs. Absence is stored
        // as NULL, so queries like acpContactId IS NULL can tell an unlinked contact from one
        // linked to id 0.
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
        // isTorronorUser and isBlackListed on the contact are independent of the same-named phone
        // columns. This insert writes only the contact's own values and does not look at its
        // phones.
        final int _tmp_1 = value.isTorronorUser() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2 = value.isBlackListed() ? 1 : 0;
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
    this.__preparedStmtOfUpdatePrimaryPhoneForContact = new SharedSQLiteStatement(database) {

      @Override
      public String createQuery() {
        // Binding order is new msisdn at 1, contact id at 2 and the same msisdn again at 3. The
        // extra condition makes the update skip a contact that already holds that value, so an
        // unchanged value writes nothing.
        final String _query = "UPDATE contactsitem SET msisdn = ? WHERE id = ? AND (msisdn is NULL OR msisdn != ?)";
        return _query;
      }
    };
    this.__preparedStmtOfSetIsPrimaryForPhone = new SharedSQLiteStatement(database) {

      @Override
      public String createQuery() {
        // Only raises isPrimary, for the phone matching both contact and msisdn. Other phones of
        // the contact keep their current value.
        final String _query = "UPDATE phonesitem SET isPrimary = 1 WHERE contactId = ? AND msisdn = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChat = new SharedSQLiteStatement(database) {

      @Override
      public String createQuery() {
        // All three columns are overwritten by whatever is bound. Passing null for any of them
        // clears that column instead of leaving it as it was.
        final String _query = "UPDATE ChatInfo SET chatTitle = ?, backendAvatarId = ?, avatarUri = ?\n        WHERE chatId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNameForContact = new SharedSQLiteStatement(database) {

      @Override
      public String createQuery() {
        // Unconditional single-column write: only displayName changes, and firstName and lastName
        // keep their stored values.
        final String _query = "\n        UPDATE ContactsItem SET displayName = ? WHERE id = ?\n    ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateContactsFields = new SharedSQLiteStatement(database) {

      @Override
      public String createQuery() {
        // SET and the guard use separate parameters. IS NOT compares with NULL as an ordinary
        // value, so NULL IS NOT NULL is false and 'a' IS NOT NULL is true. The row updates only
        // when at least one of the four values differs, and actualAvatarUri is reset to null on
        // every update that happens.
        final String _query = "UPDATE contactsitem SET\n                actualAvatarUri = null, backendAvatarId = ?,\n                displayName = ?, firstName = ?, lastName = ?\n                where id = ?\n                AND  (displayName IS NOT ?\n                OR firstName IS NOT ?\n                OR lastName IS NOT ?\n                OR backendAvatarId IS NOT ?)\n                ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAcpContact = new SharedSQLiteStatement(database) {

      @Override
      public String createQuery() {
        // Unlike updateContactsFields, this has no change guard. backendAvatarId is overwritten
        // and actualAvatarUri cleared on every call for the matching id.
        final String _query = "UPDATE ContactsItem SET backendAvatarId = ?, actualAvatarUri = null WHERE id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfDenormalizeContactsIsTorronorUser = new SharedSQLiteStatement(database) {

      @Override
      public String createQuery() {
        // This only raises contact flags from phone flags and never lowers them. A contact whose
        // phones have all lost the flag stays marked unless clearContactsIsTorronorUser runs
        // first.
        final String _query = "UPDATE contactsItem SET isTorronorUser = 1 WHERE id IN (SELECT contactId FROM phonesItem WHERE isTorronorUser = 1)";
        return _query;
      }
    };
    this.__preparedStmtOfClearContactsIsTorronorUser = new SharedSQLiteStatement(database) {

      @Override
      public String createQuery() {
        // There is no WHERE clause, so every contact is reset. Running
        // denormalizeContactsIsTorronorUser afterwards rebuilds the flags from the phones.
        final String _query = "UPDATE contactsItem SET isTorronorUser = 0";
        return _query;
      }
    };
    this.__preparedStmtOfClearSingleContactItemIsTorronor = new SharedSQLiteStatement(database) {

      @Override
      public String createQuery() {
        // Targets one contact row by id and leaves every phone row untouched.
        final String _query = "UPDATE contactsitem SET isTorronorUser = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearContactPhonesItemsIsTorronor = new SharedSQLiteStatement(database) {

      @Override
      public String createQuery() {
        // Clears the flag on every phone of the contact, whatever its msisdn or isPrimary value.
        final String _query = "UPDATE phonesitem SET isTorronorUser = 0 WHERE contactId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetSingleContactItemIsTorronor = new SharedSQLiteStatement(database) {

      @Override
      public String createQuery() {
        // Sets the flag on one contact row by id, even if it is already 1.
        final String _query = "UPDATE contactsitem SET isTorronorUser = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetContactPhonesItemsIsTorronor = new SharedSQLiteStatement(database) {

      @Override
      public String createQuery() {
        // Matches on both contactId and msisdn, so the same msisdn under another contact is not
        // touched.
        final String _query = "UPDATE phonesitem SET isTorronorUser = 1 WHERE contactId = ? AND msisdn =?";
        return _query;
      }
    };
    this.__preparedStmtOfFixSetContactPhonesItemsIsTorronor = new SharedSQLiteStatement(database) {

      @Override
      public String createQuery() {
        // Runs over the whole table with no contact filter. After it, a phone keeps isTorronorUser
        // = 1 only if its isPrimary is 1, so the isPrimary values must be in place before it runs.
        final String _query = "UPDATE phonesitem SET isTorronorUser = 0 WHERE isTorronorUser = 1 AND isPrimary = 0";
        return _query;
      }
    };
  }

  @Override
  public void createExtra(final List<ContactsExtraItems> bkList) {
    // Throws if called from inside a coroutine-based Room transaction, where this blocking call is
    // not allowed. Every direct database method here makes this check before touching the
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactsExtraItems.insert(bkList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long createPhone(final PhonesItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPhonesItem.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void createPhones(final List<PhonesItem> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhonesItem.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long createContactsItem(final ContactsItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfContactsItem.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void calculatePrimaryPhones() {
    __db.beginTransaction();
    try {
      SyncContactsDao_Impl.super.calculatePrimaryPhones();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearIsPrimaryForPhones(final List<Long> contactIds) {
    __db.beginTransaction();
    try {
      SyncContactsDao_Impl.super.clearIsPrimaryForPhones(contactIds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void denormalizePrivateChats() {
    __db.beginTransaction();
    try {
      SyncContactsDao_Impl.super.denormalizePrivateChats();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void denormalizePrivateChat(final String msisdn) {
    __db.beginTransaction();
    try {
      SyncContactsDao_Impl.super.denormalizePrivateChat(msisdn);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ContactsExtraItems> getContactsNameExtras(final List<Long> contactIds,
      final ContactsExtraItemType type) {
    __db.beginTransaction();
    try {
      List<ContactsExtraItems> _result = SyncContactsDao_Impl.super.getContactsNameExtras(contactIds, type);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteContacts(final List<Long> bkList) {
    __db.beginTransaction();
    try {
      SyncContactsDao_Impl.super.deleteContacts(bkList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void unlinkContactsFromAcp(final List<Long> bkList) {
    __db.beginTransaction();
    try {
      SyncContactsDao_Impl.super.unlinkContactsFromAcp(bkList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void processDirtyBatch(final List<Long> contactIds, final Map<String, BackendProfileDTO> backendProfiles,
      final boolean scrubTorronorEnabled) {
    __db.beginTransaction();
    try {
      SyncContactsDao_Impl.super.processDirtyBatch(contactIds, backendProfiles, scrubTorronorEnabled);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long updateContactFromBk(final Long acpContactId, final Long contactId, final String msisdn,
      final BackendProfileDTO bk) {
    __db.beginTransaction();
    try {
      long _result = SyncContactsDao_Impl.super.updateContactFromBk(acpContactId, contactId, msisdn, bk);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void processProfilesChanges(final Map<String, BackendProfileDTO> profiles) {
    __db.beginTransaction();
    try {
      SyncContactsDao_Impl.super.processProfilesChanges(profiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNames(final Map<Long, String> names) {
    __db.beginTransaction();
    try {
      SyncContactsDao_Impl.super.updateNames(names);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDuplicateContactsAndPhonesWithoutAcpId() {
    __db.beginTransaction();
    try {
      SyncContactsDao_Impl.super.deleteDuplicateContactsAndPhonesWithoutAcpId();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ContactItemIdACPIdMsisdnDTO> getMsisdnContactIdACPId(final List<String> msisdns) {
    __db.beginTransaction();
    try {
      List<ContactItemIdACPIdMsisdnDTO> _result = SyncContactsDao_Impl.super.getMsisdnContactIdACPId(msisdns);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int clearDirtyPhones(final List<Long> phoneIds) {
    __db.beginTransaction();
    try {
      int _result = SyncContactsDao_Impl.super.clearDirtyPhones(phoneIds);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int clearIsTorronorUsers(final List<Long> phoneIds) {
    __db.beginTransaction();
    try {
      int _result = SyncContactsDao_Impl.super.clearIsTorronorUsers(phoneIds);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int setIsTorronorUsers(final List<String> msisdns) {
    __db.beginTransaction();
    try {
      int _result = SyncContactsDao_Impl.super.setIsTorronorUsers(msisdns);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearSingleContactIsTorronor(final long contactId) {
    __db.beginTransaction();
    try {
      SyncContactsDao_Impl.super.clearSingleContactIsTorronor(contactId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setSingleContactIsTorronor(final long contactId, final String msisdn) {
    __db.beginTransaction();
    try {
      SyncContactsDao_Impl.super.setSingleContactIsTorronor(contactId, msisdn);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int markContactsToDelete(final List<Long> contactIds) {
    __db.beginTransaction();
    try {
      int _result = SyncContactsDao_Impl.super.markContactsToDelete(contactIds);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ContactsSearchDTO> getContactsByMsisdn(final List<String> msisdns) {
    __db.beginTransaction();
    try {
      List<ContactsSearchDTO> _result = SyncContactsDao_Impl.super.getContactsByMsisdn(msisdns);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePrimaryPhoneForContact(final long contactId, final String msisdn) {
    __db.assertNotSuspendingTransaction();
    // Parameters are bound before the transaction opens. The shared statement is released only
    // after endTransaction, inside finally, so it is returned even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePrimaryPhoneForContact.acquire();
    int _argIndex = 1;
    if (msisdn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msisdn);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, contactId);
    _argIndex = 3;
    if (msisdn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msisdn);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePrimaryPhoneForContact.release(_stmt);
    }
  }

  @Override
  public void setIsPrimaryForPhone(final long contactId, final String msisdn) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetIsPrimaryForPhone.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, contactId);
    _argIndex = 2;
    if (msisdn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msisdn);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetIsPrimaryForPhone.release(_stmt);
    }
  }

  @Override
  public void updateChat(final long chatId, final String chatTitle, final Long backendAvatarId,
      final String avatarUri) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChat.acquire();
    int _argIndex = 1;
    if (chatTitle == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, chatTitle);
    }
    _argIndex = 2;
    if (backendAvatarId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, backendAvatarId);
    }
    _argIndex = 3;
    if (avatarUri == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, avatarUri);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateChat.release(_stmt);
    }
  }

  @Override
  public void updateNameForContact(final long id, final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNameForContact.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNameForContact.release(_stmt);
    }
  }

  @Override
  public int updateContactsFields(final long id, final Long avatarId, final String displayName,
      final String first, final String last) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContactsFields.acquire();
    int _argIndex = 1;
    if (avatarId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, avatarId);
    }
    _argIndex = 2;
    if (displayName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, displayName);
    }
    _argIndex = 3;
    if (first == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, first);
    }
    _argIndex = 4;
    if (last == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, last);
    }
    _argIndex = 5;
    _stmt.bindLong(_argIndex, id);
    // Parameters 6 to 9 repeat the new values for the guard in the order displayName, first, last,
    // avatarId. This differs from the SET order, where avatarId comes first, so each value is
    // bound twice at different indices.
    _argIndex = 6;
    if (displayName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, displayName);
    }
    _argIndex = 7;
    if (first == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, first);
    }
    _argIndex = 8;
    if (last == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, last);
    }
    _argIndex = 9;
    if (avatarId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, avatarId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the WHERE matched. That is 0 when the id is
      // missing or nothing differs, so the caller can tell whether a write happened.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateContactsFields.release(_stmt);
    }
  }

  @Override
  public void updateAcpContact(final long id, final Long avatarId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAcpContact.acquire();
    int _argIndex = 1;
    if (avatarId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, avatarId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAcpContact.release(_stmt);
    }
  }

  @Override
  public int denormalizeContactsIsTorronorUser() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDenormalizeContactsIsTorronorUser.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDenormalizeContactsIsTorronorUser.release(_stmt);
    }
  }

  @Override
  public int clearContactsIsTorronorUser() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearContactsIsTorronorUser.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearContactsIsTorronorUser.release(_stmt);
    }
  }

  @Override
  public void clearSingleContactItemIsTorronor(final long contactId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSingleContactItemIsTorronor.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, contactId);
    __db.beginTransaction();
    try {
      // Only the contact row is cleared; its phones keep their flags until
      // clearContactPhonesItemsIsTorronor runs.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearSingleContactItemIsTorronor.release(_stmt);
    }
  }

  @Override
  public void clearContactPhonesItemsIsTorronor(final long contactId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearContactPhonesItemsIsTorronor.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, contactId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearContactPhonesItemsIsTorronor.release(_stmt);
    }
  }

  @Override
  public void setSingleContactItemIsTorronor(final long contactId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetSingleContactItemIsTorronor.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, contactId);
    __db.beginTransaction();
    try {
      // Only the contact row is set; setContactPhonesItemsIsTorronor marks the phone.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetSingleContactItemIsTorronor.release(_stmt);
    }
  }

  @Override
  public void setContactPhonesItemsIsTorronor(final long contactId, final String msisdn) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetContactPhonesItemsIsTorronor.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, contactId);
    _argIndex = 2;
    if (msisdn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msisdn);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetContactPhonesItemsIsTorronor.release(_stmt);
    }
  }

  @Override
  public void fixSetContactPhonesItemsIsTorronor() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfFixSetContactPhonesItemsIsTorronor.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfFixSetContactPhonesItemsIsTorronor.release(_stmt);
    }
  }

  @Override
  public List<ContactPrimaryMsisdnDTO> getPrimaryPhones() {
    final String _sql = "SELECT MIN(msisdn) as msisdn, contactId  FROM PhonesItem  WHERE isTorronorUser == 1 GROUP BY contactId";
    // Takes a pooled query object sized for zero arguments. It is handed back by release in
    // finally once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // DBUtil.query runs the read without a cancellation signal and without copying the cursor. The
    // cursor is closed in finally on every path.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if the aliased column is missing, so
      // renaming the msisdn or contactId alias in the SQL breaks this read at runtime.
      final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final List<ContactPrimaryMsisdnDTO> _result = new ArrayList<ContactPrimaryMsisdnDTO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item_msisdn;
        _item_msisdn = _cursor.getString(_cursorIndexOfMsisdn);
        final long _item_contactId;
        _item_contactId = _cursor.getLong(_cursorIndexOfContactId);
        _result.add(new ContactPrimaryMsisdnDTO(_item_contactId, _item_msisdn));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContactsExtraItems> getContactsNameExtrasSingleQuery(final List<Long> contactIds,
      final ContactsExtraItemType type) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM ContactsExtraItems WHERE dataType=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND contactId IN (");
    final int _inputSize = contactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // One slot is reserved for the dataType parameter ahead of the ids. The count must match the
    // placeholders, or binding would go past the end or leave parameters unbound.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A type the converter maps to null is bound as NULL. dataType = NULL is never true, so the
    // query then returns an empty list.
    final String _tmp = __contactExtraInfoConverters.typeToDatabase(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // Ids are bound in list order starting at index 2. A null element becomes NULL, which matches
    // no contactId; a duplicate id just repeats a placeholder and does not duplicate rows.
    for (Long _item : contactIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfData1 = CursorUtil.getColumnIndexOrThrow(_cursor, "data1");
      final int _cursorIndexOfData2 = CursorUtil.getColumnIndexOrThrow(_cursor, "data2");
      final int _cursorIndexOfData3 = CursorUtil.getColumnIndexOrThrow(_cursor, "data3");
      final List<ContactsExtraItems> _result = new ArrayList<ContactsExtraItems>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactsExtraItems _item_1;
        final long _tmpContactId;
        _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
        final ContactsExtraItemSource _tmpSourceId;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfSourceId);
        // Stored strings go back through the same converter used for writes. Changing a
        // converter's string form leaves rows written earlier decoding differently.
        _tmpSourceId = __contactExtraInfoConverters.sourceFromDatabase(_tmp_1);
        final ContactsExtraItemType _tmpDataType;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfDataType);
        _tmpDataType = __contactExtraInfoConverters.typeFromDatabase(_tmp_2);
        final String _tmpData1;
        _tmpData1 = _cursor.getString(_cursorIndexOfData1);
        final String _tmpData2;
        _tmpData2 = _cursor.getString(_cursorIndexOfData2);
        final String _tmpData3;
        _tmpData3 = _cursor.getString(_cursorIndexOfData3);
        _item_1 = new ContactsExtraItems(_tmpContactId,_tmpSourceId,_tmpDataType,_tmpData1,_tmpData2,_tmpData3);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatInfo> getChatMsisdnByType(final ChatType chatType) {
    final String _sql = "SELECT * FROM ChatInfo WHERE chatType == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __chatTypeConverter.fromChatType(chatType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfChatTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chatTitle");
      final int _cursorIndexOfChatDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "chatDescription");
      final int _cursorIndexOfOwnerMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerMsisdn");
      final int _cursorIndexOfAdministratorsMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "administratorsMsisdn");
      final int _cursorIndexOfHistoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "historyIndex");
      final int _cursorIndexOfReadHIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "readHindex");
      final int _cursorIndexOfDeletedHIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedHindex");
      final int _cursorIndexOfFinalHIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "finalHindex");
      final int _cursorIndexOfReplaceHIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceHindex");
      final int _cursorIndexOfMsgLastIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "msgLastIndex");
      final int _cursorIndexOfMsgStartIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStartIndex");
      final int _cursorIndexOfLastCompletelyVisibleLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCompletelyVisibleLocalId");
      final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
      final int _cursorIndexOfIsLeaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isLeaved");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfParticipantsMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsMsisdn");
      final int _cursorIndexOfParticipantsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsCount");
      final int _cursorIndexOfAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUri");
      final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
      final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
      final int _cursorIndexOfChatBotType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBotType");
      final int _cursorIndexOfChatBotInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBotInfo");
      final int _cursorIndexOfCreatedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "createdLocally");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfLastTypingText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTypingText");
      final int _cursorIndexOfLastQuotedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastQuotedMessageId");
      final int _cursorIndexOfIsIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageisIncoming");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagebody");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagefileType");
      final int _cursorIndexOfDeliveredDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagedeliveredDate");
      final int _cursorIndexOfExistence = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageexistence");
      // Each row maps to one ChatInfo through the constructor, except isVisible, which is not a
      // constructor argument and is set afterwards.
      final List<ChatInfo> _result = new ArrayList<ChatInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatInfo _item;
        final long _tmpChatId;
        _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
        final ChatType _tmpChatType;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfChatType);
        _tmpChatType = __chatTypeConverter.fromString(_tmp_1);
        final String _tmpChatTitle;
        _tmpChatTitle = _cursor.getString(_cursorIndexOfChatTitle);
        final String _tmpChatDescription;
        _tmpChatDescription = _cursor.getString(_cursorIndexOfChatDescription);
        final String _tmpOwnerMsisdn;
        _tmpOwnerMsisdn = _cursor.getString(_cursorIndexOfOwnerMsisdn);
        final List<String> _tmpAdministratorsMsisdn;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAdministratorsMsisdn);
        _tmpAdministratorsMsisdn = __msisdnListConverter.fromString(_tmp_2);
        final long _tmpHistoryIndex;
        _tmpHistoryIndex = _cursor.getLong(_cursorIndexOfHistoryIndex);
        final long _tmpReadHIndex;
        _tmpReadHIndex = _cursor.getLong(_cursorIndexOfReadHIndex);
        final long _tmpDeletedHIndex;
        _tmpDeletedHIndex = _cursor.getLong(_cursorIndexOfDeletedHIndex);
        final long _tmpFinalHIndex;
        _tmpFinalHIndex = _cursor.getLong(_cursorIndexOfFinalHIndex);
        final long _tmpReplaceHIndex;
        _tmpReplaceHIndex = _cursor.getLong(_cursorIndexOfReplaceHIndex);
        final long _tmpMsgLastIndex;
        _tmpMsgLastIndex = _cursor.getLong(_cursorIndexOfMsgLastIndex);
        final long _tmpMsgStartIndex;
        _tmpMsgStartIndex = _cursor.getLong(_cursorIndexOfMsgStartIndex);
        final Long _tmpLastCompletelyVisibleLocalId;
        if (_cursor.isNull(_cursorIndexOfLastCompletelyVisibleLocalId)) {
          _tmpLastCompletelyVisibleLocalId = null;
        } else {
          _tmpLastCompletelyVisibleLocalId = _cursor.getLong(_cursorIndexOfLastCompletelyVisibleLocalId);
        }
        final long _tmpUnreadMessagesCount;
        _tmpUnreadMessagesCount = _cursor.getLong(_cursorIndexOfUnreadMessagesCount);
        final boolean _tmpIsLeaved;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsLeaved);
        _tmpIsLeaved = _tmp_3 != 0;
        final boolean _tmpIsDeleted;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_4 != 0;
        final List<String> _tmpParticipantsMsisdn;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfParticipantsMsisdn);
        _tmpParticipantsMsisdn = __msisdnListConverter.fromString(_tmp_5);
        final int _tmpParticipantsCount;
        _tmpParticipantsCount = _cursor.getInt(_cursorIndexOfParticipantsCount);
        final String _tmpAvatarUri;
        _tmpAvatarUri = _cursor.getString(_cursorIndexOfAvatarUri);
        final Long _tmpBackendAvatarId;
        if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
          _tmpBackendAvatarId = null;
        } else {
          _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
        }
        // isChatBot is tri-state: a NULL column gives a null Boolean, and any non-zero integer
        // gives true.
        final Boolean _tmpIsChatBot;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsChatBot)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsChatBot);
        }
        _tmpIsChatBot = _tmp_6 == null ? null : _tmp_6 != 0;
        final BotType _tmpChatBotType;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfChatBotType);
        _tmpChatBotType = __botTypeConverter.fromString(_tmp_7);
        final String _tmpChatBotInfo;
        _tmpChatBotInfo = _cursor.getString(_cursorIndexOfChatBotInfo);
        final boolean _tmpCreatedLocally;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfCreatedLocally);
        _tmpCreatedLocally = _tmp_8 != 0;
        final long _tmpCreationDate;
        _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
        final String _tmpLastTypingText;
        _tmpLastTypingText = _cursor.getString(_cursorIndexOfLastTypingText);
        final Long _tmpLastQuotedMessageId;
        if (_cursor.isNull(_cursorIndexOfLastQuotedMessageId)) {
          _tmpLastQuotedMessageId = null;
        } else {
          _tmpLastQuotedMessageId = _cursor.getLong(_cursorIndexOfLastQuotedMessageId);
        }
        final LastMessageDTO _tmpLastMessage;
        // The five last-message columns are kept as one nested value. It is null only when all
        // five are NULL; if any one holds a value, a LastMessageDTO is built and the NULL members
        // are decoded one by one.
        if (_cursor.isNull(_cursorIndexOfIsIncoming) && _cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfFileType) && _cursor.isNull(_cursorIndexOfDeliveredDate) && _cursor.isNull(_cursorIndexOfExistence)) {
          _tmpLastMessage = null;
        } else {
          final Boolean _tmpIsIncoming;
          final Integer _tmp_9;
          if (_cursor.isNull(_cursorIndexOfIsIncoming)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsIncoming);
          }
          _tmpIsIncoming = _tmp_9 == null ? null : _tmp_9 != 0;
          final String _tmpBody;
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
          final MessageFileType _tmpFileType;
          final String _tmp_10;
          _tmp_10 = _cursor.getString(_cursorIndexOfFileType);
          _tmpFileType = __messageFileTypeConverter.fromString(_tmp_10);
          final long _tmpDeliveredDate;
          _tmpDeliveredDate = _cursor.getLong(_cursorIndexOfDeliveredDate);
          final MessageExistence _tmpExistence;
          final String _tmp_11;
          _tmp_11 = _cursor.getString(_cursorIndexOfExistence);
          _tmpExistence = __messageExistenceConverter.fromString(_tmp_11);
          _tmpLastMessage = new LastMessageDTO(_tmpIsIncoming,_tmpBody,_tmpFileType,_tmpDeliveredDate,_tmpExistence);
        }
        _item = new ChatInfo(_tmpChatId,_tmpChatType,_tmpChatTitle,_tmpChatDescription,_tmpOwnerMsisdn,_tmpAdministratorsMsisdn,_tmpHistoryIndex,_tmpReadHIndex,_tmpDeletedHIndex,_tmpFinalHIndex,_tmpReplaceHIndex,_tmpMsgLastIndex,_tmpMsgStartIndex,_tmpLastMessage,_tmpLastCompletelyVisibleLocalId,_tmpUnreadMessagesCount,_tmpIsLeaved,_tmpIsDeleted,_tmpParticipantsMsisdn,_tmpParticipantsCount,_tmpAvatarUri,_tmpBackendAvatarId,_tmpIsChatBot,_tmpChatBotType,_tmpChatBotInfo,_tmpCreatedLocally,_tmpCreationDate,_tmpLastTypingText,_tmpLastQuotedMessageId);
        // isVisible is applied through the setter after construction, so any default the ChatInfo
        // constructor gives it is replaced by the stored value.
        final boolean _tmpIsVisible;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsVisible);
        _tmpIsVisible = _tmp_12 != 0;
        _item.setVisible(_tmpIsVisible);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatInfo> getPrivateChatByMsisdn(final String msisdn, final ChatType type) {
    final String _sql = "SELECT * FROM ChatInfo WHERE chatType == ? AND participantsMsisdn = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = __chatTypeConverter.fromChatType(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (msisdn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msisdn);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
      final int _cursorIndexOfChatTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chatTitle");
      final int _cursorIndexOfChatDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "chatDescription");
      final int _cursorIndexOfOwnerMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerMsisdn");
      final int _cursorIndexOfAdministratorsMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "administratorsMsisdn");
      final int _cursorIndexOfHistoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "historyIndex");
      final int _cursorIndexOfReadHIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "readHindex");
      final int _cursorIndexOfDeletedHIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedHindex");
      final int _cursorIndexOfFinalHIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "finalHindex");
      final int _cursorIndexOfReplaceHIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "replaceHindex");
      final int _cursorIndexOfMsgLastIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "msgLastIndex");
      final int _cursorIndexOfMsgStartIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "msgStartIndex");
      final int _cursorIndexOfLastCompletelyVisibleLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCompletelyVisibleLocalId");
      final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
      final int _cursorIndexOfIsLeaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isLeaved");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfParticipantsMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsMsisdn");
      final int _cursorIndexOfParticipantsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsCount");
      final int _cursorIndexOfAvatarUri = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUri");
      final int _cursorIndexOfBackendAvatarId = CursorUtil.getColumnIndexOrThrow(_cursor, "backendAvatarId");
      final int _cursorIndexOfIsChatBot = CursorUtil.getColumnIndexOrThrow(_cursor, "isChatBot");
      final int _cursorIndexOfChatBotType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBotType");
      final int _cursorIndexOfChatBotInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "chatBotInfo");
      final int _cursorIndexOfCreatedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "createdLocally");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
      final int _cursorIndexOfLastTypingText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTypingText");
      final int _cursorIndexOfLastQuotedMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastQuotedMessageId");
      final int _cursorIndexOfIsIncoming = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageisIncoming");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagebody");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagefileType");
      final int _cursorIndexOfDeliveredDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessagedeliveredDate");
      final int _cursorIndexOfExistence = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageexistence");
      final List<ChatInfo> _result = new ArrayList<ChatInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatInfo _item;
        final long _tmpChatId;
        _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
        final ChatType _tmpChatType;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfChatType);
        _tmpChatType = __chatTypeConverter.fromString(_tmp_1);
        final String _tmpChatTitle;
        _tmpChatTitle = _cursor.getString(_cursorIndexOfChatTitle);
        final String _tmpChatDescription;
        _tmpChatDescription = _cursor.getString(_cursorIndexOfChatDescription);
        final String _tmpOwnerMsisdn;
        _tmpOwnerMsisdn = _cursor.getString(_cursorIndexOfOwnerMsisdn);
        final List<String> _tmpAdministratorsMsisdn;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfAdministratorsMsisdn);
        _tmpAdministratorsMsisdn = __msisdnListConverter.fromString(_tmp_2);
        final long _tmpHistoryIndex;
        _tmpHistoryIndex = _cursor.getLong(_cursorIndexOfHistoryIndex);
        final long _tmpReadHIndex;
        _tmpReadHIndex = _cursor.getLong(_cursorIndexOfReadHIndex);
        final long _tmpDeletedHIndex;
        _tmpDeletedHIndex = _cursor.getLong(_cursorIndexOfDeletedHIndex);
        final long _tmpFinalHIndex;
        _tmpFinalHIndex = _cursor.getLong(_cursorIndexOfFinalHIndex);
        final long _tmpReplaceHIndex;
        _tmpReplaceHIndex = _cursor.getLong(_cursorIndexOfReplaceHIndex);
        final long _tmpMsgLastIndex;
        _tmpMsgLastIndex = _cursor.getLong(_cursorIndexOfMsgLastIndex);
        final long _tmpMsgStartIndex;
        _tmpMsgStartIndex = _cursor.getLong(_cursorIndexOfMsgStartIndex);
        final Long _tmpLastCompletelyVisibleLocalId;
        if (_cursor.isNull(_cursorIndexOfLastCompletelyVisibleLocalId)) {
          _tmpLastCompletelyVisibleLocalId = null;
        } else {
          _tmpLastCompletelyVisibleLocalId = _cursor.getLong(_cursorIndexOfLastCompletelyVisibleLocalId);
        }
        final long _tmpUnreadMessagesCount;
        _tmpUnreadMessagesCount = _cursor.getLong(_cursorIndexOfUnreadMessagesCount);
        final boolean _tmpIsLeaved;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsLeaved);
        _tmpIsLeaved = _tmp_3 != 0;
        final boolean _tmpIsDeleted;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsDeleted);
        _tmpIsDeleted = _tmp_4 != 0;
        final List<String> _tmpParticipantsMsisdn;
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfParticipantsMsisdn);
        _tmpParticipantsMsisdn = __msisdnListConverter.fromString(_tmp_5);
        final int _tmpParticipantsCount;
        _tmpParticipantsCount = _cursor.getInt(_cursorIndexOfParticipantsCount);
        final String _tmpAvatarUri;
        _tmpAvatarUri = _cursor.getString(_cursorIndexOfAvatarUri);
        final Long _tmpBackendAvatarId;
        if (_cursor.isNull(_cursorIndexOfBackendAvatarId)) {
          _tmpBackendAvatarId = null;
        } else {
          _tmpBackendAvatarId = _cursor.getLong(_cursorIndexOfBackendAvatarId);
        }
        final Boolean _tmpIsChatBot;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsChatBot)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsChatBot);
        }
        _tmpIsChatBot = _tmp_6 == null ? null : _tmp_6 != 0;
        final BotType _tmpChatBotType;
        final String _tmp_7;
        _tmp_7 = _cursor.getString(_cursorIndexOfChatBotType);
        _tmpChatBotType = __botTypeConverter.fromString(_tmp_7);
        final String _tmpChatBotInfo;
        _tmpChatBotInfo = _cursor.getString(_cursorIndexOfChatBotInfo);
        final boolean _tmpCreatedLocally;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfCreatedLocally);
        _tmpCreatedLocally = _tmp_8 != 0;
        final long _tmpCreationDate;
        _tmpCreationDate = _cursor.getLong(_cursorIndexOfCreationDate);
        final String _tmpLastTypingText;
        _tmpLastTypingText = _cursor.getString(_cursorIndexOfLastTypingText);
        final Long _tmpLastQuotedMessageId;
        if (_cursor.isNull(_cursorIndexOfLastQuotedMessageId)) {
          _tmpLastQuotedMessageId = null;
        } else {
          _tmpLastQuotedMessageId = _cursor.getLong(_cursorIndexOfLastQuotedMessageId);
        }
        final LastMessageDTO _tmpLastMessage;
        if (_cursor.isNull(_cursorIndexOfIsIncoming) && _cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfFileType) && _cursor.isNull(_cursorIndexOfDeliveredDate) && _cursor.isNull(_cursorIndexOfExistence)) {
          _tmpLastMessage = null;
        } else {
          final Boolean _tmpIsIncoming;
          final Integer _tmp_9;
          if (_cursor.isNull(_cursorIndexOfIsIncoming)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsIncoming);
          }
          _tmpIsIncoming = _tmp_9 == null ? null : _tmp_9 != 0;
          final String _tmpBody;
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
          final MessageFileType _tmpFileType;
          final String _tmp_10;
          _tmp_10 = _cursor.getString(_cursorIndexOfFileType);
          _tmpFileType = __messageFileTypeConverter.fromString(_tmp_10);
          final long _tmpDeliveredDate;
          _tmpDeliveredDate = _cursor.getLong(_cursorIndexOfDeliveredDate);
          final MessageExistence _tmpExistence;
          final String _tmp_11;
          _tmp_11 = _cursor.getString(_cursorIndexOfExistence);
          _tmpExistence = __messageExistenceConverter.fromString(_tmp_11);
          _tmpLastMessage = new LastMessageDTO(_tmpIsIncoming,_tmpBody,_tmpFileType,_tmpDeliveredDate,_tmpExistence);
        }
        _item = new ChatInfo(_tmpChatId,_tmpChatType,_tmpChatTitle,_tmpChatDescription,_tmpOwnerMsisdn,_tmpAdministratorsMsisdn,_tmpHistoryIndex,_tmpReadHIndex,_tmpDeletedHIndex,_tmpFinalHIndex,_tmpReplaceHIndex,_tmpMsgLastIndex,_tmpMsgStartIndex,_tmpLastMessage,_tmpLastCompletelyVisibleLocalId,_tmpUnreadMessagesCount,_tmpIsLeaved,_tmpIsDeleted,_tmpParticipantsMsisdn,_tmpParticipantsCount,_tmpAvatarUri,_tmpBackendAvatarId,_tmpIsChatBot,_tmpChatBotType,_tmpChatBotInfo,_tmpCreatedLocally,_tmpCreationDate,_tmpLastTypingText,_tmpLastQuotedMessageId);
        final boolean _tmpIsVisible;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfIsVisible);
        _tmpIsVisible = _tmp_12 != 0;
        _item.setVisible(_tmpIsVisible);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<List<DirtyContactsDTO>> getDirtyContactsForSync(final int i) {
    // LIMIT counts joined phone rows, not contacts. With a limit of 2, a contact that has three
    // dirty phones is split across two batches. ORDER BY c.id keeps each contact's phones next to
    // each other, and SQLite treats a negative limit as no limit. phoneRowid is the phonesitem
    // rowid that clearDirtyPhonesSingleQuery and clearIsTorronorUsersSingleQuery match on.
    // c.isTorronorUser is the contact's flag, not the phone's.
    final String _sql = "SELECT p.rowid as phoneRowid, contactId, displayName, firstName, lastName, hInd, p.msisdn, c.isTorronorUser, p.acpType\n            FROM  contactsitem c join phonesitem p on (p.contactId == c.id)\n            WHERE p.isDirty = 1 AND c.isChatBot = 0 AND p.toDelete = 0 ORDER BY c.id LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, i);
    // Nothing runs until the Single is subscribed. Each subscription runs the query again with the
    // same bound limit, on the caller's thread or scheduler. The query object stays alive with the
    // Callable and is released only when the Callable is garbage collected, which is why release
    // sits in finalize rather than after the read.
    return RxRoom.createSingle(new Callable<List<DirtyContactsDTO>>() {
      @Override
      public List<DirtyContactsDTO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPhoneRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneRowid");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfHInd = CursorUtil.getColumnIndexOrThrow(_cursor, "hInd");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final int _cursorIndexOfAcpType = CursorUtil.getColumnIndexOrThrow(_cursor, "acpType");
          final List<DirtyContactsDTO> _result = new ArrayList<DirtyContactsDTO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DirtyContactsDTO _item;
            final long _tmpPhoneRowid;
            _tmpPhoneRowid = _cursor.getLong(_cursorIndexOfPhoneRowid);
            final long _tmpContactId;
            _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final long _tmpHInd;
            _tmpHInd = _cursor.getLong(_cursorIndexOfHInd);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final boolean _tmpIsTorronorUser;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTorronorUser);
            _tmpIsTorronorUser = _tmp != 0;
            final Integer _tmpAcpType;
            if (_cursor.isNull(_cursorIndexOfAcpType)) {
              _tmpAcpType = null;
            } else {
              _tmpAcpType = _cursor.getInt(_cursorIndexOfAcpType);
            }
            // The DTO constructor takes msisdn before hInd, which differs from the SELECT order,
            // so arguments must be matched by name, not by column position.
            _item = new DirtyContactsDTO(_tmpPhoneRowid,_tmpContactId,_tmpDisplayName,_tmpMsisdn,_tmpHInd,_tmpFirstName,_tmpLastName,_tmpIsTorronorUser,_tmpAcpType);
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
  public Single<List<DirtyContactsDTO>> getDeletedContactsForSync(final int i) {
    final String _sql = "SELECT p.rowid as phoneRowid, contactId, displayName, firstName, lastName, hInd, p.msisdn, c.isTorronorUser, p.acpType\n            FROM  contactsitem c join phonesitem p on (p.contactId == c.id)\n            WHERE p.toDelete = 1 ORDER BY c.id LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, i);
    return RxRoom.createSingle(new Callable<List<DirtyContactsDTO>>() {
      @Override
      public List<DirtyContactsDTO> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPhoneRowid = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneRowid");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfHInd = CursorUtil.getColumnIndexOrThrow(_cursor, "hInd");
          final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
          final int _cursorIndexOfIsTorronorUser = CursorUtil.getColumnIndexOrThrow(_cursor, "isTorronorUser");
          final int _cursorIndexOfAcpType = CursorUtil.getColumnIndexOrThrow(_cursor, "acpType");
          final List<DirtyContactsDTO> _result = new ArrayList<DirtyContactsDTO>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DirtyContactsDTO _item;
            final long _tmpPhoneRowid;
            _tmpPhoneRowid = _cursor.getLong(_cursorIndexOfPhoneRowid);
            final long _tmpContactId;
            _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
            final String _tmpDisplayName;
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final long _tmpHInd;
            _tmpHInd = _cursor.getLong(_cursorIndexOfHInd);
            final String _tmpMsisdn;
            _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
            final boolean _tmpIsTorronorUser;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTorronorUser);
            _tmpIsTorronorUser = _tmp != 0;
            final Integer _tmpAcpType;
            if (_cursor.isNull(_cursorIndexOfAcpType)) {
              _tmpAcpType = null;
            } else {
              _tmpAcpType = _cursor.getInt(_cursorIndexOfAcpType);
            }
            _item = new DirtyContactsDTO(_tmpPhoneRowid,_tmpContactId,_tmpDisplayName,_tmpMsisdn,_tmpHInd,_tmpFirstName,_tmpLastName,_tmpIsTorronorUser,_tmpAcpType);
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
  public List<String> getAllMsisdn() {
    final String _sql = "SELECT DISTINCT msisdn FROM phonesitem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
  public List<Long> getContactIdsWithDuplicateMsisdnAndEmptyAcpId() {
    final String _sql = "SELECT id FROM ContactsItem c \n           JOIN (SELECT msisdn FROM ContactsItem GROUP BY msisdn HAVING COUNT(*) > 1 ) dup \n                ON c.msisdn = dup.msisdn WHERE (c.acpContactId IS NULL AND c.isChatBot = 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The id is read as a nullable Long, so a NULL id would add a null element rather than 0.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContactItemIdsDTO> getContactsItemsIds() {
    final String _sql = "SELECT id as contactId , acpContactId  FROM ContactsItem WHERE acpContactId IS NOT NULL AND isChatBot = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfAcpContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "acpContactId");
      final List<ContactItemIdsDTO> _result = new ArrayList<ContactItemIdsDTO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactItemIdsDTO _item;
        final long _tmpContactId;
        _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
        final long _tmpAcpContactId;
        _tmpAcpContactId = _cursor.getLong(_cursorIndexOfAcpContactId);
        _item = new ContactItemIdsDTO(_tmpContactId,_tmpAcpContactId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContactItemIdACPIdMsisdnDTO> getMsisdnContactIdACPIdSingleQuery(
      final List<String> msisdns) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT id as contactId , acpContactId, p.msisdn");
    _stringBuilder.append("\n");
    _stringBuilder.append("        FROM ContactsItem c join PhonesItem p on (c.id = p.contactId)");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE p.msisdn in (");
    final int _inputSize = msisdns.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" AND c.isChatBot = 0");
    final String _sql = _stringBuilder.toString();
    // There are no other parameters, so the argument count equals the list size. An empty list
    // gives "in ()" and no rows.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : msisdns) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfAcpContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "acpContactId");
      final int _cursorIndexOfMsisdn = CursorUtil.getColumnIndexOrThrow(_cursor, "msisdn");
      final List<ContactItemIdACPIdMsisdnDTO> _result = new ArrayList<ContactItemIdACPIdMsisdnDTO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactItemIdACPIdMsisdnDTO _item_1;
        final long _tmpContactId;
        _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
        final Long _tmpAcpContactId;
        if (_cursor.isNull(_cursorIndexOfAcpContactId)) {
          _tmpAcpContactId = null;
        } else {
          _tmpAcpContactId = _cursor.getLong(_cursorIndexOfAcpContactId);
        }
        final String _tmpMsisdn;
        _tmpMsisdn = _cursor.getString(_cursorIndexOfMsisdn);
        _item_1 = new ContactItemIdACPIdMsisdnDTO(_tmpContactId,_tmpAcpContactId,_tmpMsisdn);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContactsItemVersionsDTO> getContactsItemsVersions() {
    final String _sql = "SELECT id as contactId, acpContactId, acpVersion, acpLastUpdateTs\n        FROM ContactsItem WHERE acpContactId IS NOT NULL AND isChatBot = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfAcpContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "acpContactId");
      final int _cursorIndexOfAcpVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "acpVersion");
      final int _cursorIndexOfAcpLastUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "acpLastUpdateTs");
      final List<ContactsItemVersionsDTO> _result = new ArrayList<ContactsItemVersionsDTO>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContactsItemVersionsDTO _item;
        final long _tmpContactId;
        _tmpContactId = _cursor.getLong(_cursorIndexOfContactId);
        final long _tmpAcpContactId;
        _tmpAcpContactId = _cursor.getLong(_cursorIndexOfAcpContactId);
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
        _item = new ContactsItemVersionsDTO(_tmpContactId,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContactsSearchDTO> getContactsByMsisdnSingleQuery(final List<String> msisdns) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("            SELECT c.id, c.displayName, p.msisdn, c.backendAvatarId, c.acpPhotoThumbUri, c.actualAvatarUri, c.isTorronorUser");
    _stringBuilder.append("\n");
    _stringBuilder.append("            FROM ContactsItem c JOIN PhonesItem p ON (p.contactId = c.id)");
    _stringBuilder.append("\n");
    _stringBuilder.append("            WHERE p.msisdn in (");
    final int _inputSize = msisdns.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("            ORDER BY p.msisdn, c.displayName");
    _stringBuilder.append("\n");
    _stringBuilder.append("        ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : msisdns) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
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
        final String _tmpAcpPhotoThumbUri;
        _tmpAcpPhotoThumbUri = _cursor.getString(_cursorIndexOfAcpPhotoThumbUri);
        final String _tmpActualAvatarUri;
        _tmpActualAvatarUri = _cursor.getString(_cursorIndexOfActualAvatarUri);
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
      _statement.release();
    }
  }

  @Override
  public void clearIsPrimaryForPhonesSingleQuery(final List<Long> contactIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE phonesitem SET isPrimary = 0 WHERE contactId in (");
    final int _inputSize = contactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : contactIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void unlinkContactItemsFromAcp(final List<Long> contactIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only contacts flagged isTorronorUser lose acpContactId and acpLookupKey. Listed contacts
    // without the flag keep both.
    _stringBuilder.append("UPDATE ContactsItem SET acpContactId = NULL, acpLookupKey = null WHERE isTorronorUser = 1 AND id IN(");
    final int _inputSize = contactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : contactIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void unlinkPhoneItemsFromAcp(final List<Long> contactIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE PhonesItem SET acpType = NULL, isDirty = 0, toDelete = 0 WHERE isTorronorUser = 1 AND contactId IN(");
    final int _inputSize = contactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : contactIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNotTorronorContactsByIds(final List<Long> contactIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM contactsitem WHERE id IN(");
    final int _inputSize = contactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // Chat bots and flagged contacts survive. Their phones are handled separately by
    // deleteNotTorronorPhonesByContactIds.
    _stringBuilder.append(" AND isChatBot = 0 AND isTorronorUser = 0");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : contactIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNotTorronorPhonesByContactIds(final List<Long> contactIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM phonesitem WHERE contactId IN(");
    final int _inputSize = contactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" AND isTorronorUser = 0");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : contactIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteContactsByIds(final List<Long> contactIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM contactsitem WHERE id IN(");
    final int _inputSize = contactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" AND isChatBot = 0");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : contactIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePhonesByContactIds(final List<Long> contactIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM phonesitem WHERE contactId IN(");
    final int _inputSize = contactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : contactIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int clearDirtyPhonesSingleQuery(final List<Long> phoneIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE phonesitem SET isDirty = 0 WHERE rowid in (");
    final int _inputSize = phoneIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : phoneIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int clearIsTorronorUsersSingleQuery(final List<Long> phoneIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE phonesitem SET isTorronorUser = 0 WHERE rowid in (");
    final int _inputSize = phoneIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" and isTorronorUser = 1");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : phoneIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int setIsTorronorUsersSingleQuery(final List<String> msisdns) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE phonesitem SET isTorronorUser = 1 WHERE msisdn in (");
    final int _inputSize = msisdns.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append(" and isTorronorUser = 0");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : msisdns) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int markContactsToDeleteSingleQuery(final List<Long> contactIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE phonesitem SET toDelete = 1 WHERE contactId IN (");
    final int _inputSize = contactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : contactIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
