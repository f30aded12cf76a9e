/*
 * Holds the string constants this chat module uses as fragment tags and names. The constructor is
 * private, so no instance can be made and values are read only through the companion object.
 */
package ru.mivitra.feature.chat.domain

/**
 * Содержит общие для модуля константы.
 *
 */
class ChatModuleConstants private constructor() {

    companion object {

        const val RB_CHAT_FRAGMENT_TAG                  = "RbGroupChatFragment"

        const val CHAT_FRAGMENT_TAG                     = "ChatFragment"

        const val MAP_FRAGMENT_TAG                      = "MapFragment"

        /**
         * The start fragment is named by the chat fragment tag, so changing CHAT_FRAGMENT_TAG
         * changes the start fragment as well.
         */
        const val START_FRAGMENT                        = CHAT_FRAGMENT_TAG

        /**
         * Each viewer tag equals its fragment name; each tag follows the name it copies.
         */
        const val MULTI_VIEWER_FRAGMENT                 = "MultiItemViewerFragment"
        const val MULTI_VIEWER_FRAGMENT_TAG             = MULTI_VIEWER_FRAGMENT
        const val VIEWER_FRAGMENT                       = "SingleViewerFragment"
        const val VIEWER_FRAGMENT_TAG                   = VIEWER_FRAGMENT

        const val RB_CONTACT_SELECTOR_FRAGMENT_TAG  = "RbContactSelectorFragment"
        const val CONTACT_SELECTOR_FRAGMENT_TAG     = "ContactSelectorFragment"
    }
}
