/*
 * Stores, edits and reads rows of the TariffPackageData table through Room, with rows picked out
 * by the pair of `_id` and `langId` in deletes and updates. Each of the three write methods runs
 * one prepared adapter statement inside its own transaction on the calling thread. The four read
 * methods bind their SQL arguments at once but return an RxJava Single whose Callable runs the
 * query only when subscribed, turning each cursor row into a TariffPackageData column by column.
 * Everything shares the RoomDatabase in `__db` and the three adapters built once in the
 * constructor, so the column order in each SQL string, the bind indices and the entity
 * constructor's argument order must all stay in step.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.dao.mlpc;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.TariffPackageData;

/**
 * Keeps one insertion adapter and two delete-or-update adapters, each tied to the same database,
 * so their compiled statements can be reused across calls instead of being prepared again each
 * time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TariffPackagesDataDao_Impl implements TariffPackagesDataDao {
	// Database shared by all three adapters and by every read query; transactions begun on it in
	// the write methods wrap the adapter calls.
	private final RoomDatabase __db;
	// Uses INSERT OR REPLACE, so inserting a row that clashes with an existing row's uniqueness
	// constraint replaces that row instead of failing.
	private final EntityInsertionAdapter<TariffPackageData> __insertionAdapterOfTariffPackageData;
	// Matches on both `_id` and `langId`, so deleting a package in one language leaves rows with
	// the same id in other languages untouched.
	private final EntityDeletionOrUpdateAdapter<TariffPackageData> __deletionAdapterOfTariffPackageData;
	// Uses UPDATE OR ABORT, so a constraint clash aborts the statement with an exception, which
	// then skips setTransactionSuccessful in updateDataPack and rolls back.
	private final EntityDeletionOrUpdateAdapter<TariffPackageData> __updateAdapterOfTariffPackageData;

	// Only builds the adapter objects here; no SQL runs until one of the DAO methods is called.
	public TariffPackagesDataDao_Impl(RoomDatabase database) {
		__db = database;
		__insertionAdapterOfTariffPackageData = new EntityInsertionAdapter<TariffPackageData>(database) {
			@Override
			public String createQuery() {
				// Thirteen placeholders whose positions 1 to 13 match the bind calls below one to
				// one; adding or moving a column means changing both this list and bind in the
				// same way.
				return "INSERT OR REPLACE INTO `TariffPackageData` (`_id`,`name`,`group_id`,`group_name`,`has_abon_fee`,`abon_feeI_info`,`info`,`link`,`status`,`_order`,`version`,`enable`,`langId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, TariffPackageData value) {
				statement.bindLong(1, value.getPackId());
				// Nullable strings are checked first and bound as SQL NULL through bindNull
				// instead of being passed to bindString.
				if (value.getPackName() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, value.getPackName());
				}
				statement.bindLong(3, value.getGroupId());
				if (value.getGroupName() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, value.getGroupName());
				}
				final int _tmp;
				// Booleans are stored as integers, true as 1 and false as 0; the read methods turn
				// them back with a nonzero test.
				_tmp = value.getHasAbonFee() ? 1 : 0;
				statement.bindLong(5, _tmp);
				if (value.getAbonFeeIInfo() == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, value.getAbonFeeIInfo());
				}
				if (value.getInfo() == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7, value.getInfo());
				}
				if (value.getLink() == null) {
					statement.bindNull(8);
				} else {
					statement.bindString(8, value.getLink());
				}
				if (value.getStatus() == null) {
					statement.bindNull(9);
				} else {
					statement.bindString(9, value.getStatus());
				}
				// Order and version come from int getters and widen to long for bindLong, so no
				// value is lost.
				statement.bindLong(10, value.getOrder());
				statement.bindLong(11, value.getPackVersion());
				final int _tmp_1;
				_tmp_1 = value.getEnable() ? 1 : 0;
				statement.bindLong(12, _tmp_1);
				if (value.getLangId() == null) {
					statement.bindNull(13);
				} else {
					statement.bindString(13, value.getLangId());
				}
			}
		};
		this.__deletionAdapterOfTariffPackageData = new EntityDeletionOrUpdateAdapter<TariffPackageData>(database) {
			@Override
			public String createQuery() {
				// If langId is null, `langId = NULL` is never true in SQL, so deleting such an
				// entity matches no row and removes nothing.
				return "DELETE FROM `TariffPackageData` WHERE `_id` = ? AND `langId` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, TariffPackageData value) {
				statement.bindLong(1, value.getPackId());
				if (value.getLangId() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, value.getLangId());
				}
			}
		};
		this.__updateAdapterOfTariffPackageData = new EntityDeletionOrUpdateAdapter<TariffPackageData>(database) {
			@Override
			public String createQuery() {
				// SET rewrites every column, keys included, with the entity's own values, and the
				// WHERE keys are bound from the same getters, so an update never moves a row to a
				// different `_id` or `langId`; if no row matches, nothing changes and no error is
				// raised.
				return "UPDATE OR ABORT `TariffPackageData` SET `_id` = ?,`name` = ?,`group_id` = ?,`group_name` = ?,`has_abon_fee` = ?,`abon_feeI_info` = ?,`info` = ?,`link` = ?,`status` = ?,`_order` = ?,`version` = ?,`enable` = ?,`langId` = ? WHERE `_id` = ? AND `langId` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement statement, TariffPackageData value) {
				statement.bindLong(1, value.getPackId());
				if (value.getPackName() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, value.getPackName());
				}
				statement.bindLong(3, value.getGroupId());
				if (value.getGroupName() == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, value.getGroupName());
				}
				final int _tmp;
				_tmp = value.getHasAbonFee() ? 1 : 0;
				statement.bindLong(5, _tmp);
				if (value.getAbonFeeIInfo() == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, value.getAbonFeeIInfo());
				}
				if (value.getInfo() == null) {
					statement.bindNull(7);
				} else {
					statement.bindString(7, value.getInfo());
				}
				if (value.getLink() == null) {
					statement.bindNull(8);
				} else {
					statement.bindString(8, value.getLink());
				}
				if (value.getStatus() == null) {
					statement.bindNull(9);
				} else {
					statement.bindString(9, value.getStatus());
				}
				statement.bindLong(10, value.getOrder());
				statement.bindLong(11, value.getPackVersion());
				final int _tmp_1;
				_tmp_1 = value.getEnable() ? 1 : 0;
				statement.bindLong(12, _tmp_1);
				if (value.getLangId() == null) {
					statement.bindNull(13);
				} else {
					statement.bindString(13, value.getLangId());
				}
				// Positions 14 and 15 fill the WHERE clause and must carry the same id and langId
				// as positions 1 and 13, or the key columns would change.
				statement.bindLong(14, value.getPackId());
				if (value.getLangId() == null) {
					statement.bindNull(15);
				} else {
					statement.bindString(15, value.getLangId());
				}
			}
		};
	}

	@Override
	public void insertDataPack(TariffPackageData packageData) {
		// Room check that throws if this blocking call is made from inside a suspending
		// transaction, before any transaction is opened here.
		__db.assertNotSuspendingTransaction();
		// If the adapter call throws, setTransactionSuccessful is skipped and endTransaction in
		// finally rolls the insert back.
		__db.beginTransaction();
		try {
			__insertionAdapterOfTariffPackageData.insert(packageData);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void deleteDataPack(TariffPackageData packageData) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// handle returns the number of rows deleted, but the count is dropped here, so a
			// caller cannot tell whether any row matched.
			__deletionAdapterOfTariffPackageData.handle(packageData);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void updateDataPack(TariffPackageData packageData) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// As with delete, the affected-row count from handle is ignored; updating an entity
			// with no matching row just finishes quietly.
			__updateAdapterOfTariffPackageData.handle(packageData);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public Single<List<TariffPackageData>> getAllPackagesData(String language) {
		// SQLite table names are case-insensitive, so `tariffpackagedata` names the same table the
		// adapters write to as `TariffPackageData`; rows come back in ascending `_order`.
		final String _sql = "SELECT * FROM tariffpackagedata WHERE langId=? ORDER BY _order";
		// Takes a pooled query sized for one argument; it stays bound and is only handed back to
		// the pool in the Callable's finalize below.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// A null language binds NULL, and `langId=NULL` matches no row, so the Single then emits
		// an empty list rather than failing.
		if (language == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, language);
		}
		// The Callable runs again on each subscription, reusing the already-bound statement, so
		// subscribing twice runs the query twice with the same arguments.
		return RxRoom.createSingle(new Callable<List<TariffPackageData>>() {
			@Override
			public List<TariffPackageData> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					// Column positions are looked up once by name before the loop;
					// getColumnIndexOrThrow throws if a column is missing, which makes the Single
					// fail instead of reading wrong columns.
					final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
					final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
					final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
					final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
					final int _cursorIndexOfHasAbonFee = CursorUtil.getColumnIndexOrThrow(_cursor, "has_abon_fee");
					final int _cursorIndexOfAbonFeeIInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "abon_feeI_info");
					final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
					final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
					final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
					final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "_order");
					final int _cursorIndexOfPackVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
					final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
					final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "langId");
					// The list is sized from the row count up front; with no rows the loop never
					// runs and the empty list is returned.
					final List<TariffPackageData> _result = new ArrayList<TariffPackageData>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final TariffPackageData _item;
						final int _tmpPackId = _cursor.getInt(_cursorIndexOfPackId);
						final String _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
						final int _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
						final String _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
						final boolean _tmpHasAbonFee;
						final int _tmp;
						_tmp = _cursor.getInt(_cursorIndexOfHasAbonFee);
						// Any nonzero stored value counts as true, so a stored 1 or 2 both give
						// true and only 0 gives false.
						_tmpHasAbonFee = _tmp != 0;
						final String _tmpAbonFeeIInfo = _cursor.getString(_cursorIndexOfAbonFeeIInfo);
						final String _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
						final String _tmpLink = _cursor.getString(_cursorIndexOfLink);
						final String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
						final int _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
						final int _tmpPackVersion = _cursor.getInt(_cursorIndexOfPackVersion);
						final boolean _tmpEnable;
						final int _tmp_1;
						_tmp_1 = _cursor.getInt(_cursorIndexOfEnable);
						_tmpEnable = _tmp_1 != 0;
						final String _tmpLangId = _cursor.getString(_cursorIndexOfLangId);
						// Arguments follow the entity constructor's order, the same as the column
						// order of the insert statement.
						_item = new TariffPackageData(_tmpPackId, _tmpPackName, _tmpGroupId, _tmpGroupName, _tmpHasAbonFee, _tmpAbonFeeIInfo, _tmpInfo, _tmpLink, _tmpStatus, _tmpOrder, _tmpPackVersion, _tmpEnable, _tmpLangId);
						_result.add(_item);
					}
					return _result;
				} finally {
					// Closing in finally frees the cursor even when a column lookup or row mapping
					// throws partway.
					_cursor.close();
				}
			}

			// Returns the bound statement to Room's pool only when this Callable is garbage
			// collected, which keeps it usable for every later subscription until then.
			@Override
			protected void finalize() {
				_statement.release();
			}
		});
	}

	@Override
	public Single<TariffPackageData> getPackageDataById(int id, String language) {
		// There is no ORDER BY and no LIMIT; if several rows matched, only the first the cursor
		// returns would be used.
		final String _sql = "SELECT * FROM tariffpackagedata WHERE _id=? AND langId=?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		// The id and language go into positions 1 and 2, the order in which `_id` and `langId`
		// appear in the WHERE clause.
		_statement.bindLong(_argIndex, id);
		_argIndex = 2;
		if (language == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, language);
		}
		return RxRoom.createSingle(new Callable<TariffPackageData>() {
			@Override
			public TariffPackageData call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
					final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
					final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
					final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
					final int _cursorIndexOfHasAbonFee = CursorUtil.getColumnIndexOrThrow(_cursor, "has_abon_fee");
					final int _cursorIndexOfAbonFeeIInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "abon_feeI_info");
					final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
					final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
					final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
					final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "_order");
					final int _cursorIndexOfPackVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
					final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
					final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "langId");
					final TariffPackageData _result;
					// moveToFirst returns false when no row matches, so an unknown id, or a null
					// language, leads to the null branch.
					if (_cursor.moveToFirst()) {
						final int _tmpPackId = _cursor.getInt(_cursorIndexOfPackId);
						final String _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
						final int _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
						final String _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
						final boolean _tmpHasAbonFee;
						final int _tmp;
						_tmp = _cursor.getInt(_cursorIndexOfHasAbonFee);
						_tmpHasAbonFee = _tmp != 0;
						final String _tmpAbonFeeIInfo = _cursor.getString(_cursorIndexOfAbonFeeIInfo);
						final String _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
						final String _tmpLink = _cursor.getString(_cursorIndexOfLink);
						final String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
						final int _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
						final int _tmpPackVersion = _cursor.getInt(_cursorIndexOfPackVersion);
						final boolean _tmpEnable;
						final int _tmp_1;
						_tmp_1 = _cursor.getInt(_cursorIndexOfEnable);
						_tmpEnable = _tmp_1 != 0;
						final String _tmpLangId = _cursor.getString(_cursorIndexOfLangId);
						_result = new TariffPackageData(_tmpPackId, _tmpPackName, _tmpGroupId, _tmpGroupName, _tmpHasAbonFee, _tmpAbonFeeIInfo, _tmpInfo, _tmpLink, _tmpStatus, _tmpOrder, _tmpPackVersion, _tmpEnable, _tmpLangId);
					} else {
						_result = null;
					}
					// An empty result is turned into EmptyResultSetException because a Single
					// cannot emit null; subscribers get it through onError, with the SQL text in
					// the message.
					if(_result == null) {
						throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
	public Single<List<TariffPackageData>> getPackagesDataByGroupName(String groupName,
		String language) {
		// Both filters must match; a null groupName or language binds NULL, which matches nothing
		// and yields an empty list, and results are sorted by `_order` like getAllPackagesData.
		final String _sql = "SELECT * FROM tariffpackagedata WHERE group_name=? AND langId=? ORDER BY _order";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		if (groupName == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, groupName);
		}
		// Argument positions follow the WHERE clause: group name first, language second.
		_argIndex = 2;
		if (language == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, language);
		}
		return RxRoom.createSingle(new Callable<List<TariffPackageData>>() {
			@Override
			public List<TariffPackageData> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
					final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
					final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
					final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
					final int _cursorIndexOfHasAbonFee = CursorUtil.getColumnIndexOrThrow(_cursor, "has_abon_fee");
					final int _cursorIndexOfAbonFeeIInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "abon_feeI_info");
					final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
					final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
					final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
					final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "_order");
					final int _cursorIndexOfPackVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
					final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
					final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "langId");
					final List<TariffPackageData> _result = new ArrayList<TariffPackageData>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final TariffPackageData _item;
						final int _tmpPackId = _cursor.getInt(_cursorIndexOfPackId);
						final String _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
						final int _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
						final String _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
						final boolean _tmpHasAbonFee;
						final int _tmp;
						_tmp = _cursor.getInt(_cursorIndexOfHasAbonFee);
						_tmpHasAbonFee = _tmp != 0;
						final String _tmpAbonFeeIInfo = _cursor.getString(_cursorIndexOfAbonFeeIInfo);
						final String _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
						final String _tmpLink = _cursor.getString(_cursorIndexOfLink);
						final String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
						final int _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
						final int _tmpPackVersion = _cursor.getInt(_cursorIndexOfPackVersion);
						final boolean _tmpEnable;
						final int _tmp_1;
						_tmp_1 = _cursor.getInt(_cursorIndexOfEnable);
						_tmpEnable = _tmp_1 != 0;
						final String _tmpLangId = _cursor.getString(_cursorIndexOfLangId);
						_item = new TariffPackageData(_tmpPackId, _tmpPackName, _tmpGroupId, _tmpGroupName, _tmpHasAbonFee, _tmpAbonFeeIInfo, _tmpInfo, _tmpLink, _tmpStatus, _tmpOrder, _tmpPackVersion, _tmpEnable, _tmpLangId);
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
	public Single<List<TariffPackageData>> getPackagesDataByEnable(boolean isEnabled,
		String language) {
		// Unlike the other list queries this one has no ORDER BY, so row order is whatever SQLite
		// returns and may differ from `_order`.
		final String _sql = "SELECT * FROM tariffpackagedata WHERE enable=? AND langId=?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		final int _tmp;
		// The flag is compared against the stored integer, true as 1 and false as 0; a row stored
		// with some other nonzero value would not match true here, though the mapping below would
		// read it as enabled.
		_tmp = isEnabled ? 1 : 0;
		_statement.bindLong(_argIndex, _tmp);
		_argIndex = 2;
		if (language == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, language);
		}
		return RxRoom.createSingle(new Callable<List<TariffPackageData>>() {
			@Override
			public List<TariffPackageData> call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfPackId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
					final int _cursorIndexOfPackName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
					final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
					final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
					final int _cursorIndexOfHasAbonFee = CursorUtil.getColumnIndexOrThrow(_cursor, "has_abon_fee");
					final int _cursorIndexOfAbonFeeIInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "abon_feeI_info");
					final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
					final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
					final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
					final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "_order");
					final int _cursorIndexOfPackVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
					final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
					final int _cursorIndexOfLangId = CursorUtil.getColumnIndexOrThrow(_cursor, "langId");
					// Each matching row becomes one entity, with the same column mapping as the
					// other list queries; no match gives an empty list.
					final List<TariffPackageData> _result = new ArrayList<TariffPackageData>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final TariffPackageData _item;
						final int _tmpPackId = _cursor.getInt(_cursorIndexOfPackId);
						final String _tmpPackName = _cursor.getString(_cursorIndexOfPackName);
						final int _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
						final String _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
						final boolean _tmpHasAbonFee;
						final int _tmp;
						_tmp = _cursor.getInt(_cursorIndexOfHasAbonFee);
						_tmpHasAbonFee = _tmp != 0;
						final String _tmpAbonFeeIInfo = _cursor.getString(_cursorIndexOfAbonFeeIInfo);
						final String _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
						final String _tmpLink = _cursor.getString(_cursorIndexOfLink);
						final String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
						final int _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
						final int _tmpPackVersion = _cursor.getInt(_cursorIndexOfPackVersion);
						final boolean _tmpEnable;
						final int _tmp_1;
						_tmp_1 = _cursor.getInt(_cursorIndexOfEnable);
						_tmpEnable = _tmp_1 != 0;
						final String _tmpLangId = _cursor.getString(_cursorIndexOfLangId);
						_item = new TariffPackageData(_tmpPackId, _tmpPackName, _tmpGroupId, _tmpGroupName, _tmpHasAbonFee, _tmpAbonFeeIInfo, _tmpInfo, _tmpLink, _tmpStatus, _tmpOrder, _tmpPackVersion, _tmpEnable, _tmpLangId);
						_result.add(_item);
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}

			@Override
			protected void finalize() {
				// Releases the pooled statement once this Callable is collected, as in the other
				// read methods.
				_statement.release();
			}
		});
	}
}
