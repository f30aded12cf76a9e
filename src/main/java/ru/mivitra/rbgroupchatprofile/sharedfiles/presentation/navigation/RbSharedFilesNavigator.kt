package ru.mivitra.rbgroupchatprofile.sharedfiles.presentation.navigation

import ru.mivitra.rbgroupchatprofile.sharedfiles.domain.model.RbSharedFile

/**
 * Навигатор к экранам, куда можно перейти с экрана общих файлов
 */
interface RbSharedFilesNavigator {

    /**
     * Открыть галерею
     */
    fun openGallery(file: RbSharedFile.Image)

    /**
     * Открыть видео
     */
    fun openVideo(file: RbSharedFile.Video)

}
