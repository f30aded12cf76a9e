/*
 * Navigation contract for chat creation: the contact selection and gallery screens return their
 * results through listener callbacks, and it also opens contact details and reports a created chat
 * id.
 */
package ru.mivitra.createchat.presentation.navigation

interface CreateChatNavigator {

    fun openContactSelectorScreen(singleChoice: Boolean,
                                  isChatBot: Boolean,
                                  listener: ContactSelectorListener)

    fun openGallery(galleryListener: GalleryListener)

    fun openContactDetailsScreen(id: Long)

    fun onChatCreated(id: Long)
}
