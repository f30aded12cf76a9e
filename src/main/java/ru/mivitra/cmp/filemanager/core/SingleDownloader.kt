/*
 * Downloads one binary resource fragment by fragment into a local file and reports progress
 * through a subject. start opens any existing file at its end, subscribes loadBinary on the io
 * scheduler and returns the subject. loadBinary waits for a DownloadMonitor slot, then repeats
 * loadNextFragmentII and onFragmentLoaded until the binary is synced, suspended or has a replica
 * to follow. Large remainders are split into parallel chunks, each taking an extra slot, released
 * as chunks are written and in start's doFinally.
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
import java.io.IOException
import java.io.RandomAccessFile
import java.math.BigInteger
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.cmp.filemanager.api.FileManagerExceptions
import ru.mivitra.cmp.filemanager.core.models.BinaryResource
import ru.mivitra.cmp.filemanager.data.entities.Variant
import ru.mivitra.cmp.filemanager.data.repo.BinaryRepoFactory
import ru.mivitra.cmp.filemanager.helpers.firstLog
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.binary.BinaryFragment
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import timber.log.Timber

const val MOD_TAG_DL = "PLIB/FILEMAN/SDL"
const val MOD_TAG_HASH = "$MOD_TAG_DL/HASH"

/**
 * Emits only while someone is subscribed, so items sent with no observer are dropped rather than
 * buffered.
 */
fun PublishSubject<BinaryResource>.onNextIfObserved(item: BinaryResource) {
    if (hasObservers()) onNext(item)
}

/**
 * The error passes through firstLog before it reaches observers; with none subscribed it is
 * discarded.
 */
fun PublishSubject<BinaryResource>.onErrorIfObserved(e: Throwable) {
    if (hasObservers()) onError(e.firstLog())
}

fun PublishSubject<BinaryResource>.onCompleteIfObserved() {
    if (hasObservers()) onComplete()
}

internal class SingleDownloader(val binary: BinaryResource) : KoinComponent {

  /**
   * Count of slots taken beyond the one reserved in loadBinary; doFinally in start releases this
   * count plus one.
   */
  var extSlotsReserved = 0

  private val cacheDir: File by inject("FileManagerCacheDir")
  /**
   * Fragment limit of 30000 bytes; remainders above it are split into chunks of this size in
   * loadNextFragmentII.
   */
  private val maxFragmentSize = 0x7530
  private val bufferSize = 0x7530
  /**
   * Reused for every fragment requested through loadBinary's fromCallable, which runs one fragment
   * after another.
   */
  private val buffer = ByteArray(bufferSize)
  private val bkend: TorronorBackend.FileServiceLowLevel by inject()

  /**
   * Chunk buffers keyed by their offset within the remaining bytes; loadNextFragmentII fills them
   * and onFragmentLoaded drains them in offset order.
   */
  private val buffersByOffset = mutableMapOf<Int, ByteArray>()

  internal val binRepo = BinaryRepoFactory.provideRepo(binary)

  private val progressSubjectForUi = PublishSubject.create<BinaryResource>()
  /**
   * Checked in repeatUntil between fragments, so setting it stops the loop after the current
   * fragment.
   */
  var suspend = false

  /**
   * Hashes only the first fragment plus a salt; see onFragmentLoaded.
   */
  private val md5 = MessageDigest.getInstance("MD5")
  private var raf: RandomAccessFile? = null

  private val disposables = CompositeDisposable()

  /**
   * Subscribes to loadBinary and returns the subject that reports progress to the UI
   */
  fun start(): Observable<BinaryResource> {
    cacheDir.mkdirs()

    // Preview requests for audio, binary or undefined types are rejected before any task is
    // registered or any file is opened.
    if (binary.variant == Variant.Preview &&
        (binary.fileType == ChatMessage.FileType.Audio ||
            binary.fileType == ChatMessage.FileType.Binary ||
            binary.fileType == ChatMessage.FileType.Undefined)) {
      throw TorronorException.BadRequest("No preview available for this file type (${binary.fileType})")
    }

    binRepo.registerDownloadTask(binary)

    // An existing path means a partial file: it is opened read-write and positioned at its end so
    // that new fragments append.
    binary.originalFilePath?.also { path ->
      if (path.isNotBlank()) {
        raf = RandomAccessFile(path, "rw").apply {
          val sizea = length()
          seek(sizea)
        }
      }
    }

    loadBinary()
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .doFinally {
          // Releases the slot from loadBinary plus every chunk slot still counted, on completion,
          // error or disposal alike.
          DownloadMonitor.freeSlot(extSlotsReserved + 1)
          extSlotsReserved = 0
          raf?.close()
        }
        .subscribeBy(
            onError = {
              progressSubjectForUi.onErrorIfObserved(it)
            },
            onComplete = {
              progressSubjectForUi.onCompleteIfObserved()
            },
            onNext = {
              progressSubjectForUi.onNextIfObserved(it)
            }
        )
        .addTo(disposables)

    // This is a PublishSubject, so events emitted before the caller subscribes are dropped, not
    // replayed.
    return progressSubjectForUi
  }

  internal fun loadBinary(): Observable<BinaryResource> {
    val buffer2 = Observable.just(buffer)

    // waitASlot completes without items; defaultIfEmpty turns that completion into one emission of
    // binary, so the flatMap runs once a slot is held.
    return DownloadMonitor.waitASlot.toObservable<BinaryResource>().defaultIfEmpty(binary)
        .flatMap {
          Observable.fromCallable {
            Timber.tag(Const.LogTag).i("fromCallable binary.nextFragment")
            binary.nextFragment(buffer, maxFragmentSize, 0)
          }
              .flatMapSingle {
                loadNextFragmentII(it)
              }
              .doOnNext {
                onFragmentLoaded(it)
              }
              .repeatUntil {
                Timber.tag("${Const.LogTag}/SDL").d("repeatUntil binary.synced==${binary.synced} || suspend==$suspend")
                // Resubscribes the fromCallable chain after each fragment until the file is
                // synced, suspend is set or a replica has been assigned.
                binary.synced || suspend || binary.replica != null
              }
              .map {
                Timber.tag("${Const.LogTag}/SDL").w("Returning binary finally")
                // Emits binary after each fragment, which start forwards as progress.
                binary
              }
              .doOnComplete {
                onLoadComplete()
              }
        }
        .flatMap {
          // With a replica assigned, progress is mirrored from the replica's dstSize until
          // binary.synced; otherwise the emission passes straight through.
          if (it.replica != null) {
            binRepo.followReplica(binary.replica!!)
                .takeUntil {
                  binary.synced
                }
                .map { replica ->
                  binary.dstSize = replica.dstSize
                  Timber.tag("${Const.LogTag}/SDL/HASH").w("File [${binary.hash}] awaits replica ${replica.fileId}")
                  Timber.tag("${Const.LogTag}/SDL/HASH").w("File [${binary.transferProgress}], replica.localSize=${replica.dstSize}")
                  binary
                }
                .doFinally {
                  binRepo.updateTask(binary)
                }
          } else {
            Observable.just(it)
          }
        }
  }

  internal fun onLoadComplete() {
    Timber.tag("${Const.LogTag}/SDL").d("Downloading ${if (suspend) "suspended" else "completed"}. Total bytes loaded: ${binary.dstSize}/${binary.srcSize}.")
    Timber.tag("${Const.LogTag}/SDL/HASH").v("Loaded binary: $binary.")
    Timber.tag("${Const.LogTag}/SDL/HASH").d("raff null? = ${raf == null}")
    raf?.close()
    binRepo.updateTask(binary)
    Timber.tag("${Const.LogTag}/SDL").v("Adding to cache dao complete.")
  }

  internal fun onFragmentLoaded(frag: BinaryFragment) {
    Timber.tag("${Const.LogTag}/SDL").d("Loaded ${frag.size}")

    assertFragmentConsistent(frag)
    // A dstSize of 0 marks the first fragment, which carries the full size and extension needed to
    // hash and create the file.
    if (binary.dstSize == 0L) {
      Timber.tag("${Const.LogTag}/SDL").d("It's first fragment: fullsize=${frag.fullSize}, ext=${frag.fileExt}")
      binary.srcSize = frag.fullSize
      binary.fileExtension = frag.fileExt
      md5.update(frag.data, 0, frag.size)
      // The salt ties the hash to size, type and extension, so files that share a first fragment
      // but differ in size give different md5 values.
      val salt = "/${binary.srcSize}/${binary.fileType}/${binary.fileExtension}"

      Timber.tag("${Const.LogTag}/SDL/HASH").v("File [${binary.hash}] salt [$salt]")

      md5.update(salt.toByteArray())
      val digest = md5.digest()
      val bigHes = BigInteger(1, digest)
      // This is the base 36 text of the 128-bit digest; 2^128 is below 36^25, so it has at most 25
      // digits and is padded to 26 characters.
      val md5it = bigHes.toString(26 + 10).padStart(26, '0')
      binary.md5 = md5it

      Timber.tag("${Const.LogTag}/SDL/HASH").v("File [${binary.hash}] md5 digest [$md5it]")

      createFileOrThrow()
      binRepo.addToCache(binary)

      Timber.tag("${Const.LogTag}/SDL/HASH").v("File [${binary.hash}] is added to cache")
    }

    // When a replica is set, nothing is written or counted here; progress comes from followReplica
    // instead.
    if (binary.replica == null) {

      Timber.tag("${Const.LogTag}/SDL/HASH").v("File [${binary.hash}] still not in sync, continue loading")

      assertFreeSpaceOrThrow()

      // An empty map means the fragment arrived in the shared buffer; otherwise frag is the super
      // fragment and its data lives in the chunk buffers.
      if (buffersByOffset.isEmpty()) {
        raf?.write(frag.data, 0, frag.size)
        binary.dstSize += frag.size
      } else {
        // Sorting the keys writes chunks in file order no matter which download finished first.
        // Each written chunk returns one slot. For example, keys 0, 30000 and 60000 write 30000,
        // 30000 and 10000 bytes when 70000 bytes are left.
        buffersByOffset.keys.sorted().forEach { offset ->
          val buffer = buffersByOffset[offset]
                       ?: throw IOException("Download buffer is missing")
          raf?.write(buffer)
          binary.dstSize += buffer.size
          extSlotsReserved--
          DownloadMonitor.freeSlot()
        }
      }
      binRepo.updateTask(binary)
    }

    // Cleared so the next call uses the single-buffer path unless loadNextFragmentII refills the
    // map.
    buffersByOffset.clear()
  }

  private fun assertFragmentConsistent(frag: BinaryFragment) {
    if (frag.fullSize == 0L)
      throw FileManagerExceptions.Critical.UnexpectedData("Fragment reported that fullSize is zero")
  }

  private fun assertFreeSpaceOrThrow() {
    if (!File(binary.originalFilePath).exists()) {
      throw IOException("File removed while loading")
    }

    // Free space is checked against the bytes left, not the full srcSize.
    if (cacheDir.freeSpace < binary.srcSize - binary.dstSize) {
      throw FileManagerExceptions.NotEnoughFreeSpace("Not enough free space: ${cacheDir.freeSpace} < size:${binary.srcSize}")
    }
  }

  /**
   * Opening in rw mode creates the file if it is absent; this happens only when no replica is set,
   * and any failure becomes CannotCreateTempFile.
   */
  private fun createFileOrThrow() {
    binRepo.createFile(binary)
    Timber.tag("${Const.LogTag}/SDL/HASH").v("path is [${binary.originalFilePath}]")

    if (binary.replica == null) {
      try {
        raf = RandomAccessFile(binary.originalFilePath, "rw")
      } catch (e: Exception) {
        throw FileManagerExceptions.CannotCreateTempFile(e.localizedMessage)
      }
    }
  }

  internal fun loadNextFragmentII(superFragment: BinaryFragment): Single<BinaryFragment> {

    Timber.tag("${Const.LogTag}/SDL").d("next frag to load from offset ${superFragment.offset}, of size ${superFragment.size}")
    Timber.tag("${Const.LogTag}/SDL").v("$superFragment")

    // Drops chunk buffers from any earlier call before deciding how to split.
    buffersByOffset.clear()

    // The first fragment is always a single request, since srcSize is unknown until it arrives.
    if (binary.dstSize == 0L) {
      return binRepo.downloadFragment(superFragment, binary.variant == Variant.Preview)
    }

    // Bytes left to load
    val availLength = binary.srcSize - binary.dstSize

    // The remainder fits in one fragment, so one request suffices.
    if (availLength <= maxFragmentSize) {
      return binRepo.downloadFragment(superFragment, binary.variant == Variant.Preview)
    }

    val sigles = mutableListOf<Completable>()

    // Several fragments to download left

    val availLengthI = availLength.toInt()
    var offset = 0
    var totalLoaded = 0
    var hasMoreFreeSlots = true

    extSlotsReserved = 0
    // For example, 70000 bytes left with free slots gives chunks at offsets 0, 30000 and 60000 of
    // 30000, 30000 and 10000 bytes. A slot wait that times out after 100 ms ends the split early,
    // and the rest waits for the next round.
    while (offset < availLengthI && hasMoreFreeSlots) {

      val len = kotlin.math.min(availLengthI - offset, maxFragmentSize)
      val buffer = ByteArray(len)
      buffersByOffset[offset] = buffer
      val newFrag = binary.nextFragment(buffer, len, offset)
      val single = binRepo.downloadFragment(newFrag, binary.variant == Variant.Original)

      sigles.add(single.ignoreElement())

      totalLoaded += len
      offset += len

      // Reserves another slot for the next chunk; a timeout becomes false instead of an error.
      hasMoreFreeSlots = DownloadMonitor.waitASlot.timeout(100, TimeUnit.MILLISECONDS).toSingleDefault(true).onErrorReturnItem(false).blockingGet()

      if (hasMoreFreeSlots) {
        extSlotsReserved++
        Timber.tag("${Const.LogTag}/SDL").e("Added 1 more free slot: $extSlotsReserved")
      } else {
        Timber.tag("${Const.LogTag}/SDL").e("No more free slots: $extSlotsReserved")
      }
    }

    // The reported size is the total of all chunks, which onFragmentLoaded does not use for
    // writing since it writes from the buffers.
    superFragment.size = totalLoaded

    // Chunk downloads run merged, and the superFragment is emitted once all of them finish; any
    // failure fails the whole Single.
    return Completable.merge(sigles).toSingleDefault(superFragment)
  }
}
