package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R

/**
 * The network-quality appeal's result (written for this build: the maps' result action names this
 * destination, which no file held): the appeal is taken; the button returns to the feedback screen.
 */
class ResultFeedbackFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_result_feedback, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.button).setOnClickListener {
            findNavController().popBackStack(R.id.feedbackFragment, false)
        }
    }
}
