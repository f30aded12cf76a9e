package ru.mivitra.createchat.domain

/**
 * Генерирует id для аватаров
 */
interface AvatarManager {

    /**
     * Сгенерировать id
     *
     * @return id
     */
    fun generateId(): Long
}
