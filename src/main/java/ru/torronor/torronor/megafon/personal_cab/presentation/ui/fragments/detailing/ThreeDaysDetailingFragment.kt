/*
 * Shows a list of detailing records from a view model owned by the parent fragment, with
 * pull-to-refresh and a no-data label. onCreate requests data only when nothing is loaded yet, so
 * recreating the view reuses the existing list. Three LiveData streams drive the view. The list
 * fills the adapter and toggles the label. The request status shows or hides the spinner. An alert
 * message opens a dialog once and is then cleared. All observers are bound to the view lifecycle,
 * so they stop delivering once the view is destroyed and the binding is set to null.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.detailing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ru.torronor.torronor.megafon.databinding.FragmentThreeDaysDetailingBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.detailing.DetailingMinListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.detailing.DetailingViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class ThreeDaysDetailingFragment : Fragment()
{
    private var _binding: FragmentThreeDaysDetailingBinding? = null
    private val binding: FragmentThreeDaysDetailingBinding
        get() = _binding ?: throw RuntimeException("FragmentThreeDaysDetailingBinding is null")

    private lateinit var detailingViewModel: DetailingViewModel

    /**
     * Created once per fragment instance and kept across view recreation, so the last list stays
     * in it while the view is gone.
     */
    private val detailingMinListAdapter = DetailingMinListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is shared with the parent detailing fragment
        detailingViewModel = ViewModelProvider(requireParentFragment())[DetailingViewModel::class.java]
        // Only a null value triggers the request; a loaded list, even an empty one, is reused.
        if (detailingViewModel.detailingMin.value == null)
            detailingViewModel.requestDetailingMin("ThreeDaysDetailingFragment")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        _binding = FragmentThreeDaysDetailingBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        setupListeners()
        setupList()
        observeLiveData()
    }

    override fun onResume() {
        super.onResume()
        // Clears any spinner left showing unless a request is in progress; the null check keeps
        // the binding getter from throwing when no view exists.
        if (_binding != null && detailingViewModel.detailingMinRequestStatus.value != ReqStatus.IN_PROCESS)
            binding.refresh.isRefreshing = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the long-lived adapter before dropping the binding keeps it from holding the
        // destroyed RecyclerView.
        binding.detailMinList.adapter = null
        _binding = null
    }

    private fun setupListeners()
    {
        binding.refresh.setOnRefreshListener {
            // Each pull starts a new request even when a list is already loaded, unlike the
            // one-time check in onCreate.
            detailingViewModel.requestDetailingMin("ThreeDaysDetailingFragment")
        }
    }

    private fun setupList()
    {
        binding.detailMinList.adapter = detailingMinListAdapter
        binding.detailMinList.hasFixedSize()
    }

    private fun observeLiveData()
    {
        detailingViewModel.detailingMin.observe(viewLifecycleOwner)
        {
            // A null list is ignored, so the previous contents and the state of the no-data label
            // stay as they were.
            if (it != null) {

                detailingMinListAdapter.list = it

                // An empty result shows the no-data label; any non-empty list hides it again.
                if (detailingMinListAdapter.list.isEmpty())
                    binding.noData.visibility = View.VISIBLE
                else
                    binding.noData.visibility = View.GONE
            }
        }

        detailingViewModel.detailingMinRequestStatus.observe(viewLifecycleOwner)
        {
            // Only IN_PROCESS and FINISHED change the spinner; any other status leaves it as it is
            // until onResume clears it.
            when(it)
            {
                ReqStatus.IN_PROCESS->{ binding.refresh.isRefreshing = true}
                ReqStatus.FINISHED->{ binding.refresh.isRefreshing = false }
                else->{}
            }
        }

        detailingViewModel.detailingMinAlertMessage.observe(viewLifecycleOwner)
        {
            if (it != null)
            {
                // The dialog goes through the child fragment manager, so it belongs to this
                // fragment. The message is then reset to null, and the null check above skips that
                // later delivery.
                showMessageDialog(it, childFragmentManager)
                // Clear the message so it isn't shown again
                detailingViewModel.detailingMinAlertMessage.postValue(null)
            }
        }
    }

    companion object {
        /**
         * Takes no arguments; the fragment gets all its data from the shared view model.
         */
        fun newInstance() = ThreeDaysDetailingFragment()
    }
}
