/*
 * Stores, reads and clears one Long hindex per HIndexScope, and a write takes an HIndexItem that
 * carries both.
 */
package ru.mivitra.components.coredata.provider

import io.reactivex.Completable
import io.reactivex.Single

interface HIndexProvider {

    fun setHIndex(hindex: HIndexItem): Completable

    fun getHIndex(scope: HIndexScope): Single<Long>

    fun clearHIndex(scope: HIndexScope): Completable
}
