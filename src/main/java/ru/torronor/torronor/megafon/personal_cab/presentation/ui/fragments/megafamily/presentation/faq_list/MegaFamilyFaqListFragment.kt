/*
 * Lists the FAQ from the view model shared across mega_family_nav_graph. Section titles and their
 * entries are merged into one list. Tapping an entry navigates to the details screen with its
 * question and answer, and the back button pops the stack. The adapter is built once, from
 * whatever mainResult holds at first access, and does not follow later updates.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.faq_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentMegaFamilyFaqListBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.faq_list.adaper.MegaFamilyFAQAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.main.MegaFamilyViewModel

class MegaFamilyFaqListFragment : Fragment() {
    private var _binging: FragmentMegaFamilyFaqListBinding? = null
    private val binding get() = _binging!!

    /**
     * Scoped to the nav graph, so data loaded by other screens in that graph is already here.
     */
    private val viewModel: MegaFamilyViewModel by navGraphViewModels(R.id.mega_family_nav_graph)

    // Flattens FAQ sections into a list of section titles followed by their items
    private val adapter: MegaFamilyFAQAdapter by lazy {
        // Read only once. If the result has not loaded yet, the list stays empty for this
        // fragment's lifetime.
        val data = viewModel.mainResult.value.data

        // A null anywhere along this chain gives an empty list instead of a crash.
        val faq = data?.data?.common?.FAQ ?: return@lazy MegaFamilyFAQAdapter(emptyList())

        // For sections A with entries a1 and a2, and B with b1, this builds [A, a1, a2, B, b1].
        // The adapter must tell titles from entries by type.
        val preparedList = ArrayList<Any>().apply {
            faq.forEach {
                add(it.title)
                addAll(it.faq_list)
            }
        }

        MegaFamilyFAQAdapter(preparedList)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binging = FragmentMegaFamilyFaqListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        // The entry's question and answer become the details screen's arguments.
        adapter.onClick = {
            findNavController().navigate(
                MegaFamilyFaqListFragmentDirections
                    .actionMegaFamilyFaqListFragmentToMegaFamilyFAQDetailsFragment(
                        it.question, it.answer
                    )
            )
        }
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }

    override fun onDestroyView() {
        // The lazy adapter outlives the view, so it is detached before the binding is dropped.
        // onViewCreated attaches it again when the view is recreated.
        binding.recyclerView.adapter = null
        _binging = null
        super.onDestroyView()
    }
}
