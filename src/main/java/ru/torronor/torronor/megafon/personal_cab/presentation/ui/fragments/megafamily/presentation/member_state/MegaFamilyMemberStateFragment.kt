/*
 * Shows the list of member details held by the view model shared across mega_family_nav_graph, or
 * an empty state when there is nothing to show. The list is read lazily from mainResult, given to
 * the adapter when the view is inflated, and read again in onViewCreated to pick the visible
 * container. The binding exists only between onCreateView and onDestroyView.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.member_state

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentMegaFamilyMemberStateBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.common.adapter.MegaFamilyMemberDetailsAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.data.remote.response.main.DetailsMemberScreen
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.main.MegaFamilyViewModel

class MegaFamilyMemberStateFragment : Fragment() {

    private var _binding: FragmentMegaFamilyMemberStateBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the nav graph's back stack entry, so every fragment in mega_family_nav_graph gets
     * the same view model instance.
     */
    private val viewModel: MegaFamilyViewModel by navGraphViewModels(R.id.mega_family_nav_graph)

    /**
     * Created with the fragment, not the view, so it outlives each view and is detached in
     * onDestroyView.
     */
    private val adapter = MegaFamilyMemberDetailsAdapter()

    companion object {

        fun newInstance(): MegaFamilyMemberStateFragment {
            return MegaFamilyMemberStateFragment()
        }
    }

    /**
     * Read once on first access, so later updates to mainResult do not reach this screen.
     */
    private val memberRemainderValues: List<DetailsMemberScreen>? by lazy {
        viewModel.mainResult.value.data?.data?.detailsMemberScreen
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMegaFamilyMemberStateBinding.inflate(inflater, container, false)
        // The first access of the lazy property happens here, and a null list becomes an empty
        // list.
        adapter.items = (memberRemainderValues ?: listOf())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter

        // A null list and an empty list both show the empty state, and the two containers always
        // have opposite visibility.
        binding.emptyStateContainer.visibility =
            if (memberRemainderValues?.isNotEmpty() == true) View.GONE else View.VISIBLE

        binding.remainderContainer.visibility =
            if (memberRemainderValues?.isNotEmpty() == true) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        // Detaching first stops the RecyclerView of the destroyed view from staying linked to the
        // longer-lived adapter.
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }
}
