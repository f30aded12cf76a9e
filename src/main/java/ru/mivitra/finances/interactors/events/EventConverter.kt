package ru.mivitra.finances.interactors.events

/**
 * Класс для работы с событиями
 */
object EventConverter
