/*
 * Inflates its layout through view binding and keeps a ChangePinViewModel scoped to itself. Its
 * two private helpers put either CurrentPinFragment or NewPinFragment into the fragment_container
 * of its own view through childFragmentManager.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentChangePinBinding
import ru.torronor.torronor.megafon.pin.presentation.viewmodels.ChangePinViewModel

class ChangePinFragment: Fragment() {

    private lateinit var changePinViewModel: ChangePinViewModel

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: FragmentChangePinBinding
        get() = _binding!!
    private var _binding: FragmentChangePinBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same ViewModel survives configuration changes and is
        // cleared when the fragment is finally destroyed.
        changePinViewModel = ViewModelProvider(this)[ChangePinViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChangePinBinding.inflate(inflater, container, false)
        val root: ConstraintLayout = binding.root

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    private fun setupListeners() {

    }

    /**
     * The child manager ties the nested fragment to this fragment's lifecycle, and replace removes
     * whichever fragment was already in the container.
     */
    private fun launchCurrentPinFragment() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, CurrentPinFragment.newInstance())
            .commit()
    }

    private fun launchNewPinFragment() {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, NewPinFragment.newInstance())
            .commit()
    }

}
