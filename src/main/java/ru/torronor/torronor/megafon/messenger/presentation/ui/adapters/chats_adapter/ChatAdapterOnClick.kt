/*
 * A click handler that does nothing: invoking it with any MessageItemClick just returns Unit.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.chats_adapter

import ru.torronor.torronor.megafon.messenger.data.models.MessageItemClick

internal object ChatAdapterOnClick : (MessageItemClick) -> Unit { override fun invoke(it: MessageItemClick) {} }
