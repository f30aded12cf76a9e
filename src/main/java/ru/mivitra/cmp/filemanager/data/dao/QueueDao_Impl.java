/*
 * Reads one row of the loadedFiles table for findAccountAvatarDownload: a row whose fileId matches
 * and whose profileId is NULL. The method binds the id into a pooled statement and runs it on the
 * RoomDatabase passed to the constructor. It maps the first cursor row into a QueueItem,
 * converting the stored integer direction and source service through a shared Converters instance.
 * The cursor is closed and the statement released before the method returns, whether it succeeds
 * or throws.
 */
package ru.mivitra.cmp.filemanager.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import ru.mivitra.cmp.filemanager.data.entities.QueueItem;
import ru.mivitra.cmp.filemanager.data.entities.converters.Converters;
import ru.mivitra.cmp.filemanager.data.entities.enums.Direction;
import ru.mivitra.cmp.filemanager.data.entities.enums.FileSourceService;

public final class QueueDao_Impl implements QueueDao {
    private final RoomDatabase __db;

    /**
     * One Converters instance, reused for every row this DAO maps.
     */
    private final Converters __converters = new Converters();

    public QueueDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public QueueItem findAccountAvatarDownload(long fileId) {
        // LIMIT 1 keeps at most one row even when several match. Without an ORDER BY, which row
        // comes back is not fixed.
        final String _sql = "SELECT * FROM loadedFiles WHERE fileId=? AND profileId IS NULL LIMIT 1";
        // The 1 is the count of ? placeholders. Bind indexes start at 1, so fileId goes to index
        // 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, fileId);
        // Fails fast if the current thread is inside a suspending Room transaction, where this
        // blocking query is not allowed.
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not first copied into memory. null means no cancellation
        // signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are resolved by column name once, before any row is read. A result missing
            // any of these columns throws IllegalArgumentException from CursorUtil.
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            final int _cursorIndexOfSourceService = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceService");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
            final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
            final int _cursorIndexOfSmsCenterMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "smsCenterMessageId");
            final int _cursorIndexOfCachePath = CursorUtil.getColumnIndexOrThrow(_cursor, "cachePath");
            final int _cursorIndexOfRemoteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteSize");
            final int _cursorIndexOfLocalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "localSize");
            final int _cursorIndexOfTimeCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "timeCreated");
            final QueueItem _result;
            // moveToFirst is false for an empty result, so no matching row yields null rather than
            // an exception.
            if (_cursor.moveToFirst()) {
                final long _tmpTaskId;
                _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                final Direction _tmpDirection;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDirection);
                // direction and sourceService are stored as integers and turned back into their
                // enums by the Converters instance.
                _tmpDirection = __converters.directionFromInt(_tmp);
                final FileSourceService _tmpSourceService;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfSourceService);
                _tmpSourceService = __converters.serviceFromInt(_tmp_1);
                final Long _tmpFileId;
                // Nullable Long columns are tested with isNull first because getLong cannot signal
                // SQL NULL. A NULL must map to a null Long, not to a number.
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
                }
                final Long _tmpChatId;
                if (_cursor.isNull(_cursorIndexOfChatId)) {
                    _tmpChatId = null;
                } else {
                    _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
                }
                final String _tmpProfileId;
                // getString returns null for a NULL column. Given the WHERE clause, this value is
                // null for every row returned here.
                _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
                final Long _tmpSmsCenterMessageId;
                if (_cursor.isNull(_cursorIndexOfSmsCenterMessageId)) {
                    _tmpSmsCenterMessageId = null;
                } else {
                    _tmpSmsCenterMessageId = _cursor.getLong(_cursorIndexOfSmsCenterMessageId);
                }
                final String _tmpCachePath;
                _tmpCachePath = _cursor.getString(_cursorIndexOfCachePath);
                final long _tmpRemoteSize;
                _tmpRemoteSize = _cursor.getLong(_cursorIndexOfRemoteSize);
                final long _tmpLocalSize;
                _tmpLocalSize = _cursor.getLong(_cursorIndexOfLocalSize);
                final long _tmpTimeCreated;
                _tmpTimeCreated = _cursor.getLong(_cursorIndexOfTimeCreated);
                _result = new QueueItem(_tmpTaskId,_tmpDirection,_tmpSourceService,_tmpFileId,_tmpChatId,_tmpProfileId,_tmpSmsCenterMessageId,_tmpCachePath,_tmpRemoteSize,_tmpLocalSize,_tmpTimeCreated);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
