package ru.mivitra.components.coredata.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;
import java.lang.Class;
import java.lang.Integer;
import java.lang.Long;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;
import ru.mivitra.components.coredata.converters.ContactExtraInfoConverters;
import ru.mivitra.components.coredata.entity.ContactsExtraItemSource;
import ru.mivitra.components.coredata.entity.ContactsExtraItemType;
import ru.mivitra.components.coredata.entity.ContactsExtraItems;
import ru.mivitra.components.coredata.entity.ContactsItem;
import ru.mivitra.components.coredata.entity.PhonesItem;
import ru.mivitra.components.coredata.provider.FullContactDTO;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class ContactsExtraItemsDao_Impl implements ContactsExtraItemsDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ContactsExtraItems> __insertAdapterOfContactsExtraItems;

  private final ContactExtraInfoConverters __contactExtraInfoConverters = new ContactExtraInfoConverters();

  public ContactsExtraItemsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfContactsExtraItems = new EntityInsertAdapter<ContactsExtraItems>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ContactsExtraItems` (`contactId`,`sourceId`,`dataType`,`data1`,`data2`,`data3`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final ContactsExtraItems entity) {
        statement.bindLong(1, entity.getContactId());
        final String _tmp = __contactExtraInfoConverters.sourceToDatabase(entity.getSourceId());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmp);
        }
        final String _tmp_1 = __contactExtraInfoConverters.typeToDatabase(entity.getDataType());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp_1);
        }
        if (entity.getData1() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getData1());
        }
        if (entity.getData2() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getData2());
        }
        if (entity.getData3() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getData3());
        }
      }
    };
  }

  @Override
  public void bulkInsert(final List<ContactsExtraItems> items) {
    if (items == null) throw new NullPointerException();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfContactsExtraItems.insert(_connection, items);
      return null;
    });
  }

  @Override
  public List<ContactsItem> getContactsItems(final boolean getAcpContacts,
      final boolean getChatBots, final boolean getTorronorContacts) {
    final String _sql = "SELECT * FROM ContactsItem WHERE (? OR isChatBot = 0) AND ((? AND acpContactId IS NOT NULL) OR (? AND isChatBot = 1) OR (? AND isTorronorUser = 1))";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final int _tmp = getChatBots ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        final int _tmp_1 = getAcpContacts ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 3;
        final int _tmp_2 = getChatBots ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_2);
        _argIndex = 4;
        final int _tmp_3 = getTorronorContacts ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_3);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfHInd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hInd");
        final int _columnIndexOfMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msisdn");
        final int _columnIndexOfDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayName");
        final int _columnIndexOfIsChatBot = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isChatBot");
        final int _columnIndexOfFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "firstName");
        final int _columnIndexOfLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastName");
        final int _columnIndexOfBackendAvatarId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backendAvatarId");
        final int _columnIndexOfActualAvatarUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "actualAvatarUri");
        final int _columnIndexOfIsTorronorUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isTorronorUser");
        final int _columnIndexOfIsBlackListed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBlackListed");
        final int _columnIndexOfAcpContactId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acpContactId");
        final int _columnIndexOfAcpVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acpVersion");
        final int _columnIndexOfAcpLastUpdateTs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acpLastUpdateTs");
        final int _columnIndexOfAcpLookupKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acpLookupKey");
        final int _columnIndexOfAcpPhotoUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acpPhotoUri");
        final int _columnIndexOfAcpPhotoThumbUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acpPhotoThumbUri");
        final List<ContactsItem> _result = new ArrayList<ContactsItem>();
        while (_stmt.step()) {
          final ContactsItem _item;
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          final long _tmpHInd;
          _tmpHInd = _stmt.getLong(_columnIndexOfHInd);
          final String _tmpMsisdn;
          if (_stmt.isNull(_columnIndexOfMsisdn)) {
            _tmpMsisdn = null;
          } else {
            _tmpMsisdn = _stmt.getText(_columnIndexOfMsisdn);
          }
          final String _tmpDisplayName;
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName);
          }
          final boolean _tmpIsChatBot;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfIsChatBot));
          _tmpIsChatBot = _tmp_4 != 0;
          final String _tmpFirstName;
          if (_stmt.isNull(_columnIndexOfFirstName)) {
            _tmpFirstName = null;
          } else {
            _tmpFirstName = _stmt.getText(_columnIndexOfFirstName);
          }
          final String _tmpLastName;
          if (_stmt.isNull(_columnIndexOfLastName)) {
            _tmpLastName = null;
          } else {
            _tmpLastName = _stmt.getText(_columnIndexOfLastName);
          }
          final Long _tmpBackendAvatarId;
          if (_stmt.isNull(_columnIndexOfBackendAvatarId)) {
            _tmpBackendAvatarId = null;
          } else {
            _tmpBackendAvatarId = _stmt.getLong(_columnIndexOfBackendAvatarId);
          }
          final String _tmpActualAvatarUri;
          if (_stmt.isNull(_columnIndexOfActualAvatarUri)) {
            _tmpActualAvatarUri = null;
          } else {
            _tmpActualAvatarUri = _stmt.getText(_columnIndexOfActualAvatarUri);
          }
          final boolean _tmpIsTorronorUser;
          final int _tmp_5;
          _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsTorronorUser));
          _tmpIsTorronorUser = _tmp_5 != 0;
          final boolean _tmpIsBlackListed;
          final int _tmp_6;
          _tmp_6 = (int) (_stmt.getLong(_columnIndexOfIsBlackListed));
          _tmpIsBlackListed = _tmp_6 != 0;
          final Long _tmpAcpContactId;
          if (_stmt.isNull(_columnIndexOfAcpContactId)) {
            _tmpAcpContactId = null;
          } else {
            _tmpAcpContactId = _stmt.getLong(_columnIndexOfAcpContactId);
          }
          final Integer _tmpAcpVersion;
          if (_stmt.isNull(_columnIndexOfAcpVersion)) {
            _tmpAcpVersion = null;
          } else {
            _tmpAcpVersion = (int) (_stmt.getLong(_columnIndexOfAcpVersion));
          }
          final Long _tmpAcpLastUpdateTs;
          if (_stmt.isNull(_columnIndexOfAcpLastUpdateTs)) {
            _tmpAcpLastUpdateTs = null;
          } else {
            _tmpAcpLastUpdateTs = _stmt.getLong(_columnIndexOfAcpLastUpdateTs);
          }
          final String _tmpAcpLookupKey;
          if (_stmt.isNull(_columnIndexOfAcpLookupKey)) {
            _tmpAcpLookupKey = null;
          } else {
            _tmpAcpLookupKey = _stmt.getText(_columnIndexOfAcpLookupKey);
          }
          final String _tmpAcpPhotoUri;
          if (_stmt.isNull(_columnIndexOfAcpPhotoUri)) {
            _tmpAcpPhotoUri = null;
          } else {
            _tmpAcpPhotoUri = _stmt.getText(_columnIndexOfAcpPhotoUri);
          }
          final String _tmpAcpPhotoThumbUri;
          if (_stmt.isNull(_columnIndexOfAcpPhotoThumbUri)) {
            _tmpAcpPhotoThumbUri = null;
          } else {
            _tmpAcpPhotoThumbUri = _stmt.getText(_columnIndexOfAcpPhotoThumbUri);
          }
          _item = new ContactsItem(_tmpId,_tmpHInd,_tmpMsisdn,_tmpDisplayName,_tmpIsChatBot,_tmpFirstName,_tmpLastName,_tmpBackendAvatarId,_tmpActualAvatarUri,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpContactId,_tmpAcpVersion,_tmpAcpLastUpdateTs,_tmpAcpLookupKey,_tmpAcpPhotoUri,_tmpAcpPhotoThumbUri);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<PhonesItem> getPhonesChunk(final List<Long> ids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM PhonesItem WHERE contactId IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfContactId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contactId");
        final int _columnIndexOfMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "msisdn");
        final int _columnIndexOfOriginalMsisdn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "originalMsisdn");
        final int _columnIndexOfIsPrimary = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isPrimary");
        final int _columnIndexOfIsTorronorUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isTorronorUser");
        final int _columnIndexOfIsBlackListed = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isBlackListed");
        final int _columnIndexOfAcpType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "acpType");
        final int _columnIndexOfIsDirty = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isDirty");
        final int _columnIndexOfToDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "toDelete");
        final List<PhonesItem> _result = new ArrayList<PhonesItem>();
        while (_stmt.step()) {
          final PhonesItem _item_1;
          final long _tmpContactId;
          _tmpContactId = _stmt.getLong(_columnIndexOfContactId);
          final String _tmpMsisdn;
          if (_stmt.isNull(_columnIndexOfMsisdn)) {
            _tmpMsisdn = null;
          } else {
            _tmpMsisdn = _stmt.getText(_columnIndexOfMsisdn);
          }
          final String _tmpOriginalMsisdn;
          if (_stmt.isNull(_columnIndexOfOriginalMsisdn)) {
            _tmpOriginalMsisdn = null;
          } else {
            _tmpOriginalMsisdn = _stmt.getText(_columnIndexOfOriginalMsisdn);
          }
          final boolean _tmpIsPrimary;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsPrimary));
          _tmpIsPrimary = _tmp != 0;
          final boolean _tmpIsTorronorUser;
          final int _tmp_1;
          _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsTorronorUser));
          _tmpIsTorronorUser = _tmp_1 != 0;
          final boolean _tmpIsBlackListed;
          final int _tmp_2;
          _tmp_2 = (int) (_stmt.getLong(_columnIndexOfIsBlackListed));
          _tmpIsBlackListed = _tmp_2 != 0;
          final Integer _tmpAcpType;
          if (_stmt.isNull(_columnIndexOfAcpType)) {
            _tmpAcpType = null;
          } else {
            _tmpAcpType = (int) (_stmt.getLong(_columnIndexOfAcpType));
          }
          final boolean _tmpIsDirty;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfIsDirty));
          _tmpIsDirty = _tmp_3 != 0;
          final boolean _tmpToDelete;
          final int _tmp_4;
          _tmp_4 = (int) (_stmt.getLong(_columnIndexOfToDelete));
          _tmpToDelete = _tmp_4 != 0;
          _item_1 = new PhonesItem(_tmpContactId,_tmpMsisdn,_tmpOriginalMsisdn,_tmpIsPrimary,_tmpIsTorronorUser,_tmpIsBlackListed,_tmpAcpType,_tmpIsDirty,_tmpToDelete);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<ContactsExtraItems> getContactsEmailExtrasChunk(final List<Long> contactIds,
      final ContactsExtraItemType type) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM ContactsExtraItems WHERE dataType = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND contactId IN (");
    final int _inputSize = contactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __contactExtraInfoConverters.typeToDatabase(type);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        for (Long _item : contactIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfContactId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contactId");
        final int _columnIndexOfSourceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sourceId");
        final int _columnIndexOfDataType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataType");
        final int _columnIndexOfData1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data1");
        final int _columnIndexOfData2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data2");
        final int _columnIndexOfData3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data3");
        final List<ContactsExtraItems> _result = new ArrayList<ContactsExtraItems>();
        while (_stmt.step()) {
          final ContactsExtraItems _item_1;
          final long _tmpContactId;
          _tmpContactId = _stmt.getLong(_columnIndexOfContactId);
          final ContactsExtraItemSource _tmpSourceId;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfSourceId)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSourceId);
          }
          _tmpSourceId = __contactExtraInfoConverters.sourceFromDatabase(_tmp_1);
          final ContactsExtraItemType _tmpDataType;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfDataType)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDataType);
          }
          _tmpDataType = __contactExtraInfoConverters.typeFromDatabase(_tmp_2);
          final String _tmpData1;
          if (_stmt.isNull(_columnIndexOfData1)) {
            _tmpData1 = null;
          } else {
            _tmpData1 = _stmt.getText(_columnIndexOfData1);
          }
          final String _tmpData2;
          if (_stmt.isNull(_columnIndexOfData2)) {
            _tmpData2 = null;
          } else {
            _tmpData2 = _stmt.getText(_columnIndexOfData2);
          }
          final String _tmpData3;
          if (_stmt.isNull(_columnIndexOfData3)) {
            _tmpData3 = null;
          } else {
            _tmpData3 = _stmt.getText(_columnIndexOfData3);
          }
          _item_1 = new ContactsExtraItems(_tmpContactId,_tmpSourceId,_tmpDataType,_tmpData1,_tmpData2,_tmpData3);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<ContactsExtraItems> getContactsNameExtrasChunk(final List<Long> contactIds,
      final ContactsExtraItemType type) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM ContactsExtraItems WHERE dataType = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND contactId IN (");
    final int _inputSize = contactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __contactExtraInfoConverters.typeToDatabase(type);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        for (Long _item : contactIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfContactId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contactId");
        final int _columnIndexOfSourceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sourceId");
        final int _columnIndexOfDataType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataType");
        final int _columnIndexOfData1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data1");
        final int _columnIndexOfData2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data2");
        final int _columnIndexOfData3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data3");
        final List<ContactsExtraItems> _result = new ArrayList<ContactsExtraItems>();
        while (_stmt.step()) {
          final ContactsExtraItems _item_1;
          final long _tmpContactId;
          _tmpContactId = _stmt.getLong(_columnIndexOfContactId);
          final ContactsExtraItemSource _tmpSourceId;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfSourceId)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSourceId);
          }
          _tmpSourceId = __contactExtraInfoConverters.sourceFromDatabase(_tmp_1);
          final ContactsExtraItemType _tmpDataType;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfDataType)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDataType);
          }
          _tmpDataType = __contactExtraInfoConverters.typeFromDatabase(_tmp_2);
          final String _tmpData1;
          if (_stmt.isNull(_columnIndexOfData1)) {
            _tmpData1 = null;
          } else {
            _tmpData1 = _stmt.getText(_columnIndexOfData1);
          }
          final String _tmpData2;
          if (_stmt.isNull(_columnIndexOfData2)) {
            _tmpData2 = null;
          } else {
            _tmpData2 = _stmt.getText(_columnIndexOfData2);
          }
          final String _tmpData3;
          if (_stmt.isNull(_columnIndexOfData3)) {
            _tmpData3 = null;
          } else {
            _tmpData3 = _stmt.getText(_columnIndexOfData3);
          }
          _item_1 = new ContactsExtraItems(_tmpContactId,_tmpSourceId,_tmpDataType,_tmpData1,_tmpData2,_tmpData3);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<ContactsExtraItems> getContactsOrganizationExtrasChunk(final List<Long> contactIds,
      final ContactsExtraItemType type) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM ContactsExtraItems WHERE dataType = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND contactId IN (");
    final int _inputSize = contactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __contactExtraInfoConverters.typeToDatabase(type);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        for (Long _item : contactIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfContactId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contactId");
        final int _columnIndexOfSourceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sourceId");
        final int _columnIndexOfDataType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataType");
        final int _columnIndexOfData1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data1");
        final int _columnIndexOfData2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data2");
        final int _columnIndexOfData3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data3");
        final List<ContactsExtraItems> _result = new ArrayList<ContactsExtraItems>();
        while (_stmt.step()) {
          final ContactsExtraItems _item_1;
          final long _tmpContactId;
          _tmpContactId = _stmt.getLong(_columnIndexOfContactId);
          final ContactsExtraItemSource _tmpSourceId;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfSourceId)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSourceId);
          }
          _tmpSourceId = __contactExtraInfoConverters.sourceFromDatabase(_tmp_1);
          final ContactsExtraItemType _tmpDataType;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfDataType)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDataType);
          }
          _tmpDataType = __contactExtraInfoConverters.typeFromDatabase(_tmp_2);
          final String _tmpData1;
          if (_stmt.isNull(_columnIndexOfData1)) {
            _tmpData1 = null;
          } else {
            _tmpData1 = _stmt.getText(_columnIndexOfData1);
          }
          final String _tmpData2;
          if (_stmt.isNull(_columnIndexOfData2)) {
            _tmpData2 = null;
          } else {
            _tmpData2 = _stmt.getText(_columnIndexOfData2);
          }
          final String _tmpData3;
          if (_stmt.isNull(_columnIndexOfData3)) {
            _tmpData3 = null;
          } else {
            _tmpData3 = _stmt.getText(_columnIndexOfData3);
          }
          _item_1 = new ContactsExtraItems(_tmpContactId,_tmpSourceId,_tmpDataType,_tmpData1,_tmpData2,_tmpData3);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<ContactsExtraItems> getContactsPostalExtrasChunk(final List<Long> contactIds,
      final ContactsExtraItemType type) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM ContactsExtraItems WHERE dataType = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND contactId IN (");
    final int _inputSize = contactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __contactExtraInfoConverters.typeToDatabase(type);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        for (Long _item : contactIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfContactId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contactId");
        final int _columnIndexOfSourceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sourceId");
        final int _columnIndexOfDataType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataType");
        final int _columnIndexOfData1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data1");
        final int _columnIndexOfData2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data2");
        final int _columnIndexOfData3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data3");
        final List<ContactsExtraItems> _result = new ArrayList<ContactsExtraItems>();
        while (_stmt.step()) {
          final ContactsExtraItems _item_1;
          final long _tmpContactId;
          _tmpContactId = _stmt.getLong(_columnIndexOfContactId);
          final ContactsExtraItemSource _tmpSourceId;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfSourceId)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSourceId);
          }
          _tmpSourceId = __contactExtraInfoConverters.sourceFromDatabase(_tmp_1);
          final ContactsExtraItemType _tmpDataType;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfDataType)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDataType);
          }
          _tmpDataType = __contactExtraInfoConverters.typeFromDatabase(_tmp_2);
          final String _tmpData1;
          if (_stmt.isNull(_columnIndexOfData1)) {
            _tmpData1 = null;
          } else {
            _tmpData1 = _stmt.getText(_columnIndexOfData1);
          }
          final String _tmpData2;
          if (_stmt.isNull(_columnIndexOfData2)) {
            _tmpData2 = null;
          } else {
            _tmpData2 = _stmt.getText(_columnIndexOfData2);
          }
          final String _tmpData3;
          if (_stmt.isNull(_columnIndexOfData3)) {
            _tmpData3 = null;
          } else {
            _tmpData3 = _stmt.getText(_columnIndexOfData3);
          }
          _item_1 = new ContactsExtraItems(_tmpContactId,_tmpSourceId,_tmpDataType,_tmpData1,_tmpData2,_tmpData3);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<ContactsExtraItems> getContactsExtrasOfTypeChunk(final List<Long> contactIds,
      final ContactsExtraItemType type) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM ContactsExtraItems WHERE dataType = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND contactId IN (");
    final int _inputSize = contactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __contactExtraInfoConverters.typeToDatabase(type);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        for (Long _item : contactIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        final int _columnIndexOfContactId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contactId");
        final int _columnIndexOfSourceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sourceId");
        final int _columnIndexOfDataType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataType");
        final int _columnIndexOfData1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data1");
        final int _columnIndexOfData2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data2");
        final int _columnIndexOfData3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data3");
        final List<ContactsExtraItems> _result = new ArrayList<ContactsExtraItems>();
        while (_stmt.step()) {
          final ContactsExtraItems _item_1;
          final long _tmpContactId;
          _tmpContactId = _stmt.getLong(_columnIndexOfContactId);
          final ContactsExtraItemSource _tmpSourceId;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfSourceId)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSourceId);
          }
          _tmpSourceId = __contactExtraInfoConverters.sourceFromDatabase(_tmp_1);
          final ContactsExtraItemType _tmpDataType;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfDataType)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDataType);
          }
          _tmpDataType = __contactExtraInfoConverters.typeFromDatabase(_tmp_2);
          final String _tmpData1;
          if (_stmt.isNull(_columnIndexOfData1)) {
            _tmpData1 = null;
          } else {
            _tmpData1 = _stmt.getText(_columnIndexOfData1);
          }
          final String _tmpData2;
          if (_stmt.isNull(_columnIndexOfData2)) {
            _tmpData2 = null;
          } else {
            _tmpData2 = _stmt.getText(_columnIndexOfData2);
          }
          final String _tmpData3;
          if (_stmt.isNull(_columnIndexOfData3)) {
            _tmpData3 = null;
          } else {
            _tmpData3 = _stmt.getText(_columnIndexOfData3);
          }
          _item_1 = new ContactsExtraItems(_tmpContactId,_tmpSourceId,_tmpDataType,_tmpData1,_tmpData2,_tmpData3);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<ContactsExtraItems> getContactsExtrasOfType(final long contactId,
      final ContactsExtraItemType type) {
    final String _sql = "SELECT * FROM ContactsExtraItems WHERE dataType = ? AND contactId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __contactExtraInfoConverters.typeToDatabase(type);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, contactId);
        final int _columnIndexOfContactId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "contactId");
        final int _columnIndexOfSourceId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sourceId");
        final int _columnIndexOfDataType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataType");
        final int _columnIndexOfData1 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data1");
        final int _columnIndexOfData2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data2");
        final int _columnIndexOfData3 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data3");
        final List<ContactsExtraItems> _result = new ArrayList<ContactsExtraItems>();
        while (_stmt.step()) {
          final ContactsExtraItems _item;
          final long _tmpContactId;
          _tmpContactId = _stmt.getLong(_columnIndexOfContactId);
          final ContactsExtraItemSource _tmpSourceId;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfSourceId)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfSourceId);
          }
          _tmpSourceId = __contactExtraInfoConverters.sourceFromDatabase(_tmp_1);
          final ContactsExtraItemType _tmpDataType;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfDataType)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDataType);
          }
          _tmpDataType = __contactExtraInfoConverters.typeFromDatabase(_tmp_2);
          final String _tmpData1;
          if (_stmt.isNull(_columnIndexOfData1)) {
            _tmpData1 = null;
          } else {
            _tmpData1 = _stmt.getText(_columnIndexOfData1);
          }
          final String _tmpData2;
          if (_stmt.isNull(_columnIndexOfData2)) {
            _tmpData2 = null;
          } else {
            _tmpData2 = _stmt.getText(_columnIndexOfData2);
          }
          final String _tmpData3;
          if (_stmt.isNull(_columnIndexOfData3)) {
            _tmpData3 = null;
          } else {
            _tmpData3 = _stmt.getText(_columnIndexOfData3);
          }
          _item = new ContactsExtraItems(_tmpContactId,_tmpSourceId,_tmpDataType,_tmpData1,_tmpData2,_tmpData3);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void clear() {
    final String _sql = "DELETE FROM ContactsExtraItems";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void delete(final long id, final ContactsExtraItemSource sourceId,
      final ContactsExtraItemType dataType) {
    final String _sql = "DELETE FROM ContactsExtraItems WHERE contactId = ? AND sourceId = ? AND dataType = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _argIndex = 2;
        final String _tmp = __contactExtraInfoConverters.sourceToDatabase(sourceId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 3;
        final String _tmp_1 = __contactExtraInfoConverters.typeToDatabase(dataType);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp_1);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void deleteBySourceAndId(final List<Long> ids, final ContactsExtraItemSource sourceId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM ContactsExtraItems WHERE contactId IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND sourceId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        for (Long _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 1 + _inputSize;
        final String _tmp = __contactExtraInfoConverters.sourceToDatabase(sourceId);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<PhonesItem> getPhones(final List<Long> ids) {
    return ContactsExtraItemsDao.DefaultImpls.getPhones(ContactsExtraItemsDao_Impl.this, ids);
  }

  @Override
  public List<ContactsExtraItems> getContactsEmailExtras(final List<Long> contactIds,
      final ContactsExtraItemType type) {
    return ContactsExtraItemsDao.DefaultImpls.getContactsEmailExtras(ContactsExtraItemsDao_Impl.this, contactIds, type);
  }

  @Override
  public List<ContactsExtraItems> getContactsNameExtras(final List<Long> contactIds,
      final ContactsExtraItemType type) {
    return ContactsExtraItemsDao.DefaultImpls.getContactsNameExtras(ContactsExtraItemsDao_Impl.this, contactIds, type);
  }

  @Override
  public List<ContactsExtraItems> getContactsOrganizationExtras(final List<Long> contactIds,
      final ContactsExtraItemType type) {
    return ContactsExtraItemsDao.DefaultImpls.getContactsOrganizationExtras(ContactsExtraItemsDao_Impl.this, contactIds, type);
  }

  @Override
  public List<ContactsExtraItems> getContactsPostalExtras(final List<Long> contactIds,
      final ContactsExtraItemType type) {
    return ContactsExtraItemsDao.DefaultImpls.getContactsPostalExtras(ContactsExtraItemsDao_Impl.this, contactIds, type);
  }

  @Override
  public List<ContactsExtraItems> getContactsExtrasOfType(final List<Long> contactIds,
      final ContactsExtraItemType type) {
    return ContactsExtraItemsDao.DefaultImpls.getContactsExtrasOfType(ContactsExtraItemsDao_Impl.this, contactIds, type);
  }

  @Override
  public void updateItems(final List<ContactsExtraItems> items) {
    __db.beginTransaction();
    try {
      ContactsExtraItemsDao.DefaultImpls.updateItems(ContactsExtraItemsDao_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FullContactDTO> getFullContacts(final boolean getAcpContacts,
      final boolean getChatBots, final boolean getTorronorContacts) {
    return ContactsExtraItemsDao.DefaultImpls.getFullContacts(ContactsExtraItemsDao_Impl.this, getAcpContacts, getChatBots, getTorronorContacts);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
