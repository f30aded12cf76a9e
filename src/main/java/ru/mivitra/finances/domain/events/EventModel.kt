package ru.mivitra.finances.domain.events

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import ru.mivitra.android.torronor.life.feature.billingcache.entity.Event
import ru.mivitra.finances.retrofit.api.ApiEventDetail

/**
 * Событие
 *
 * @property id Id
 * @property index Порядковый номер
 * @property name Название
 * @property description Короткое описание
 * @property fullDescription Полное описание
 * @property eventButtonText Текст на кнопке действия
 * @property eventUrl Ссылка
 * @property eventLogoUrlFull URL адрес изображения.
 * @property eventLogoUrl URL адрес изображения в ленте.
 * @property eventMainLogoUrl URL адрес главного изображения.
 * @property new Новое ли событие.
 * @property main Является ли событие главным.
 * @property orderId Порядок отображения событий.
 * @property parameters Параметры действия.
 * @property isAction Является ли событие действием?
 * @property isUrl Является ли событие ссылкой?
 *
 */
@Parcelize
data class EventModel(
    val id: String,
    val index: Int,
    val name: String?,
    val description: String,
    val fullDescription: String,
    val eventButtonText: String,
    val eventUrl: String,
    val eventLogoUrlFull: String,
    val eventLogoUrl: String,
    val eventMainLogoUrl: String,
    val new: Boolean,
    val main: Boolean,
    val orderId: String,
    val parameters: String?,
    val isAction: Boolean,
    val isUrl: Boolean,
) : Parcelable {

    /**
     * Both factories turn missing texts into an empty string, read a missing new flag as false and
     * a missing main flag as true. The API factory throws NullPointerException when id, index or
     * orderId is null, and keeps a null name as null. The entity factory throws only on a null
     * orderId and turns a null name into an empty string. isAction is true only when parameters
     * holds non-blank text, and isUrl only when parameters is null. So an empty or blank
     * parameters value such as "" or "  " leaves both flags false.
     */
    companion object {
        /**
         * Конструктор модели.
         */
        @Throws(NullPointerException::class)
        fun from(apiEventDetail: ApiEventDetail) = EventModel(
            id = apiEventDetail.id ?: throw NullPointerException("apiEventDetail.id=null"),
            index = apiEventDetail.index ?: throw NullPointerException("apiEventDetail.index=null"),
            name = apiEventDetail.name,
            description = apiEventDetail.description.orEmpty(),
            fullDescription = apiEventDetail.fullDescription.orEmpty(),
            eventButtonText = apiEventDetail.eventButtonText.orEmpty(),
            eventUrl = apiEventDetail.eventUrl.orEmpty(),
            eventLogoUrlFull = apiEventDetail.eventLogoUrlFull.orEmpty(),
            eventLogoUrl = apiEventDetail.eventLogoUrl.orEmpty(),
            eventMainLogoUrl = apiEventDetail.eventMainLogoUrl.orEmpty(),
            new = apiEventDetail.new ?: false,
            main = apiEventDetail.main ?: true,
            orderId = apiEventDetail.orderId ?: throw NullPointerException("apiEventDetail.orderId=null"),
            parameters = apiEventDetail.parameters,
            isAction = apiEventDetail.parameters.isNullOrBlank() == false,
            isUrl = apiEventDetail.parameters == null,
        )

        /**
         * Конструктор модели из сущности.
         */
        fun from(event: Event) = EventModel(
            id = event.id,
            index = event.index,
            name = event.name.orEmpty(),
            description = event.description.orEmpty(),
            fullDescription = event.fullDescription.orEmpty(),
            eventButtonText = event.eventButtonText.orEmpty(),
            eventUrl = event.eventUrl.orEmpty(),
            eventLogoUrlFull = event.eventLogoUrlFull.orEmpty(),
            eventLogoUrl = event.eventLogoUrl.orEmpty(),
            eventMainLogoUrl = event.eventMainLogoUrl.orEmpty(),
            new = event.new_event ?: false,
            main = event.main ?: true,
            orderId = event.orderId ?: throw NullPointerException("event.orderId=null"),
            parameters = event.parameters,
            isAction = event.parameters.isNullOrBlank() == false,
            isUrl = event.parameters == null,
        )
    }
}
