package ru.mivitra.feature.sharedcontent.docscontent

import android.view.animation.Interpolator
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import java.text.SimpleDateFormat

/** Настройка для [DocsContentViewHolder].  */
class DocsContentViewHolderSettings(
    /** Менеджер для загрузки изображений. */
    val glideRequestManager: RequestManager,
    /** Настройки загрузки изображений. */
    val glideRequestOptions: RequestOptions,
    /** Длительность анимации отображения изображений. */
    val animDurationInMs: Int,
    /** Actions из UI. */
    val actions: DocsContentActions,
    /** Форматтер дат отображения документов. */
    val dateTimeSimpleDateFormat: SimpleDateFormat,
    /** Паттерн для отображения размера и даты-времени документов. */
    val sizeAndDateTimePattern: String,
    /** Длительность анимации отображения прогрессбара загрузки документов. */
    val downloadProgressBarAnimDuration: Long,
    /** Интерполятор для анимации отображения прогрессбара загрузки документов. */
    val downloadProgressBarInterpolator: Interpolator,
    /** Поток с ID выбранных документов. */
    val selectedDocsIdsLiveData: MutableLiveData<Set<Long>>,
    /** Включен ли режим "выбора контента". */
    val isSelectionContentModeOnLiveData: MutableLiveData<Boolean>
)
