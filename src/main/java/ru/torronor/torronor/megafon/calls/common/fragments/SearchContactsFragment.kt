/*
 * Hosts the contact search screen: it inflates its own layout, puts an AllContactsFragment into
 * the f_container slot through the child fragment manager, and wires the back button to leave
 * through the navigation controller. The view binding is only valid between onCreateView and
 * onDestroyView, and setupListeners runs inside that window.
 */
package ru.torronor.torronor.megafon.calls.common.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.common.viewmodels.ContactsViewModel
import ru.torronor.torronor.megafon.databinding.FragmentSearchContactsBinding

class SearchContactsFragment : Fragment() {
    private var _binding: FragmentSearchContactsBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    private lateinit var contactsViewModel: ContactsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModelProvider is keyed to this fragment, so the ViewModel lives as long as this
        // fragment does.
        contactsViewModel = ViewModelProvider(this)[ContactsViewModel::class.java]
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchContactsBinding.inflate(inflater,container,false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        // After recreation, the child fragment manager restores the child on its own, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.f_container, AllContactsFragment.newInstance())
                .commit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view while it sits on the back stack, so the binding is
        // dropped here to release the old views.
        _binding = null
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            closeFragment()
        }
    }

    private fun closeFragment(){
        val navController = findNavController()
        // The stack is popped only while this screen is the current destination, so a late second
        // tap after navigating away leaves another screen in place.
        if (navController.currentDestination != null && navController.currentDestination!!.id == R.id.searchContactsFragment)
            navController.popBackStack()
    }
}
