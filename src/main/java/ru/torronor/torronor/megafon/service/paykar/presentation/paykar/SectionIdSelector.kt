/*
 * Selects a section's section_id as its key, which may be null.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.Section

object SectionIdSelector : (Section) -> Int? {
    override fun invoke(section: Section): Int? = section.section_id
}
