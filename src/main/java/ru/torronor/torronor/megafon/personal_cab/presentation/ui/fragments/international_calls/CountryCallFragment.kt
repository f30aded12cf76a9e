/*
 * Bottom sheet that shows one international-call entry: its icon, prefix code, price, and a title
 * in the user's saved language. newInstance stores the entry as a Parcelable in the fragment
 * arguments. onViewCreated reads it back lazily and fills the views from it. The close button
 * dismisses the sheet.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.international_calls

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.torronor.torronor.megafon.databinding.FragmentCountryCallBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.international_call.InternationalCallResponse
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

class CountryCallFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentCountryCallBinding? = null
    /**
     * Non-null accessor that is valid only after onCreateView has set _binding; reading it earlier
     * throws.
     */
    private val binding get() = _binding!!

    /**
     * Read once, on first access. On API 33 and later, the typed getParcelable overload is used
     * and the untyped one on older devices. requireArguments throws when no arguments were set, so
     * the fragment must be built through newInstance.
     */
    private val model: InternationalCallResponse? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(MODEL, InternationalCallResponse::class.java)
        } else {
            requireArguments().getParcelable(MODEL)
        }
    }

    /**
     * Read once, so a language change while the sheet is open is not reflected.
     */
    private val currentLanguage by lazy {
        SharedPrefs.getInstance(requireContext()).currentLanguage
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCountryCallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            icon.text = model?.icon
            prefix.text = model?.prefix_code
            price.text = model?.price

            // Picks the name field by language code: "en" shows name_e, "tg" shows name_t, and any
            // other value shows name_r.
            title.text = when (currentLanguage) {
                "en" -> {
                    model?.name_e
                }

                "tg" -> {
                    model?.name_t
                }

                else -> {
                    model?.name_r
                }
            }
            close.setOnClickListener {
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Bundle key shared by the put in newInstance and the lazy model read.
         */
        private const val MODEL = "model_key"

        /**
         * Build the fragment through this factory rather than the constructor, so the arguments
         * hold the entry before the sheet is shown.
         */
        fun newInstance(response: InternationalCallResponse): CountryCallFragment {
            val fragment = CountryCallFragment()
            val bundle = Bundle()
            bundle.putParcelable(MODEL, response)
            fragment.arguments = bundle
            return fragment
        }
    }
}
