/*
 * Shows a bottom sheet with one question and a list of its answers, both taken from a
 * HowItWorkResponse. newInstance stores the model in the fragment arguments under MODEL.
 * onViewCreated reads it back, then setupUi puts the question into questionText and hands the
 * answers to the adapter behind recyclerView.
 */
package ru.torronor.torronor.megafon.service.bima.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding

import ru.torronor.torronor.megafon.databinding.HowItWorkDialogBinding
import ru.torronor.torronor.megafon.service.bima.adapter.BimaDialogHowItWorkAdapter
import ru.torronor.torronor.megafon.service.bima.model.HowItWorkResponse
import ru.torronor.torronor.megafon.utills.ui.BaseBottomSheetDialogFragment

class BimaHowItWorkBottomSheet : BaseBottomSheetDialogFragment<HowItWorkDialogBinding>() {

    companion object {
        private const val MODEL = "how_it_work_model"

        /**
         * Build the sheet only through this factory: onViewCreated calls requireArguments, which
         * throws when the fragment has no arguments.
         */
        fun newInstance(model: HowItWorkResponse) = BimaHowItWorkBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable(MODEL, model)
            }
        }
    }

    private var model: HowItWorkResponse? = null

    private val bimaDialogHowItWorkAdapter = BimaDialogHowItWorkAdapter()

    override val bindingInflater: (LayoutInflater) -> ViewBinding get() {
        return { inflater -> HowItWorkDialogBinding.inflate(inflater) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before setupUi, which reads model. If the key is missing, model stays
        // null, so the question shows empty and submitList(null) shows no answers.
        model = requireArguments().getParcelable(MODEL)
        setupUi()
    }

    private fun setupUi() = with (binding) {
        recyclerView.apply {
            hasFixedSize()
            adapter = bimaDialogHowItWorkAdapter
        }
        questionText.apply {
            text = model?.question
        }
        bimaDialogHowItWorkAdapter.submitList(model?.answer)
    }
}
