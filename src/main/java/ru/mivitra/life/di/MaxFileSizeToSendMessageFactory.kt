/*
 * Supplies the maximum file size for sending a message, in bytes.
 */
package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList

/**
 * 20 × 1024 × 1024 = 20,971,520 bytes.
 */
@Suppress("ktlint")
/**
 * Размер кэша 20МБ
 */
internal val MaxFileSizeToSendMessageFactory = fun(
    it: ParameterList
): Long  =
    20L * 1024 * 1024
