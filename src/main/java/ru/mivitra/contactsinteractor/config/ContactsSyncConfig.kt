package ru.mivitra.contactsinteractor.config

import ru.mivitra.contactsinteractor.synchronization.strategy.ContactSyncStrategy

/**
 * Конфигурация для настройки поведения синхронизации контактов
 * @param batchSize количество контактов за один пакет для синхронизации
 * @param minSyncInterval минимальный интервал между обновлениями
 * @param preferBackendName приоритет имени с бэкенда над адресной книгой
 * @param syncStrategy стратегия синхронизации контактов
 */
data class ContactsSyncConfig(
    val batchSize: Int,
    val minSyncInterval: Long,
    val preferBackendName: Boolean = true,
    val syncStrategy: ContactSyncStrategy = ContactSyncStrategy.PRIVATE_MESSENGER
)
