package ru.mivitra.components.coredata.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.mivitra.components.coredata.entity.ContactsItem;
import ru.mivitra.components.coredata.provider.ContactsScope;
import ru.mivitra.components.coredata.provider.ContactsScopeConverter;

/**
 * Every query returns an Observable that emits the whole mapped list again on each invalidation of
 * the tables it watches.
 */
public final class ContactsDao_Impl implements ContactsDao {
  /**
   * Turns ContactsScope into the integer that the scope queries compare with 0..4.
   */
  private final ContactsScopeConverter __contactsScopeConverter = new ContactsScopeConverter();

  private final RoomDatabase __db;

  @Override
  public Observable<List<ContactsItem>> getAllContactsByTorronorUserAsObservable(boolean isTorronorUser,
      boolean showChatBotFlag, boolean isShowSpecialChars) {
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
    // The count 3 must equal the number of ? placeholders, which are bound below by 1-based
    // position.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, isTorronorUser ? 1 : 0);
    _argIndex = 2;
    _statement.bindLong(_argIndex, showChatBotFlag ? 1 : 0);
    _argIndex = 3;
    _statement.bindLong(_argIndex, isShowSpecialChars ? 1 : 0);
    // call() runs once on subscribe and again whenever ContactsItem is invalidated. The false
    // argument means the query is not wrapped in a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"ContactsItem"}, new Callable<List<ContactsItem>>() {
      @Override
      public List<ContactsItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * fixes no order. A renamed or dropped
          // column throws IllegalArgumentException here, before any row is read.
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
          // Presized to the row count. An empty result yields an empty list, never null.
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
            // Booleans are stored as integers, and any nonzero value reads as true. The WHERE
            // clause, however, compares with exactly 1 or 0.
            _tmpIsChatBot = _tmp != 0;
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final Long _tmpBackendAvatarId;
            // Nullable columns are checked with isNull first, because getLong on NULL returns 0,
            // which could not be told apart from a stored 0. id and hInd are read as primitives,
            // so a NULL there becomes 0.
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
            // Argument order must match the ContactsItem constructor exactly. Neighbouring
            // parameters share types (several String, several Long), so a swap would still
            // compile.
            _item = new ContactsItem(_tmpId,_tmpHInd,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so that a failure while mapping rows still frees the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable is collected. Every re-run of call()
        // reuses the same bound statement, so releasing it after the first run would break later
        // emissions.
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
    // 8 placeholders: five copies of scope, two of showChatBotFlag and one of isShowSpecialChars,
    // bound in the order the ? appear in the text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    final Integer _tmp;
    // toInt returns Integer while bindLong takes long, so a null from the converter throws
    // NullPointerException on unboxing. All five scope bindings must carry the same value for the
    // OR branches to agree.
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
    // Placeholders 6 and 7 both carry showChatBotFlag: one selects the bot-free branch, the other
    // the pass-all branch.
    _statement.bindLong(_argIndex, showChatBotFlag ? 1 : 0);
    _argIndex = 7;
    _statement.bindLong(_argIndex, showChatBotFlag ? 1 : 0);
    _argIndex = 8;
    _statement.bindLong(_argIndex, isShowSpecialChars ? 1 : 0);
    // Only ContactsItem is watched here, so the list refreshes only when contacts change.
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
   * Same scope filter, bot filter and sort as getContactsByScopeAsObservable, except that the
   * contact matching the msisdn of SessionInfo row 1 is left out.
   */
  @Override
  public Observable<List<ContactsItem>> getContactsWithoutMeByScopeAsObservable(ContactsScope scope,
      boolean showChatBotFlag, boolean isShowSpecialChars) {
    // si.id = 1 sits in the ON clause, not in WHERE, so a contact with no matching session row
    // still survives the LEFT JOIN with all si columns NULL. Moved into WHERE it would drop every
    // row. The later si.msisdn IS NULL test turns the join into an exclusion: only the contact
    // whose msisdn equals that of SessionInfo row 1 is removed. If row 1 is absent, nothing is
    // removed. A contact with a NULL msisdn never matches and is kept.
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
    // The binding layout is identical to the scope query, because the join adds no placeholder.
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
    // SessionInfo is watched as well, so the list is re-queried when the session row changes, not
    // only when contacts do.
    return RxRoom.createObservable(__db, false, new String[]{"ContactsItem","SessionInfo"}, new Callable<List<ContactsItem>>() {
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

}
