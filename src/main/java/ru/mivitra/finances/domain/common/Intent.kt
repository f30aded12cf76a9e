/*
 * Empty abstract base for intents, the inputs an IntentProcessor receives.
 */
package ru.mivitra.finances.domain.common

abstract class Intent
