/*
 * Copies the valid date, invited phone and title from hasInvitedScreen in the view model's main
 * result into the layout. The view model is scoped to mega_family_nav_graph, so it is shared with
 * the other screens of that graph. The value is read once in onCreateView, and nothing here
 * observes later changes.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.invite_state

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentMegaFamilyInviteStateBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.main.MegaFamilyViewModel

class MegaFamilyInviteStateFragment : Fragment() {
    private var _binding: FragmentMegaFamilyInviteStateBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that span throws
     * through !!.
     */
    private val binding
        get() = _binding!!

    private val viewModel: MegaFamilyViewModel by navGraphViewModels(R.id.mega_family_nav_graph)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentMegaFamilyInviteStateBinding.inflate(inflater, container, false)
        // A null anywhere in the chain leaves the text empty.
        binding.validDate.text =
            viewModel.mainResult.value.data?.data?.hasInvitedScreen?.valid_date
        binding.phone.text =
            viewModel.mainResult.value.data?.data?.hasInvitedScreen?.invited_phone
        binding.description.text =
            viewModel.mainResult.value.data?.data?.hasInvitedScreen?.title

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        _binding = null
    }

    companion object {
        /**
         * Takes no arguments; all the data shown comes from the shared view model.
         */
        fun newInstance() = MegaFamilyInviteStateFragment()
    }
}
