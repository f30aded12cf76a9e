/*
 * Shows the details of one special offer that another screen placed in an activity-scoped
 * OfferViewModel, and lets the user act on it. onCreateView takes the offer from the view model,
 * may report its delivery, then fills the views, wires the buttons and starts observing results;
 * the binding exists only between onCreateView and onDestroyView. A button tap either asks for
 * confirmation and then sends a response callback through the view model, or opens the offer URL.
 * The view model's LiveData then lead to a result screen or an error dialog, and each value is
 * reset to null once handled.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.special_offer

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSpecialOfferItemBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.special_offer.Offer
import ru.torronor.torronor.megafon.personal_cab.data.models.special_offer.OfferCallback
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.special_offer.OfferViewModel

class AboutSpecialOfferFragment : Fragment() {
    private var _binding: FragmentSpecialOfferItemBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    private lateinit var offerViewModel: OfferViewModel
    /**
     * Kept across view re-creation; the button handlers use !! on it, so they rely on the view
     * model having supplied an offer at least once.
     */
    private var currentOffer: Offer? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity so this is the same instance the previous screen wrote
        // currentOffer into; a fragment-scoped model would start without an offer.
        offerViewModel = ViewModelProvider(requireActivity())[OfferViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSpecialOfferItemBinding.inflate(inflater, container, false)
        val newOffer = offerViewModel.currentOffer
        // Replaced only by a non-null value, so a re-created view keeps the offer taken earlier.
        if (newOffer != null) currentOffer = newOffer
        // The offer is taken once and cleared from the shared view model, so the delivery callback
        // below fires only on the first view creation for that offer; a later view creation keeps
        // the offer this fragment already holds.
        offerViewModel.currentOffer = null
        newOffer?.let { offer ->
            if (offer.status == null || offer.status == false) {
                if (!offer.deliveryCallback.isNullOrBlank()) {
                    // For status null the campaign id is sent as null; for status false the
                    // offer's campaignId is passed.
                    val offerCallBack = OfferCallback(
                        "delivery",
                        offer.deliveryCallback,
                        if (offer.status == null) {
                            null
                        } else {
                            offer.campaignId
                        }
                    )
                    offerViewModel.sendOffersDeliveryCallback(offerCallBack)
                }
            }
        }
        // setupUI must run here, before onViewCreated, because hideEmptyElements sets the
        // visibility that onViewCreated reads.
        setupUI()
        setupListeners()
        observeLiveData()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after hideEmptyElements, so this color replaces the navigation bar color set there.
        updateNavigationBarColor(binding.buttonLinearLayout.visibility == View.VISIBLE)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view hierarchy is not held while the fragment
        // lives on.
        _binding = null
    }

    private fun setupListeners() {
        // Both buttons share one handler; hideEmptyElements decides which of them the user sees.
        binding.simpleButton.setOnClickListener {
            buttonClickProcessing()
        }
        binding.connectionButton.setOnClickListener {
            buttonClickProcessing()
        }
        binding.backButton.setOnClickListener {
            // Pops only while this screen is on top, so a late tap after navigating away does not
            // pop another screen.
            val currentDestination = findNavController().currentBackStackEntry?.destination?.id
            if (currentDestination == R.id.specialOfferItemFragment) {
                findNavController().popBackStack()
            }
        }
    }

    private fun buttonClickProcessing() {
        // A response callback takes priority over the URL; when both are blank or null the tap
        // does nothing.
        if (!currentOffer!!.responseCallback.isNullOrBlank())
            sendCallback()
        else {
            currentOffer!!.url?.let { if (it.isNotBlank()) openUrl(it) }
        }
    }

    private fun openUrl(url: String) {
        try {
            // A failure to start the activity, such as no app able to open the URL, ends in the
            // catch below with a short toast.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Error", Toast.LENGTH_SHORT).show()
        }
    }

    private fun sendCallback() {
        val offerCallback = OfferCallback(
            "response",
            currentOffer!!.responseCallback!!,
            currentOffer!!.campaignId
        )
        // Nothing is sent yet; the callback goes out only if the user confirms in the dialog.
        showConfirmDialog(offerCallback, currentOffer!!.price)
    }

    private fun setupUI() {
        currentOffer?.let { offer ->
            binding.title.text = getString(R.string.special_offer_keyword)
            binding.offerTitleOnBannerTextView.text = offer.imageTitle.toString()
            // Only the exact string "black" selects black; any other value, including null, gives
            // white, and the same color is used for the end date.
            val titleColor = if (offer.imageTitleColor == "black") {
                ContextCompat.getColor(requireContext(), R.color.black)
            } else {
                ContextCompat.getColor(requireContext(), R.color.white)
            }
            binding.offerTitleOnBannerTextView.setTextColor(titleColor)
            binding.discountTextView.text = offer.discount.toString()
            binding.offerEndDate.text = offer.offerEndDate.toString()
            binding.offerEndDate.setTextColor(titleColor)
            binding.offerTitleTextView.text = offer.title.toString()
            binding.offerDescriptionTextView.text = offer.body.toString()
            // No load starts for a blank image; a failed load shows the error drawable.
            if (!offer.image.isNullOrBlank()) {
                Glide
                    .with(requireContext())
                    .load(offer.image)
                    .centerCrop()
                    .error(R.drawable.icon_bima_load_auto_photo_light)
                    .into(binding.previewImage)
            }
            // With no button text the buttons keep their layout text.
            if(!offer.buttonText.isNullOrBlank()) {
                binding.connectionButton.text = currentOffer!!.buttonText
                binding.simpleButton.text = currentOffer!!.buttonText
            }
            hideEmptyElements(offer)
        }

    }


    /**
     * The branches are checked in order. With price "10", the price block is shown and the simple
     * button hidden, and the connection button is also hidden when there is no callback and no
     * URL. With no price and neither callback nor URL, the whole button row is hidden. Otherwise
     * only the simple button is shown.
     */
    private fun hideEmptyElements(offer: Offer) {
        when {
            currentOffer!!.price.isNullOrBlank()==false -> {
                binding.simpleButtonLinearLayoutBackground.visibility = View.GONE
                binding.priceContainer.visibility = View.VISIBLE
                binding.price.text = currentOffer!!.price + " TJS"
                binding.price.visibility =
                    if (currentOffer!!.price.isNullOrBlank()) View.GONE else View.VISIBLE
                // The text is set even for a null old price, but the next statement hides the view
                // when the value is blank or null.
                binding.oldPrice.text = currentOffer!!.oldPrice + " TJS"
                binding.oldPrice.visibility =
                    if (currentOffer!!.oldPrice.isNullOrBlank()) View.GONE else View.VISIBLE
                // Or-ing the flag adds the strike-through and keeps the flags already set.
                binding.oldPrice.paintFlags =
                    binding.oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                if (currentOffer!!.responseCallback.isNullOrBlank() && currentOffer!!.url.isNullOrBlank()) {
                    binding.connectionButton.visibility = View.GONE
                }
            }

            // Reached only when the price is blank or null.
            currentOffer!!.responseCallback.isNullOrBlank() && currentOffer!!.url.isNullOrBlank() -> {
                binding.buttonLinearLayout.visibility = View.GONE
            }

            else -> {
                binding.priceContainer.visibility = View.GONE
                binding.simpleButtonLinearLayoutBackground.visibility = View.VISIBLE
            }
        }

        binding.offerEndDate.visibility =
            if (offer.offerEndDate.isNullOrBlank()) View.GONE else View.VISIBLE

        binding.discountTextView.visibility =
            if (offer.discount.isNullOrBlank()) View.GONE else View.VISIBLE

        val window = requireActivity().window
        // Light card background while either button area is shown, otherwise the screen
        // background.
        val backgroundColor = when {
            binding.priceContainer.visibility == View.VISIBLE -> ContextCompat.getColor(
                binding.root.context,
                R.color.cardview_light_background
            )


            binding.simpleButtonLinearLayoutBackground.visibility == View.VISIBLE ->
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.cardview_light_background
                )

            else -> ContextCompat.getColor(binding.root.context, R.color.screenBackgroundColor)
        }
        window.navigationBarColor = backgroundColor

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

    private fun updateNavigationBarColor(isButtonVisible: Boolean) {
        val colorResId =
            if (isButtonVisible) R.color.cardview_light_background else R.color.screenBackgroundColor
        val backgroundColor = ContextCompat.getColor(binding.root.context, colorResId)

        val window = requireActivity().window
        window.navigationBarColor = backgroundColor
    }

    private fun showConfirmDialog(
        offerCallback: OfferCallback,
        price: String? = null,
    ) {
        // Without a price the placeholder gets an empty string; with price "10" it gets a space,
        // the for_price text formatted with "10", and " TJS".
        val dialogMessage =
            getString(R.string.confirmation_of_offer_activation, price?.let {
                " ${getString(R.string.for_price, it)} TJS"
            } ?: "")

        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.confirm))
        builder.setMessage(dialogMessage)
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

    private fun observeLiveData() {
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and is
        // registered again on the next view.
        offerViewModel.sendOfferCallbackResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                val currentDestination = findNavController().currentBackStackEntry?.destination?.id
                // The navigation action starts from this destination, so it is used only while
                // this screen is on top.
                if (currentDestination == R.id.specialOfferItemFragment) {
                    findNavController().navigate(
                        AboutSpecialOfferFragmentDirections.actionSpecialOfferItemFragmentToResultGiveMegabytesFragment(
                            getString(R.string.request_has_been_accepted),
                            getString(R.string.processing_time_may_take_some_time),
                        )
                    )
                }
                // Resetting the shared value keeps the response from being delivered again to a
                // later observer, such as a re-created view; postValue applies the null
                // asynchronously.
                offerViewModel.sendOfferCallbackResponse.postValue(null)

            }

        }
        offerViewModel.sendOffersCallbackErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                val title = getString(R.string.error_keyword)
                showErrorDialog(title, it.toString())
                // Cleared the same way, so the same error does not reopen the dialog when
                // observation starts again.
                offerViewModel.sendOffersCallbackErrorMessage.postValue(null)
            }
        }
    }
}
