/*
 * Shows one category of packs (internet, minutes or SMS, picked by the fragment argument) as two
 * lists: packs the user already has and packs that can be turned on. onViewCreated stores the
 * adapter click callbacks, builds the confirm, result and anulirovat bottom sheets plus a trust
 * payment offer sheet, binds both lists and then subscribes to state in RemainsViewModel, which is
 * shared with the parent fragment. Turning on an accessible pack calls the view model directly in
 * turnOnPack, and the response fills the result sheet. Other actions report back through the view
 * model's flow and LiveData fields observed here. After a successful turn-on the remains root is
 * requested again, so both lists redraw through the remainsRoot observer.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.remains

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.AnulirovatDialogBinding
import ru.torronor.torronor.megafon.databinding.FragmentRemainsAndPacksBinding
import ru.torronor.torronor.megafon.databinding.SheetResultBinding
import ru.torronor.torronor.megafon.databinding.SheetTurnOnServiceBinding
import ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.BottomSheetFragment
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemBody
import ru.torronor.torronor.megafon.personal_cab.data.models.home.TrustPaymentInfo
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.AccessiblePack
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.PackGift
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.packs.PackFragmentType
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.remains.AccessibleListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.remains.OwnListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.dialogs.TrustPaymentOfferBottomSheet
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.dialogs.remains.NotTurnablePackDialog
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.dialogs.remains.TurnOffOwnPackBSD
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.remains.RemainsViewModel
import ru.torronor.torronor.megafon.service.paykar.core.util.showConfirmDialog
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.alerts.ProgressDialogFragment
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class RemainsAndPacksFragment : Fragment() {

    /**
     * Scoped to the parent fragment, so every page hosted by that parent sees the same remains
     * data and selected packs; it is set in onCreate.
     */
    lateinit var remainsViewModel: RemainsViewModel
    /**
     * Scoped to the activity and read here only for the trust payment title and description.
     */
    private lateinit var homeViewModel: HomeViewModel

    private var _binding: FragmentRemainsAndPacksBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Confirm sheet for an accessible pack; it is created in setupBottomSheet, so it must exist
     * before onDestroyView dismisses it.
     */
    lateinit var packBottomSheetDialog: BottomSheetDialog
    /**
     * Nullable together with its binding, so every use below goes through safe calls.
     */
    private var anulirovatBottomSheetDialog: BottomSheetDialog? = null
    private var anulirovatBottomSheetBinding: AnulirovatDialogBinding? = null
    private lateinit var packBottomSheetBinding: SheetTurnOnServiceBinding
    private lateinit var resultBottomSheetDialog: BottomSheetDialog
    private lateinit var resultBottomSheetBinding: SheetResultBinding

    /**
     * Created again on each onViewCreated and cleared in onDestroyView.
     */
    var trustPaymentOfferBottomSheet: TrustPaymentOfferBottomSheet? = null

    /**
     * The adapters are fields of the fragment rather than of the view, so they keep their lists
     * across view recreation and are attached again in setupRecyclerView.
     */
    private val ownAdapter = OwnListAdapter()
    private val accessibleAdapter = AccessibleListAdapter()
    /**
     * Lazy, so one progress dialog instance serves the whole fragment and is shown again on each
     * Loading state.
     */
    val progressDialog: ProgressDialogFragment by lazy { ProgressDialogFragment() }

    companion object {
        private const val PACK_FRAGMENT_TYPE_KEY = "fragment_type"
        /**
         * The enum name is stored as a string and compared later against "INTERNET", "MINUTES" and
         * "SMS"; any other name leaves both lists untouched.
         */
        fun newInstance(packFragmentType: PackFragmentType): RemainsAndPacksFragment {

            val fragment = RemainsAndPacksFragment()
            val args = Bundle()
            args.putString(PACK_FRAGMENT_TYPE_KEY, packFragmentType.name)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireParentFragment throws if this fragment is not hosted inside another fragment.
        remainsViewModel = ViewModelProvider(requireParentFragment())[RemainsViewModel::class.java]
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentRemainsAndPacksBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * setupBottomSheet must run before any result arrives, because showResultBottomSheet and
     * turnOnPack use its lateinit bindings.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupListeners()
        setupTrustPaymentBottomSheet()
        setupBottomSheet()
        setupRecyclerView()
        observeLiveData()
    }

    /**
     * The sheets are tied to the context rather than to the view binding, so they are dismissed
     * here so that none stays on screen after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        packBottomSheetDialog.dismiss()
        resultBottomSheetDialog.dismiss()
        anulirovatBottomSheetDialog?.dismiss()
        trustPaymentOfferBottomSheet?.dismiss()
        trustPaymentOfferBottomSheet = null
    }

    private fun setupListeners() {
        // packType 1 opens an information dialog and packType 2 opens the turn-off sheet with the
        // pack and type ids; any other value ignores the click.
        ownAdapter.onItemClick = {
            if (it.packType == 1)
                NotTurnablePackDialog.newInstance().show(childFragmentManager, BottomSheetFragment().tag)
            else if (it.packType == 2)
                TurnOffOwnPackBSD.newInstance(it.packId, it.typeId).show(childFragmentManager, BottomSheetFragment().tag)
        }
        // The gift data is read from the current remains root and may be null if the root has not
        // loaded yet.
        ownAdapter.onItemClickGift = {
            launchGiveMegabytesFragment(remainsViewModel.remainsRoot.value?.packGift)
        }
        // Setting selectedPack1 makes its observer fill the description. The sheet is reset to its
        // first section because a previous run may have left it showing the result section.
        ownAdapter.onItemClickAnulirovat = {
            remainsViewModel.selectedPack1.value = it
            anulirovatBottomSheetBinding?.linear1?.visibility = View.VISIBLE
            anulirovatBottomSheetBinding?.linearResult?.visibility = View.GONE
            anulirovatBottomSheetDialog?.show()
        }

        ownAdapter.onItemClickExchange = {
            launchExchangeMinToMbFragment()
        }
        // Stored so that the confirm button and the trust payment button both act on the pack that
        // was tapped.
        accessibleAdapter.onItemClick = {
            remainsViewModel.selectedPack.value = it
            showPackBottomSheet(it)
        }
    }

    private fun setupTrustPaymentBottomSheet() {
        trustPaymentOfferBottomSheet = TrustPaymentOfferBottomSheet(requireContext())
        // Falls back to the default info when the home data has not loaded.
        trustPaymentOfferBottomSheet?.onQuestionClick = {
            val trustPaymentInfo = homeViewModel.mainData.value?.trustPaymentInfo ?: TrustPaymentInfo.default()
            showConfirmDialog(
                trustPaymentInfo.title,
                trustPaymentInfo.description,
                getString(R.string.understand_keyword),
                null,
                false
            )
        }
        // Turns on the selected pack again through the view model with the extra true flag; the
        // outcome is not read in this lambda.
        trustPaymentOfferBottomSheet?.onButtonClick = {
            trustPaymentOfferBottomSheet?.dismiss()
            remainsViewModel.selectedPack.value?.let { remainsViewModel.turnOnPack(ItemBody(it.packId, true)) }
        }
    }

    private fun setupBottomSheet() {
        packBottomSheetDialog = BottomSheetDialog(requireContext())

        packBottomSheetBinding = SheetTurnOnServiceBinding.inflate(LayoutInflater.from(requireContext()))
        packBottomSheetDialog.apply {
            setContentView(packBottomSheetBinding.root)
        }
        // The click handler reads selectedPack when the button is tapped, not the pack that was
        // passed to showPackBottomSheet.
        packBottomSheetBinding.button.text = getString(R.string.turn_on)
        packBottomSheetBinding.button.setOnClickListener {
            remainsViewModel.selectedPack.value?.let { turnOnPack(it) }
        }

        //result bottomSheet
        resultBottomSheetDialog = BottomSheetDialog(requireContext())
        resultBottomSheetBinding = SheetResultBinding.inflate(LayoutInflater.from(requireContext()))
        resultBottomSheetDialog.apply {
            setContentView(resultBottomSheetBinding.root)
        }
        resultBottomSheetBinding.button.text = getString(R.string.ok_keyword)
        resultBottomSheetBinding.button.setOnClickListener {
            resultBottomSheetDialog.dismiss()
        }

        //anulirovat bottomSheet
        anulirovatBottomSheetDialog = BottomSheetDialog(requireContext())

        anulirovatBottomSheetBinding = AnulirovatDialogBinding.inflate(LayoutInflater.from(requireContext()))

        anulirovatBottomSheetDialog?.apply {
            setContentView(anulirovatBottomSheetBinding!!.root)
        }

        // Sends the cancel info of selectedPack1, with each null field replaced by 0. If the pack
        // or its cancelInfo is null, the tap does nothing.
        anulirovatBottomSheetBinding?.button?.setOnClickListener {
            remainsViewModel.selectedPack1.value?.cancelInfo?.run {
                remainsViewModel.turnOffPackAnulirovat(
                    RemainsAndPacksFragment::class.java.simpleName,
                    packId ?: 0,
                    traceNumber ?: 0,
                    numberHistory ?: 0
                )
            }
        }

        // Only closes the sheet; the next tap on a pack resets it to the first section.
        anulirovatBottomSheetBinding?.cardOk?.setOnClickListener {
            anulirovatBottomSheetDialog?.dismiss()

        }

    }

    private fun setupRecyclerView() {
        binding.ownList.adapter = ownAdapter
        // Tells RecyclerView that item changes do not change the list's own size.
        binding.ownList.setHasFixedSize(true)
        binding.accessibleList.adapter = accessibleAdapter
        binding.accessibleList.setHasFixedSize(true)
    }

    private fun showPackBottomSheet(pack: AccessiblePack) {
        packBottomSheetBinding.name.text = pack.title
        packBottomSheetBinding.description.text = pack.description
        packBottomSheetDialog.show()
    }

    /**
     * Reuses the single result sheet, replacing its title each time.
     */
    fun showResultBottomSheet(result: String) {
        resultBottomSheetBinding.title.text = result
        resultBottomSheetDialog.show()
    }

    /**
     * Hides the button and shows progress so the pack cannot be requested twice while a call is in
     * flight.
     */
    private fun turnOnPack(pack: AccessiblePack) {
        packBottomSheetBinding.apply {
            progressBar.visibility = View.VISIBLE
            button.visibility = View.GONE
        }
        // The request runs on the IO dispatcher, and the views are updated on Main because they
        // may only be touched from the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val response = remainsViewModel.turnOnPack(ItemBody(pack.packId), RemainsAndPacksFragment::class.java.simpleName)
            withContext(Dispatchers.Main) {

                // A non-null data field is the success case: its message is shown, and a refresh
                // of the remains root (with true) updates the lists.
                if (response.data != null) {
                    showResultBottomSheet(response.data!!.message)
                    remainsViewModel.requestRemainsRoot(true, RemainsAndPacksFragment::class.java.simpleName)
                } else {
                    // error type "352" means the pack needs a trust payment
                    if (response.errorResponse?.type.equals("352")) {
                        trustPaymentOfferBottomSheet?.show()
                    } else {
                        showResultBottomSheet(response.errorMessage)
                    }
                }

                // Runs after every outcome, so the confirm sheet closes and is back in its initial
                // state when it next opens.
                packBottomSheetDialog.dismiss()
                packBottomSheetBinding.progressBar.visibility = View.GONE
                packBottomSheetBinding.button.visibility = View.VISIBLE

            }
        }
    }

    private fun launchGiveMegabytesFragment(packGift: PackGift?) {
        findNavController().navigate(RemainsFragmentDirections.actionRemainsFragmentToGiveMegabytesFragment(packGift))
    }

    private fun launchExchangeMinToMbFragment() {
        findNavController().navigate(RemainsFragmentDirections.actionRemainsFragmentToExchangeMinToMbFragment())

    }

    private fun observeLiveData() {
        // Collection is tied to the view lifecycle, so it stops in onDestroyView and starts again
        // for each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            // The first when only drives the progress dialog: Loading shows it, and every other
            // state dismisses it if it is currently added.
            remainsViewModel.packServiceTurnOnOffResult.collect { result ->
                when (result) {
                    is Resource.Loading -> progressDialog.show(childFragmentManager, null)
                    else -> {
                        if (progressDialog.isAdded) {
                            progressDialog.dismiss()
                        }
                    }
                }
                // The second when handles the outcome; after Success or Error the stored result is
                // reset through the view model.
                when (result) {
                    is Resource.Success -> {
                        result.data?.data?.message?.let {
                            showResultBottomSheet(it)
                        }
                        remainsViewModel.resetPackTurnOnOffResult()
                        remainsViewModel.requestRemainsRoot(true, RemainsAndPacksFragment::class.java.simpleName)
                    }

                    is Resource.Error -> {
                        // The message shown is the errorMessage carried in the result data;
                        // nothing is shown if that data is null.
                        result.data?.let { showMessageDialog(it.errorMessage, childFragmentManager) }
                        remainsViewModel.resetPackTurnOnOffResult()
                    }

                    else -> Unit
                }
            }
        }

        // A null root is ignored. For example, with the "MINUTES" type and an empty own.minutes
        // list, noPacksTitle becomes visible with the no_minutes text.
        remainsViewModel.remainsRoot.observe(viewLifecycleOwner) { root ->
            val it = root ?: return@observe
            when (requireArguments().getString(PACK_FRAGMENT_TYPE_KEY)) {
                "INTERNET" -> {
                    // If own is null the adapter keeps its previous list, and the empty check
                    // below applies to that old list.
                    it.own?.let { own -> ownAdapter.list = (own.internet) }
                    it.accessible?.let { accessible -> accessibleAdapter.list = (accessible.internet) }
                    if (ownAdapter.list.isEmpty()) {
                        binding.noPacksTitle.visibility = View.VISIBLE
                        binding.noPacksTitle.text = getString(R.string.no_internet_packs)
                    } else {
                        binding.noPacksTitle.visibility = View.GONE
                    }
                    if (accessibleAdapter.list.isNotEmpty()) {
                        binding.middleTitle.text = getString(R.string.turn_on_mb)
                    }
                }

                "MINUTES" -> {
                    it.own?.let { own -> ownAdapter.list = (own.minutes) }
                    it.accessible?.let { accessible -> accessibleAdapter.list = (accessible.minutes) }
                    binding.noPacksTitle.visibility = if (ownAdapter.list.isEmpty()) View.VISIBLE else View.GONE
                    // Unlike the other two branches, this one also hides the middle title when no
                    // packs can be turned on.
                    binding.middleTitle.visibility = if (accessibleAdapter.list.isEmpty()) View.GONE else View.VISIBLE

                    if (ownAdapter.list.isEmpty()) {

                        binding.noPacksTitle.text = getString(R.string.no_minutes)
                    }
                    if (accessibleAdapter.list.isNotEmpty()) {

                        binding.middleTitle.text = getString(R.string.turn_on_minutes)
                    }
                }

                "SMS" -> {
                    it.own?.let { own -> ownAdapter.list = (own.sms) }
                    it.accessible?.let { accessible -> accessibleAdapter.list = (accessible.sms) }
                    if (ownAdapter.list.isEmpty()) {
                        binding.noPacksTitle.visibility = View.VISIBLE
                        binding.noPacksTitle.text = getString(R.string.no_sms_packs)
                    } else {
                        binding.noPacksTitle.visibility = View.GONE
                    }
                    if (accessibleAdapter.list.isNotEmpty()) {
                        binding.middleTitle.text = getString(R.string.turn_on_sms_packs)
                    }
                }

            }
        }
        // Fills the anulirovat description with the selected pack's name each time a non-null pack
        // is chosen.
        remainsViewModel.selectedPack1.observe(viewLifecycleOwner) {
            if (it != null) {
                anulirovatBottomSheetBinding?.description?.let { description ->
                    description.text = getString(R.string.anulirovat_description, remainsViewModel.selectedPack1.value?.name.toString())
                }
            }
        }



        // Any non-null result switches the anulirovat sheet from its first section to the result
        // section.
        remainsViewModel.turnOffPackAnulirovatResult.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                anulirovatBottomSheetBinding?.linear1?.visibility = View.GONE
                anulirovatBottomSheetBinding?.linearResult?.visibility = View.VISIBLE
            }
        }

        // The message is shown once, then cleared with postValue(null) so it is not shown again
        // when the observer attaches to a new view.
        remainsViewModel.turnOffPackAnulirovatErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                remainsViewModel.turnOffPackAnulirovatErrorMessage.postValue(null)
            }
        }

        // IN_PROCESS swaps the anulirovat button for the progress bar and FINISHED swaps them
        // back; any other status leaves them unchanged.
        remainsViewModel.turnOffPackAnulirovatReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                ReqStatus.IN_PROCESS -> {
                    anulirovatBottomSheetBinding?.progressBar?.visibility = View.VISIBLE
                    anulirovatBottomSheetBinding?.button?.visibility = View.GONE
                }

                ReqStatus.FINISHED -> {
                    anulirovatBottomSheetBinding?.progressBar?.visibility = View.GONE
                    anulirovatBottomSheetBinding?.button?.visibility = View.VISIBLE
                }

                else -> Unit
            }
        }
    }
}
