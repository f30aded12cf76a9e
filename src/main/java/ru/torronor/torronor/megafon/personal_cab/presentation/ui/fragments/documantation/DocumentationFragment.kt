/*
 * Shows a documentation screen whose two rows open legal documents in one shared web-view
 * destination, and whose toolbar has a title and a back button. The view binding is created in
 * onCreateView, used to wire the listeners in onViewCreated and cleared in onDestroyView, so the
 * binding accessor works only between those two callbacks. While the screen is resumed the status
 * bar takes the toolbar colour, and on pause it goes back to transparent.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.documantation

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentDocumantationBinding

class DocumentationFragment : Fragment() {

    private var _binding: FragmentDocumantationBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so use it
     * only while the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDocumantationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setOnClickListener()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause below, so the colour applies only while this screen is in the
        // foreground.
        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(),R.color.toolbarBackgroundColor )
    }
    override fun onPause() {
        super.onPause()
        activity?.window?.statusBarColor = Color.TRANSPARENT
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so dropping the binding here
        // releases the old view hierarchy.
        _binding = null
    }

    /**
     * Besides the click listeners, this also sets the toolbar title, so it must run after the
     * binding is inflated.
     */
    private fun setOnClickListener() {
        with(binding){
            includedToolbar.title.text = getString(R.string.documentation)
            includedToolbar.backButton.setOnClickListener {
                // Back returns to the previous navigation destination rather than finishing the
                // activity.
                findNavController().popBackStack()
            }
            termsOfUseContainer.setOnClickListener {
                launchTermOfUseFragment()
            }
            offeringContainer.setOnClickListener {
                launchOfferingFragment()
            }
        }
    }

    private fun launchTermOfUseFragment(){
        // Both documents share one destination. The url value, "agreement" here and "offer"
        // below, is the only thing telling them apart.
        findNavController().navigate(
            DocumentationFragmentDirections.actionDocumentationFragmentToWebViewOfferAndUserAgFragment("agreement")
        )
    }

    private fun launchOfferingFragment(){
        findNavController().navigate(
            DocumentationFragmentDirections.actionDocumentationFragmentToWebViewOfferAndUserAgFragment("offer")
        )
    }

}
