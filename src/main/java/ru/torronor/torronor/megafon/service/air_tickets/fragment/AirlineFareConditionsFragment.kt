/*
 * Shows fare conditions received as HTML in the navigation arguments, with a back button that pops
 * the back stack. The binding exists only between onCreateView and onDestroyView, and the view
 * model is scoped to the air ticket navigation graph.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentAirlineFareConditionsBinding
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.AirTicketViewModel

class AirlineFareConditionsFragment : Fragment() {

    private var _binding: FragmentAirlineFareConditionsBinding? = null
    /**
     * Throws if read outside the view lifecycle, since _binding is null before onCreateView and
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    private val airTicketViewModel by navGraphViewModels<AirTicketViewModel>(
        R.id.air_ticket_nav_graph
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAirlineFareConditionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    private fun setupUi() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        val url = AirlineFareConditionsFragmentArgs.fromBundle(requireArguments()).text
        // The flags overload of Html.fromHtml exists from API 24 (N); older versions use the
        // one-argument form.
        binding.text.text =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                url, Html.FROM_HTML_MODE_COMPACT
            )
            else Html.fromHtml(url)
    }
}
