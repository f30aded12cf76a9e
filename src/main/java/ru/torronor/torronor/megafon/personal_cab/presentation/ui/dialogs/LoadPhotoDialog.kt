/*
 * Shows an instruction dialog for one kind of passport or selfie photo and reports back which kind
 * the user confirmed. newInstance stores the photo kind's enum name as an argument. onCreateDialog
 * then inflates the binding, fills the image and texts from that name, and wires the button. The
 * button publishes the same name as a fragment result and closes the dialog.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.setFragmentResult
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.DialogLoadPhotoBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.new_abonent.SetPhotoEnum

class LoadPhotoDialog : AppCompatDialogFragment() {

    private var _binding: DialogLoadPhotoBinding? = null
    /**
     * Non-null accessor: it throws if used before onCreateDialog assigns _binding or after
     * onDestroy clears it.
     */
    private val binding get() = _binding!!

    /**
     * Throws IllegalStateException when the fragment has no activity, because both the builder and
     * the layout inflater come from it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        activity?.run {
            val builder = AlertDialog.Builder(this)
            // The binding must exist before setUi and setupListeners run, since both read it
            // through the non-null accessor.
            _binding = DialogLoadPhotoBinding.inflate(layoutInflater)
            builder.setView(binding.root)
            setUi()
            setupListeners()
            builder.create()
        } ?: throw IllegalStateException("Activity cannot be null")

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view reference once the fragment is destroyed.
        _binding = null
    }

    /**
     * Any argument other than the three listed names leaves the image, title and messages as the
     * layout defines them; only the button text is set. FRONT_PHOTO fills three message lines,
     * while the other two kinds fill only message1 and message2.
     */
    private fun setUi() {
        binding.button.text = getString(R.string.understand_keyword)
        // The argument holds the SetPhotoEnum name passed to newInstance
        when (requireArguments().getString(PHOTO_TYPE_ARG)) {
            "FRONT_PHOTO" -> {
                binding.image.setImageResource(R.drawable.front_passport_side)
                binding.title.text = getString(R.string.take_front_of_passport)
                binding.message1.visibility = View.VISIBLE
                binding.message1.text = getString(R.string.passport_date_correct)
                binding.message2.visibility = View.VISIBLE
                binding.message2.text = getString(R.string.data_visibility_correct)
                binding.message3.visibility = View.VISIBLE
                binding.message3.text = getString(R.string.background_of_passport)
            }
            "BACK_PHOTO" -> {
                binding.image.setImageResource(R.drawable.back_passport_side)
                binding.title.text = getString(R.string.take_back_of_passport)
                binding.message1.visibility = View.VISIBLE
                binding.message1.text = getString(R.string.data_visibility_correct)
                binding.message2.visibility = View.VISIBLE
                binding.message2.text = getString(R.string.background_of_passport)
            }
            "USER_PHOTO" -> {
                binding.image.setImageResource(R.drawable.passport_and_face)
                binding.title.text = getString(R.string.take_photo_with_passport)
                binding.message1.visibility = View.VISIBLE
                binding.message1.text = getString(R.string.face_and_shoulders)
                binding.message2.visibility = View.VISIBLE
                binding.message2.text = getString(R.string.passport_correct)
            }
        }
    }

    /**
     * The click sends back exactly the stored argument: a dialog opened with the name
     * "FRONT_PHOTO" returns "FRONT_PHOTO" under DIALOG_RESULT.
     */
    private fun setupListeners() {
        binding.button.setOnClickListener {
            val result = Bundle()
            result.putString(
                DIALOG_RESULT,
                requireArguments().getString(PHOTO_TYPE_ARG)
            )
            // Posted before dismiss, while the fragment is still attached. The receiving side
            // listens under LOAD_PHOTO_DIALOG_KEY and reads the kind back with DIALOG_RESULT.
            setFragmentResult(
                LOAD_PHOTO_DIALOG_KEY,
                result
            )
            dismiss()
        }
    }

    companion object {
        private const val PHOTO_TYPE_ARG = "photoType"
        const val LOAD_PHOTO_DIALOG_KEY = "dialogTarget"
        const val DIALOG_RESULT = "dialogResult"

        /**
         * Stores the enum's name rather than the enum itself, so setUi and the click result both
         * work with plain strings.
         */
        fun newInstance(setPhotoEnum: SetPhotoEnum) = LoadPhotoDialog().apply {
            arguments = Bundle().apply {
                putString(PHOTO_TYPE_ARG, setPhotoEnum.name)
            }
        }
    }
}
