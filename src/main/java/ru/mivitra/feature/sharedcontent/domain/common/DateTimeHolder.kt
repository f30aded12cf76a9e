package ru.mivitra.feature.sharedcontent.domain.common

/**
 * Модель для хранения данных о Дате |ДатаВремени|
 *
 * > [unixTimestampInMs] время в unixTimestamp
 * > [monthNumberSinceEpoch] номер месяца, помогает работать с месяцами без проблем таймзон.
 */
class DateTimeHolder(
    val unixTimestampInMs: Long,
    val monthNumberSinceEpoch: Int
)
