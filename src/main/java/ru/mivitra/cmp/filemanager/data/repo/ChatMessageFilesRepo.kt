/*
 * Stores and moves chat message file binaries: it picks where downloaded bytes land on disk,
 * reuses cached replicas and builds download and upload tasks for them. It also sends fragment
 * transfers to the file service backend, with retries. getOrQueue reads the cached variants of a
 * message file and drops the invalid ones. It then builds a Preview task when possible and an
 * Original task when asked, seeding each from its cache record. Incomplete tasks run through
 * SingleDownloader, and one shared BaseTorronorFile is updated through updateBy and emitted.
 * queueUpload either resumes a cached non-preview record or inserts a new one before handing the
 * file to SingleUploader, while addToCache and updateTask write the same CacheItem shape by insert
 * or update.
 */
package ru.mivitra.cmp.filemanager.data.repo

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleTransformer

import java.io.File

import org.koin.standalone.inject

import ru.mivitra.cmp.filemanager.api.BaseTorronorFile
import ru.mivitra.cmp.filemanager.core.SingleDownloader
import ru.mivitra.cmp.filemanager.core.SingleUploader
import ru.mivitra.cmp.filemanager.core.models.ChatMessageFile
import ru.mivitra.cmp.filemanager.data.entities.CacheItem
import ru.mivitra.cmp.filemanager.data.entities.Variant
import ru.mivitra.cmp.filemanager.data.entities.Variant.Original
import ru.mivitra.cmp.filemanager.data.entities.Variant.Preview
import ru.mivitra.cmp.filemanager.data.entities.enums.FileSourceService
import ru.mivitra.cmp.filemanager.helpers.firstLog
import ru.mivitra.cmp.plib.api.TorronorFile
import ru.mivitra.cmp.plib.api.binary.BinaryFragment
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.cmp.plib.api.messages.ChatMessage.FileType
import ru.mivitra.torronor.shared.android.storage.FilemanagerStorageParams

import timber.log.Timber

class ChatMessageFilesRepo : BinaryRepo<ChatMessageFile>() {

	companion object {
		private var instance: ChatMessageFilesRepo? = null

		/**
		 * Synchronized, so concurrent first calls share one instance; later calls return the
		 * stored object.
		 */
		@Synchronized
		fun getInstance(): ChatMessageFilesRepo = instance
			?: ChatMessageFilesRepo().also {
				instance = it
			}
	}

	/**
	 * Koin `by inject` resolves lazily, so the "default" storage params are looked up on first
	 * access, not at construction.
	 */
	private val storageParams: FilemanagerStorageParams by inject("default")

	/**
	 * Needs binary.md5 and binary.cachedFilename set before it runs; it either points the binary
	 * at an existing file with the same checksum or creates an empty target file.
	 */
	override fun createFile(binary: ChatMessageFile) {

		val maybeTargetFile = cacheDao.findByChecksum(binary.md5)

		// A cache record alone is not enough: if its file was removed from disk, the branch falls
		// through and a new file is created.
		if (maybeTargetFile != null && File(maybeTargetFile.relativePath).exists()) {

			// файл с такой контрольной суммой уже есть, используем его
			binary.originalFilePath = maybeTargetFile.relativePath
			binary.dstSize = maybeTargetFile.dstSize
			binary.replica = maybeTargetFile

			Timber
				.tag("PLIB/FILEMAN/SDL/HASH")
				.v("File [${binary.smsCenterMessageId}] is already exists ${maybeTargetFile.relativePath}")
		} else {

			// Binary and every unlisted file type share documentDir.
			val maybeFile = when (binary.fileType) {
				ChatMessage.FileType.Image -> storageParams.imageDir
				ChatMessage.FileType.Video -> storageParams.videoDir
				ChatMessage.FileType.Audio -> storageParams.audioDir
				ChatMessage.FileType.Binary -> storageParams.documentDir
				else -> storageParams.documentDir
			}.let {

				// For example, a sent image goes to imageDir/sentSubDir, but a preview of it goes
				// to previewDir whatever its type or isSent, because that assignment replaces file
				// outright.
				var file = File(it)

				// отправленные файлы кладём в отдельную подпапку
				if (binary.isSent) file = File(file, storageParams.sentSubDir)

				// превью хранятся в своей папке
				if (binary.variant == Variant.Preview) file = File(storageParams.previewDir)

				file.mkdirs()

				val cachedFilename = binary.cachedFilename
				val targetFile = File(file, cachedFilename)

				// если файл уже существует, то удалим и создадим заново
				if (targetFile.exists()) {
					// Delete then create leaves an empty file, so stale bytes under the same
					// cached name are not appended to.
					targetFile.delete()
					targetFile.createNewFile()
				} else targetFile.createNewFile()

				targetFile

			}
			// This branch stores an absolute path, while the reuse branch copies the record's
			// relativePath unchanged.
			binary.originalFilePath = maybeFile.absolutePath

			Timber
				.tag("PLIB/FILEMAN/SDL/HASH")
				.v("File [${binary.smsCenterMessageId}] is totally new ${maybeFile.absolutePath}")
		}
	}

	/**
	 * Yields at most two tasks, Preview first. Example: variant Original, preview possible, only a
	 * Preview record cached: the preview task is resumed from it and the original starts fresh.
	 * With variant Preview and no preview possible, the list is empty.
	 */
	private fun downloadTasks(fileId: Long, smsCenterMessageId: Long, fileType: FileType, isSent: Boolean, variant: Variant): SingleTransformer<Map<Variant, CacheItem>, List<ChatMessageFile.Download>> = SingleTransformer { items ->
		items.map { cachedItemsMap ->

			// получим все нужные таски на фоновые загрузки реплик
			ArrayList<ChatMessageFile.Download>().apply {

				val previewFile = ChatMessageFile.Download(
					fileId,
					smsCenterMessageId,
					fileType,
					isSent,
					Preview
				)

				// если для файла возможно превью
				if (previewFile.previewPossible) {

					// смотрим, какое превью должно быть в кеше
					val cachedPreview = cachedItemsMap[Preview]

					// есть такое превью?
					cachedPreview?.let { previewFile.resume(it) }

					// The preview task is added whether or not a cache record was found; resume
					// only seeds its state.
					add(previewFile)
				}

				// если приложение требует подлинник
				if (variant == Original) {

					// The Original task is created only when requested, while the preview is built
					// for any requested variant.
					val originalFile = ChatMessageFile.Download(
						fileId,
						smsCenterMessageId,
						fileType,
						isSent,
						Original
					)

					// смотрим, какой подлинник должен быть в кеше
					val cachedPreview = cachedItemsMap[Original]

					// есть такой подлинник?
					cachedPreview?.let { originalFile.resume(it) }

					add(originalFile)
				}

				Timber
					.tag("PLIB/FILEMAN/DL/CHAT").v("Downloading tasks:\n$this")
			}
		}
	}

	/**
	 * Records failing validate() are invalidated in the cache and left out. Valid ones are keyed
	 * by variant, so a later record of the same variant replaces an earlier one.
	 */
	private val removeInvalidCacheItems = SingleTransformer<List<CacheItem>, Map<Variant, CacheItem>> { items ->
		items.map { itemsList ->

			// проверим имеющиеся в кеше файлы на валидность
			itemsList.fold(mutableMapOf<Variant, CacheItem>()) { itemsMap, item ->

				// невалидные записи помечаем устаревшими, валидные собираем по варианту
				if (!item.validate()) cacheDao.invalidateStaleItem(item) else itemsMap[item.variant] = item

				// The fold must return the accumulator for the next record.
				itemsMap
			}.also {
				Timber
					.tag("PLIB/FILEMAN/DL/CHAT").v("Cached items:\n$it")
			}
		}
	}


	fun getOrQueue(fileId: Long, smsCenterMessageId: Long, fileType: FileType, isSent: Boolean, variant: Variant): Observable<TorronorFile> {

		// These captured counters are shared by the whole chain. tasksProcessed grows once per
		// task reaching the download step, and both gate the error fallback, which swaps an
		// IllegalStateOrData error for polyFile once its path is known.
		var tasksProcessed = 0
		var tasksExpected = 0

		// One aggregate object, mutated through updateBy by every task and progress emission, and
		// the same instance emitted on fallback.
		val polyFile = BaseTorronorFile()

		// подготовка реплик к дальнейшим манипуляциям
		return cacheDao.findMessageFileVariants(fileId, smsCenterMessageId)

			// проверка реплик на валидность
			.compose(
				removeInvalidCacheItems
			)

			// инициализация парциальной загрузки реплик
			.compose(
				downloadTasks(fileId, smsCenterMessageId, fileType, isSent, variant)
			)
			.flatMapObservable { itemsList ->
				itemsList.forEach { updateBy(polyFile, it, variant) }
				// Set before any task enters the flatMap below, so the fallback comparison sees
				// the final count.
				tasksExpected = itemsList.size
				Observable.fromIterable(itemsList)
			}
			// выполнение закачек
			.flatMap { downloadTask ->

				tasksProcessed++

				// незавершённые реплики докачиваем, готовые отдаём сразу
				if (downloadTask.incomplete) SingleDownloader(downloadTask).start().map { binary ->
					Timber
						.tag("PLIB/FILEMAN").v("Message [$smsCenterMessageId] file cached: \nBaseTorronorFile(originalFilePath = ${binary.originalFilePath}, progress = ${binary.transferProgress})")
					// Each progress emission of the downloader is folded into polyFile before it
					// goes downstream.
					updateBy(polyFile, binary, variant)
				} else Observable.just(updateBy(polyFile, downloadTask, variant))
			}
			.onErrorResumeNext { it: Throwable ->

				// При ошибке состояния или данных, если путь к файлу уже известен, отдаём файл как есть
				if (it is TorronorException.IllegalStateOrData && polyFile.path != null && tasksProcessed <= tasksExpected) Observable.just(polyFile)

				// Иначе репортим ошибку в поток
				else Observable.error(it)
			}
			.doOnEach {
				// Runs after the fallback, so a recovered IllegalStateOrData is logged as a next
				// value followed by completion, not as an error.
				if (it.isOnError) Timber
					.tag("PLIB/FILEMAN")
					.e("getOrQueue() error ${it.error}\n${it.error?.firstLog()}")
				if (it.isOnNext) Timber
					.tag("PLIB/FILEMAN")
					.v("getOrQueue() next ${it.value as BaseTorronorFile}")
				if (it.isOnComplete) Timber
					.tag("PLIB/FILEMAN")
					.i("getOrQueue() completed")
			}
			.cast(TorronorFile::class.java)
	}


	/**
	 * Work is deferred until subscription; the cache read blocks inside the callable.
	 */
	fun queueUpload(
		fileId: Long,
		smsCenterMessageId: Long,
		file: File,
		fileType: FileType,
		localFileName: String?
	): Observable<TorronorFile> {

		// Подготовка реплик к дальнейшим манипуляциям
		return Observable.fromCallable {

			val cachedVariants = cacheDao
				.findMessageFileVariants(fileId, smsCenterMessageId)
				.blockingGet()

			// выберем первую реплику, не являющуюся превью, и если нашли, то вызываем resume(...)
			val uploadCancelledVariant = cachedVariants.firstOrNull { it.variant != Preview }

			Timber.tag("PLIB/FILEMAN").v("queueUpload(fileId=$fileId, file=$file, file.nameWithoutExtension='${file.nameWithoutExtension}', fileType=$fileType, localFileName=$localFileName)")

			val uploadingBin = ChatMessageFile.Upload(
				fileId,
				smsCenterMessageId,
				fileType,
				localFileName?.substringBeforeLast(".") ?: file.nameWithoutExtension // если имя файла задал пользователь, используем в качестве filename файла
			).also {
				it.originalFilePath = file.absolutePath
				// Examples: "photo.final.jpg" gives filename "photo.final" and extension "jpg";
				// "README" gives filename "README" and an empty extension, since both substring
				// calls fall back when no dot exists.
				it.fileExtension = localFileName?.substringAfterLast(".", "") ?: file.extension
				it.filenameByUser = it.filename
			}

			// A new record starts with destination size 0, an empty checksum and the local file
			// length as source size.
			if (uploadCancelledVariant != null) uploadingBin.resume(uploadCancelledVariant) else cacheDao.insert(
				CacheItem(
					FileSourceService.Message,
					uploadingBin.hash,
					0, "",
					uploadingBin.smsCenterMessageId,
					uploadingBin.originalFilePath!!,
					0,
					file.length(),
					false,
					"",
					Original,
					uploadingBin.filename
				)
			)

			Timber.tag("PLIB/FILEMAN").v("queueUpload(filename=\"${uploadingBin.filename}\")")
			Timber.tag("PLIB/FILEMAN").v("uploadingBin.originalFilePath=${uploadingBin.originalFilePath}")

			Timber.tag("UPLOAD_START").v("uploadingBin: $uploadingBin")

			uploadingBin
		}.flatMap {
			// Uploads from the path set above, and the emitted file names the user file by
			// file.name, not by localFileName.
			SingleUploader(it, File(it.originalFilePath)).start().map { binary ->
				Timber.tag("UPLOAD_START").d("mapping uploaded binary to TorronorFile: $binary")
				BaseTorronorFile(
					originalPath = binary.originalFilePath,
					progress = binary.transferProgress,
					filenameByUser = file.name
				)
			}
		}


	}

	/**
	 * RxJava passes attempts starting at 1, so the predicate allows three resubscriptions, four
	 * tries in all; doOnError only fires once they are spent.
	 */
	override fun uploadFragment(binaryFragment: BinaryFragment): Single<BinaryFragment> =
		fsBkend.binaryMessageFileFragmentUpload(binaryFragment)
			.retry { attempts: Int, err: Throwable ->
				Timber
					.tag("PLIB/FILEMAN")
					.e("ChatMessageFileRepo: uploadFragment->binaryMessageFileFragmentUpload attempts($attempts/3): ${err.localizedMessage}")
				attempts <= 3
			}
			.doOnSubscribe { Timber.tag("PLIB/FILEMAN").v("ChatMessageFileRepo: uploadFragment($binaryFragment)") }
			.doOnError { Timber.tag("PLIB/FILEMAN").e("ChatMessageFileRepo: uploadFragment->binaryMessageFileFragmentUpload: retry attempts exhausted") }

	/**
	 * preview only appears in the log; the backend call is the same for both variants.
	 */
	override fun downloadFragment(binaryFragment: BinaryFragment, preview: Boolean): Single<BinaryFragment> =
		fsBkend.binaryMessageFileFragmentDownload(binaryFragment)
			.retry { attempts: Int, err: Throwable ->
				Timber
					.tag("PLIB/FILEMAN")
					.e("ChatMessageFileRepo: downloadFragment->binaryMessageFileFragmentDownload attempts($attempts/3): ${err.localizedMessage}")
				attempts <= 3
			}
			.doOnSubscribe { Timber
				.tag("PLIB/FILEMAN").v("ChatMessageFileRepo: downloadFragment($binaryFragment, preview=$preview)") }
			.doOnError { Timber
				.tag("PLIB/FILEMAN")
				.e("ChatMessageFileRepo: downloadFragment->binaryMessageFileFragmentDownload: retry attempts exhausted") }

	override fun registerUploadTask(binary: ChatMessageFile): ChatMessageFile {
		throw NotImplementedError()
	}

	/**
	 * A queue record found by hash supplies sizes, cache path and creation time; without one the
	 * binary just gets the current time.
	 */
	override fun registerDownloadTask(binary: ChatMessageFile): ChatMessageFile =
		queueDao.findAccountAvatarDownload(binary.hash)?.let {
			binary.srcSize = it.remoteSize
			binary.dstSize = it.localSize
			binary.originalFilePath = it.cachePath
			binary.timeCreated = it.timeCreated
			binary
		} ?: binary.also { it.timeCreated = System.currentTimeMillis() }

	/**
	 * Fails on a null originalFilePath, so createFile or another path setter must run first.
	 */
	override fun addToCache(binary: ChatMessageFile) {
		cacheDao.insert(
			CacheItem(
				FileSourceService.Message,
				binary.hash,
				0, "",
				binary.smsCenterMessageId,
				binary.originalFilePath!!,
				binary.dstSize,
				binary.srcSize,
				false,
				binary.md5,
				binary.variant,
				binary.filename
			)
		)
	}

	/**
	 * Writes the same record shape as addToCache through update, then returns the same binary for
	 * chaining.
	 */
	override fun updateTask(binary: ChatMessageFile): ChatMessageFile {
		cacheDao.update(
			CacheItem(
				FileSourceService.Message,
				binary.hash,
				0, "",
				binary.smsCenterMessageId,
				binary.originalFilePath!!,
				binary.dstSize,
				binary.srcSize,
				false,
				binary.md5,
				binary.variant,
				binary.filename
			)
		)

		return binary
	}
}
