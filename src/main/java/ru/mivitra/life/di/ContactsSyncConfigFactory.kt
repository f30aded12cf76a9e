/*
 * Builds the contact synchronization configuration from fixed values and the private-messenger
 * sync strategy, ignoring the parameter list.
 */
package ru.mivitra.life.di

import org.koin.core.parameter.ParameterList
import ru.mivitra.contactsinteractor.config.ContactsSyncConfig
import ru.mivitra.contactsinteractor.synchronization.strategy.ContactSyncStrategy

/**
 * Arguments bind by position, so their order must follow the ContactsSyncConfig constructor.
 */
@Suppress("ktlint")
/**
 * Configuration for the contact synchronization module.
 */
internal val ContactsSyncConfigFactory = fun(
    it: ParameterList
): ContactsSyncConfig  =
    ContactsSyncConfig(
        50,
        6000L,
        false,
        ContactSyncStrategy.PRIVATE_MESSENGER
    )
