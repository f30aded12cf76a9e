/*
 * Shows the period detailing screen, where the user picks a date range and a detailing format,
 * orders detailing after an SMS code check, and views earlier orders as PDFs. User actions call
 * methods on PeriodDetailingViewModelNew, and the fragment reacts through LiveData observers.
 * Ordering goes from the order button through requestOtpCode, then requestIdArrived opens the code
 * sheet, six typed characters call validateOtpCode, and detailingOrdered reloads the list and
 * shows a success sheet. Several LiveData fields act as one-shot events: the observer resets them
 * to false or null before acting, so a re-observed value does not fire twice. onViewCreated must
 * build the bottom sheet before wiring listeners that use its binding.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.detailing

import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.io.File

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.SuccessBottomSheet
import ru.torronor.torronor.megafon.databinding.FragmentPeriodDetalizationBinding
import ru.torronor.torronor.megafon.databinding.SheetSmsVerifyBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.detailing.DetailingType
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.detailing.DetailQueryListAdapter
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.detailing.DetailingViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.detailing.PeriodDetailingViewModelNew
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.sms.SmsCheckReceiver
import ru.torronor.torronor.megafon.utills.vibrateDevice

class PeriodDetailingFragmentNew : Fragment() {
    private var _binding: FragmentPeriodDetalizationBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView, so only
     * view-lifecycle code may touch it.
     */
    private val binding get() = checkNotNull(_binding)
    /**
     * Built once per view in setupDatePicker, so its preselected range is the period value at that
     * moment, not later changes.
     */
    private var dateRangePicker: MaterialDatePicker<Pair<Long, Long>>? = null
    private lateinit var detailingViewModel: DetailingViewModel
    /**
     * Scoped to this fragment, so it survives view recreation while the views and observers do
     * not.
     */
    lateinit var periodDetailingViewModel: PeriodDetailingViewModelNew

    private var otpBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Non-null only between setupBottomSheets and onDestroyView. Code that may run outside that
     * window reads it with safe calls.
     */
    var otpBottomSheetDialogBinding: SheetSmsVerifyBinding? = null

    /**
     * Created once per fragment instance and reattached to the new RecyclerView each time the view
     * is built.
     */
    private val adapter = DetailQueryListAdapter()

    private val permissionHelper = PermissionHelper(this)

    // SMS validation
    private val otpReceiver = SmsCheckReceiver()
    /**
     * When non-empty at the moment six characters are entered, validation waits one second and
     * this field is cleared first.
     */
    var otpAutoSmsCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parentFragment = requireParentFragment()
        // The detailing view model is shared with the parent fragment. requireParentFragment
        // throws if this fragment is not nested.
        detailingViewModel = ViewModelProvider(parentFragment)[DetailingViewModel::class.java]
        periodDetailingViewModel = ViewModelProvider(this)[PeriodDetailingViewModelNew::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPeriodDetalizationBinding.inflate(inflater, container, false)

        // SMS validation
        requireContext().registerReceiver(otpReceiver, IntentFilter("android.provider.Telephony.SMS_RECEIVED"))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupListeners and the text assignment below, because both reach the
        // sheet binding through safe calls and would silently do nothing if it were still null.
        setupBottomSheets()
        setupListOfDetailingQueries()
        setupListeners()
        observeLiveData()
        setupDatePicker()

        val phoneNumber = EncryptedPrefs.getInstance(requireActivity().application).getPhone()
        val text = resources.getString(R.string.otp_in_detailing_new, phoneNumber)
        // The phone number from encrypted prefs is inserted into the resource string, and the
        // result is parsed as HTML so the markup in that resource is rendered.
        val spanned = Html.fromHtml(text)
        otpBottomSheetDialogBinding?.verifyText?.text = spanned
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dateRangePicker = null
        // The sheet is dismissed and all view-bound references are dropped, so no dialog or
        // binding outlives the destroyed view.
        otpBottomSheetDialog?.dismiss()
        otpBottomSheetDialog = null
        otpBottomSheetDialogBinding = null
        _binding = null

        // SMS validation
        requireContext().unregisterReceiver(otpReceiver)
    }

    private fun setupListeners() {
        binding.formatContainer.setOnClickListener {
            // Tapping an item changes detailingType at once, and OK only closes the dialog. The
            // preselected item is the current type's ordinal, or 0 when no type is set.
            MaterialAlertDialogBuilder(requireContext(), R.style.CustomMaterialAlertDialog)
                .setTitle(resources.getString(R.string.detailing_format))
                .setSingleChoiceItems(
                    arrayOf(
                        resources.getString(R.string.max),
                        resources.getString(R.string.min)
                    ),
                    periodDetailingViewModel.detailingType.value?.ordinal ?: 0
                ) { _, which ->
                    if (which == 0)
                        // Item 0 maps to MAX and any other index to MIN, matching the order of the
                        // two labels above.
                        periodDetailingViewModel.detailingType.value = DetailingType.MAX
                    else
                        periodDetailingViewModel.detailingType.value = DetailingType.MIN
                }
                .setPositiveButton(R.string.ok_keyword) { dialog, _ ->
                    dialog.dismiss()
                }
                .setOnCancelListener {
                    // Cancelling by back or an outside tap resets the type to MAX, not to the
                    // value it had before the dialog opened.
                    periodDetailingViewModel.detailingType.value = DetailingType.MAX
                }
                .show()
        }

        binding.calendarButton.setOnClickListener {
            showDatePicker()
        }

        binding.refresh.setOnRefreshListener {
            // The refresh spinner is not stopped here. The detailQueriesRequestStatus observer
            // turns it off once the status leaves IN_PROCESS.
            periodDetailingViewModel.requestDetailingQueries()
        }

        binding.button.setOnClickListener {
            // The response arrives through requestIdArrived, whose observer opens the code sheet.
            periodDetailingViewModel.requestOtpCode()
        }

        otpBottomSheetDialogBinding?.otpEditText?.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A coroutine is launched in the fragment's lifecycleScope on every text change,
                // so it is cancelled with the fragment.
                lifecycleScope.launch {
                    val code = s
                    // The length is checked before spaces are stripped. For example, "123 45" has
                    // six characters and is sent as "12345", while "12345" is ignored.
                    if (code.isNullOrEmpty() || code.length != 6) {
                        cancel()
                        return@launch
                    } else {
                        if (otpAutoSmsCode.isNotEmpty()) {
                            delay(1000L)
                            otpAutoSmsCode = ""
                        }
                    }
                    // Success and failure come back through detailingOrdered and validateError.
                    periodDetailingViewModel.validateOtpCode(code.toString().trim().replace(" ", ""))
                    cancel()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // The downloaded file is delivered through pdfFileToShow, whose observer opens it.
        adapter.onDownloadClick = { query ->
            periodDetailingViewModel.downloadPdf(query.id)
        }

        binding.infoButton.setOnClickListener {
            showInfo()
        }
    }

    private fun setupBottomSheets() {
        //Otp dialog
        otpBottomSheetDialog = BottomSheetDialog(requireContext())
        // The sheet opens fully expanded and cannot be dragged down, so it closes only through the
        // back button in its toolbar or dismiss calls.
        otpBottomSheetDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        otpBottomSheetDialog?.behavior?.isDraggable = false
        // Inflated without a parent because the dialog owns the layout through setContentView.
        val binding = SheetSmsVerifyBinding.inflate(LayoutInflater.from(requireContext()))
        otpBottomSheetDialog?.setContentView(binding.root)
        binding.includedToolbar.title.text = resources.getString(R.string.confirm_keyword)
        binding.includedToolbar.backButton.setOnClickListener {
            otpBottomSheetDialog?.dismiss()
        }
        otpBottomSheetDialogBinding = binding
    }

    private fun setupListOfDetailingQueries() {
        binding.queriesList.adapter = adapter
        binding.queriesList.hasFixedSize()
    }

    private fun updateButtonUi() {
        val price = periodDetailingViewModel.calculatePrice()
        val priceStr = periodDetailingViewModel.convertPriceIntoString(price)
        // The label is rebuilt from the view model's price calculation each time period, type or
        // query data change.
        binding.button.text = "${getString(R.string.order_by)} $priceStr TJS"
    }

    fun showOtpBottomSheet() {
        // The previous input is cleared, so reopening the sheet never resubmits an old code.
        otpBottomSheetDialogBinding?.otpEditText?.setText("")
        otpBottomSheetDialog?.show()
        otpBottomSheetDialogBinding?.otpEditText?.requestFocus()
        // A 100 ms delay gives the dialog time to show and focus the field before the keyboard is
        // requested for it.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(100L)
            showKeyboard()
        }
    }

    fun hideOtpBottomSheet() {
        otpBottomSheetDialog?.dismiss()
        // The keyboard is hidden using the fragment view's window token.
        hideKeyboard()
    }

    fun showOrderSuccessBottomSheet() {
        val message = getString(R.string.detailing_order_success)
        val btnText = getString(R.string.understand_keyword)
        val successBottomSheet = SuccessBottomSheet.newInstance(message, btnText)
        successBottomSheet.show(childFragmentManager, successBottomSheet.tag)
        vibrateDevice(requireContext())
    }

    private fun showKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(otpBottomSheetDialogBinding?.otpEditText, 0)
    }

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun showQueriesUi() {
        binding.myQueriesTitle.visibility = View.VISIBLE
        binding.queriesMessage.visibility = View.VISIBLE
        binding.queriesList.visibility = View.VISIBLE
    }

    private fun hideQueriesUi() {
        binding.myQueriesTitle.visibility = View.GONE
        binding.queriesMessage.visibility = View.GONE
        binding.queriesList.visibility = View.GONE
    }

    private fun setupDatePicker() {
        val constraintsBuilderRange = CalendarConstraints.Builder()
            .setValidator(DateValidatorPointBackward.now())
        val builder = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText(getString(R.string.select_period))
            .setCalendarConstraints(constraintsBuilderRange.build())

        builder.setSelection(periodDetailingViewModel.period.value)
        dateRangePicker = builder.build()

        dateRangePicker?.addOnPositiveButtonClickListener {
            // The chosen pair of start and end millis goes into period, whose observer updates the
            // label and the price.
            periodDetailingViewModel.period.value = it
        }
    }

    private fun showDatePicker() {
        dateRangePicker?.let {
            // Stops a second show while the picker is already attached, because showing an added
            // fragment again throws.
            if (it.isAdded || it.isVisible) return
            it.show(childFragmentManager, null)
        }
    }

    private fun showInfo() {
        // Prices are stored in hundredths and divided by 100.0 for display, so 1250 becomes
        // "12.5".
        val maxPrice = periodDetailingViewModel.detailQueries.value?.maxPrice?.div(100.0)?.toString()
        val minPrice = periodDetailingViewModel.detailQueries.value?.minPrice?.div(100.0)?.toString()
        val maxInfo = "${getString(R.string.maximum_keyword)}\n" +
                "${getString(R.string.calls_SMS_and_Internet_price)} $maxPrice TJS"
        val minInfo = "${getString(R.string.minimum_keyword)}\n" +
                "${getString(R.string.calls_and_SMS_everything_except_internet_sessions_price)} $minPrice TJS"
        showMessageDialog("$maxInfo\n\n$minInfo", childFragmentManager)
    }

    private fun observeLiveData() {
        // DatePicker
        periodDetailingViewModel.period.observe(viewLifecycleOwner) {
            // The date label is hidden until the first period value arrives.
            binding.calendarText.visibility = View.VISIBLE
            binding.calendarText.text = periodDetailingViewModel.getFormattedPeriod(
                it.first,
                it.second
            )
            updateButtonUi()
        }

        // Detailing Type
        periodDetailingViewModel.detailingType.observe(viewLifecycleOwner) {
            binding.formatTextView.text = resources.getText(
                if (it == DetailingType.MAX) R.string.max else R.string.min
            )
            updateButtonUi()
        }

        // List
        periodDetailingViewModel.detailQueries.observe(viewLifecycleOwner) { detailingQueriesResponse ->
            binding.orderDetailingContainer.visibility = if (detailingQueriesResponse != null) View.VISIBLE else View.GONE
            binding.button.visibility = if (detailingQueriesResponse != null) View.VISIBLE else View.GONE
            updateButtonUi()
            if (detailingQueriesResponse != null) {
                val list = detailingQueriesResponse.detailings
                // A null detailings list leaves the adapter and the section as they were. An empty
                // list is still passed to the adapter, but the whole section is hidden.
                if (list != null) {
                    adapter.list = (list)
                    if (list.isEmpty()) hideQueriesUi()
                    else showQueriesUi()
                }
            }
        }

        // Detail Query Request status
        periodDetailingViewModel.detailQueriesRequestStatus.observe(viewLifecycleOwner) {
            val isInProcess = it == ReqStatus.IN_PROCESS
            // The pull-to-refresh spinner shows only while the list request is IN_PROCESS.
            binding.refresh.isRefreshing = isInProcess
        }
        periodDetailingViewModel.detailQueriesError.observe(viewLifecycleOwner) {
            if (it != null) {
                // Clearing the error before showing it makes it one-shot, so re-observing after
                // view recreation does not show the dialog again.
                periodDetailingViewModel.detailQueriesError.value = null
                showMessageDialog(it, childFragmentManager)
            }
        }

        // Request OTP Code
        periodDetailingViewModel.requestIdArrived.observe(viewLifecycleOwner) {
            if (it!!) {
                // Resetting the flag to false consumes the event, so the sheet is not reopened
                // when the observer re-attaches.
                periodDetailingViewModel.requestIdArrived.value = false
                showOtpBottomSheet()
            }
        }

        periodDetailingViewModel.requestOtpReqStatus.observe(viewLifecycleOwner) {
            val isInProcess = it == ReqStatus.IN_PROCESS
            binding.progressBar.visibility = if (isInProcess) View.VISIBLE else View.GONE
            // The order button is visible only in the FINISHED state, so it stays hidden for every
            // other status, not just during the request.
            binding.button.visibility = if (it == ReqStatus.FINISHED) View.VISIBLE else View.GONE
        }
        periodDetailingViewModel.requestOtpError.observe(viewLifecycleOwner) {
            if (it != null) {
                periodDetailingViewModel.requestOtpError.value = null
                showMessageDialog(it, childFragmentManager)
            }
        }

        // OTP validated
        periodDetailingViewModel.detailingOrdered.observe(viewLifecycleOwner) {
            if (it!!) {
                // Consumed before acting. The list is then requested twice, once without the
                // argument and once with true, and the code sheet is replaced by the success
                // sheet.
                periodDetailingViewModel.detailingOrdered.value = false
                periodDetailingViewModel.requestDetailingQueries()
                periodDetailingViewModel.requestDetailingQueries(true)
                hideOtpBottomSheet()
                showOrderSuccessBottomSheet()
            }
        }

        // Validate OTP
        periodDetailingViewModel.validateReqStatus.observe(viewLifecycleOwner) {
            otpBottomSheetDialogBinding?.smsCodeProgress?.visibility =
                if (it == ReqStatus.IN_PROCESS) View.VISIBLE else View.GONE
            // The input is hidden while validation runs and shown again only when the status is
            // FINISHED.
            otpBottomSheetDialogBinding?.otpEditText?.visibility =
                if (it == ReqStatus.FINISHED) View.VISIBLE else View.GONE
        }
        periodDetailingViewModel.validateError.observe(viewLifecycleOwner) {
            if (it != null) {
                periodDetailingViewModel.validateError.value = null
                // The field is flagged as incorrect through setIsCorrect(false) before the error
                // message is shown.
                otpBottomSheetDialogBinding?.otpEditText?.setIsCorrect(false)
                showMessageDialog(it, childFragmentManager)
            }
        }

        periodDetailingViewModel.pdfFileToShow.observe(viewLifecycleOwner) { file ->
            if (file != null) {
                periodDetailingViewModel.pdfFileToShow.value = null
                // The authority must match a FileProvider declared for this package. getUriForFile
                // throws IllegalArgumentException if it is not declared or the file lies outside
                // its configured paths.
                val uri = FileProvider.getUriForFile(requireContext(),
                    requireActivity().applicationContext.packageName + ".provider", file)
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(uri, "application/pdf")
                    // NO_HISTORY keeps the viewer out of the back stack. The read grant lets the
                    // viewer open the content URI.
                    flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    Log.e("exception", e.message.toString())
                    showDialog(file)
                }
            }
        }
    }

    private fun showDialog(file: File) {
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.setTitle(getText(R.string.error_keyword))
        alertDialog.setMessage(getText(R.string.to_view_the_PDF_description))
        alertDialog.setPositiveButton(getText(R.string.save_keyword)) { _, _ ->
            if (permissionHelper.isPermissionGranted(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The file keeps its own name inside the public Downloads directory.
                val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                val destinationFile = File(downloadsDir, file.name)
                try {
                    // A file with the same name is replaced. On failure the error is logged
                    // and an error toast is shown.
                    file.copyTo(destinationFile, overwrite = true)
                    Toast.makeText(requireContext(), getString(R.string.detailing_file_saved), Toast.LENGTH_LONG).show()
                } catch (e: Exception) {
                    Log.e("exception", e.message.toString())
                    Toast.makeText(requireContext(), getString(R.string.error_keyword), Toast.LENGTH_LONG).show()
                }
            } else {
                val message = getString(R.string.permission_external_storage_keyword)
                permissionHelper.requestPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    message
                )
            }
        }
        // Opens a store search for PDF apps. If no activity can handle that intent, a specific
        // app's store page is opened instead.
        alertDialog.setNegativeButton(getString(R.string.download_1_keyword)) { _, _ ->
            try {
                val webSite = Uri.parse("https://play.google.com/store/search?q=PDF")
                startActivity(Intent(Intent.ACTION_VIEW, webSite))
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.docs")))
            }
        }
        val dialog = alertDialog.create()
        dialog.show()
    }

    companion object {
        /**
         * Takes no arguments, and all state comes from the view models.
         */
        fun newInstance() =
            PeriodDetailingFragmentNew()
    }
}
