/*
 * Stores and reads one Long value per scope (its type plus id) through the database's DAO,
 * wrapping each blocking call in an RxJava source so it runs only when subscribed. No scheduler is
 * set, so the DAO call runs on the subscribing thread.
 */
package ru.mivitra.components.coredata.provider.db

import io.reactivex.Completable
import io.reactivex.Single

import ru.mivitra.components.coredata.db.PDatabase
import ru.mivitra.components.coredata.entity.HIndexItemEntity
import ru.mivitra.components.coredata.provider.HIndexItem
import ru.mivitra.components.coredata.provider.HIndexProvider
import ru.mivitra.components.coredata.provider.HIndexScope

class DbHIndexProvider(val db: PDatabase): HIndexProvider {
    override fun getHIndex(scope: HIndexScope): Single<Long> {
        return Single.fromCallable {
            // When the DAO returns null for this type and id, the Single emits 0 instead of
            // failing.
            db.hIndexDao().getHIndex(scope.type, scope.id) ?: 0
        }
    }

    override fun setHIndex(hindex: HIndexItem): Completable {
        return Completable.fromAction {
            db.hIndexDao().setHIndex(HIndexItemEntity.from(hindex))
        }
    }

    override fun clearHIndex(scope: HIndexScope): Completable {
        return Completable.fromAction {
            // Builds an entity from the scope's type and id, with value 0, to hand to the DAO's
            // delete call.
            val setting = HIndexItemEntity(
                scope = scope.type,
                id = scope.id,
                value = 0
            )
            db.hIndexDao().deleteHIndex(setting)
        }
    }
}
