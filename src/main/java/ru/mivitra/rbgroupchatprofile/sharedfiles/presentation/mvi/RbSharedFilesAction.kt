package ru.mivitra.rbgroupchatprofile.sharedfiles.presentation.mvi

import ru.mivitra.rbgroupchatprofile.sharedfiles.domain.model.RbSharedFile

/**
 * Действия, которые меняют состояние экрана
 */
internal sealed class RbSharedFilesAction {

    /**
     * Начало загрузки файлов
     */
    object FilesLoadingStarted : RbSharedFilesAction()

    /**
     * Успешная загрузка файлов
     */
    class FilesLoadingSucceed(
        val payload: List<RbSharedFile>
    ) : RbSharedFilesAction()

    /**
     * Ошибка загрузки файлов
     */
    class FilesLoadingFailed(
        val error: Throwable
    ) : RbSharedFilesAction()

}
