/*
 * Shows a bottom-anchored dialog with a feedback result's title, message and image, reusing the
 * rating layout with its rating controls hidden. Title, message and image path travel in the
 * fragment arguments and are read back in onCreateDialog. A companion flag shared by every
 * instance keeps a second copy from showing while one is open.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.dialogs.csi

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RatingDialogBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.csi.CSIFeedbackResponse

class CustomCSIResultDialogFragment() : DialogFragment() {

    // The result rides in the arguments, so the framework can rebuild the dialog when the activity is recreated.
    constructor(csiFeedbackResponse: CSIFeedbackResponse, imageUrl: String) : this() {
        // These keys must match the ones the getters below read.
        arguments = bundleOf("title" to csiFeedbackResponse.title, "message" to csiFeedbackResponse.message, "imageUrl" to imageUrl)
    }

    private val title get() = requireArguments().getString("title")
    private val message get() = requireArguments().getString("message")
    private val imageUrl get() = requireArguments().getString("imageUrl")

    private var _binding: RatingDialogBinding? = null
    /**
     * Valid only between inflation in onCreateDialog and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A duplicate instance dismisses itself and returns a bare default dialog without
        // inflating, so its own binding stays null.
        if (isDialogActive) {
            dismiss()
            return super.onCreateDialog(savedInstanceState)
        }

        _binding = RatingDialogBinding.inflate(layoutInflater)

        // Set only after inflation, so onDestroyView can tell this instance owns the flag.
        isDialogActive = true

        // Настраиваем UI для результата
        binding.csiTitle.text = title
        binding.descriptionText.text = message

        // Показываем кнопку закрытия, которая будет работать как "OK"
        binding.submitButton.isEnabled = true
        binding.submitButton.text = getString(R.string.close_airticket_filter)

        // Загружаем изображение
        Glide.with(binding.root)
            .load("https://api.example//" + imageUrl)
            .centerCrop()
            .into(binding.resultImageView)

        // Показываем только нужные элементы
        binding.resultImageView.visibility = View.VISIBLE
        // These controls serve the rating step of the shared layout and play no part in a result.
        binding.ratingBar.visibility = View.GONE
        binding.laterButton.visibility = View.GONE
        binding.appLogo.visibility = View.GONE

        // Обработчик для кнопки закрытия
        binding.submitButton.setOnClickListener {
            dismiss()
        }

        // Обработчик для кнопки с крестиком
        binding.closeButton.setOnClickListener {
            dismiss()
        }

        val builder = AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog)
        builder.setView(binding.root)
        builder.setCancelable(false)

        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)

        // Настраиваем окно диалога
        dialog.window?.let { window ->
            window.setBackgroundDrawableResource(R.drawable.rounded_dialog)
            window.setGravity(Gravity.BOTTOM)
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the inflating instance clears the flag, so a self-dismissed duplicate leaves it set
        // while the shown dialog stays open.
        if (_binding != null) isDialogActive = false
        _binding = null
    }

    companion object {
        /**
         * Lives for the process, not the fragment.
         */
        private var isDialogActive = false
    }
}
