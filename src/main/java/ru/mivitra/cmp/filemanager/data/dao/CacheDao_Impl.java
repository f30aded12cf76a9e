/*
 * Maps CacheItem objects to rows of the SQLite table cache and back, through the Room database
 * passed to the constructor. The constructor builds reusable statement holders once: entity
 * adapters that bind all twelve columns or the five key columns, and shared statements for bulk
 * deletes and a partial update. The insert, update and delete methods wrap their statement in a
 * begin, mark-successful, end transaction, so an exception rolls the change back and still reaches
 * the caller. Most lookups bind their arguments right away but run the SQL only when the returned
 * RxJava source is subscribed; findByChecksum runs at once. Every read turns a cursor row back
 * into a CacheItem using the same converters and column set the writers use.
 */
package ru.mivitra.cmp.filemanager.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ru.mivitra.cmp.filemanager.data.entities.CacheItem;
import ru.mivitra.cmp.filemanager.data.entities.Variant;
import ru.mivitra.cmp.filemanager.data.entities.converters.Converters;
import ru.mivitra.cmp.filemanager.data.entities.enums.FileSourceService;

/**
 * Every field is final and set in the constructor. Per-call state lives only in locals: bound
 * queries, statements acquired from the shared holders, and cursors.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheDao_Impl implements CacheDao {
  // Supplies every transaction, cursor and compiled statement used below. The adapters and shared
  // statements are tied to this instance.
  private final RoomDatabase __db;

  // Writes whole CacheItem rows and is used only by insert.
  private final EntityInsertionAdapter<CacheItem> __insertionAdapterOfCacheItem;

  // Removes one row by its key columns and is used only by invalidateStaleItem.
  private final EntityDeletionOrUpdateAdapter<CacheItem> __deletionAdapterOfCacheItem;

  // Rewrites every column of the row found by the entity's own key values and is used only by
  // update.
  private final EntityDeletionOrUpdateAdapter<CacheItem> __updateAdapterOfCacheItem;

  // One converter serves every bind and every read. serviceToInt pairs with serviceFromInt and
  // variantToInt pairs with intToVariant, so each pair must stay inverse or rows will read back as
  // different enum values.
  private final Converters __converters = new Converters();

  // Each SharedSQLiteStatement holds one compiled statement for its SQL. Callers pair acquire with
  // release, and the methods below release in a finally block so the statement goes back even when
  // execution throws.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAccountAvatar;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProfileAvatar;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageFile;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChatAvatar;

  private final SharedSQLiteStatement __preparedStmtOfUpdateChatMessageFileInfoFromRemote;

  // Stores the database and builds every adapter and shared statement up front. Each one supplies
  // its SQL through createQuery and is reused on later calls.
  public CacheDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE drops any existing row that clashes on a unique key and writes this one in
    // its place rather than failing.
    this.__insertionAdapterOfCacheItem = new EntityInsertionAdapter<CacheItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The twelve placeholders follow this column list. bind below must fill indexes 1 to 12 in
        // the same order, so adding or moving a column means changing both the SQL and the binds.
        return "INSERT OR REPLACE INTO `cache` (`sourceService`,`fileId`,`chatId`,`profileId`,`smsCenterMessageId`,`relativePath`,`localSize`,`srcSize`,`deleted`,`checksum`,`variant`,`filenameByUser`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CacheItem entity) {
        // Enum fields are stored as integers through the shared converter. Reads map them back
        // with the matching from-int method.
        statement.bindLong(1, __converters.serviceToInt(entity.getSourceService()));
        statement.bindLong(2, entity.getFileId());
        statement.bindLong(3, entity.getChatId());
        // The nullable string fields need an explicit bindNull. The long fields and the boolean
        // are always bound as numbers.
        if (entity.getProfileId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProfileId());
        }
        statement.bindLong(5, entity.getSmsCenterMessageId());
        if (entity.getRelativePath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRelativePath());
        }
        // The localSize column is filled from getDstSize. Every read passes that column back as
        // the dstSize constructor argument.
        statement.bindLong(7, entity.getDstSize());
        statement.bindLong(8, entity.getSrcSize());
        // SQLite has no boolean type, so deleted is stored as 1 for true and 0 for false.
        final int _tmp = entity.getDeleted() ? 1 : 0;
        statement.bindLong(9, _tmp);
        if (entity.getChecksum() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getChecksum());
        }
        statement.bindLong(11, __converters.variantToInt(entity.getVariant()));
        if (entity.getFilenameByUser() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getFilenameByUser());
        }
      }
    };
    // Deletes by the five key columns only. sourceService, paths, sizes and checksum play no part,
    // so any row sharing fileId, chatId, profileId, smsCenterMessageId and variant is removed.
    // When profileId is null the clause becomes profileId = NULL, which is never true in SQL, so
    // nothing is deleted.
    this.__deletionAdapterOfCacheItem = new EntityDeletionOrUpdateAdapter<CacheItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `cache` WHERE `fileId` = ? AND `chatId` = ? AND `profileId` = ? AND `smsCenterMessageId` = ? AND `variant` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CacheItem entity) {
        // Indexes 1 to 5 follow the WHERE clause order: fileId, chatId, profileId,
        // smsCenterMessageId, variant. The variant is converted the same way as on insert, or the
        // clause would miss the row.
        statement.bindLong(1, entity.getFileId());
        statement.bindLong(2, entity.getChatId());
        if (entity.getProfileId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getProfileId());
        }
        statement.bindLong(4, entity.getSmsCenterMessageId());
        statement.bindLong(5, __converters.variantToInt(entity.getVariant()));
      }
    };
    this.__updateAdapterOfCacheItem = new EntityDeletionOrUpdateAdapter<CacheItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR REPLACE deletes any other row whose unique key would clash with the new
        // values, instead of failing the update. The key columns appear both in SET and in WHERE.
        return "UPDATE OR REPLACE `cache` SET `sourceService` = ?,`fileId` = ?,`chatId` = ?,`profileId` = ?,`smsCenterMessageId` = ?,`relativePath` = ?,`localSize` = ?,`srcSize` = ?,`deleted` = ?,`checksum` = ?,`variant` = ?,`filenameByUser` = ? WHERE `fileId` = ? AND `chatId` = ? AND `profileId` = ? AND `smsCenterMessageId` = ? AND `variant` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CacheItem entity) {
        // Indexes 1 to 12 fill the SET list in the insert adapter's order. Indexes 13 to 17 repeat
        // the entity's key values for WHERE, so the row is found by its current key and its key
        // columns are written back unchanged.
        statement.bindLong(1, __converters.serviceToInt(entity.getSourceService()));
        statement.bindLong(2, entity.getFileId());
        statement.bindLong(3, entity.getChatId());
        if (entity.getProfileId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProfileId());
        }
        statement.bindLong(5, entity.getSmsCenterMessageId());
        if (entity.getRelativePath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRelativePath());
        }
        statement.bindLong(7, entity.getDstSize());
        statement.bindLong(8, entity.getSrcSize());
        final int _tmp = entity.getDeleted() ? 1 : 0;
        statement.bindLong(9, _tmp);
        if (entity.getChecksum() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getChecksum());
        }
        statement.bindLong(11, __converters.variantToInt(entity.getVariant()));
        if (entity.getFilenameByUser() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getFilenameByUser());
        }
        statement.bindLong(13, entity.getFileId());
        statement.bindLong(14, entity.getChatId());
        // A null profileId binds NULL in the WHERE clause as well. profileId = NULL never holds,
        // so an entity without a profileId updates no row.
        if (entity.getProfileId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getProfileId());
        }
        statement.bindLong(16, entity.getSmsCenterMessageId());
        statement.bindLong(17, __converters.variantToInt(entity.getVariant()));
      }
    };
    this.__preparedStmtOfDeleteAccountAvatar = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only variant is bound, because profileId is fixed in the SQL text. Every row with that
        // profileId literal and variant is removed, whatever its fileId, chatId or message.
        final String _query = "DELETE FROM cache WHERE profileId='' AND variant=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProfileAvatar = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes all rows for one profileId and variant, regardless of fileId or chatId.
        final String _query = "DELETE FROM cache WHERE profileId=? AND variant=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessageFile = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order here is smsCenterMessageId first and fileId second, the reverse of
        // deleteMessageFile's parameter order, so the binds follow the SQL. With no variant
        // clause, every variant of that file in that message is deleted.
        final String _query = "DELETE FROM cache WHERE smsCenterMessageId=? AND fileId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteChatAvatar = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row of the chat with that variant, whatever its fileId.
        final String _query = "DELETE FROM cache WHERE chatId=? AND variant=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChatMessageFileInfoFromRemote = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets only filenameByUser and srcSize, and has no variant clause. When two variant rows
        // exist for the file in that message, both receive the same name and size.
        final String _query = "\n"
                + "        UPDATE cache SET filenameByUser=?, srcSize=?\n"
                + "        WHERE fileId=?\n"
                + "            AND smsCenterMessageId=?\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public void insert(final CacheItem value) {
    // Room's guard against running this blocking call while the thread is inside a suspending
    // transaction.
    this.__db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the write returns normally. endTransaction in
    // the finally block then commits, or rolls back after an exception, and the exception still
    // propagates.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCacheItem.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes through the deletion adapter. The adapter's row count is discarded, so a call that
  // matched nothing finishes without any error or signal.
  @Override
  public void invalidateStaleItem(final CacheItem value) {
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCacheItem.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the same transaction pattern as insert. When no row matches the entity's key, nothing
  // changes and no error is raised.
  @Override
  public void update(final CacheItem item) {
    this.__db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCacheItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the CacheDao default replace body, with this DAO as receiver, inside one transaction, so
  // the writes it makes commit together or not at all. Unlike the other write methods, it does not
  // call the suspending-transaction guard first.
  @Override
  public void replace(final CacheItem cacheItem) {
    __db.beginTransaction();
    try {
      CacheDao.DefaultImpls.replace(this, cacheItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows executeUpdateDelete removed, which is 0 when nothing matched. The
  // statement is released after endTransaction in the same finally block.
  @Override
  public int deleteAccountAvatar(final Variant variant) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccountAvatar.acquire();
    int _argIndex = 1;
    // The variant is converted with the same converter the write adapters use, so the integer here
    // matches what is stored.
    _stmt.bindLong(_argIndex, __converters.variantToInt(variant));
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAccountAvatar.release(_stmt);
    }
  }

  // A null profileId binds NULL, and profileId = NULL is never true in SQL, so the call deletes
  // nothing and returns 0.
  @Override
  public int deleteProfileAvatar(final String profileId, final Variant variant) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfileAvatar.acquire();
    int _argIndex = 1;
    if (profileId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, profileId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, __converters.variantToInt(variant));
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProfileAvatar.release(_stmt);
    }
  }

  // Example: deleteMessageFile(7, 42) binds 42 to index 1 and 7 to index 2, giving
  // smsCenterMessageId=42 AND fileId=7, which matches the SQL order.
  @Override
  public int deleteMessageFile(final long fileId, final long smsCenterMessageId) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageFile.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, smsCenterMessageId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, fileId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessageFile.release(_stmt);
    }
  }

  // Returns how many rows were removed for this chat and variant, which is 0 when there were none.
  @Override
  public int deleteChatAvatar(final long chatId, final Variant variant) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChatAvatar.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, chatId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, __converters.variantToInt(variant));
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChatAvatar.release(_stmt);
    }
  }

  // Nothing runs when this method is called. The statement is acquired, bound and executed inside
  // the Callable, once for each subscription and on the subscriber's scheduler. The changed-row
  // count is dropped, so the Completable completes even when no row matched.
  @Override
  public Completable updateChatMessageFileInfoFromRemote(final long fileId,
      final long smsCenterMessageId, final String filename, final long fullSize) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired inside call rather than up front, so a Completable that is never subscribed
        // holds no statement. Release comes in the finally block after the transaction ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChatMessageFileInfoFromRemote.acquire();
        int _argIndex = 1;
        // A null filename sets filenameByUser to NULL on every matched row.
        if (filename == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, filename);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, fullSize);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, fileId);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, smsCenterMessageId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateChatMessageFileInfoFromRemote.release(_stmt);
        }
      }
    });
  }

  // The arguments are bound now into a pooled RoomSQLiteQuery, but the SELECT runs only when the
  // Maybe is subscribed. Returning null from the Callable makes the Maybe complete empty instead
  // of emitting.
  @Override
  public Maybe<CacheItem> findAccountAvatar(final long fileId, final Variant variant) {
    // profileId is a literal in the SQL, so only fileId and variant are bound. LIMIT 1 has no
    // ORDER BY, so if several rows match, SQLite decides which one is returned.
    final String _sql = "SELECT * FROM cache WHERE fileId=? AND profileId='' AND variant=? LIMIT 1";
    // The count 2 is the number of placeholders in the SQL and must match the binds below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fileId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, __converters.variantToInt(variant));
    return Maybe.fromCallable(new Callable<CacheItem>() {
      @Override
      public CacheItem call() throws Exception {
        // No cancellation signal is passed and the read is not wrapped in a transaction. The
        // cursor is closed in the finally block whether mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name, so the column order of SELECT * does not matter.
          // A missing column makes getColumnIndexOrThrow throw instead of reading a wrong index.
          final int _cursorIndexOfSourceService = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceService");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfSmsCenterMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "smsCenterMessageId");
          final int _cursorIndexOfRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relativePath");
          final int _cursorIndexOfDstSize = CursorUtil.getColumnIndexOrThrow(_cursor, "localSize");
          final int _cursorIndexOfSrcSize = CursorUtil.getColumnIndexOrThrow(_cursor, "srcSize");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum");
          final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
          final int _cursorIndexOfFilenameByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "filenameByUser");
          final CacheItem _result;
          // moveToFirst is false on an empty result, which yields null and therefore an empty
          // Maybe.
          if(_cursor.moveToFirst()) {
            final FileSourceService _tmpSourceService;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSourceService);
            _tmpSourceService = __converters.serviceFromInt(_tmp);
            final long _tmpFileId;
            _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final String _tmpProfileId;
            // getString gives null for a NULL column. The getLong reads give 0 for NULL.
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final long _tmpSmsCenterMessageId;
            _tmpSmsCenterMessageId = _cursor.getLong(_cursorIndexOfSmsCenterMessageId);
            final String _tmpRelativePath;
            _tmpRelativePath = _cursor.getString(_cursorIndexOfRelativePath);
            final long _tmpDstSize;
            _tmpDstSize = _cursor.getLong(_cursorIndexOfDstSize);
            final long _tmpSrcSize;
            _tmpSrcSize = _cursor.getLong(_cursorIndexOfSrcSize);
            final boolean _tmpDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
            // Any nonzero stored value reads as true, which matches the 1 or 0 the adapters write.
            _tmpDeleted = _tmp_1 != 0;
            final String _tmpChecksum;
            _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
            final Variant _tmpVariant;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfVariant);
            _tmpVariant = __converters.intToVariant(_tmp_2);
            final String _tmpFilenameByUser;
            _tmpFilenameByUser = _cursor.getString(_cursorIndexOfFilenameByUser);
            // The constructor arguments follow the insert column order, with the localSize value
            // passed as dstSize.
            _result = new CacheItem(_tmpSourceService,_tmpFileId,_tmpChatId,_tmpProfileId,_tmpSmsCenterMessageId,_tmpRelativePath,_tmpDstSize,_tmpSrcSize,_tmpDeleted,_tmpChecksum,_tmpVariant,_tmpFilenameByUser);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query object when this Callable is garbage-collected. Until then the
      // bound query stays available for every subscription to the same Maybe.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same shape as findAccountAvatar, but with profileId bound. A null profileId binds NULL,
  // matches no row, and so gives an empty Maybe.
  @Override
  public Maybe<CacheItem> findProfileAvatar(final long fileId, final String profileId,
      final Variant variant) {
    final String _sql = "SELECT * FROM cache WHERE fileId=? AND profileId=? AND variant=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fileId);
    _argIndex = 2;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, __converters.variantToInt(variant));
    return Maybe.fromCallable(new Callable<CacheItem>() {
      @Override
      public CacheItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSourceService = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceService");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfSmsCenterMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "smsCenterMessageId");
          final int _cursorIndexOfRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relativePath");
          final int _cursorIndexOfDstSize = CursorUtil.getColumnIndexOrThrow(_cursor, "localSize");
          final int _cursorIndexOfSrcSize = CursorUtil.getColumnIndexOrThrow(_cursor, "srcSize");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum");
          final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
          final int _cursorIndexOfFilenameByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "filenameByUser");
          final CacheItem _result;
          if(_cursor.moveToFirst()) {
            final FileSourceService _tmpSourceService;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSourceService);
            _tmpSourceService = __converters.serviceFromInt(_tmp);
            final long _tmpFileId;
            _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final long _tmpSmsCenterMessageId;
            _tmpSmsCenterMessageId = _cursor.getLong(_cursorIndexOfSmsCenterMessageId);
            final String _tmpRelativePath;
            _tmpRelativePath = _cursor.getString(_cursorIndexOfRelativePath);
            final long _tmpDstSize;
            _tmpDstSize = _cursor.getLong(_cursorIndexOfDstSize);
            final long _tmpSrcSize;
            _tmpSrcSize = _cursor.getLong(_cursorIndexOfSrcSize);
            final boolean _tmpDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_1 != 0;
            final String _tmpChecksum;
            _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
            final Variant _tmpVariant;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfVariant);
            _tmpVariant = __converters.intToVariant(_tmp_2);
            final String _tmpFilenameByUser;
            _tmpFilenameByUser = _cursor.getString(_cursorIndexOfFilenameByUser);
            _result = new CacheItem(_tmpSourceService,_tmpFileId,_tmpChatId,_tmpProfileId,_tmpSmsCenterMessageId,_tmpRelativePath,_tmpDstSize,_tmpSrcSize,_tmpDeleted,_tmpChecksum,_tmpVariant,_tmpFilenameByUser);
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

  // Looks up by fileId, chatId and variant only. profileId and smsCenterMessageId play no part, so
  // a row matches whatever those hold.
  @Override
  public Maybe<CacheItem> findChatAvatar(final long fileId, final long chatId,
      final Variant variant) {
    final String _sql = "SELECT * FROM cache WHERE fileId=? AND chatId=? AND variant=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fileId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, chatId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, __converters.variantToInt(variant));
    return Maybe.fromCallable(new Callable<CacheItem>() {
      @Override
      public CacheItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSourceService = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceService");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfSmsCenterMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "smsCenterMessageId");
          final int _cursorIndexOfRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relativePath");
          final int _cursorIndexOfDstSize = CursorUtil.getColumnIndexOrThrow(_cursor, "localSize");
          final int _cursorIndexOfSrcSize = CursorUtil.getColumnIndexOrThrow(_cursor, "srcSize");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum");
          final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
          final int _cursorIndexOfFilenameByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "filenameByUser");
          final CacheItem _result;
          if(_cursor.moveToFirst()) {
            final FileSourceService _tmpSourceService;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSourceService);
            _tmpSourceService = __converters.serviceFromInt(_tmp);
            final long _tmpFileId;
            _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final long _tmpSmsCenterMessageId;
            _tmpSmsCenterMessageId = _cursor.getLong(_cursorIndexOfSmsCenterMessageId);
            final String _tmpRelativePath;
            _tmpRelativePath = _cursor.getString(_cursorIndexOfRelativePath);
            final long _tmpDstSize;
            _tmpDstSize = _cursor.getLong(_cursorIndexOfDstSize);
            final long _tmpSrcSize;
            _tmpSrcSize = _cursor.getLong(_cursorIndexOfSrcSize);
            final boolean _tmpDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_1 != 0;
            final String _tmpChecksum;
            _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
            final Variant _tmpVariant;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfVariant);
            _tmpVariant = __converters.intToVariant(_tmp_2);
            final String _tmpFilenameByUser;
            _tmpFilenameByUser = _cursor.getString(_cursorIndexOfFilenameByUser);
            _result = new CacheItem(_tmpSourceService,_tmpFileId,_tmpChatId,_tmpProfileId,_tmpSmsCenterMessageId,_tmpRelativePath,_tmpDstSize,_tmpSrcSize,_tmpDeleted,_tmpChecksum,_tmpVariant,_tmpFilenameByUser);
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

  // Matches a file in one message by fileId, smsCenterMessageId and a single variant. chatId and
  // profileId are ignored.
  @Override
  public Maybe<CacheItem> findMessageFile(final long fileId, final long smsCenterMessageId,
      final Variant variant) {
    final String _sql = "SELECT * FROM cache WHERE fileId=? AND smsCenterMessageId=? AND variant=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fileId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, smsCenterMessageId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, __converters.variantToInt(variant));
    return Maybe.fromCallable(new Callable<CacheItem>() {
      @Override
      public CacheItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSourceService = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceService");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfSmsCenterMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "smsCenterMessageId");
          final int _cursorIndexOfRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relativePath");
          final int _cursorIndexOfDstSize = CursorUtil.getColumnIndexOrThrow(_cursor, "localSize");
          final int _cursorIndexOfSrcSize = CursorUtil.getColumnIndexOrThrow(_cursor, "srcSize");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum");
          final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
          final int _cursorIndexOfFilenameByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "filenameByUser");
          final CacheItem _result;
          if(_cursor.moveToFirst()) {
            final FileSourceService _tmpSourceService;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSourceService);
            _tmpSourceService = __converters.serviceFromInt(_tmp);
            final long _tmpFileId;
            _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final long _tmpSmsCenterMessageId;
            _tmpSmsCenterMessageId = _cursor.getLong(_cursorIndexOfSmsCenterMessageId);
            final String _tmpRelativePath;
            _tmpRelativePath = _cursor.getString(_cursorIndexOfRelativePath);
            final long _tmpDstSize;
            _tmpDstSize = _cursor.getLong(_cursorIndexOfDstSize);
            final long _tmpSrcSize;
            _tmpSrcSize = _cursor.getLong(_cursorIndexOfSrcSize);
            final boolean _tmpDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_1 != 0;
            final String _tmpChecksum;
            _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
            final Variant _tmpVariant;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfVariant);
            _tmpVariant = __converters.intToVariant(_tmp_2);
            final String _tmpFilenameByUser;
            _tmpFilenameByUser = _cursor.getString(_cursorIndexOfFilenameByUser);
            _result = new CacheItem(_tmpSourceService,_tmpFileId,_tmpChatId,_tmpProfileId,_tmpSmsCenterMessageId,_tmpRelativePath,_tmpDstSize,_tmpSrcSize,_tmpDeleted,_tmpChecksum,_tmpVariant,_tmpFilenameByUser);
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

  // Returns up to two rows for the file in that message, ordered by the stored variant integer,
  // highest first. For example, with rows stored under variants 0, 1 and 2, only 2 and 1 come
  // back. No match gives an empty list, not an error.
  @Override
  public Single<List<CacheItem>> findMessageFileVariants(final long fileId,
      final long smsCenterMessageId) {
    final String _sql = "SELECT * FROM cache WHERE fileId=? AND smsCenterMessageId=? ORDER BY variant DESC LIMIT 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fileId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, smsCenterMessageId);
    // RxRoom.createSingle runs the Callable when the Single is subscribed and emits the list it
    // builds.
    return RxRoom.createSingle(new Callable<List<CacheItem>>() {
      @Override
      public List<CacheItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSourceService = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceService");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfSmsCenterMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "smsCenterMessageId");
          final int _cursorIndexOfRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relativePath");
          final int _cursorIndexOfDstSize = CursorUtil.getColumnIndexOrThrow(_cursor, "localSize");
          final int _cursorIndexOfSrcSize = CursorUtil.getColumnIndexOrThrow(_cursor, "srcSize");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum");
          final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
          final int _cursorIndexOfFilenameByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "filenameByUser");
          // Presized from getCount, which is at most 2 here because of LIMIT 2.
          final List<CacheItem> _result = new ArrayList<CacheItem>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once in ORDER BY
          // order.
          while(_cursor.moveToNext()) {
            final CacheItem _item;
            final FileSourceService _tmpSourceService;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSourceService);
            _tmpSourceService = __converters.serviceFromInt(_tmp);
            final long _tmpFileId;
            _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final long _tmpSmsCenterMessageId;
            _tmpSmsCenterMessageId = _cursor.getLong(_cursorIndexOfSmsCenterMessageId);
            final String _tmpRelativePath;
            _tmpRelativePath = _cursor.getString(_cursorIndexOfRelativePath);
            final long _tmpDstSize;
            _tmpDstSize = _cursor.getLong(_cursorIndexOfDstSize);
            final long _tmpSrcSize;
            _tmpSrcSize = _cursor.getLong(_cursorIndexOfSrcSize);
            final boolean _tmpDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_1 != 0;
            final String _tmpChecksum;
            _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
            final Variant _tmpVariant;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfVariant);
            _tmpVariant = __converters.intToVariant(_tmp_2);
            final String _tmpFilenameByUser;
            _tmpFilenameByUser = _cursor.getString(_cursorIndexOfFilenameByUser);
            _item = new CacheItem(_tmpSourceService,_tmpFileId,_tmpChatId,_tmpProfileId,_tmpSmsCenterMessageId,_tmpRelativePath,_tmpDstSize,_tmpSrcSize,_tmpDeleted,_tmpChecksum,_tmpVariant,_tmpFilenameByUser);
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

  // Runs the query at once on the calling thread and returns the first matching row, or null.
  // There is no ORDER BY, so when several rows share a checksum the one returned is not fixed. A
  // null checksum binds NULL, which never matches, so the result is null.
  @Override
  public CacheItem findByChecksum(final String checksum) {
    final String _sql = "SELECT * FROM cache WHERE checksum=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (checksum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, checksum);
    }
    // The guard runs after binding but before the query. Nothing outlives this call, so the query
    // object is released together with the cursor in the finally block.
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSourceService = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceService");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfSmsCenterMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "smsCenterMessageId");
      final int _cursorIndexOfRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relativePath");
      final int _cursorIndexOfDstSize = CursorUtil.getColumnIndexOrThrow(_cursor, "localSize");
      final int _cursorIndexOfSrcSize = CursorUtil.getColumnIndexOrThrow(_cursor, "srcSize");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum");
      final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
      final int _cursorIndexOfFilenameByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "filenameByUser");
      final CacheItem _result;
      if(_cursor.moveToFirst()) {
        final FileSourceService _tmpSourceService;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSourceService);
        _tmpSourceService = __converters.serviceFromInt(_tmp);
        final long _tmpFileId;
        _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
        final long _tmpChatId;
        _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
        final String _tmpProfileId;
        _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
        final long _tmpSmsCenterMessageId;
        _tmpSmsCenterMessageId = _cursor.getLong(_cursorIndexOfSmsCenterMessageId);
        final String _tmpRelativePath;
        _tmpRelativePath = _cursor.getString(_cursorIndexOfRelativePath);
        final long _tmpDstSize;
        _tmpDstSize = _cursor.getLong(_cursorIndexOfDstSize);
        final long _tmpSrcSize;
        _tmpSrcSize = _cursor.getLong(_cursorIndexOfSrcSize);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_1 != 0;
        final String _tmpChecksum;
        _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
        final Variant _tmpVariant;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfVariant);
        _tmpVariant = __converters.intToVariant(_tmp_2);
        final String _tmpFilenameByUser;
        _tmpFilenameByUser = _cursor.getString(_cursorIndexOfFilenameByUser);
        _result = new CacheItem(_tmpSourceService,_tmpFileId,_tmpChatId,_tmpProfileId,_tmpSmsCenterMessageId,_tmpRelativePath,_tmpDstSize,_tmpSrcSize,_tmpDeleted,_tmpChecksum,_tmpVariant,_tmpFilenameByUser);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the matching row, then re-runs the whole SELECT each time Room reports a write to the
  // cache table. When several rows share the five keys, ORDER BY localSize DESC LIMIT 1 picks the
  // one with the largest localSize. For example, a row with localSize 200 is chosen over one with
  // 50.
  @Override
  public Observable<CacheItem> observeReplica(final long fileId, final String profileId,
      final long chatId, final long smsCenterMessageId, final Variant variant) {
    final String _sql = "SELECT * FROM cache WHERE fileId=? AND profileId=? AND chatId=? AND smsCenterMessageId=? AND variant=? ORDER BY localSize DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, fileId);
    _argIndex = 2;
    // A null profileId binds NULL, so the query never matches and the Observable emits no item.
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, chatId);
    _argIndex = 4;
    _statement.bindLong(_argIndex, smsCenterMessageId);
    _argIndex = 5;
    _statement.bindLong(_argIndex, __converters.variantToInt(variant));
    // false means the query is not run inside a transaction. The table array tells Room which
    // table changes trigger a re-query. A null from the Callable is skipped rather than emitted,
    // so deleting the row sends subscribers no signal.
    return RxRoom.createObservable(__db, false, new String[]{"cache"}, new Callable<CacheItem>() {
      @Override
      public CacheItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSourceService = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceService");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfSmsCenterMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "smsCenterMessageId");
          final int _cursorIndexOfRelativePath = CursorUtil.getColumnIndexOrThrow(_cursor, "relativePath");
          final int _cursorIndexOfDstSize = CursorUtil.getColumnIndexOrThrow(_cursor, "localSize");
          final int _cursorIndexOfSrcSize = CursorUtil.getColumnIndexOrThrow(_cursor, "srcSize");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfChecksum = CursorUtil.getColumnIndexOrThrow(_cursor, "checksum");
          final int _cursorIndexOfVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "variant");
          final int _cursorIndexOfFilenameByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "filenameByUser");
          final CacheItem _result;
          if(_cursor.moveToFirst()) {
            final FileSourceService _tmpSourceService;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSourceService);
            _tmpSourceService = __converters.serviceFromInt(_tmp);
            final long _tmpFileId;
            _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final String _tmpProfileId;
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            final long _tmpSmsCenterMessageId;
            _tmpSmsCenterMessageId = _cursor.getLong(_cursorIndexOfSmsCenterMessageId);
            final String _tmpRelativePath;
            _tmpRelativePath = _cursor.getString(_cursorIndexOfRelativePath);
            final long _tmpDstSize;
            _tmpDstSize = _cursor.getLong(_cursorIndexOfDstSize);
            final long _tmpSrcSize;
            _tmpSrcSize = _cursor.getLong(_cursorIndexOfSrcSize);
            final boolean _tmpDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_1 != 0;
            final String _tmpChecksum;
            _tmpChecksum = _cursor.getString(_cursorIndexOfChecksum);
            final Variant _tmpVariant;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfVariant);
            _tmpVariant = __converters.intToVariant(_tmp_2);
            final String _tmpFilenameByUser;
            _tmpFilenameByUser = _cursor.getString(_cursorIndexOfFilenameByUser);
            _result = new CacheItem(_tmpSourceService,_tmpFileId,_tmpChatId,_tmpProfileId,_tmpSmsCenterMessageId,_tmpRelativePath,_tmpDstSize,_tmpSrcSize,_tmpDeleted,_tmpChecksum,_tmpVariant,_tmpFilenameByUser);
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

  // Delegates to the CacheDao default implementation with this DAO as receiver. Unlike replace, no
  // transaction is opened around it here.
  @Override
  public Single<CacheItem> updateOrInsertFromRemote(final CacheItem item) {
    return CacheDao.DefaultImpls.updateOrInsertFromRemote(this, item);
  }
}
