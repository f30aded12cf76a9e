package ru.mivitra.rbgroupchatprofile.sharedfiles.presentation.mvi

/**
 * Намерения пользователя, которые меняют состояние экрана
 */
internal sealed class RbSharedFilesIntent {

    /**
     * Загрузка файлов
     */
    object LoadSharedFiles : RbSharedFilesIntent()

}
