/*
 * Shows the car makes from the shared BimaViewModel in a fully expanded bottom sheet, grouped
 * under two header strings, and narrows them by a search field. The makes arrive through
 * listMarkCar, and the observer turns them into the grouped list; typing replaces that list with a
 * flat, filtered one. A tap writes the chosen make back into the same view model. That model is
 * scoped to bima_nav_graph, so the other screens of that graph share it.
 */
package ru.torronor.torronor.megafon.service.bima.bottom_sheet

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import androidx.navigation.navGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.BottomSheetMarkCarBinding
import ru.torronor.torronor.megafon.service.bima.adapter.BimaCarMarksTypesAdapter
import ru.torronor.torronor.megafon.service.bima.model.LocalMarkCar
import ru.torronor.torronor.megafon.service.bima.viewmodel.BimaViewModel
import ru.torronor.torronor.megafon.utills.notEmpty

/**
 * Picks the car make. Choosing one stores its name and sync id in the graph's BimaViewModel, clears
 * the model and asks Step 3 to open the model sheet.
 */
class MarkCarBottomSheet : BottomSheetDialogFragment() {

    private var _binding: BottomSheetMarkCarBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val bimaViewModel: BimaViewModel by navGraphViewModels(R.id.bima_nav_graph)
    private val markCarAdapter = BimaCarMarksTypesAdapter("")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Resizes the window for the keyboard so the search field and the list stay visible while
        // typing.
        dialog.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetMarkCarBinding.inflate(inflater, container, false)
        // The sheet view is looked up only when the dialog shows, then forced to the expanded
        // state. The !! throws if the dialog has no design_bottom_sheet view.
        dialog?.setOnShowListener { dialog ->
            val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(
                R.id.design_bottom_sheet
            )
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupListeners() {
        binding.closeButton.setOnClickListener { dismiss() }
        binding.recyclerView.adapter = markCarAdapter
        binding.recyclerView.hasFixedSize()
        // markCar is compared before it is overwritten. The model is cleared only when a different
        // make is tapped; tapping the current make keeps the chosen model.
        markCarAdapter.onItemClick = { selectedMark ->
            if (bimaViewModel.markCar.value != selectedMark.name) {
                bimaViewModel.modelCar.value = null
            }
            bimaViewModel.syncId.value = selectedMark.syncId
            bimaViewModel.markCar.value = selectedMark.name
            bimaViewModel.isShowModelCar.value = true
            dismiss()
        }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val allList = bimaViewModel.listMarkCar.value ?: listOf()
                // With text, the headers are dropped and matches are listed popular first. For
                // "to", every make containing "to" in any case is kept. sortedByDescending is
                // stable, so the list's own order holds within the popular and non-popular groups.
                if (s != null && s.isNotEmpty()) {
                    markCarAdapter.currentList = allList
                        .filter { car -> car.name?.contains(s.toString(), ignoreCase = true) == true }
                        .sortedByDescending { it.isPopular == true }
                } else {
                    // Clearing the field brings back the grouped list with its headers.
                    markCarAdapter.currentList = filterCarMark(allList)
                }
            }
        })
    }

    private fun observeLiveData() {
        bimaViewModel.listMarkCar.observe(viewLifecycleOwner) { list ->
            markCarAdapter.itemSelected = bimaViewModel.markCar.value.toString()
            markCarAdapter.currentList = filterCarMark(list)
        }
    }

    /** A header string followed by its makes: the popular ones, then all the others. */
    private fun filterCarMark(list: List<LocalMarkCar>): List<Any> {
        // Holds both String headers and LocalMarkCar rows, so the adapter receives a mixed-type
        // list.
        val itemAdded: MutableList<Any> = mutableListOf()
        // Groups split on isPopular == true versus != true, so a make whose isPopular is null
        // falls under the all-makes header.
        list.filter { it.isPopular == true }.notEmpty {
            itemAdded.add(getString(R.string.populars_keyword))
            itemAdded.addAll(it)
        }
        list.filter { it.isPopular != true }.notEmpty {
            itemAdded.add(getString(R.string.all_marks_keyword))
            itemAdded.addAll(it)
        }
        return itemAdded
    }
}
