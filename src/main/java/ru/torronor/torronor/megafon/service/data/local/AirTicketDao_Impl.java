/*
 * Runs the air-ticket queries on a Room database. It inserts, deletes and reads search-history
 * rows, and searches the cities and countries tables with LIKE on a Latin, Cyrillic or Tajik
 * column. Writes go through CoroutinesRoom.execute with an explicit transaction. Reads pass a
 * cancellation signal and map a cursor into data objects. The history read and all six filters
 * share __querySearchAirTickets; getAllCountries has its own mapper. Every RoomSQLiteQuery is
 * released in a finally block after its cursor closes.
 */
package ru.torronor.torronor.megafon.service.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.torronor.torronor.megafon.service.air_tickets.model.local.Countries;
import ru.torronor.torronor.megafon.service.air_tickets.model.local.SearchAirTickets;

/**
 * Room's implementation of AirTicketDao: the search history (local_search_history_air_tickets, the
 * id left to the table) and the cities and countries of the bundled routs.sqlite3. Every call runs
 * on Room's query executor and resumes the caller's coroutine.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AirTicketDao_Impl implements AirTicketDao {
    // Every statement, transaction and executor call in this class goes through this database.
    private final RoomDatabase __db;

    // Built once in the constructor and reused for each history insert; it hands out its cached
    // compiled statement when that statement is free.
    private final EntityInsertionAdapter<SearchAirTickets> __insertionAdapterOfSearchAirTickets;

    private final SharedSQLiteStatement __preparedStmtOfDeleteFromHistoryTable;

    public AirTicketDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchAirTickets = new EntityInsertionAdapter<SearchAirTickets>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE removes any row that the new row would clash with on a key or
                // unique constraint before inserting it, so saving the same search twice does not
                // raise an error.
                return "INSERT OR REPLACE INTO `local_search_history_air_tickets` (`countryName`,`cityName`,`cityCode`,`countyCode`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchAirTickets value) {
                if (value.getCountryName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCountryName());
                }
                if (value.getCityName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCityName());
                }
                // cityCode is bound without a null check, so it must be non-null; bindString
                // rejects null.
                stmt.bindString(3, value.getCityCode());
                if (value.getCountyCode() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCountyCode());
                }
            }
        };
        this.__preparedStmtOfDeleteFromHistoryTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // IS also matches when both sides are NULL, but the bound value comes through
                // bindString, so a null cityCode cannot be passed.
                return "DELETE FROM local_search_history_air_tickets WHERE cityCode IS ?";
            }
        };
    }

    @Override
    public Object writeToHistoryTable(final SearchAirTickets item, final Continuation<? super Unit> $completion) {
        // true only selects Room's transaction dispatcher; the transaction itself is begun and
        // ended inside the callable.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful must run before endTransaction, or the insert is rolled
                // back; a throw from insert skips it for that reason.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfSearchAirTickets.insert(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteFromHistoryTable(final String cityCode, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired for each call and released in the finally
                // block, even after a throw, so the next delete can reuse it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFromHistoryTable.acquire();
                int _argIndex = 1;
                _stmt.bindString(_argIndex, cityCode);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteFromHistoryTable.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object readFromHistoryTable(final Continuation<? super List<SearchAirTickets>> $completion) {
        // Rows with larger ids come first; for example, ids 3, 2 and 1 are returned in that order.
        final String _sql = "SELECT * FROM local_search_history_air_tickets ORDER BY id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __querySearchAirTickets(_statement, $completion);
    }

    @Override
    public Object getAllCountries(final Continuation<? super List<Countries>> $completion) {
        final String _sql = "SELECT * FROM countries";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means a plain read with no transaction. The cancellation signal lets Room
        // interrupt the query when the calling coroutine is cancelled.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Countries>>() {
            @Override
            public List<Countries> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "nameEn");
                    final int _cursorIndexOfNameRu = CursorUtil.getColumnIndexOrThrow(_cursor, "nameRu");
                    final int _cursorIndexOfNameTj = CursorUtil.getColumnIndexOrThrow(_cursor, "nameTj");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final List<Countries> _result = new ArrayList<Countries>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpNameEn = _cursor.isNull(_cursorIndexOfNameEn) ? null : _cursor.getString(_cursorIndexOfNameEn);
                        final String _tmpNameRu = _cursor.isNull(_cursorIndexOfNameRu) ? null : _cursor.getString(_cursorIndexOfNameRu);
                        final String _tmpNameTj = _cursor.isNull(_cursorIndexOfNameTj) ? null : _cursor.getString(_cursorIndexOfNameTj);
                        // code is read without an isNull check, unlike the three name columns.
                        final String _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        _result.add(new Countries(_tmpNameEn, _tmpNameRu, _tmpNameTj, _tmpCode));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object filterCitiesInEnglish(final String queryText, final Continuation<? super List<SearchAirTickets>> $completion) {
        // queryText is used as the LIKE pattern exactly as given, so the caller adds any % or _
        // wildcards; for example, "Mos%" matches names that start with Mos. SQLite's default LIKE
        // ignores case only for ASCII letters.
        final String _sql = "SELECT * FROM cities WHERE textLatin LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, queryText);
        return __querySearchAirTickets(_statement, $completion);
    }

    @Override
    public Object filterCitiesInRussian(final String queryText, final Continuation<? super List<SearchAirTickets>> $completion) {
        // Under SQLite's default LIKE, Cyrillic letters are compared case-sensitively, so the
        // pattern's case must match the stored text.
        final String _sql = "SELECT * FROM cities WHERE textCyrillic LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, queryText);
        return __querySearchAirTickets(_statement, $completion);
    }

    @Override
    public Object filterCitiesInTajik(final String queryText, final Continuation<? super List<SearchAirTickets>> $completion) {
        // Tajik letters outside ASCII are also compared case-sensitively; apart from the column,
        // the rules are the same as in the other filters.
        final String _sql = "SELECT * FROM cities WHERE textTajik LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, queryText);
        return __querySearchAirTickets(_statement, $completion);
    }

    @Override
    public Object filterCountriesInEnglish(final String queryText, final Continuation<? super List<SearchAirTickets>> $completion) {
        // Read from the countries table through the same row mapper as the city filters, so the
        // rows must have the columns that __querySearchAirTickets looks up.
        final String _sql = "SELECT * FROM countries WHERE textLatin LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, queryText);
        return __querySearchAirTickets(_statement, $completion);
    }

    @Override
    public Object filterCountriesInRussian(final String queryText, final Continuation<? super List<SearchAirTickets>> $completion) {
        final String _sql = "SELECT * FROM countries WHERE textCyrillic LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, queryText);
        return __querySearchAirTickets(_statement, $completion);
    }

    @Override
    public Object filterCountriesInTajik(final String queryText, final Continuation<? super List<SearchAirTickets>> $completion) {
        final String _sql = "SELECT * FROM countries WHERE textTajik LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, queryText);
        return __querySearchAirTickets(_statement, $completion);
    }

    // Shared by the history read and all six filters. Each query passed in must return the columns
    // countryName, cityName, cityCode and countyCode, or getColumnIndexOrThrow throws before any
    // row is read.
    private Object __querySearchAirTickets(final RoomSQLiteQuery _statement, final Continuation<? super List<SearchAirTickets>> $completion) {
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SearchAirTickets>>() {
            @Override
            public List<SearchAirTickets> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
                    final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
                    final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCode");
                    final int _cursorIndexOfCountyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countyCode");
                    // Sized from the cursor's row count, so a query with no matches returns an
                    // empty list, never null.
                    final List<SearchAirTickets> _result = new ArrayList<SearchAirTickets>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpCountryName = _cursor.isNull(_cursorIndexOfCountryName) ? null : _cursor.getString(_cursorIndexOfCountryName);
                        final String _tmpCityName = _cursor.isNull(_cursorIndexOfCityName) ? null : _cursor.getString(_cursorIndexOfCityName);
                        // cityCode has no isNull check, which matches the non-null binding on
                        // insert.
                        final String _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
                        final String _tmpCountyCode = _cursor.isNull(_cursorIndexOfCountyCode) ? null : _cursor.getString(_cursorIndexOfCountyCode);
                        _result.add(new SearchAirTickets(_tmpCountryName, _tmpCityName, _tmpCityCode, _tmpCountyCode));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Releasing returns the query to Room's shared pool, so it must not be used
                    // after this call.
                    _statement.release();
                }
            }
        }, $completion);
    }
}
