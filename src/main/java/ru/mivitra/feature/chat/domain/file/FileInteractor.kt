package ru.mivitra.feature.chat.domain.file

import io.reactivex.Maybe
import io.reactivex.Observable
import ru.mivitra.cmp.plib.api.TorronorFile
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.torronor.shared.android.bot.jsonv1.BotAttachment

/**
 * Tracks file transfers per message, keyed by smscMessageId. Full-file downloads, preview
 * downloads and uploads are checked separately: isDownloading covers the file or its original, and
 * isPreviewDownloading covers only the preview. The start methods report progress as a percentage
 * and, per their docs, emit it only when the transfer was not already running.
 * startObserveForNewFiles creates the preparation subscriptions only when none exist, so calling
 * it more than once does not duplicate them.
 */
interface FileInteractor {

    /**
     * Проверяет, есть ли подписки на подготовку к началу загрузки/выгрузки файлов, если нет - создает.
     * */
    fun startObserveForNewFiles()

    /**
     * Достает имя бекенд-файла.
     * @param message - сообщение, для которого будет искаться имя бекенд-файла
     * @return  [Maybe] с уникальным идентификатором файла, если успешно, пустой [Maybe] если имя файла не найдено
     * */
    fun getBackendFilename(message: Message): Maybe<TorronorFile>

    /**
     * Проверка: есть ли в системе загрузка файла или его оригинала
     * @param smscMessageId - идентифиактор
     * @return true, если загрузка запущена, false, если нет
     * */
    fun isDownloading(smscMessageId: Long): Boolean

    /**
     * Проверка: есть ли в системе загрузка превью файла
     * @param smscMessageId - идентифиактор
     * @return true, если загрузка запущена, false, если нет
     * */
    fun isPreviewDownloading(smscMessageId: Long): Boolean

    /**
     * Проверка: есть ли в системе выгрузка файла
     * @param smscMessageId - идентифиактор
     * @return true, если выгрузка запущена, false, если нет
     * */
    fun isUploading(smscMessageId: Long): Boolean

    /**
     * Запускает загрузку файла, если она еще не запущена в системе.
     * Если загрузка запущена, проверяет статус
     * @param message - сообщение, для которого будет запущена загрузка файла
     * @return [Observable] с процентами загрузки только если загрузка ещё не запущена
     * */
    fun startDownload(message: Message): Observable<Int>

    /**
     * Запускает загрузку превью, если она еще не запущена в системе.
     * Если загрузка запущена, проверяет статус
     * @param message - сообщение, для которого будет запущена загрузка превью
     * @return [Observable] с процентами загрузки только если загрузка ещё не запущена
     * */
    fun startDownloadPreview(message: Message): Observable<Int>

    /**
     * Запускает загрузку файла в контексте "Отправки по шаблону" если она еще не запущена в системе.
     * Если загрузка запущена, проверяет статус
     * @param message - сообщение, для которого будет запущена загрузка файла
     * @return [Observable] с процентами загрузки только если загрузка ещё не запущена
     * */
    fun startBotDownload(message: Message, botAttachment: BotAttachment): Observable<Int>

    /**
     * Запускает выгрузку файла, если она еще не запущена в системе.
     * Если выгрузка запущена, проверяет статус
     * @param message - сообщение, для которого будет запущена выгрузка файла
     * @return [Observable] с процентами выгрузки только если выгрузка ещё не запущена
     * */
    fun startUpload(message: Message): Observable<Int>
}
