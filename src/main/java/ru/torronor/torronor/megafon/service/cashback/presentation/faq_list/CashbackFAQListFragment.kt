/*
 * Lists the FAQ question/answer pairs from the cashback result held by the activity-scoped
 * MainServiceViewModel, and opens the detail screen for a tapped pair. onCreate fetches the shared
 * view model. onViewCreated copies the pairs into the adapter once, attaches the adapter and wires
 * the click callbacks. onDestroyView detaches the adapter and drops the binding, because the
 * adapter lives longer than the view.
 */
package ru.torronor.torronor.megafon.service.cashback.presentation.faq_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentCashbackFaqBinding
import ru.torronor.torronor.megafon.service.cashback.presentation.faq_list.adapter.CashbackFAQAdapter
import ru.torronor.torronor.megafon.service.main.viewmodel.MainServiceViewModel

class CashbackFAQListFragment : Fragment() {

    private var _binding: FragmentCashbackFaqBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so this is the same instance that other fragments in that activity
     * get from ViewModelProvider.
     */
    private lateinit var mainServiceViewModel: MainServiceViewModel
    /**
     * Created once per fragment and reused when the view is recreated, which is why onDestroyView
     * detaches it from the RecyclerView.
     */
    private val adapter by lazy {
        CashbackFAQAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainServiceViewModel =
            ViewModelProvider(requireActivity())[MainServiceViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentCashbackFaqBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter.apply {

            // Reads the current value once and does not observe it, so later updates do not reach
            // the list. A null result, faq or qa_pairs gives an empty list.
            items = mainServiceViewModel.mainCashbackResult.value?.faq?.qa_pairs ?: emptyList()

            binding.recyclerView.apply {
                // The qualifier is needed because inside recyclerView.apply a bare `adapter`
                // resolves to the RecyclerView's own property.
                adapter = this@CashbackFAQListFragment.adapter
            }

        }

        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        adapter.onClick = { qaPair ->

            findNavController().currentDestination?.let {
                // Navigates only while the list is still the current destination. A second tap
                // after leaving it would otherwise call an action the detail destination does not
                // have, and navigate throws in that case.
                if (it.id == R.id.cashbackFAQListFragment) {

                    // The question and answer become the arguments that CashbackFAQDetailFragment
                    // reads back through its args.
                    findNavController().navigate(CashbackFAQListFragmentDirections.actionCashbackFAQFragmentToCashbackFAQDetailFragment(
                        qaPair.question,
                        qaPair.answer
                    ))
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches first, while the binding still exists, so the RecyclerView releases the adapter
        // that outlives it.
        binding.recyclerView.adapter = null
        _binding = null
    }
}
