/*
 * Shows one welcome page: a title, an image and left and right tap areas that turn the carousel.
 * newInstance stores the title and index in a Bundle, and setupUi reads them back to set the text
 * and load the matching drawable with Glide. Taps ask the parent WelcomeFragment to move one page
 * back or forward, stopping at the first and last page.
 */
package ru.torronor.torronor.megafon.registration.presentation.ui.fragments.launch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentWelcomeItemBinding

class WelcomeItemFragment : Fragment() {

    private var _binding: FragmentWelcomeItemBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentWelcomeItemBinding.inflate(inflater, container, false)
        val view: View = binding.root

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupUi() {
        val title = requireArguments().getString(TITLE)
        val position = requireArguments().getInt(POSITION)
        binding.title.text = title

        // Indexes 0 to 3 each pick their own drawable. The last one is loaded at 400×400 rather
        // than 500×500, and any other index leaves the image view empty.
        when (position) {
            0 -> {
                Glide
                    .with(binding.image)
                    .asBitmap()
                    .override(500, 500)
                    .fitCenter()
                    .load(R.drawable.welcome1)
                    .into(binding.image)
            }

            1 -> {
                Glide
                    .with(binding.image)
                    .asBitmap()
                    .override(500, 500)
                    .fitCenter()
                    .load(R.drawable.welcome2)
                    .into(binding.image)
            }

            2 -> {
                Glide
                    .with(binding.image)
                    .asBitmap()
                    .override(500, 500)
                    .fitCenter()
                    .load(R.drawable.welcome3)
                    .into(binding.image)
            }

            3 -> {
                Glide
                    .with(binding.image)
                    .asBitmap()
                    .override(400, 400)
                    .fitCenter()
                    .load(R.drawable.welcome4)
                    .into(binding.image)

            }
        }
    }

    private fun setupListeners() {
        binding.leftSide.setOnClickListener {
            showPreviousFragment()
        }
        binding.rightSide.setOnClickListener {
            showNextFragment()
        }
    }

    private fun showPreviousFragment() {
        // Does nothing unless the parent is a WelcomeFragment, so the cast below cannot fail.
        // requireParentFragment itself throws if this page has no parent fragment.
        if (requireParentFragment() is WelcomeFragment) {
            val currentPosition = requireArguments().getInt(POSITION)
            // Page 0 has no previous page; for page 2 this asks for page 1.
            if (currentPosition != 0) {
                (requireParentFragment() as WelcomeFragment)
                    .moveViewPager(currentPosition - 1)
            }
        }
    }

    private fun showNextFragment() {
        if (requireParentFragment() is WelcomeFragment) {
            val currentPosition = requireArguments().getInt(POSITION)
            // 3 is the last index, matching the four pages WelcomeFragment builds; page 1 moves to
            // page 2.
            if (currentPosition != 3) {
                (requireParentFragment() as WelcomeFragment)
                    .moveViewPager(currentPosition + 1)
            }
        }
    }

    companion object {
        private const val TITLE = "title"
        private const val POSITION = "position"

        /**
         * The position must be 0 to 3 for an image to load and for the tap bounds to hold. Values
         * stored in arguments survive fragment recreation, unlike constructor parameters.
         */
        fun newInstance(title: String, position: Int): WelcomeItemFragment {
            val bundle = Bundle()
            bundle.putString(TITLE, title)
            bundle.putInt(POSITION, position)

            val fragment = WelcomeItemFragment()
            fragment.arguments = bundle

            return fragment
        }
    }
}
