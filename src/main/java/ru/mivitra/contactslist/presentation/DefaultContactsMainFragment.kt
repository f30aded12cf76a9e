/*
 * Hosts the contacts pager screen: it inflates its view binding, attaches a
 * ContactsFragmentsAdapter to the pager and forwards visibility changes to the page fragments.
 * Binding and adapter exist only between onCreateView and onDestroyView. The adapter is created
 * lazily from the binding, so it must not be read while no view exists.
 */
package ru.mivitra.contactslist.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import ru.mivitra.contactslist.general.R
import ru.mivitra.contactslist.general.databinding.ContactslistMainFragmentBinding
import ru.mivitra.shared.android.utils.hideKeyboard

class DefaultContactsMainFragment : ContactsMainFragment() {

    companion object {

        fun newInstance(): DefaultContactsMainFragment {
            return DefaultContactsMainFragment()
        }

    }

    private var _binding: ContactslistMainFragmentBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding: ContactslistMainFragmentBinding
        get() = _binding!!

    @LayoutRes
    override val layoutResource: Int? = R.layout.contactslist_main_fragment

    /**
     * Built on first use after onCreateView, because it needs binding views; dropped with the view.
     */
    private var _adapter: ContactsFragmentsAdapter? = null
    /**
     * The first read inflates tabs into contactslistMainTabs; later reads return the cached
     * instance until the view is destroyed.
     */
    private val adapter: ContactsFragmentsAdapter
        get() = _adapter ?: ContactsFragmentsAdapter(
            binding.contactslistMainViewpager,
            binding.contactslistMainTabs,
            R.layout.contactslist_tab,
            childFragmentManager
        ).also { _adapter = it }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ContactslistMainFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            contactslistMainViewpager.adapter = adapter
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        val fragmentView = view
        // The view check keeps the adapter from being built when the hint arrives before
        // onCreateView or after onDestroyView, when binding would throw.
        if (fragmentView != null) {

            if (!isVisibleToUser) {
                fragmentView.hideKeyboard()
            }

            adapter.updateUserVisibleHint(isVisibleToUser)

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the binding so a recreated view gets a new adapter bound to its new pager
        // and tab layout.
        _adapter = null
        _binding = null
    }

}
