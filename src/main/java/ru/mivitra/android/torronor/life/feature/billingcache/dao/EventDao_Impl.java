package ru.mivitra.android.torronor.life.feature.billingcache.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;
import io.reactivex.Completable;
import io.reactivex.Single;
import java.lang.Boolean;
import java.lang.Class;
import java.lang.Integer;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import ru.mivitra.android.torronor.life.feature.billingcache.converters.EventScopeConverter;
import ru.mivitra.android.torronor.life.feature.billingcache.entity.Event;
import ru.mivitra.android.torronor.life.feature.billingcache.entity.EventScope;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class EventDao_Impl implements EventDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Event> __insertAdapterOfEvent;

  private final EventScopeConverter __eventScopeConverter = new EventScopeConverter();

  private final EntityDeleteOrUpdateAdapter<Event> __deleteAdapterOfEvent;

  public EventDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfEvent = new EntityInsertAdapter<Event>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `events` (`id`,`index`,`scope`,`name`,`description`,`fullDescription`,`eventButtonText`,`eventUrl`,`eventLogoUrlFull`,`eventLogoUrl`,`eventMainLogoUrl`,`new_event`,`main`,`orderId`,`parameters`,`langId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Event entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        statement.bindLong(2, entity.getIndex());
        final String _tmp = __eventScopeConverter.fromEventScope(entity.getScope());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, _tmp);
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getDescription());
        }
        if (entity.getFullDescription() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getFullDescription());
        }
        if (entity.getEventButtonText() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getEventButtonText());
        }
        if (entity.getEventUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getEventUrl());
        }
        if (entity.getEventLogoUrlFull() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getEventLogoUrlFull());
        }
        if (entity.getEventLogoUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getEventLogoUrl());
        }
        if (entity.getEventMainLogoUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getEventMainLogoUrl());
        }
        final Integer _tmp_1 = entity.getNew_event() == null ? null : (entity.getNew_event() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_1);
        }
        final Integer _tmp_2 = entity.getMain() == null ? null : (entity.getMain() ? 1 : 0);
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_2);
        }
        if (entity.getOrderId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindText(14, entity.getOrderId());
        }
        if (entity.getParameters() == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, entity.getParameters());
        }
        statement.bindLong(16, entity.getLangId());
      }
    };
    this.__deleteAdapterOfEvent = new EntityDeleteOrUpdateAdapter<Event>() {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `events` WHERE `id` = ? AND `scope` = ? AND `langId` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Event entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        final String _tmp = __eventScopeConverter.fromEventScope(entity.getScope());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, _tmp);
        }
        statement.bindLong(3, entity.getLangId());
      }
    };
  }

  @Override
  public Completable updateEvents(final List<Event> events) {
    if (events == null) throw new NullPointerException();
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __insertAdapterOfEvent.insert(_connection, events);
      return Unit.INSTANCE;
    });
  }

  @Override
  public Completable deleteEvent(final Event event) {
    if (event == null) throw new NullPointerException();
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __deleteAdapterOfEvent.handle(_connection, event);
      return Unit.INSTANCE;
    });
  }

  @Override
  public Single<List<Event>> getMainEvents(final EventScope scope, final int langId) {
    final String _sql = "SELECT * FROM events WHERE scope = ? AND main = 1 AND langId = ? ORDER BY `index`";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __eventScopeConverter.fromEventScope(scope);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, langId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index");
        final int _columnIndexOfScope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scope");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfFullDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fullDescription");
        final int _columnIndexOfEventButtonText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventButtonText");
        final int _columnIndexOfEventUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventUrl");
        final int _columnIndexOfEventLogoUrlFull = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventLogoUrlFull");
        final int _columnIndexOfEventLogoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventLogoUrl");
        final int _columnIndexOfEventMainLogoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventMainLogoUrl");
        final int _columnIndexOfNewEvent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "new_event");
        final int _columnIndexOfMain = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "main");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfParameters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parameters");
        final int _columnIndexOfLangId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "langId");
        final List<Event> _result = new ArrayList<Event>();
        while (_stmt.step()) {
          final Event _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final int _tmpIndex;
          _tmpIndex = (int) (_stmt.getLong(_columnIndexOfIndex));
          final EventScope _tmpScope;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfScope)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfScope);
          }
          _tmpScope = __eventScopeConverter.fromString(_tmp_1);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final String _tmpFullDescription;
          if (_stmt.isNull(_columnIndexOfFullDescription)) {
            _tmpFullDescription = null;
          } else {
            _tmpFullDescription = _stmt.getText(_columnIndexOfFullDescription);
          }
          final String _tmpEventButtonText;
          if (_stmt.isNull(_columnIndexOfEventButtonText)) {
            _tmpEventButtonText = null;
          } else {
            _tmpEventButtonText = _stmt.getText(_columnIndexOfEventButtonText);
          }
          final String _tmpEventUrl;
          if (_stmt.isNull(_columnIndexOfEventUrl)) {
            _tmpEventUrl = null;
          } else {
            _tmpEventUrl = _stmt.getText(_columnIndexOfEventUrl);
          }
          final String _tmpEventLogoUrlFull;
          if (_stmt.isNull(_columnIndexOfEventLogoUrlFull)) {
            _tmpEventLogoUrlFull = null;
          } else {
            _tmpEventLogoUrlFull = _stmt.getText(_columnIndexOfEventLogoUrlFull);
          }
          final String _tmpEventLogoUrl;
          if (_stmt.isNull(_columnIndexOfEventLogoUrl)) {
            _tmpEventLogoUrl = null;
          } else {
            _tmpEventLogoUrl = _stmt.getText(_columnIndexOfEventLogoUrl);
          }
          final String _tmpEventMainLogoUrl;
          if (_stmt.isNull(_columnIndexOfEventMainLogoUrl)) {
            _tmpEventMainLogoUrl = null;
          } else {
            _tmpEventMainLogoUrl = _stmt.getText(_columnIndexOfEventMainLogoUrl);
          }
          final Boolean _tmpNew_event;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfNewEvent)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfNewEvent));
          }
          _tmpNew_event = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpMain;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfMain)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfMain));
          }
          _tmpMain = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmpOrderId;
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = _stmt.getText(_columnIndexOfOrderId);
          }
          final String _tmpParameters;
          if (_stmt.isNull(_columnIndexOfParameters)) {
            _tmpParameters = null;
          } else {
            _tmpParameters = _stmt.getText(_columnIndexOfParameters);
          }
          final int _tmpLangId;
          _tmpLangId = (int) (_stmt.getLong(_columnIndexOfLangId));
          _item = new Event(_tmpId,_tmpIndex,_tmpScope,_tmpName,_tmpDescription,_tmpFullDescription,_tmpEventButtonText,_tmpEventUrl,_tmpEventLogoUrlFull,_tmpEventLogoUrl,_tmpEventMainLogoUrl,_tmpNew_event,_tmpMain,_tmpOrderId,_tmpParameters,_tmpLangId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<List<Event>> getEvents(final EventScope scope, final int langId) {
    final String _sql = "SELECT * FROM events WHERE scope = ? AND langId = ? ORDER BY `index`";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __eventScopeConverter.fromEventScope(scope);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, langId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index");
        final int _columnIndexOfScope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scope");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfFullDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fullDescription");
        final int _columnIndexOfEventButtonText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventButtonText");
        final int _columnIndexOfEventUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventUrl");
        final int _columnIndexOfEventLogoUrlFull = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventLogoUrlFull");
        final int _columnIndexOfEventLogoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventLogoUrl");
        final int _columnIndexOfEventMainLogoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventMainLogoUrl");
        final int _columnIndexOfNewEvent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "new_event");
        final int _columnIndexOfMain = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "main");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfParameters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parameters");
        final int _columnIndexOfLangId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "langId");
        final List<Event> _result = new ArrayList<Event>();
        while (_stmt.step()) {
          final Event _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final int _tmpIndex;
          _tmpIndex = (int) (_stmt.getLong(_columnIndexOfIndex));
          final EventScope _tmpScope;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfScope)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfScope);
          }
          _tmpScope = __eventScopeConverter.fromString(_tmp_1);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final String _tmpFullDescription;
          if (_stmt.isNull(_columnIndexOfFullDescription)) {
            _tmpFullDescription = null;
          } else {
            _tmpFullDescription = _stmt.getText(_columnIndexOfFullDescription);
          }
          final String _tmpEventButtonText;
          if (_stmt.isNull(_columnIndexOfEventButtonText)) {
            _tmpEventButtonText = null;
          } else {
            _tmpEventButtonText = _stmt.getText(_columnIndexOfEventButtonText);
          }
          final String _tmpEventUrl;
          if (_stmt.isNull(_columnIndexOfEventUrl)) {
            _tmpEventUrl = null;
          } else {
            _tmpEventUrl = _stmt.getText(_columnIndexOfEventUrl);
          }
          final String _tmpEventLogoUrlFull;
          if (_stmt.isNull(_columnIndexOfEventLogoUrlFull)) {
            _tmpEventLogoUrlFull = null;
          } else {
            _tmpEventLogoUrlFull = _stmt.getText(_columnIndexOfEventLogoUrlFull);
          }
          final String _tmpEventLogoUrl;
          if (_stmt.isNull(_columnIndexOfEventLogoUrl)) {
            _tmpEventLogoUrl = null;
          } else {
            _tmpEventLogoUrl = _stmt.getText(_columnIndexOfEventLogoUrl);
          }
          final String _tmpEventMainLogoUrl;
          if (_stmt.isNull(_columnIndexOfEventMainLogoUrl)) {
            _tmpEventMainLogoUrl = null;
          } else {
            _tmpEventMainLogoUrl = _stmt.getText(_columnIndexOfEventMainLogoUrl);
          }
          final Boolean _tmpNew_event;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfNewEvent)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfNewEvent));
          }
          _tmpNew_event = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpMain;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfMain)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfMain));
          }
          _tmpMain = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmpOrderId;
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = _stmt.getText(_columnIndexOfOrderId);
          }
          final String _tmpParameters;
          if (_stmt.isNull(_columnIndexOfParameters)) {
            _tmpParameters = null;
          } else {
            _tmpParameters = _stmt.getText(_columnIndexOfParameters);
          }
          final int _tmpLangId;
          _tmpLangId = (int) (_stmt.getLong(_columnIndexOfLangId));
          _item = new Event(_tmpId,_tmpIndex,_tmpScope,_tmpName,_tmpDescription,_tmpFullDescription,_tmpEventButtonText,_tmpEventUrl,_tmpEventLogoUrlFull,_tmpEventLogoUrl,_tmpEventMainLogoUrl,_tmpNew_event,_tmpMain,_tmpOrderId,_tmpParameters,_tmpLangId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<List<Event>> getEvent(final EventScope scope, final String eventId,
      final int langId) {
    final String _sql = "SELECT * FROM events WHERE scope = ? AND langId = ? AND id = ? ORDER BY `index`";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __eventScopeConverter.fromEventScope(scope);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, langId);
        _argIndex = 3;
        if (eventId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, eventId);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfIndex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "index");
        final int _columnIndexOfScope = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scope");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description");
        final int _columnIndexOfFullDescription = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fullDescription");
        final int _columnIndexOfEventButtonText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventButtonText");
        final int _columnIndexOfEventUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventUrl");
        final int _columnIndexOfEventLogoUrlFull = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventLogoUrlFull");
        final int _columnIndexOfEventLogoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventLogoUrl");
        final int _columnIndexOfEventMainLogoUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "eventMainLogoUrl");
        final int _columnIndexOfNewEvent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "new_event");
        final int _columnIndexOfMain = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "main");
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfParameters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parameters");
        final int _columnIndexOfLangId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "langId");
        final List<Event> _result = new ArrayList<Event>();
        while (_stmt.step()) {
          final Event _item;
          final String _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId);
          }
          final int _tmpIndex;
          _tmpIndex = (int) (_stmt.getLong(_columnIndexOfIndex));
          final EventScope _tmpScope;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfScope)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfScope);
          }
          _tmpScope = __eventScopeConverter.fromString(_tmp_1);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpDescription;
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription);
          }
          final String _tmpFullDescription;
          if (_stmt.isNull(_columnIndexOfFullDescription)) {
            _tmpFullDescription = null;
          } else {
            _tmpFullDescription = _stmt.getText(_columnIndexOfFullDescription);
          }
          final String _tmpEventButtonText;
          if (_stmt.isNull(_columnIndexOfEventButtonText)) {
            _tmpEventButtonText = null;
          } else {
            _tmpEventButtonText = _stmt.getText(_columnIndexOfEventButtonText);
          }
          final String _tmpEventUrl;
          if (_stmt.isNull(_columnIndexOfEventUrl)) {
            _tmpEventUrl = null;
          } else {
            _tmpEventUrl = _stmt.getText(_columnIndexOfEventUrl);
          }
          final String _tmpEventLogoUrlFull;
          if (_stmt.isNull(_columnIndexOfEventLogoUrlFull)) {
            _tmpEventLogoUrlFull = null;
          } else {
            _tmpEventLogoUrlFull = _stmt.getText(_columnIndexOfEventLogoUrlFull);
          }
          final String _tmpEventLogoUrl;
          if (_stmt.isNull(_columnIndexOfEventLogoUrl)) {
            _tmpEventLogoUrl = null;
          } else {
            _tmpEventLogoUrl = _stmt.getText(_columnIndexOfEventLogoUrl);
          }
          final String _tmpEventMainLogoUrl;
          if (_stmt.isNull(_columnIndexOfEventMainLogoUrl)) {
            _tmpEventMainLogoUrl = null;
          } else {
            _tmpEventMainLogoUrl = _stmt.getText(_columnIndexOfEventMainLogoUrl);
          }
          final Boolean _tmpNew_event;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfNewEvent)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfNewEvent));
          }
          _tmpNew_event = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpMain;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfMain)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfMain));
          }
          _tmpMain = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmpOrderId;
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = _stmt.getText(_columnIndexOfOrderId);
          }
          final String _tmpParameters;
          if (_stmt.isNull(_columnIndexOfParameters)) {
            _tmpParameters = null;
          } else {
            _tmpParameters = _stmt.getText(_columnIndexOfParameters);
          }
          final int _tmpLangId;
          _tmpLangId = (int) (_stmt.getLong(_columnIndexOfLangId));
          _item = new Event(_tmpId,_tmpIndex,_tmpScope,_tmpName,_tmpDescription,_tmpFullDescription,_tmpEventButtonText,_tmpEventUrl,_tmpEventLogoUrlFull,_tmpEventLogoUrl,_tmpEventMainLogoUrl,_tmpNew_event,_tmpMain,_tmpOrderId,_tmpParameters,_tmpLangId);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Completable deleteMissingEvents(final EventScope scope, final int langId,
      final List<String> existingEventIds) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM events WHERE scope = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND langId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND id NOT IN (");
    final int _inputSize = existingEventIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        final String _tmp = __eventScopeConverter.fromEventScope(scope);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, langId);
        _argIndex = 3;
        for (String _item : existingEventIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, _item);
          }
          _argIndex++;
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
