/*
 * Holds app-level configuration flags, here only whether video calls are supported.
 */
package ru.mivitra.life.di

data class LifeAppConfig(
    val supportVideoCalls: Boolean
)
