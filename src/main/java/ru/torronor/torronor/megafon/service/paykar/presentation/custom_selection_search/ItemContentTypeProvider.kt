package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_search

class ItemContentTypeProvider(
    private val items: List<Any>
) : (Int) -> Any? {
    // All items share the default content type
    override fun invoke(index: Int): Any? {
        // The unused lookup still throws for an index outside items.
        items[index]
        return null
    }
}
