package ru.mivitra.chatbackgroundselector.domain.provider

import io.reactivex.Single

/**
 * Turns the background file names the server lists into the URLs the images load from.
 */
interface ChatBackgroundsProvider {
    fun getChatBackgrounds(nameList: List<String>): Single<List<String>>
}
