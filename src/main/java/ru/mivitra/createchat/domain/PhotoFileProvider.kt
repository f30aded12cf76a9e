package ru.mivitra.createchat.domain

import android.content.Context
import io.reactivex.Single
import java.io.File

/**
 * Предоставляет файл фотографии по ссылке
 */
interface PhotoFileProvider {

    /**
     * Найти файл фотографии
     *
     * @param photoUri ссылка на фотографию (или null)
     * @return продюсер с результатом в случае успеха или ошибкой в обратном случае
     */
    fun getFile(context: Context, photoUri: String?): Single<File>
}
