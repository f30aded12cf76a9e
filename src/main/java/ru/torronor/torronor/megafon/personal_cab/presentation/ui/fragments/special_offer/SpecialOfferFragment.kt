/*
 * Shows the user's special offers in a list and sends each tap either to an offer detail screen or
 * to a confirm dialog that sends an offer callback. The view models are fetched in onCreate, so
 * onCreateView, which reads them, depends on that order. onCreateView either reuses the cached
 * offerList or requests it, and observers tied to viewLifecycleOwner rebuild the adapter, stop the
 * refresh spinner, navigate and show errors. Each navigation first checks that the current back
 * stack destination is still specialOfferFragment, so a late or repeated event does not navigate
 * from another screen.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.special_offer

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSpecialOfferBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.special_offer.Offer
import ru.torronor.torronor.megafon.personal_cab.data.models.special_offer.OfferCallback
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.special_offer.OffersAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.special_offer.OfferViewModel
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class SpecialOfferFragment : Fragment() {
    private var _binding: FragmentSpecialOfferBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException through the !! operator.
     */
    private val binding: FragmentSpecialOfferBinding get() = _binding!!
    private lateinit var offerViewModel: OfferViewModel
    private lateinit var homeViewModel: HomeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to the activity, so the offer list, current offer and
        // pending offer id outlive this fragment's view.
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        offerViewModel = ViewModelProvider(requireActivity())[OfferViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSpecialOfferBinding.inflate(inflater, container, false)

        // A null list means no earlier fetch has filled it; otherwise the cached list is shown
        // without a new request.
        if (offerViewModel.offerList == null) {
            offerViewModel.getUserOffers()
        } else {
            setUpAdapters(offerViewModel.offerList!!)
        }

        setupUI()
        observeLiveData()
        setupListeners()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The navigation bar takes the screen background color while this screen is resumed, and
        // onPause sets it back to the nav bar color.
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(binding.root.context, R.color.screenBackgroundColor)
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(binding.root.context, R.color.navBarBackgroundColor)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupUI() {
        binding.title.text = getString(R.string.special_offer_keyword)
    }

    private fun setupListeners() {
        binding.swipeToRefreshLayout.setOnRefreshListener {
            offerViewModel.getUserOffers()
        }

        binding.backButton.setOnClickListener {
            val currentDestination = findNavController().currentBackStackEntry?.destination
            // Pops only while this fragment is still the current destination, so a second tap
            // after the screen has changed does nothing.
            if (currentDestination != null && currentDestination.id == R.id.specialOfferFragment) {
                findNavController().popBackStack()
            }
        }
    }

    private fun setUpAdapters(offerList: ArrayList<Offer>) {
        val adapter = OffersAdapter(offerList, requireContext())
        adapter.setListener(object : OffersAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The position indexes the same list given to the adapter, which is why
                // setUpAdapters builds a new listener for every new list.
                navigateToFragment(offerList[position])
            }

            override fun onActionClick(position: Int) {
                val item = offerList[position]

                // An offer with a non-blank responseCallback asks for confirmation first, and any
                // other offer opens its detail screen; campaignId!! throws if such an offer has no
                // campaign id.
                if (!item.responseCallback.isNullOrBlank()) {
                    val offerCallback = OfferCallback(
                        callbackType = "response",
                        callbackUrl = item.responseCallback,
                        campingId = item.campaignId!!
                    )
                    showConfirmDialog(offerCallback, item.price)
                } else {
                    navigateToFragment(item)
                }
            }
        })
        binding.offerList.adapter = adapter
    }

    private fun navigateToFragment(item: Offer) {
        // The chosen offer is stored in the activity-scoped view model before navigating, and the
        // list observer below opens the detail screen again whenever a list arrives while this
        // value is set.
        offerViewModel.currentOffer = item
        val currentDestination = findNavController().currentBackStackEntry?.destination
        if (currentDestination != null && currentDestination.id == R.id.specialOfferFragment) {
            findNavController().navigate(
                SpecialOfferFragmentDirections.actionSpecialOfferFragmentToSpecialOfferItemFragment()
            )
        }
    }

    private fun observeLiveData() {
        offerViewModel.getUserOfferResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                setUpAdapters(it)
                if (offerViewModel.currentOffer != null) {
                    val currentDestination = findNavController().currentBackStackEntry?.destination
                    if (currentDestination != null && currentDestination.id == R.id.specialOfferFragment) {
                        findNavController().navigate(
                            SpecialOfferFragmentDirections.actionSpecialOfferFragmentToSpecialOfferItemFragment()
                        )
                    }
                }
                // Open the offer requested through homeViewModel, then clear the request
                if (homeViewModel.specialOfferId != null) {
                    // Ids are compared as strings, so specialOfferId "42" matches an offer whose
                    // campaignId is 42. Only the first match opens, and the id is cleared even
                    // with no match, so the request is tried once.
                    val filteredList = it.filter { offer -> offer.campaignId.toString() == homeViewModel.specialOfferId }
                    if (filteredList.isNotEmpty()) {
                        navigateToFragment(filteredList[0])
                    }
                    homeViewModel.specialOfferId = null
                }
                binding.swipeToRefreshLayout.isRefreshing = false
            }
        }

        // Stops the spinner when a request finishes, even if no list arrives; any other status is
        // ignored.
        offerViewModel.getUserOffersReqStatus.observe(viewLifecycleOwner) {
            if (it != null) {
                when (it) {
                    ReqStatus.FINISHED -> {
                        binding.swipeToRefreshLayout.isRefreshing = false
                    }

                    else -> {}
                }
            }
        }

        offerViewModel.sendOfferCallbackResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                val currentDestination = findNavController().currentBackStackEntry?.destination
                if (currentDestination != null && currentDestination.id == R.id.specialOfferFragment) {
                    findNavController().navigate(
                        SpecialOfferFragmentDirections.actionSpecialOfferFragmentToResultGiveMegabytesFragment(
                            getString(R.string.request_has_been_accepted),
                            getString(R.string.processing_time_may_take_some_time)
                        )
                    )
                }
                // Clearing the consumed result keeps a re-created view from navigating again;
                // postValue delivers the null later, and the null check skips it.
                offerViewModel.sendOfferCallbackResponse.postValue(null)
            }
        }

        offerViewModel.sendOffersCallbackErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                // The error is cleared before the dialog is shown, so it appears only once per
                // message.
                offerViewModel.sendOffersCallbackErrorMessage.postValue(null)
                showErrorDialog(
                    getString(R.string.error_keyword),
                    it.toString()
                )
            }
        }
    }

    private fun showConfirmDialog(offerCallback: OfferCallback, price: String? = null) {
        // With price "10" the for_price text for 10 plus " TJS" is added with a leading space into
        // the confirmation text; with a null price an empty string is added.
        val message = getString(R.string.confirmation_of_offer_activation, price?.let {
            " " + getString(
                R.string.for_price,
                price
            ) + " TJS"
        } ?: "")
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.confirm))
        builder.setMessage(message)
        // Only the positive button sends the callback, and its outcome comes back through
        // sendOfferCallbackResponse or sendOffersCallbackErrorMessage above.
        builder.setPositiveButton(getString(R.string.turn_on)) { dialog, _ ->
            offerViewModel.sendOffersCallback(offerCallback)
            dialog.dismiss()
        }
        builder.setNegativeButton(getString(R.string.cancel_keyword)) { dialog, _ ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    private fun showErrorDialog(dialogTitle: String, message: String) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(dialogTitle)
        builder.setMessage(message)
        builder.setPositiveButton(getString(R.string.ok_keyword)) { dialog, _ ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }
}
