/*
 * A dialog that collects a four-digit code in four separate text fields and passes the joined
 * result to the fragment that opened it. show() records the caller as target fragment with a
 * request code, and onCreate casts that target to EnterCodeListener. onCreateDialog then inflates
 * the binding and wires each field with a focus listener and a DigitTextWatcher. Typing into a
 * field moves focus to the next field, then checks whether all four are filled. Once they are, the
 * code goes to the listener and the dialog dismisses itself. The binding lives from onCreateDialog
 * until onDestroyView.
 */
package ru.mivitra.personal_cabinet.ui.entercode

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import ru.mivitra.personal_cabinet.R
import ru.mivitra.personal_cabinet.commons.SoftInputUtils
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentEnterCodeDialogBinding
import ru.mivitra.shared.android.utils.setOnClick

internal class EnterCodeDialogFragment : AppCompatDialogFragment() {

    /**
     * Throws if read before onCreateDialog has inflated the layout or after onDestroyView has
     * cleared it.
     */
    private val binding: MlpcFragmentEnterCodeDialogBinding
        get() = requireNotNull(_binding)
    private var _binding: MlpcFragmentEnterCodeDialogBinding? = null

    private lateinit var listener: EnterCodeListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if no target fragment was set or if the target does not implement
        // EnterCodeListener, so the dialog should be opened through show().
        listener = targetFragment as EnterCodeListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated here rather than in onCreateView because the layout becomes the custom view of
        // the AlertDialog built below.
        _binding = MlpcFragmentEnterCodeDialogBinding.inflate(LayoutInflater.from(context))
        val activity = requireActivity()
        // initView and setView need a ViewGroup, so a root of any other type fails fast.
        val customView = binding.root as? ViewGroup
            ?: throw IllegalStateException("view is not the ViewGroup.")
        initView(customView)
        return AlertDialog.Builder(activity, R.style.TorronorDialogTheme)
            .setView(customView)
            .create()
    }

    private fun initView(contentView: ViewGroup) {
        initFirstDigit(contentView)
        initSecondDigit(contentView)
        initThirdDigit(contentView)
        initFourthDigit(contentView)
    }

    private fun initFirstDigit(contentView: ViewGroup) {
        val onFocusChangeListener = newDigitOnFocusChangeListener(binding.firstDigitUnderline)
        binding.firstDigitEt.onFocusChangeListener = onFocusChangeListener
        // Any insertion moves focus to the second field and then checks completeness, while
        // deletions do nothing, so backspace does not move focus back.
        val digitTextWatcher = DigitTextWatcher(onSetDigit = {
            binding.secondDigitEt.requestFocus()
            sendCodeIfEntered(contentView)
        }, onRemoveDigit = {
            // do nothing
        })
        binding.firstDigitEt.addTextChangedListener(digitTextWatcher)
        binding.firstDigitLl.setOnClick {
            binding.firstDigitEt.requestFocus()
        }
        // Makes the first field the one focused when the dialog opens.
        binding.firstDigitEt.requestFocus()
    }

    private fun initSecondDigit(contentView: ViewGroup) {
        val onFocusChangeListener = newDigitOnFocusChangeListener(binding.secondDigitUnderline)
        binding.secondDigitEt.onFocusChangeListener = onFocusChangeListener
        val digitTextWatcher = DigitTextWatcher(onSetDigit = {
            binding.thirdDigitEt.requestFocus()
            sendCodeIfEntered(contentView)
        }, onRemoveDigit = {
            // do nothing
        })
        binding.secondDigitEt.addTextChangedListener(digitTextWatcher)
        binding.secondDigitLl.setOnClick {
            binding.secondDigitEt.requestFocus()
        }
    }

    private fun initThirdDigit(contentView: ViewGroup) {
        val onFocusChangeListener = newDigitOnFocusChangeListener(binding.thirdDigitUnderline)
        binding.thirdDigitEt.onFocusChangeListener = onFocusChangeListener
        val digitTextWatcher = DigitTextWatcher(onSetDigit = {
            binding.fourthDigitEt.requestFocus()
            sendCodeIfEntered(contentView)
        }, onRemoveDigit = {
            // do nothing
        })
        binding.thirdDigitEt.addTextChangedListener(digitTextWatcher)
        binding.thirdDigitLl.setOnClick {
            binding.thirdDigitEt.requestFocus()
        }
    }

    private fun initFourthDigit(contentView: ViewGroup) {
        val onFocusChangeListener = newDigitOnFocusChangeListener(binding.fourthDigitUnderline)
        binding.fourthDigitEt.onFocusChangeListener = onFocusChangeListener
        // Has no field to advance to, so it only checks whether the code is complete.
        val digitTextWatcher = DigitTextWatcher(onSetDigit = {
            sendCodeIfEntered(contentView)
        }, onRemoveDigit = {
            // do nothing
        })
        binding.fourthDigitEt.addTextChangedListener(digitTextWatcher)
        binding.fourthDigitLl.setOnClick {
            binding.fourthDigitEt.requestFocus()
        }
    }

    /**
     * Sets the underline color: primary when the field is focused or holds text, light grey when
     * it is unfocused and empty.
     */
    private fun newDigitOnFocusChangeListener(digitUnderlineView: View): View.OnFocusChangeListener {
        return View.OnFocusChangeListener { view, hasFocus ->
            view as EditText
            val underlineBgColor: Int = when {
                hasFocus -> {
                    moveEditTextCursorToEnd(view)
                    // Opens the soft keyboard 500 ms after the field gains focus rather than at
                    // once.
                    view.postDelayed({
                        SoftInputUtils.showFor(view)
                    }, 500)
                    R.color.primary
                }
                view.length() > 0 -> R.color.primary
                else -> R.color.mlpc_grey_light
            }
            digitUnderlineView.setBackgroundResource(underlineBgColor)
        }
    }

    private fun moveEditTextCursorToEnd(editText: EditText) {
        // Setting the selection to the text length puts the cursor after any existing digit, so
        // new input appends after it.
        editText.text?.length?.let(editText::setSelection)
    }

    private fun sendCodeIfEntered(contentView: ViewGroup) {
        // Whitespace-only fields count as empty. For example, fields "1", "2", "", "4" return here
        // without sending anything.
        if (binding.firstDigitEt.text.toString().isBlank()
                || binding.secondDigitEt.text.toString().isBlank()
                || binding.thirdDigitEt.text.toString().isBlank()
                || binding.fourthDigitEt.text.toString().isBlank()
        ) {
            return
        }
        // Joins the full text of each field in order. For example, "1", "2", "3", "4" gives
        // "1234".
        val code = binding.firstDigitEt.text.toString() +
                binding.secondDigitEt.text.toString() +
                binding.thirdDigitEt.text.toString() +
                binding.fourthDigitEt.text.toString()
        sendEnteredCodeToListener(code)
        // Dismisses only after the listener has received the code.
        dismiss()
    }

    private fun sendEnteredCodeToListener(code: String) {
        listener.onEnterCode(targetRequestCode, code)
    }

    override fun onDestroyView() {
        // Cleared so the binding does not hold the views after they are destroyed, and later reads
        // through binding throw.
        _binding = null
        super.onDestroyView()
    }

    private class DigitTextWatcher(
        private val onSetDigit: (() -> Unit)? = null,
        private val onRemoveDigit: (() -> Unit)? = null
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // nothing
        }

        /**
         * A positive count means characters were inserted, including replacing one digit with
         * another. A count of zero means text was only removed.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (count > 0) {
                onSetDigit?.invoke()
            } else {
                onRemoveDigit?.invoke()
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // nothing
        }

    }

    companion object {

        /**
         * The tag under which show() adds the dialog to the fragment manager.
         */
        internal const val TAG = "ru.mivitra.personal_cabinet.EnterCodeDialogFragment"

        /**
         *
         * Создаёт диалог и отображает его.
         *
         * @param fragment target; на этом фрагменте должен быть реализован интерфейс
         * [EnterCodeListener].
         * @param requestCode uid запроса; полезно для идентификации при необходимости открытия
         * в рамках target-фрагмента нескольких разных диалогов.
         */
        fun show(fragment: Fragment, requestCode: Int = 0) {
            // If the fragment has no fragment manager, for example when it is not attached, the
            // method returns without showing anything.
            val fragmentManager = fragment.fragmentManager ?: return
            val dialog = EnterCodeDialogFragment()
            // The target and request code stored here are read back in onCreate and in
            // sendEnteredCodeToListener.
            dialog.setTargetFragment(fragment, requestCode)
            dialog.show(fragmentManager, TAG)
        }

    }

}
