package ru.mivitra.rbgroupchat.domain

import android.content.Context
import io.reactivex.Single
import java.io.File

/**
 * Copies the picture a URI points at into a file of the app's own, for uploading.
 */
interface RbPhotoFileProvider {
    fun getFile(context: Context, photoUri: String?): Single<File>
}
