package ru.torronor.torronor.megafon.service.paykar.data.remote.response.delete_selection

// Параметры ответа на удаление подборки.
data class PaykarDeleteSelectionResponse(
    val new_selection_text : String?,
    val message : String
)
