/*
 * Shows the contacts screen: it inflates its view binding, attaches the pager adapter when resumed
 * and passes visibility changes on to that adapter. The binding exists only between onCreateView
 * and onDestroyView, and every other method here reads it within that window.
 */
package ru.mivitra.contactslist.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.mivitra.contactslist.life.R
import ru.mivitra.contactslist.life.databinding.LifeContactsListMainFragmentBinding
import ru.mivitra.shared.android.utils.hideKeyboard

class LifeContactsMainFragment : ContactsMainFragment() {

    private var _binding: LifeContactsListMainFragmentBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, because the
     * backing field is null then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LifeContactsListMainFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        setHasOptionsMenu(true)
        with(binding) {
            // The adapter is built once per view; later resumes only refresh it, so the pager
            // keeps its current page when the fragment returns.
            if (contactslistMainViewpager.adapter == null) {
                val pagerAdapter = LifeContactsFragmentsAdapter(
                    contactslistMainViewpager,
                    contactFilterChips,
                    childFragmentManager
                )
                binding.contactslistMainViewpager.adapter = pagerAdapter
            }
            (contactslistMainViewpager.adapter as? LifeContactsFragmentsAdapter)?.notifyDataSetChanged()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The apply block is skipped while there is no view, since reading binding then would
        // throw.
        view?.apply {
            if (!isVisibleToUser) hideKeyboard()
            with(binding) {
                (binding.contactslistMainViewpager.adapter as? LifeContactsFragmentsAdapter)?.updateUserVisibleHint(
                    isVisibleToUser
                )
            }
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed views, since the fragment instance can outlive its
        // view hierarchy.
        _binding = null
    }

    companion object {
        /**
         * Holds a string resource id, not the text itself.
         */
        val title = R.string.contactslist_screen_name

        fun newInstance(): LifeContactsMainFragment = LifeContactsMainFragment()
    }
}
