/*
 * Room data access for the cache table, where each row is one stored rendition of a file tied to a
 * profile, chat or message. Avatar lookups, observeReplica and findByChecksum skip rows flagged
 * stale, while the message-file queries and the deletes ignore that flag. updateOrInsertFromRemote
 * chains findMessageFile, insert and updateChatMessageFileInfoFromRemote to merge a remote message
 * file into the table.
 */
package ru.mivitra.cmp.filemanager.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import ru.mivitra.cmp.filemanager.data.entities.CacheItem
import ru.mivitra.cmp.filemanager.data.entities.Variant

@Dao
interface CacheDao {
    @Query(
        """SELECT *
             FROM cache 
            WHERE fileId = :fileId and profileId = :profileId and variant = :variant and stale = 0 """
    )
    fun findProfileAvatar(fileId: Long, profileId: String, variant: Variant): Maybe<CacheItem>

    /**
     * Matches on file id and variant only, so a row for any chat, profile or message with that
     * file id can be returned.
     */
    @Query("SELECT * FROM cache WHERE fileId = :fileId and variant = :variant and stale = 0 ")
    fun findAccountAvatar(fileId: Long, variant: Variant): Maybe<CacheItem>

    @Query(
        """SELECT *
             FROM cache 
            WHERE fileId = :fileId and chatId = :chatId and variant = :variant and stale = 0 """
    )
    fun findChatAvatar(fileId: Long, chatId: Long, variant: Variant): Maybe<CacheItem>

    /**
     * Unlike the avatar lookups, this also returns stale rows and does not constrain chatId or
     * profileId.
     */
    @Query(
        """SELECT *
             FROM cache 
            WHERE fileId = :fileId and smsCenterMessageId = :smsCenterMessageId and variant = :variant """
    )
    fun findMessageFile(fileId: Long, smsCenterMessageId: Long, variant: Variant): Maybe<CacheItem>

    @Query(
        """SELECT *
             FROM cache 
            WHERE fileId = :fileId and smsCenterMessageId = :smsCenterMessageId"""
    )
    fun findMessageFileVariants(fileId: Long, smsCenterMessageId: Long): Single<List<CacheItem>>

    /**
     * Blocking lookup that returns null when no non-stale row has this checksum.
     */
    @Query("SELECT * FROM cache WHERE stale = 0 AND :checksum = checksum")
    fun findByChecksum(checksum: String): CacheItem?

    @Insert
    fun insert(cache: CacheItem)

    @Update
    fun update(cache: CacheItem)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun replace(cache: CacheItem) {
    }

    @Query(
        """SELECT *
             FROM cache 
            WHERE fileId = :fileId and profileId = :profileId and chatId = :chatId and smsCenterMessageId = :smsCenterMessageId and variant = :variant and stale = 0"""
    )
    /**
     * All five primary key columns are bound, so at most one row matches.
     */
    fun observeReplica(
        fileId: Long,
        profileId: String,
        chatId: Long,
        smsCenterMessageId: Long,
        variant: Variant
    ): Observable<CacheItem>

    /**
     * Returns the number of deleted rows and removes every variant of that message file.
     */
    @Transaction
    @Query(
        """DELETE FROM cache 
            WHERE fileId = :fileId and smsCenterMessageId = :smId"""
    )
    fun deleteMessageFile(fileId: Long, smId: Long): Int

    @Transaction
    @Query(
        """DELETE FROM cache 
            WHERE chatId = :chatId and variant = :variant"""
    )
    fun deleteChatAvatar(chatId: Long, variant: Variant): Int

    @Transaction
    @Query(
        """DELETE FROM cache 
            WHERE profileId = :profileId and variant = :variant"""
    )
    fun deleteProfileAvatar(profileId: String, variant: Variant): Int

    /**
     * Deletes every row of the given variant across all files, chats, profiles and messages.
     */
    @Transaction
    @Query(
        """DELETE FROM cache 
            WHERE variant = :variant"""
    )
    fun deleteAccountAvatar(variant: Variant): Int

    /**
     * Writes all columns of the row with the same primary key, including stale as set on the
     * passed object.
     */
    @Update
    fun invalidateStaleItem(cacheItem: CacheItem)

    /**
     * Changes every variant of the message file at once, since variant is not in the WHERE clause.
     */
    @Query("UPDATE cache SET filenameByUser=:filename, dstSize=:fullSize WHERE fileId=:fileId AND smsCenterMessageId=:smsCenterMessageId")
    fun updateChatMessageFileInfoFromRemote(
        fileId: Long,
        smsCenterMessageId: Long,
        filename: String?,
        fullSize: Long
    ): Completable

    // Inserts the remote item when there is no local entry, then applies the remote file name and size
    fun updateOrInsertFromRemote(remoteItem: CacheItem): Single<CacheItem> {
        return findMessageFile(
            remoteItem.fileId,
            remoteItem.smsCenterMessageId,
            remoteItem.variant
        )
            .switchIfEmpty(Single.fromCallable {
                // Insert uses the default ABORT strategy, so it fails if a row with the same
                // five-column key already exists.
                insert(remoteItem)
                remoteItem
            })
            .flatMap {
                // Example: a remote item with fileId 10, message 5, a new name and size 300
                // updates both the Original and Preview rows. The emitted copy keeps the found
                // row's path and checksum. stale is a body property, so copy leaves it false.
                updateChatMessageFileInfoFromRemote(
                    remoteItem.fileId,
                    remoteItem.smsCenterMessageId,
                    remoteItem.filenameByUser,
                    remoteItem.dstSize
                ).toSingleDefault(
                    it.copy(
                        fileId = remoteItem.fileId,
                        smsCenterMessageId = remoteItem.smsCenterMessageId,
                        dstSize = remoteItem.dstSize,
                        filenameByUser = remoteItem.filenameByUser
                    )
                )
            }
    }
}
