package ru.mivitra.component.domain.interactor.message.helpers.textsplit

/** Cuts an outgoing text into the parts that are sent as separate messages. */
interface TextSplitter {

    fun split(text: String): List<String>
}
