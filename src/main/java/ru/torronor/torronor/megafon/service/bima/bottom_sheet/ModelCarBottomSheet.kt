/*
 * Lets the user pick a car model from the list held in the shared BimaViewModel. The list is first
 * narrowed to entries whose modelId equals syncId. With an empty search field it is shown grouped
 * under popular and all-models headers; with text it becomes a flat, case-insensitive match list
 * with popular entries first. Tapping a model writes its name to modelCar and closes the sheet.
 * The sheet opens fully expanded and resizes when the keyboard appears.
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
import ru.torronor.torronor.megafon.databinding.BottomSheetMadelCarBinding
import ru.torronor.torronor.megafon.service.bima.adapter.BimaCarModelsTypesAdapter
import ru.torronor.torronor.megafon.service.bima.model.LocalModelCar
import ru.torronor.torronor.megafon.service.bima.viewmodel.BimaViewModel
import ru.torronor.torronor.megafon.utills.notEmpty

class ModelCarBottomSheet: BottomSheetDialogFragment() {

    private var _binding: BottomSheetMadelCarBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the bima_nav_graph back stack entry, so other screens in that graph share this
     * instance and see modelCar changes.
     */
    private val bimaViewModel: BimaViewModel by navGraphViewModels(R.id.bima_nav_graph)
    private val modelCarAdapter = BimaCarModelsTypesAdapter("")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Set soft input mode programmatically
        dialog.window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetMadelCarBinding.inflate(inflater, container, false)
        // onCreateDialog has already run by now, so the dialog exists; on show, the sheet is
        // forced expanded instead of opening at its collapsed peek height. findViewById returning
        // null would make the !! throw.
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

        bimaViewModel.isShowModelCar.value = null

        setupListeners()
        observeLiveData()
    }

    private fun setupListeners() {
        binding.closeButton.setOnClickListener { dismiss() }
        binding.recyclerView.adapter = modelCarAdapter
        binding.recyclerView.hasFixedSize()
        modelCarAdapter.onItemClick = { selectedModel ->
            bimaViewModel.modelCar.value = selectedModel.name
            dismiss()
        }
        binding.backButton.setOnClickListener { dismiss() }

        // Filter for data on edit text
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any typed text switches to a flat list without header rows; headers come back
                // only when the field is cleared.
                if (s != null && s.isNotEmpty()) {
                    // Get current list and check for null
                    val allList = bimaViewModel.listModelCar.value?.let { getCarModels(it) }
                    if (allList != null) {
                        // Filter by names containing the text with case ignored
                        val filteredList = allList.filter { car ->
                            car.name?.contains(s.toString(), ignoreCase = true) == true
                        }

                        // Sort by popular first
                        val sortedList = filteredList.sortedByDescending { it.isPopular == true }

                        modelCarAdapter.currentList = sortedList
                    }
                } else {
                    // An empty query restores the grouped view, and a missing list yields an empty
                    // adapter list.
                    modelCarAdapter.currentList = 
                        filterCarModel(
                            getCarModels(
                                bimaViewModel.listModelCar.value ?: listOf()
                            )
                        )
                    
                }
            }
        })
    }

    private fun observeLiveData() {
        bimaViewModel.listModelCar.observe(viewLifecycleOwner) { list ->
            val carModelsList = getCarModels(list)
            // Gives the adapter the name of the currently chosen model so it can mark that row.
            modelCarAdapter.itemSelected = bimaViewModel.modelCar.value.toString()
            // Runs on every list emission and replaces whatever the search filter last showed with
            // the full grouped list.
            modelCarAdapter.currentList = filterCarModel(carModelsList)
        }
    }

    /**
     * Returns a mixed list of String header rows and LocalModelCar items. Models with a null
     * isPopular fall into neither group. Example: [A(true), B(false), C(null)] gives [popular
     * header, A, all-models header, B, which leaves C out. Each header is added together with its
     * group inside a notEmpty block.
     */
    private fun filterCarModel(list: List<LocalModelCar>): List<Any> {
        val itemAdded: MutableList<Any> = mutableListOf()

        val popularModelList = list.filter { it.isPopular == true }
        val otherModelList = list.filter { it.isPopular == false }

        popularModelList.notEmpty {
            itemAdded.add(getString(R.string.populars_keyword))
            itemAdded.addAll(it)
        }

        otherModelList.notEmpty {
            itemAdded.add(getString(R.string.all_models_keyword))
            itemAdded.addAll(it)
        }

        return itemAdded
    }

    private fun getCarModels(list: List<LocalModelCar>): List<LocalModelCar> {
        // Compares against the current syncId value. If syncId is null, only models with a null
        // modelId pass.
        return list.filter { it.modelId == bimaViewModel.syncId.value }
    }

}
