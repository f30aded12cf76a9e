/*
 * Declares an abstract base for the main activity that must implement the navigator interfaces of
 * the chats list, contacts list, call log, chat creation, contact selector, gallery and search
 * features, plus TorronorComponent.ParentComponent. Its companion holds the intent extra keys,
 * action names and delay constant shared with code that starts or handles this activity.
 */
package ru.mivitra.torronor.appbase.ui

import ru.mivitra.calllog.navigation.CallLogNavigator
import ru.mivitra.chatslist.presentation.navigation.ChatsListNavigator
import ru.mivitra.contactselector.presentation.navigation.ContactSelectorNavigator
import ru.mivitra.contactslist.navigation.ContactsListNavigator
import ru.mivitra.createchat.presentation.navigation.CreateChatNavigator
import ru.mivitra.feature.search.navigation.SearchNavigator
import ru.mivitra.torronor.appbase.core.TorronorComponent
import ru.torronor.gallery.navigation.GalleryNavigator

/**
 * The class declares none of the navigator callbacks itself, so every concrete subclass must
 * implement all of them.
 */
abstract class BaseMainActivity : LifeBaseActivity(), ChatsListNavigator, ContactsListNavigator,
    CallLogNavigator, CreateChatNavigator, ContactSelectorNavigator,
    GalleryNavigator, SearchNavigator, TorronorComponent.ParentComponent {

    /**
     * These are const vals, so other modules that use them inline the literal values at compile
     * time. Changing a value requires rebuilding those modules.
     */
    companion object {
        const val DELAY_LOADING_ACTIVITY = 200L
        const val EXTRA_START_WITH_INVITE_MSG = "ru.mivitra.life.EXTRA_START_WITH_INVITE_MSG"
        const val EXTRA_START_WITH_GSM_MSG = "ru.mivitra.life.EXTRA_START_WITH_GSM_MSG"
        const val EXTRA_CHAT_ID = "ru.mivitra.life.EXTRA_CHAT_ID"
        const val EXTRA_CHATS_LIST = "ru.mivitra.life.EXTRA_CHATS_LIST"
        const val EXTRA_FORWARD_MESSAGE_CHAT_ID = "ru.mivitra.life.EXTRA_FORWARD_MESSAGE_CHAT_ID"
        const val EXTRA_FORWARD_MESSAGE_ID = "ru.mivitra.life.EXTRA_FORWARD_MESSAGE_ID"
        const val EXTRA_FORWARD_MESSAGE_INDEX = "ru.mivitra.life.EXTRA_FORWARD_MESSAGE_INDEX"
        const val EXTRA_FORWARD_MESSAGES_LIST = "ru.mivitra.life.EXTRA_FORWARD_MESSAGES_LIST"
        const val EXTRA_REVOKE_TIMESTAMP = "ru.mivitra.life.EXTRA_REVOKE_TIMESTAMP"
        const val EXTRA_REVOKE_INITIATOR_IP = "ru.mivitra.life.EXTRA_REVOKE_INITIATOR_IP"
        const val EXTRA_SEARCH_QUERY = "ru.mivitra.life.EXTRA_SEARCH_QUERY"

        const val ACTION_FORWARD = "ru.mivitra.life.ACTION_FORWARD"
        const val ACTION_FORWARD_TO_LIST = "ru.mivitra.life.ACTION_FORWARD_TO_LIST"
        const val ACTION_FORWARD_MULTIPLE = "ru.mivitra.life.ACTION_FORWARD_MULTIPLE"
        const val ACTION_FORWARD_MULTIPLE_TO_LIST = "ru.mivitra.life.ACTION_FORWARD_MULTIPLE_TO_LIST"
        const val ACTION_INTENT_TO_CHATLIST = "ru.mivitra.life.ACTION_INTENT_TO_CHATLIST"
        const val ACTION_SHARE = "ru.mivitra.life.ACTION_SHARE"
        const val ACTION_SHARE_TO_LIST = "ru.mivitra.life.ACTION_SHARE_TO_LIST"
        const val ACTION_CLIENT_REGISTRATION_REVOKED = "ru.mivitra.life.ACTION_CLIENT_REGISTRATION_REVOKED"
        const val EXTRA_ADDITIONAL_INTENT = "ru.mivitra.life.EXTRA_ADDITIONAL_INTENT"
        const val EXTRA_LAST_SHARE_INTENT_ID = "ru.mivitra.life.EXTRA_LAST_SHARE_INTENT_ID"

        /**
         * Unlike the other constants, this value has no package-style prefix.
         */
        const val KOIN_TAG_MAIN_ACTIVITY_INTENT = "MainActivityIntent"
    }
}
