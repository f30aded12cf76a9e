/*
 * Ends the Orzu identification flow. It shows the response message held in the nav-graph-scoped
 * OrzuIdentifyViewModel and closes the whole graph when the close button or the system back action
 * is used.
 */
package ru.torronor.torronor.megafon.service.orzu_identify.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.orzu_identify.viewmodel.OrzuIdentifyViewModel

/**
 * Shown after the Orzu application (POST api/v1/orzu/identify) was accepted: the server's message
 * and a button that leaves the application flow for the services screen.
 */
class ResultOrzuIdentifyFragment : Fragment() {

    /**
     * Scoped to orzu_identify_nav_graph, so this is the same ViewModel instance the graph's
     * earlier screens used; that graph must be on the back stack when it is first read.
     */
    private val orzuIdentifyViewModel: OrzuIdentifyViewModel by navGraphViewModels(R.id.orzu_identify_nav_graph)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_result_orzu_identify, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val message = orzuIdentifyViewModel.sendIdentifyOrzuResponse.value?.message
        // With no response yet, or a null or empty message, the layout's own text stays.
        if (!message.isNullOrEmpty()) {
            view.requireViewById<TextView>(R.id.description_text).text = message
        }
        view.requireViewById<Button>(R.id.close_button).setOnClickListener { close() }
        // Tied to the view's lifecycle and enabled from the start, so back does the same as the
        // close button instead of returning to the previous step.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = close()
            })
    }

    private fun close() {
        // inclusive = true pops the graph itself, which also clears its scoped ViewModel.
        findNavController().popBackStack(R.id.orzu_identify_nav_graph, true)
    }
}
