/*
 * Lets the user gift a chosen number of megabytes to a nine-digit receiver number. The number is
 * typed or picked from contacts after the READ_CONTACTS permission is granted. Once it is valid,
 * it is stored in the view model and a query is started. That query's min/max response sets up a
 * slider whose value becomes the view model's volume, and the button posts the gift. A success
 * response opens a result screen. All state shared between input, queries and results lives in
 * view model LiveData. The binding exists only between onCreateView and onDestroyView.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.remains

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.PermissionOpenDialog
import ru.torronor.torronor.megafon.common.dialogs_new.createListDialog
import ru.torronor.torronor.megafon.databinding.FragmentGiveMegabytesBinding
import ru.torronor.torronor.megafon.messenger.data.models.Permission
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.remains.GiveMegabytesViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class GiveMegabytesFragment : Fragment() {

    /**
     * Created in onCreate through a provider scoped to this fragment, so the same instance and its
     * LiveData survive configuration changes. It must be set before onViewCreated wires listeners
     * and observers.
     */
    private lateinit var giveMegabytesViewModel: GiveMegabytesViewModel
    private var _binding: FragmentGiveMegabytesBinding? = null
    /**
     * The !! makes any access outside the view's lifetime throw, so only code running while the
     * view exists may use it.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        giveMegabytesViewModel = ViewModelProvider(this).get(GiveMegabytesViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentGiveMegabytesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        // Observers are bound to viewLifecycleOwner, so each new view gets a fresh set and the old
        // set is dropped with the old view.
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the binding is released here to
        // avoid holding destroyed views.
        _binding = null
    }

    private fun setupUi() {
        with(binding) {
        }
    }
    private fun setupListeners() {
        // Обработчики событий, например, кнопка назад
        binding.backButton.setOnClickListener {
           findNavController().popBackStack()
        }
        binding.button.setOnClickListener {
          // The outcome arrives through postGiftDiscountReqStatus, postGiftDiscountResponse and
          // postGiftDiscountErrorMessage, which are handled in observeLiveData.
          giveMegabytesViewModel.postGiftDiscount()
        }
        //переходит на информацию
        binding.linearInfo.setOnClickListener {
            // Arguments are read on each click; the info dialog opens only when both the gift pack
            // and its text exist, otherwise the click does nothing.
            val args = GiveMegabytesFragmentArgs.fromBundle(requireArguments()).packGift
            if (args != null && args.giftTariffsText != null){
                showMessageDialog(args.giftTariffsText ?: "", childFragmentManager)
            }
        }

        binding.volumeSlider.addOnChangeListener { slider, value, fromUser ->
            if (fromUser) {
                // Truncates toward zero, so in continuous mode a value of 350.7 is stored as 350.
                val intValue = value.toInt()
                binding.volumeText.text = "${intValue} ${getString(R.string.mb_keyword)}"
                giveMegabytesViewModel.volume.value = intValue
            }
        }

        binding.receiverNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                if (s != null){
                    // The length is checked on the raw text, so "123 45678" passes this check but
                    // trims to eight digits, fails the regex and shows the error.
                    if(s.length == 9){
                        val trimmedText = s.toString().replace(" ", "")
                        val isCorrectFormat = Regex("^\\d{9}$").matches(trimmedText)
                        if (isCorrectFormat){
                            binding.receiverNumberLayout.isErrorEnabled = false
                            giveMegabytesViewModel.receiver.value = trimmedText
                            // A new discount query runs only for an input of exactly nine digits,
                            // and its response rebuilds the slider.
                            giveMegabytesViewModel.giftDiscount()
                        }else{
                            binding.receiverNumberLayout.isErrorEnabled = true
                            binding.receiverNumberLayout.error = getString(R.string.fill_the_value_correct_keyword)
                            giveMegabytesViewModel.receiver.value = null
                            binding.button.isEnabled = false
                        }
                    }else{
                        // Any other length clears the receiver and disables the button without
                        // showing an error, so partial input is not flagged.
                        giveMegabytesViewModel.receiver.value = null
                        binding.button.isEnabled = false
                        binding.receiverNumberLayout.isErrorEnabled = false
                    }
                }
            }
        })

        binding.receiverNumberLayout.setEndIconOnClickListener {
            // Проверяем и запрашиваем разрешение на чтение контактов
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                showSettingsDialog()
            } else {
                requestPermissionAndSelectContact.launch(Manifest.permission.READ_CONTACTS)
            }
        }
    }

    /**
     * Both launchers are registered as property initializers, so they exist before the fragment is
     * created, as the Activity Result API requires. A denial with no rationale to show is treated
     * as permanent, and the user is sent to app settings.
     */
    private val requestPermissionAndSelectContact =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // PickContact takes no input, so null is passed.
                pickContactCallback.launch(null)
            } else if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                showSettingsDialog()
            }
        }

    // Регистрируем callback для выбора контакта
    private val pickContactCallback =
        registerForActivityResult(ActivityResultContracts.PickContact()) { uri ->
            uri?.let {
                val phoneNumbers = giveMegabytesViewModel.getSelectedContactNumber(uri)
                if (phoneNumbers.isNotEmpty()) {
                    // The list is refilled so that dialog indexes line up with the numbers from
                    // this contact only.
                    giveMegabytesViewModel.selectedNumber.clear()
                    phoneNumbers.forEach {
                        giveMegabytesViewModel.selectedNumber.add(it)
                    }
                    if (phoneNumbers.size > 1){
                        showSelectPhoneDialog(giveMegabytesViewModel.selectedNumber.toTypedArray())
                    }else{
                        // Setting the text fires the TextWatcher, so a picked number goes through
                        // the same validation and query as typed input.
                        binding.receiverNumber.setText(phoneNumbers[0])
                        // Moves the cursor to the end of the inserted number.
                        binding.receiverNumber.setSelection(binding.receiverNumber.length())
                    }
                }
            }
        }

    private fun launchResultGiveMegabytesFragment(title: String, description: String){
        val controller = findNavController()
        controller.navigate(GiveMegabytesFragmentDirections.actionGiveMegabytesFragmentToResultGiveMegabytesFragment(title, description))
    }

    private fun showSettingsDialog(){
        val description = getString(R.string.contacts_settings_description)
        val permissions = listOf(
            Permission("Контакты", description, R.drawable.icon_permission_contacts)
        )

        val dialog = PermissionOpenDialog(permissions)

        // Registering again for the same key replaces the earlier listener, so repeated dialogs do
        // not stack handlers. Any answer other than CANCEL or OK is ignored.
        childFragmentManager.setFragmentResultListener("confirm_dialog_target", viewLifecycleOwner) { key, bundle ->
            when (key) {
                "confirm_dialog_target" -> {
                    when (bundle.getString("answer_key")) {
                        "CANCEL" -> {
                            // Clearing the stored result keeps it from being delivered again to a
                            // later listener on this key.
                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }
                        "OK" -> {
                            // Открываем настройки приложения
                            val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            // A package URI for this app opens its own details page, where the
                            // permission can be granted.
                            intent.data = Uri.fromParts("package", requireActivity().packageName, null)
                            startActivity(intent)

                            childFragmentManager.clearFragmentResult("confirm_dialog_target")
                        }
                    }
                }
            }
        }

        dialog.show(childFragmentManager, "dialog")
    }

    private fun showSelectPhoneDialog(phones: Array<String>) {

        val builder = createListDialog(
            getString(R.string.select_phone_number),
            phones,
            requireContext()
        ) { which ->
            if (giveMegabytesViewModel.selectedNumber.isNotEmpty()) {
                binding.receiverNumber.setText(giveMegabytesViewModel.selectedNumber[which])
                binding.receiverNumber.setSelection(binding.receiverNumber.length())
            }
        }
        builder.show()
    }

    private fun hideKeyboard() {
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // If the view is already gone, the token is null.
        inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun observeLiveData(){
        giveMegabytesViewModel.giftDiscountResponse.observe(viewLifecycleOwner){
            if (it == null){

            }else{
                // If either bound is missing, the previous slider state and button state are left
                // unchanged.
                if (it.minPassover != null && it.maxPassover != null) {
                    // The slider and result block appear only when the maximum exceeds the
                    // minimum; an equal or reversed range hides them and disables the button.
                    if (it.maxPassover!! > it.minPassover!!){
                        binding.linearResult.visibility = View.VISIBLE
                        val start = it.minPassover!!.toFloat()
                        val end = it.maxPassover!!.toFloat()
                        // The range is set before the value, so the start value always falls
                        // inside the new range.
                        binding.volumeSlider.valueFrom = start
                        binding.volumeSlider.valueTo = end
                        binding.volumeSlider.value = start
                        // Values move in 100 MB steps when the range allows it; for example, a range
                        // of 200 to 1000 allows 200, 300 … 1000. Otherwise the slider is continuous.
                        binding.volumeSlider.stepSize = if ((end - start) % 100f == 0f) 100f else 0f
                        binding.volumeText.text = "${it.minPassover!!} ${getString(R.string.mb_keyword)}"
                        // The volume is seeded here because the programmatic slider change above
                        // does not pass through the user-only listener.
                        giveMegabytesViewModel.volume.value = it.minPassover!!
                        binding.minVolumeText.text = "${it.minPassover.toString()} ${getString(R.string.mb_keyword)}"
                        binding.maxVolumeText.text = "${it.maxPassover.toString()} ${getString(R.string.mb_keyword)}"
                        binding.button.isEnabled = true
                    }else{
                        binding.linearResult.visibility = View.GONE
                        binding.button.isEnabled = false
                    }
                }
            }
        }
        giveMegabytesViewModel.giftDiscountErrorMessage.observe(viewLifecycleOwner){
            if (it == null){

            }else{
                showMessageDialog(it, childFragmentManager)
                // The button stays disabled until a later successful response enables it.
                binding.button.isEnabled = false
                // Resetting to null means a recreated view does not show the same dialog again.
                giveMegabytesViewModel.giftDiscountErrorMessage.value = null
            }
        }
        giveMegabytesViewModel.giftDiscountReqStatus.observe(viewLifecycleOwner){
            when(it){
                ReqStatus.IN_PROCESS -> {
                    // The keyboard is hidden and the button is swapped for the progress bar while
                    // the discount query runs; FINISHED restores them.
                    hideKeyboard()
                    binding.button.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                }
                ReqStatus.FINISHED -> {
                    binding.button.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }
                else -> {}
            }
        }

        giveMegabytesViewModel.postGiftDiscountResponse.observe(viewLifecycleOwner){
            if (it == null){

            }else{
                val title = getString(R.string.traffic_successfully_donated)
                // Built from the volume and receiver current at the time the response arrives; a
                // null value prints as "null".
                val description = getString(R.string.traffic_successfully_donated_description, giveMegabytesViewModel.volume.value.toString(), giveMegabytesViewModel.receiver.value.toString())
                // The response is reset after it is handled so a recreated view does not navigate again.
                giveMegabytesViewModel.postGiftDiscountResponse.value = null
                launchResultGiveMegabytesFragment(title, description)
            }
        }

        giveMegabytesViewModel.postGiftDiscountErrorMessage.observe(viewLifecycleOwner){
            if(it == null){

            }else{
                showMessageDialog(it, childFragmentManager)
                // postValue clears the message asynchronously on the main thread, unlike the
                // direct assignment used for the other error.
                giveMegabytesViewModel.postGiftDiscountErrorMessage.postValue(null)
            }
        }

        giveMegabytesViewModel.postGiftDiscountReqStatus.observe(viewLifecycleOwner){
            when(it){
                ReqStatus.IN_PROCESS -> {
                    // While the gift is being posted, the progress bar replaces the button, which
                    // prevents a second tap from posting again.
                    binding.button.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE

                }
                ReqStatus.FINISHED -> {
                    binding.button.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE

                }
                else -> {}
            }
        }

    }
}
