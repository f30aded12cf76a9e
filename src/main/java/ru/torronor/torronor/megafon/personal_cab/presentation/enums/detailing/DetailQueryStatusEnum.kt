package ru.torronor.torronor.megafon.personal_cab.presentation.enums.detailing

/// 0 - запрос создан, 1 - запрос вошел в очередь, 2 - подтерждение подготовки, 3 - успешно скачано
enum class DetailQueryStatusEnum(status: Int) {
    CREATED(0),
    IN_PROCESS(1),
    SUCCESS(2),
    DOWNLOADED(3)
}
