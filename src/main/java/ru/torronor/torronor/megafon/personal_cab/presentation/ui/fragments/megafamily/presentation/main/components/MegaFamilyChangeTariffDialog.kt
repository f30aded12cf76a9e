/*
 * Shows a full-width dialog pinned to the bottom of the screen with a transparent background that
 * offers a tariff change. "Not now" only closes it. The main button writes constructor flags into
 * the activity-scoped HomeViewModel, closes the dialog and then navigates to the tariffs screen.
 * The description text is parsed from an HTML string resource.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.main.components

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.dpToPx
import ru.torronor.torronor.megafon.databinding.DialogMegaFamilyChangeTariffBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.main.MegaFamilyFragmentDirections
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel

class MegaFamilyChangeTariffDialog : DialogFragment() {
    private var _binding: DialogMegaFamilyChangeTariffBinding? = null
    /**
     * Throws if read before onCreateDialog assigns _binding, so click handlers and later code must
     * run only after inflation.
     */
    private val binding get() = _binding!!
    private lateinit var homeViewModel: HomeViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = Dialog(requireContext())
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = DialogMegaFamilyChangeTariffBinding.inflate(layoutInflater)
        builder.setContentView(binding.root)
        // Scoping to the activity puts the flags written below on the instance shared with the
        // activity's other fragments, not on one owned by this dialog.
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        val window = builder.window
        if (window != null) {
            window.attributes?.windowAnimations = R.style.dialoganimation
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.BOTTOM)
            window.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The 8 dp side margins keep the dialog off the screen edges, with no vertical margin.
            val marginPx = resources.displayMetrics.dpToPx(8)
            // The cast throws if the root's layout params are not MarginLayoutParams once
            // setContentView has run.
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(marginPx, 0, marginPx, 0)
            binding.root.layoutParams = layoutParams
        }

        binding.notNow.setOnClickListener { dismiss() }

        // Opens the tariff constructor on the tariffs screen
        binding.button.setOnClickListener {
            // These flags are set before navigating, so they are already in place when the
            // destination screen is created.
            homeViewModel.isConstructor = (true)
            homeViewModel.typeConstructor = (2)
            homeViewModel.pagerPosition = (1)
            dismiss()
            findNavController().navigate(
                MegaFamilyFragmentDirections.actionFamilyTariffFragmentToTariffsParentFragment())
        }

        // API 24 and above take the flag overload; older versions fall back to the one-argument
        // overload.
        binding.description.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(getString(R.string.mega_family_change_tariff_description), Html.FROM_HTML_MODE_LEGACY)
        else
            Html.fromHtml(getString(R.string.mega_family_change_tariff_description))

        return builder
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
