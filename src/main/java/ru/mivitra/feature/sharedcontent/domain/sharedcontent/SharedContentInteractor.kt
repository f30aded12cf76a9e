/*
 * Declares, in RxJava types, how to read shared content and change its selection. Observable
 * streams give the existence flags, the media, doc and link lists, the current selection and a
 * selection-mode flag. Completable calls select or unselect one id of a kind, clear one kind or
 * clear everything. Docs also have start-or-resume and pause download calls.
 */
package ru.mivitra.feature.sharedcontent.domain.sharedcontent

import io.reactivex.Completable
import io.reactivex.Observable
import ru.mivitra.feature.sharedcontent.domain.docscontent.DocsContent
import ru.mivitra.feature.sharedcontent.domain.linkscontent.LinksContent
import ru.mivitra.feature.sharedcontent.domain.mediacontent.MediaContent

interface SharedContentInteractor {
    fun getSharedContentInfo(): Observable<SharedContentInfo>
    fun getMediaContent(): Observable<List<MediaContent>>
    fun getDocsContent(): Observable<List<DocsContent>>
    fun getLinksContent(): Observable<List<LinksContent>>
    fun getSelectedContent(): Observable<SelectedContent>

    // MediaContent
    fun selectMediaContent(id: Long): Completable
    fun unselectMediaContent(id: Long): Completable
    fun unselectAllMediaContent(): Completable

    // DocsContent
    fun selectDocContent(id: Long): Completable
    fun unselectDocContent(id: Long): Completable
    fun unselectAllDocsContent(): Completable
    /**
     * Download control exists only for docs; media and links have no such calls here.
     */
    fun startOrResumeDownloadDocContent(id: Long): Completable
    fun pauseDownloadDocContent(id: Long): Completable

    // LinksContent
    fun selectLinkContent(id: Long): Completable
    fun unselectLinkContent(id: Long): Completable
    fun unselectAllLinksContent(): Completable

    /**
     * Clears the selection of all three kinds in one call, alongside the per-kind unselectAll
     * calls.
     */
    fun unselectAllContent(): Completable
    fun isSelectionContentModeOn(): Observable<Boolean>
}
