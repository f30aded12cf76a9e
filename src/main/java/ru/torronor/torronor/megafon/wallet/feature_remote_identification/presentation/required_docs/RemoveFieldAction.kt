/*
 * Removes one document entry, keyed by the field's doc_type, from the required-docs map and
 * publishes the result to the view model.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.required_docs

import androidx.compose.runtime.State
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.data.response.requred_docs.IdentificationDocField
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.domain.model.RequiredDocModel

internal class RemoveFieldAction(
    private val field: IdentificationDocField,
    private val fragment: PassportAddRequiredDocsFragment,
    private val fields: State<Map<String, @JvmSuppressWildcards RequiredDocModel>>
) : () -> Unit {
    override fun invoke() {
        // Copy, don't mutate: the view model gets a new map, and a missing key yields an equal
        // copy.
        val newFields = fields.value.toMutableMap()
        newFields.remove(field.doc_type)
        fragment.viewModel.fields.value = newFields
    }
}
