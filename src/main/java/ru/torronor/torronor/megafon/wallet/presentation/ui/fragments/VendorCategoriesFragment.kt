/*
 * Shows the wallet's vendor categories as a list and lets the user search all vendors by name or
 * description, swapping one RecyclerView between a category adapter and a vendor adapter depending
 * on whether the search field is active. Category and vendor data arrive through LiveData
 * observers, while the activity-scoped wallet view model holds the remote vendor request status,
 * its error message, the identification type and the PIN session state shared with other screens.
 * A tap on a category or vendor is routed to one of several navigation actions, and some vendors
 * first require identification through a dialog. onStart and onStop together keep the wallet's
 * last-use timestamp and send the user to PIN entry when the wallet is not logged in.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs_new.createSimpleAlertDialog
import ru.torronor.torronor.megafon.databinding.FragmentVendorCategoriesBinding
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.showKeyboard
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorCategoryEntity
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity
import ru.torronor.torronor.megafon.wallet.presentation.enums.NavigateFrom
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.VendorCategoriesAdapter
import ru.torronor.torronor.megafon.wallet.presentation.ui.adapters.VendorsAdapter
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.VendorCategoriesViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.VendorsViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.factories.VendorsViewModelFactory

class VendorCategoriesFragment : Fragment() {

    /**
     * Backing field for the view binding, set in onCreateView and cleared in onDestroyView.
     */
    private var _binding: FragmentVendorCategoriesBinding? = null
    /**
     * Built in onViewCreated and dismissed and cleared in onDestroyView, so it never outlives the
     * view it was created for.
     */
    private var identificationRequiredDialog: AlertDialog? = null

    /**
     * Activity-scoped, so its session fields and vendor request state survive navigation away from
     * this screen.
     */
    private lateinit var walletViewModel: WalletViewModel
    private lateinit var vendorCategoriesViewModel: VendorCategoriesViewModel
    /**
     * Assigned in onViewCreated rather than onCreate; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vendorsViewModel: VendorsViewModel

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val listAdapter = VendorCategoriesAdapter()

    /**
     * Holds search results; it replaces listAdapter on the list while the search field is open or
     * has text.
     */
    private val listVendorsAdapter = VendorsAdapter()

    /**
     * System-wide display metrics read once at construction; only widthPixels is used, to stretch
     * the opened search view.
     */
    private val metrics: DisplayMetrics = Resources.getSystem().displayMetrics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        walletViewModel = ViewModelProvider(requireActivity())[WalletViewModel::class.java]
        vendorCategoriesViewModel = ViewModelProvider(this)[VendorCategoriesViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVendorCategoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("NotifyDataSetChanged", "InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Needs a factory because the view model takes the Application. It is fragment-scoped, so
        // the same instance comes back when the view is recreated, and it must be assigned before
        // setUpSearchView and observeLiveData read it.
        vendorsViewModel = ViewModelProvider(
            this, VendorsViewModelFactory(requireActivity().application)
        )[VendorsViewModel::class.java]
        // One listener serves both dialog buttons; only the positive button navigates, any other
        // button just lets the dialog close.
        val listener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    // Переход
                    launchIdentificationFragment()
                }
                else -> {
                    // Отмена
                }
            }
        }

        identificationRequiredDialog = createSimpleAlertDialog(
            requireContext(),
            getString(R.string.identification_required),
            getString(R.string.identification_required_to_use),
            getString(R.string.go_to_identification),
            getString(R.string.cancel_keyword),
            listener,
            listener
        )
        // Listeners and the initial adapter are set before observers attach, and the remote vendor
        // request starts last, once its status and error observers are in place.
        setUpSearchView()
        setupListeners()
        setupRecyclerView()
        observeLiveData()
        walletViewModel.requireRemoteVendors()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // On return to this screen the adapter is chosen from the search view's own state, so text
        // in the query or an expanded field keeps vendor results visible.
        if (isSearchFieldActive()) {
            setUpSearchIconAndText()
            val searchView = binding.searchView
            searchView.requestFocus()
            searchView.post {
                showKeyboard(searchView)
            }
            binding.categoriesList.adapter = listVendorsAdapter
        } else {
            binding.categoriesList.adapter = listAdapter
        }
    }

    override fun onStart() {
        super.onStart()
        // -1 means no use time has been recorded yet, so the first start only stamps the current
        // time and does not log the wallet out.
        if (walletViewModel.lastUsedTimeWallet == -1L) {
            walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
        } else if (!DateTimeUtils.isTimeInInterval(
                walletViewModel.lastUsedTimeWallet, DateTimeUtils.getCurrentDate()
            )
        ) {
            // If the span from the last recorded use to now fails the DateTimeUtils interval
            // check, the wallet is treated as logged out.
            walletViewModel.isCurrentWalletLoggedIn = false
        }
        // Also true when the flag was never set, so PIN entry opens on each start until
        // isCurrentWalletLoggedIn becomes true.
        if (!walletViewModel.isCurrentWalletLoggedIn) {
            launchMainPinFragment()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stamped on every stop, so the next onStart measures the interval from when the screen
        // was last left.
        walletViewModel.lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapters are fields that outlive the view. Detaching them from the list and clearing
        // their click lambdas drops references into this view's state, and setupListeners sets
        // them again on the next onViewCreated.
        binding.categoriesList.adapter = null
        _binding = null
        listAdapter.onItemClick = null
        listVendorsAdapter.onItemClick = null
        identificationRequiredDialog?.dismiss()
        identificationRequiredDialog = null
    }

    private fun setUpSearchView() {
        // Обработка нажатия на кнопку поиска
        binding.searchView.setOnSearchClickListener {
            // onResume repeats this styling when the screen returns with search still open.
            setUpSearchIconAndText()
        }

        // Обработка закрытия поисковой строки
        binding.searchView.setOnCloseListener {
            // Returning false below lets SearchView run its default close, clearing the query and
            // collapsing the field.
            binding.title.visibility = View.VISIBLE
            binding.categoriesList.adapter = listAdapter
            listVendorsAdapter.submitList(listOf())
            false
        }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Изменяем адаптер на listVendorsAdapter при изменении текста в строке поиска
                binding.categoriesList.adapter = listVendorsAdapter

                // The results adapter is attached on every change, even for empty text. If vendors
                // have not loaded yet, allVendors is null and nothing else changes; the allVendors
                // observer refilters once data arrives.
                if (!newText.isNullOrEmpty()) {
                    vendorsViewModel.allVendors.value?.let { vendors ->
                        val filteredVendors = filter(newText, vendors)
                        if (filteredVendors.isNotEmpty()) {
                            // Если есть результаты, скрываем layout и обновляем данные адаптера
                            binding.searchStateInfoContainer.visibility = View.GONE
                            listVendorsAdapter.submitList(filteredVendors)
                        } else {
                            // Если нет списков, показываем layout с сообщением "Ничего не найдено"
                            binding.searchStateInfoContainer.visibility = View.VISIBLE
                            binding.titleTextView.text = getString(R.string.nothing_found)
                            // The query text fills the format argument of the no-results message.
                            binding.descriptionTextView.text = getString(R.string.no_results_for_query, newText)
                            listVendorsAdapter.submitList(listOf())
                        }
                    }
                } else {
                    // Если текст пустой, скрываем layout и устанавливаем начальный адаптер
                    binding.searchStateInfoContainer.visibility = View.GONE
                    binding.categoriesList.adapter = listAdapter
                    listVendorsAdapter.submitList(listOf())
                }
                return false
            }

        })


    }

    /**
     * An opened search with no text still counts as active, because isIconified is false.
     */
    private fun isSearchFieldActive(): Boolean {
        // Проверка, активировано ли поле поиска
        return binding.searchView.query.isNotEmpty() || !binding.searchView.isIconified
    }

    @SuppressLint("InflateParams", "DiscouragedApi", "UseCompatLoadingForDrawables")
    private fun setUpSearchIconAndText() {
        binding.title.visibility = View.GONE
        binding.searchView.maxWidth = metrics.widthPixels
        // search_mag_icon and search_src_text are ids of views inside the SearchView's own layout,
        // looked up at runtime.
        binding.searchView.findViewById<View>(R.id.search_mag_icon).visibility = View.GONE
        binding.searchView.findViewById<EditText>(R.id.search_src_text)
            .setTextColor(context?.getColor(R.color.text_color)!!)
        binding.searchView.findViewById<EditText>(R.id.search_src_text)
            .hint = getString(R.string.search_keyword)
        binding.searchView.findViewById<EditText>(R.id.search_src_text)
            .setHintTextColor(context?.getColor(R.color.text_color)!!)
    }

    /**
     * A vendor with a null description can match only by name. Empty text keeps every vendor,
     * since every string contains the empty string. Example: text "ab" matches a vendor named
     * "CAB".
     */
    private fun filter(text: String, vendors: List<VendorEntity>): List<VendorEntity> {
        // Фильтрация по названию и описанию без учёта регистра
        return vendors.filter {
            it.name.contains(text, ignoreCase = true) || it.description?.contains(
                text, ignoreCase = true
            ) == true
        }
    }

    // OnClickListeners
    private fun setupListeners() {
        binding.backButton.setOnClickListener { closeFragment() }
        listVendorsAdapter.onItemClick = { detectVendorCategoryAndNavigate(it) }
        // Checks run in order, so isMobile wins over any id: ids 4 and 24 open the sub-category
        // screen with that id, id 2 opens the Ngn payment screen, and all other categories open
        // their vendor list. Example: id 4 with isMobile true opens mobile payments.
        listAdapter.onItemClick = {
            if (it.isMobile) {
                launchMobilePaymentsFragment()
            } else if (it.id == 4) {
                launchVendorWithSubCategoryFragment(it.id)
            } else if (it.id == 24) {
                launchVendorWithSubCategoryFragment(it.id)
            }
            else if (it.id == 2) {
                launchNgnPaymentsFragment()
            } else {
                launchPaymentsFragment(it)
            }
        }
    }

    // Utils
    private fun setupRecyclerView() {
        binding.categoriesList.adapter = listAdapter
        binding.categoriesList.hasFixedSize()
    }

    private fun closeFragment() {
        // Pops only while this fragment is the current destination, so a repeated tap after
        // navigation has begun does not pop a second screen.
        if (findNavController().currentDestination?.id == R.id.vendorCategoriesFragment) {
            findNavController().popBackStack()
        }
    }

    private fun detectVendorCategoryAndNavigate(vendor: VendorEntity) {
        // Для категорий 9 и 15 требуется идентификация, если её тип равен 0
        if (vendor.categoryId == 9 || vendor.categoryId == 15) {
            // Only an identification type of exactly 0 shows the dialog; if walletMainData has no
            // value the comparison is null == 0, which is false, so the payment opens.
            if (walletViewModel.walletMainData.value?.identificationType == 0) {
                identificationRequiredDialog?.show()
            } else launchPaymentFragment(vendor)
        } else {
            launchPaymentFragment(vendor)
        }
    }

    // Launchers
    private fun launchPaymentFragment(vendor: VendorEntity) {
        // Once navigation has left this destination the action can no longer be resolved from the
        // current one, so extra taps are ignored instead of calling navigate.
        if (findNavController().currentDestination?.id != R.id.vendorCategoriesFragment) return
        findNavController().navigate(
            VendorCategoriesFragmentDirections.actionVendorCategoriesFragmentToPaymentFragment(
                vendor.id,
                -1,
                "",
                NavigateFrom.WALLET,
                false
            )
        )
    }

    private fun launchMobilePaymentsFragment() {
        if (findNavController().currentDestination?.id != R.id.vendorCategoriesFragment) return
        findNavController().navigate(
            VendorCategoriesFragmentDirections.actionVendorCategoriesFragmentToMobilePaymentFragment(null, null)
        )
    }

    private fun launchNgnPaymentsFragment() {
        if (findNavController().currentDestination?.id != R.id.vendorCategoriesFragment) return
        val action = VendorCategoriesFragmentDirections.actionVendorCategoriesFragmentToNgnPaymentFragment()

        findNavController().navigate(action)
    }

    private fun launchVendorWithSubCategoryFragment(categoryId: Int) {
        if (findNavController().currentDestination?.id != R.id.vendorCategoriesFragment) return
        val action = VendorCategoriesFragmentDirections.actionVendorCategoriesFragmentToHomeUtilsFragment(categoryId)
        findNavController().navigate(action)
    }

    private fun launchPaymentsFragment(category: VendorCategoryEntity) {
        if (findNavController().currentDestination?.id != R.id.vendorCategoriesFragment) return
        findNavController().navigate(
            VendorCategoriesFragmentDirections.actionVendorCategoriesFragmentToVendorsFragment(
                category.id
            )
        )
    }

    private fun launchMainPinFragment() {
        findNavController().navigate(
            VendorCategoriesFragmentDirections.actionVendorCategoriesFragmentToMainPinFragment(
                PinType.CHECK_PIN, true
            )
        )
    }

    private fun launchIdentificationFragment() {
        if (findNavController().currentDestination?.id != R.id.vendorCategoriesFragment) return
        val action = VendorCategoriesFragmentDirections.actionVendorCategoriesFragmentToIdentificationFragment()
        findNavController().navigate(action)
    }

    // ObserveLiveData
    @SuppressLint("NotifyDataSetChanged")
    private fun observeLiveData() {
        // CategoriesViewModel
        vendorCategoriesViewModel.localVendorCategories.observe(viewLifecycleOwner) {
            // Replacing the list updates the category adapter even while it is detached during
            // search.
            listAdapter.submitList(it)
        }

        // VendorsViewModel
        vendorsViewModel.allVendors.observe(viewLifecycleOwner) { vendors ->
            // При изменении списка Vendors обновляем адаптер Vendors
            val newList = filter(binding.searchView.query.toString(), vendors)
            // Refiltering with the current query keeps results correct when data arrives after the
            // user has typed; with an empty query the adapter gets the whole list.
            listVendorsAdapter.submitList(newList)
        }

        // WalletViewModel
        walletViewModel.remoteVendorsReqStatus.observe(viewLifecycleOwner) {
            // Other statuses leave the progress bar as it is.
            when (it) {
                ReqStatus.IN_PROCESS -> binding.progressBar.visibility = View.VISIBLE
                ReqStatus.FINISHED -> binding.progressBar.visibility = View.GONE
                else -> {}
            }
        }
        walletViewModel.remoteVendorsErrorMessage.observe(viewLifecycleOwner) {
            if (it != null) {
                showMessageDialog(it, childFragmentManager)
                // Resetting to null marks the error as shown, so a recreated view does not show it
                // again; the null this delivers is ignored by the check above.
                walletViewModel.remoteVendorsErrorMessage.value = null
            }
        }
    }
}
