/*
 * Runs one step of a multi-screen flow in which the user enters a car number. onViewCreated calls
 * setupUi, setupListeners and observeLiveData in that order. Because of that order, the text
 * watcher is already attached when the stored number is put back into the field, and it formats
 * and validates that number. A valid number is written to the view model that all destinations of
 * bima_nav_graph share. Back and next go through the nav controller, while close first asks for
 * confirmation and then clears the shared values.
 */
package ru.torronor.torronor.megafon.service.bima.fragment

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import java.util.Locale
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.ConfirmDialog
import ru.torronor.torronor.megafon.databinding.FragmentBimaStep4Binding
import ru.torronor.torronor.megafon.service.bima.viewmodel.BimaViewModel

@Suppress("DEPRECATION", "WildcardImport")
class BimaStep4Fragment : Fragment() {

    private var _binding: FragmentBimaStep4Binding? = null
    /**
     * This is non-null only between onCreateView and onDestroyView, and reading it outside that
     * window throws. The animator callbacks use _binding directly for this reason.
     */
    private val binding get() = _binding!!

    /**
     * The view model is scoped to the bima_nav_graph back stack entry. Every fragment in that
     * graph gets the same instance, so its values survive moving between steps.
     */
    private val bimaViewModel by navGraphViewModels<BimaViewModel>(R.id.bima_nav_graph)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        _binding =
            FragmentBimaStep4Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners() // Инициализация слушателей
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment stays on the
        // back stack.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The colours are set on each resume and reset to transparent in onPause, so they apply
        // only while this screen is in the foreground.
        activity?.window?.apply {
            statusBarColor = ContextCompat.getColor(requireContext(), R.color.toolbarBackgroundColor)
            navigationBarColor = ContextCompat.getColor(requireContext(), R.color.screenBackgroundColor)
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.apply {
            statusBarColor = android.graphics.Color.TRANSPARENT // Сбрасываем цвет статус-бара
            navigationBarColor = android.graphics.Color.TRANSPARENT // Сбрасываем цвет навигационной панели
        }
    }

    private fun setupUi() {
        binding.title.text = getString(R.string.casco_keyword)
        // Проверка на наличие значения clearAnimation
        if (bimaViewModel.clearAnimation != null) {
            // Если значение есть, убираем анимацию
            binding.progressStep4.setProgress(100) // Устанавливаем прогресс на 100%
            clearProgressAnimation() // Убираем анимацию
            bimaViewModel.clearAnimation = null // Сбрасываем значение
        } else {
            // Если значение отсутствует, запускаем анимацию
            startProgressAnimation()
        }
        // Focus and keyboard are requested only when the field is empty at this moment.
        // observeLiveData runs later, so this check sees the field before the stored number is
        // copied in.
        if (binding.editText.text.isNullOrEmpty()) {
            binding.editText.requestFocus() // Устанавливаем фокус
            showKeyboard() // Принудительно открываем клавиатуру
        }
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
            // The flag is set on the shared view model. setupUi treats a non-null value as a
            // request to skip the entry animation and then resets it to null.
            bimaViewModel.clearAnimation = 1
        }
        binding.button.setOnClickListener {
            launchBimaNextStep()
        }

        binding.editText.addTextChangedListener(object : TextWatcher {
            // Последнее отформатированное значение номера
            private var current = " "

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {

                // The replace below fires afterTextChanged again. Comparing with current stops
                // that nested call from reformatting, because the text then equals current.
                if (s.toString() != current) {
                    // The value is uppercased and only digits and Latin letters are kept. This
                    // removes spaces, whether the user typed them or an earlier pass inserted
                    // them, before regrouping.
                    val str = s.toString().uppercase(Locale.getDefault()).replace("[^0-9A-Z]".toRegex(), "")
                    // Values longer than 8 characters leave current unchanged. The replace below
                    // then restores the previous text, so the extra character is dropped.
                    if (str.length in 0..8) {
                        // Two passes group the value. For example, "1234AB07" becomes "1234 AB07"
                        // after the first pass and "1234 AB 07" after the second, which is 10
                        // characters.
                        current = str.chunked(4).joinToString(" ").chunked(7).joinToString(" ")
                        // Removes every InputFilter on the Editable so none can alter the
                        // formatted text during replace.
                        s.filters = arrayOfNulls<InputFilter>(0)
                    }
                    s.replace(0, s.length, current, 0, current.length)
                }
                // Length 10 is reached only by a full 8-character value with both spaces, so
                // validation runs only on complete input.
                if (s.length == 10) {
                    val value = s.toString().replace(" ", "")

                    // A pattern from the server response takes precedence. The fallback requires 4
                    // digits, then 2 letters that are not TT, then 01 to 10.
                    val pattern = bimaViewModel.mainBimaResponse.value?.carRegex
                        ?: "^\\d{4}(?![Tt]{2})[A-Z]{2}(0[1-9]|10)$"

                    if (value.matches(pattern.toRegex())) {
                        binding.errorText.visibility = View.GONE
                        bimaViewModel.gosNumber.value = value
                        binding.button.isEnabled = true
                    } else {
                        // Values that fail only because of the letters TT get their own message.
                        // With the fallback pattern, "1234TT05" matches here, while "1234AB11"
                        // falls through to the general error.
                        if (value.matches("^\\d{4}[Tt]{2}(0[1-9]|10)$".toRegex())) {
                            binding.errorText.visibility = View.VISIBLE
                            binding.errorText.text = getString(R.string.error_for_number_car_tt_keyword)
                            binding.button.isEnabled = false
                        } else {
                            binding.errorText.visibility = View.VISIBLE
                            binding.errorText.text = getString(R.string.fill_the_value_correct_keyword)
                            binding.button.isEnabled = false
                        }
                    }

                } else {
                    // Incomplete input hides the error and disables the next step. gosNumber keeps
                    // whatever value it last had.
                    binding.errorText.visibility = View.GONE
                    binding.button.isEnabled = false
                }
            }
        })

        // Обработчик для кнопки закрытия
        binding.closeButton.setOnClickListener {
            showClearDataDialog()
        }
    }

    private fun showKeyboard() {
        // The cast is nullable, so a missing service skips the call.
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.showSoftInput(binding.editText, 0)
    }

    private fun startProgressAnimation() {
        _binding?.progressStep4?.progress = 0 // Устанавливаем начальное значение
        // Animates the bar from 0 to 100 over 300 ms. The update listener uses _binding, so a
        // frame that arrives after onDestroyView is ignored instead of throwing.
        val animator = ValueAnimator.ofInt(0, 100) // Анимация от 0 до 100
        animator.duration = 300
        animator.addUpdateListener { animation ->
            val progress = animation.animatedValue as Int
            _binding?.progressStep4?.progress = progress // Обновляем прогресс
        }
        animator.start()
    }

    private fun clearProgressAnimation() {
        // Если значение clearAnimation есть, устанавливаем начальное значение в 100
        _binding?.progressStep5?.progress = 100
        val animator = ValueAnimator.ofInt(100, 0) // Анимация от 100 до 0
        animator.duration = 300
        animator.addUpdateListener { animation ->
            val progress = animation.animatedValue as Int
            _binding?.progressStep5?.progress = progress // Обновляем прогресс
        }
        animator.start()
    }

    private fun showClearDataDialog() {
        val title = getString(R.string.fill_everything_out_again_keyword)
        val secondTitle = getString(R.string.data_will_not_be_saved_keyword)
        val confirmButton = getString(R.string.fine_keyword)
        val cancelButton = getString(R.string.cancel_keyword)
        val dialog = ConfirmDialog.newInstance(
            title,
            secondTitle,
            confirmButton,
            cancelButton
        )
        // The listener is tied to this fragment's lifecycle and registered on
        // childFragmentManager, the same manager the dialog is shown on below. It reads the answer
        // from the "answer_key" string in the result bundle.
        childFragmentManager.setFragmentResultListener("confirm_dialog_target",
            this) { key, bundle ->
            when (key) {
                "confirm_dialog_target" -> {
                    // Any other answer, including null, is ignored.
                    val answer = bundle.getString("answer_key")
                    when (answer) {
                        "OK" -> {
                            // postValue applies these nulls on the main thread later, not at once.
                            bimaViewModel.programCode.postValue(null)
                            bimaViewModel.promoCode.postValue(null)
                            bimaViewModel.gosNumber.postValue(null)
                            bimaViewModel.markCar.postValue(null)
                            bimaViewModel.modelCar.postValue(null)
                            bimaViewModel.syncId.postValue(null)
                            bimaViewModel.yearCar.postValue(null)
                            // Pops back to bimaFragment and keeps it on the stack, because
                            // inclusive is false.
                            findNavController().popBackStack(R.id.bimaFragment, false)
                            // Removes any stored result under this key so the answer is not
                            // delivered a second time.
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }

                        "CANCEL" -> {
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }
                    }
                }
            }
        }
        dialog.show(childFragmentManager, "dialog")
    }

    private fun launchBimaNextStep() {
        // Navigates to step 5 with the generated action. gosNumber was already set when the input
        // passed validation.
        findNavController().navigate(
            BimaStep4FragmentDirections.actionBimaStep4FragmentToBimaStep5Fragment()
        )
    }

    private fun observeLiveData() {
        // Reads gosNumber once rather than observing it. setText goes through the watcher, which
        // formats and validates the restored value, and a null value leaves the field empty.
        bimaViewModel.also { vm ->
            binding.editText.setText(vm.gosNumber.value)
        }
    }
}
