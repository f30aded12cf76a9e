/*
 * A bottom-anchored dialog that offers to open the recipe navigation graph, with a second button
 * that only closes it. Its binding is inflated in onCreateDialog and released in onDestroyView,
 * and the preferences instance is fetched in onCreate, which the DialogFragment lifecycle runs
 * before onCreateDialog. The shown flag is written through isSalomatSendRecipeDialogShowed(true)
 * from both the main button and onDismiss, so the flag ends up set whichever way the user leaves.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.main.components

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.dpToPx
import ru.torronor.torronor.megafon.databinding.DialogSalomatInfoLoadRecipeBinding
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class SalomatInfoLoadRecipeDialog : DialogFragment() {
    private var _binding: DialogSalomatInfoLoadRecipeBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateDialog inflates the layout or after
     * onDestroyView clears it.
     */
    private val binding get() = _binding!!

    private lateinit var encryptedPrefs: EncryptedPrefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireActivity().application
        encryptedPrefs = EncryptedPrefs.getInstance(application)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        // Must come before setContentView, because the window refuses feature requests once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        _binding = DialogSalomatInfoLoadRecipeBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)

        val window = dialog.window
        if (window != null) {
            window.attributes?.windowAnimations = R.style.dialoganimation
            // Color 0 is fully transparent, so only the layout's own background is drawn.
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setGravity(Gravity.BOTTOM)

            window.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT

            // The cast assumes the root already has margin-capable layout params after
            // setContentView; equal 16dp side margins inset the full-width sheet from both screen
            // edges.
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            val view = binding.root
            val displayMetrics = resources.displayMetrics
            layoutParams.setMargins(
                displayMetrics.dpToPx(16),
                0,
                displayMetrics.dpToPx(16),
                0
            )
            view.layoutParams = layoutParams

        }

        binding.button.setOnClickListener {
            // The flag is written before navigating, so it is set even if navigation leaves this
            // dialog on screen.
            encryptedPrefs.isSalomatSendRecipeDialogShowed(true)
            findNavController().navigate(R.id.salomat_recipe_nav_graph)
        }

        binding.notNow.setOnClickListener {
            // No flag is written here because onDismiss writes it on every dismissal.
            dismiss()
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Also covers back presses and outside touches, which no click listener sees.
        encryptedPrefs.isSalomatSendRecipeDialogShowed(true)
    }

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    companion object {
        const val TAG = "CustomDialogFragment"

        fun newInstance(): SalomatInfoLoadRecipeDialog {
            return SalomatInfoLoadRecipeDialog()
        }
    }
}
