/*
 * Uploads one file to a binary repository in fragments of at most 30000 bytes, resuming from the
 * byte count already recorded as sent. start() opens the file, runs uploadBinary on the IO
 * scheduler and relays progress to a subject the caller observes. uploadBinary waits for
 * UploadMonitor's queue, then uploads fragments through uploadNextFragmentII and records progress
 * with onFragmentUploaded until the binary is synced. The file handle and the binary's dstSize are
 * shared across these steps, so start() must run before any upload method.
 */
package ru.mivitra.cmp.filemanager.core

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.TimeUnit
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.cmp.filemanager.core.models.BinaryResource
import ru.mivitra.cmp.filemanager.core.models.ChatMessageFile
import ru.mivitra.cmp.filemanager.data.repo.BinaryRepo
import ru.mivitra.cmp.filemanager.data.repo.BinaryRepoFactory
import ru.mivitra.cmp.plib.api.binary.BinaryFragment
import timber.log.Timber

class SingleUploader(
    internal val binary: BinaryResource,
    private val sourceFile: File
) : KoinComponent {

    /**
     * Counts the extra UploadMonitor slots taken during one multi-chunk call; it is reset to 0 at
     * the start of that loop.
     */
    var extSlotsReserved = 0

    private val cacheDir by inject<File>("FileManagerCacheDir")
    private val bufferSize = 30000
    /**
     * Equal to bufferSize, so a chunk of at most maxFragmentSize bytes always fits in a bufferSize
     * array.
     */
    internal val maxFragmentSize: Int = 30000
    internal val buffer = ByteArray(bufferSize)
    private val repo: BinaryRepo<BinaryResource> = BinaryRepoFactory.provideRepo( binary )
    /**
     * Opened in start(); the upload methods read from it without opening it, so calling them
     * before start() throws.
     */
    private lateinit var raf: RandomAccessFile

    /**
     * A PublishSubject replays nothing, so a caller sees only the events sent after it subscribes.
     */
    private val progressSubjectForUi = PublishSubject.create<BinaryResource>() // todo replace with ViewModel
    private val disposables = CompositeDisposable()

    fun start(): Observable<BinaryResource> {

        // srcSize comes from sourceFile, but the bytes are read from binary.originalFilePath.
        binary.srcSize = sourceFile.length()
        Timber.tag("UPLOAD_START")
            .d("SingleUploader.start(): binary $binary")

        // todo binary => DB

        raf = RandomAccessFile(binary.originalFilePath, "r")
        // Reopened read-only and positioned at dstSize, so a resumed upload continues from the
        // bytes already sent.
        if (binary.originalFilePath?.isNotBlank() == true) {
            raf.close()
            raf = RandomAccessFile(binary.originalFilePath, "r")
            raf.seek(binary.dstSize)
        }

        // Both outcomes release UploadMonitor's queue. Only the error path closes the file here,
        // because onUploadComplete closes it on success.
        uploadBinary()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io()) // todo is second argument scheduler redundant ?
            .subscribeBy(
                onError = {
                    raf.close()
                    progressSubjectForUi.onErrorIfObserved(it)
                    UploadMonitor.freeQueue()
                },
                onComplete = {
                    progressSubjectForUi.onCompleteIfObserved()
                    UploadMonitor.freeQueue()
                },
                onNext = {
                    progressSubjectForUi.onNextIfObserved(it)
                }
            )
            .addTo(disposables)

        return progressSubjectForUi
    }

    fun uploadBinary(): Observable<BinaryResource> {
        val x = Observable.just( buffer )

        // The queue signal carries no item, so defaultIfEmpty turns its completion into one
        // emission of binary, which starts the fragment loop.
        val obs = UploadMonitor.waitFreeUploadQueue.toObservable<BinaryResource>()
            .defaultIfEmpty(binary)
            .flatMap {

                if (binary is ChatMessageFile) {
                    Timber.tag("PLIB/FILEMAN")
                        .v("binary is ChatMessageFile (filename=\"${binary.filename}\")")

                }
                // Each repeat asks the binary for a fresh fragment, so its offset and size follow
                // the dstSize set by the previous round.
                Observable.fromCallable {
                    binary.nextFragment(buffer, maxFragmentSize, 0)
                }
                    .flatMapSingle {
                        uploadNextFragmentII(it)
                    }
                    .doOnNext {
                        onFragmentUploaded(it)
                    }
                    .repeatUntil {
                        // The chain resubscribes until the binary reports synced, so uploads
                        // continue one round at a time.
                        binary.synced
                    }
                    .doOnComplete {
                        onUploadComplete()
                    }
                    .map {
                        binary
                    }
            }

        return obs
    }

    internal fun onUploadComplete() {
        Timber.tag("PLIB/FILEMAN").d("Uploading is complete.")
        raf.close()
    }

    internal fun onFragmentUploaded(frag: BinaryFragment) {
        // frag.size is treated as the total bytes sent, not this fragment's length. The
        // multi-chunk path sets it to the new dstSize.
        binary.dstSize = frag.size.toLong()
        repo.updateTask(binary)

        Timber.tag("PLIB/FILEMAN").d("Uploaded total ${frag.size} bytes, ${binary.transferProgress}")
    }

    /**
     * There are three cases. At dstSize 0 it sends the given fragment. It also sends the given
     * fragment when the remainder fits in one fragment. Otherwise it sends several chunks
     * together.
     */
    internal fun uploadNextFragmentII(superFragment: BinaryFragment): Single<BinaryFragment> {
        Timber.tag("PLIB/FILEMAN").d("next frag to load from offset ${superFragment.offset}, of size ${superFragment.size}")
        if (superFragment is BinaryFragment.MessageFile) {
            Timber.tag("PLIB/FILEMAN").d("superFragment is MessageFile ${superFragment.filename}")
        }

        // лить 1 фрагмент (maxFragSize байт максимум)
        if (binary.dstSize == 0L) {

            // записать данные в суперФрагмент
            raf.read(
                superFragment.data,
                0,
                superFragment.size
            )

            return repo.uploadFragment(superFragment)

        } else {

            val remainginBytesToFinish = binary.srcSize - binary.dstSize
            // Example: srcSize 50000 and dstSize 30000 leave 20000 bytes, which is at most 30000,
            // so the remainder goes in one upload.
            if (remainginBytesToFinish <= maxFragmentSize) { // if not too much to fit into 1 fragment

                // записать ОСТАТОК данных в суперФрагмент
                raf.read(
                    superFragment.data,
                    0,
                    superFragment.size
                )

                return repo.uploadFragment(superFragment)
            }
        }

        var list = mutableListOf<Completable>()


        // Despite the name, this holds the remaining byte count, not a fragment count.
        val numberOfFragmentsToLoad = (binary.srcSize - binary.dstSize).toInt()
        var thisFragSize: Int
        var haveFreeSlot = true
        extSlotsReserved = 0

        var totalLoadedSize = 0
        while(totalLoadedSize < numberOfFragmentsToLoad && haveFreeSlot) {

            // This caps the chunk at maxFragmentSize. Example: with 70000 bytes left, the chunks
            // are 30000, 30000 and 10000, as long as slots keep arriving.
            thisFragSize = numberOfFragmentsToLoad - totalLoadedSize
            if (thisFragSize > maxFragmentSize)  thisFragSize = maxFragmentSize

            // вытянуть кусок размера не больше maxFragSize
            val chunkThatWillLoadRightNow = ByteArray(bufferSize)
            raf.read(
                chunkThatWillLoadRightNow,
                0,
                thisFragSize
            )

            // залить
            val uploadSingle =  repo.uploadFragment( binary.nextFragment(chunkThatWillLoadRightNow, thisFragSize, 0) )
            // Each chunk frees its UploadMonitor slot when its upload finishes or fails.
            val uploadThisCompletable = uploadSingle
                .doFinally {
                    UploadMonitor.freeSlot()
                }
                .ignoreElement()
            list.add(uploadThisCompletable)

            // dstSize advances when the chunk is queued. The upload itself runs only when the
            // merged Completable is subscribed.
            binary.dstSize += thisFragSize

            totalLoadedSize += thisFragSize
            // The loop waits up to 100 ms for another slot. A timeout becomes false and ends the
            // loop, so each round sends as many chunks as there are slots available.
            haveFreeSlot = UploadMonitor.waitASlot.timeout(100, TimeUnit.MILLISECONDS).toSingleDefault(true).onErrorReturnItem(false).blockingGet()
            if (haveFreeSlot) {
                Timber.tag("PLIB/FILEMAN/SDL").e("Added 1 more free slot: ${++extSlotsReserved}")
            } else {
                Timber.tag("PLIB/FILEMAN/SDL").e("No more free slots: $extSlotsReserved")
            }
        }

        // The returned fragment carries the new cumulative dstSize, which onFragmentUploaded then
        // stores.
        superFragment.size = binary.dstSize.toInt()
        // The call completes with superFragment only after every queued chunk upload finishes. It
        // errors if any of them fails.
        return Completable.merge( list ).toSingleDefault(superFragment)

    }
}
