/*
 * Result screen shown after a member is added. Its title and description come from navigation
 * arguments, with string resources used when they are empty. The member count in the shared view
 * model and max_count from the members screen decide whether adding another member is offered and
 * how the back button is tinted. Back returns to megaFamilyFragment, and the add button restarts
 * the add-member graph.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.success_add_member

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.navigation.NavOptions
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentMegaFamilySuccessAddMemberBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.main.MegaFamilyViewModel

class MegaFamilySuccessAddMemberFragment : Fragment() {
    private var _binding: FragmentMegaFamilySuccessAddMemberBinding? = null
    private val binding get() = _binding!!
    private val viewModel: MegaFamilyViewModel by navGraphViewModels(R.id.mega_family_nav_graph)
    /**
     * Parsed on first access; requireArguments throws if the fragment was created without a
     * bundle.
     */
    val args: MegaFamilySuccessAddMemberFragmentArgs by lazy {
        MegaFamilySuccessAddMemberFragmentArgs.fromBundle(requireArguments())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentMegaFamilySuccessAddMemberBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only an empty string triggers the fallback, so a non-empty title from the caller is
        // shown as given.
        binding.resultTitle.text = args.title
            .ifEmpty { getString(R.string.invite_sended) }

        binding.resultDescription.text = args.description
            .ifEmpty { getString(R.string.mega_family_success_add_member_description) }

        // When data has not loaded, this is null, so the add button stays visible and the back
        // button stays transparent.
        val membersScreen =
            viewModel.mainResult.value.data?.data?.membersScreen

        // Hides the add button when one more member would reach the limit. Example: max_count 5
        // and membersAmount 4 gives 4 + 1 >= 5, so it is hidden; membersAmount 3 keeps it visible.
        binding.button.visibility =
            if (membersScreen != null && viewModel.membersAmount.value + 1 >= membersScreen.max_count) {
                View.GONE
            } else {
                View.VISIBLE
            }

        // Filled only when the count equals max_count exactly. Example: with max_count 5, an
        // amount of 5 fills it, while an amount of 4 leaves it transparent even though the add
        // button is hidden.
        binding.backToMainBtn.setCardBackgroundColor(
            if (membersScreen != null && viewModel.membersAmount.value == membersScreen.max_count) {
                ContextCompat.getColor(requireContext(), R.color.n_fill_color_tertiary)
            } else {
                Color.TRANSPARENT
            }
        )

        binding.backToMainBtn.setOnClickListener {
            // Passing false keeps megaFamilyFragment on the stack and removes every screen above
            // it.
            findNavController().popBackStack(R.id.megaFamilyFragment, false)
        }

        binding.button.setOnClickListener {
            // The inclusive popUpTo removes the current add-member graph first, so the new flow
            // replaces it rather than stacking on top of it.
            findNavController().navigate(
                MegaFamilySuccessAddMemberFragmentDirections.actionMegaFamilyAddMemberNavGraphSelf(),
                NavOptions.Builder()
                    .setPopUpTo(R.id.mega_family_add_member_nav_graph, true)
                    .build()
            )
        }
    }
}
