/*
 * The fragment lets the user create a four-digit PIN on an on-screen keypad, entered twice for
 * confirmation, and sends it through SetPinViewModel. Key presses only change enteredPinCode in
 * the view model. Its observer redraws the four dots and, on the fourth digit, either stores the
 * entry as pinToConfirm or compares the new entry with it. A matching second entry calls setPin,
 * the setPinReqStatus observer locks the keypad while that request runs, and the setPinResponse
 * observer marks the PIN as created in the activity-scoped HomeViewModel, saves it locally and
 * leaves the screen. Server errors and mismatched entries show a dialog and clear the typed
 * digits.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSetPinBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.home.MainData
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.presentation.enums.PointEnter
import ru.torronor.torronor.megafon.pin.presentation.viewmodels.SetPinViewModel
import ru.torronor.torronor.megafon.utills.alerts.showMessageDialog
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class SetPinFragment() : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, which is why every observer is tied to viewLifecycleOwner rather than to the
     * fragment.
     */
    private var _binding: FragmentSetPinBinding? = null

    private val binding get() = _binding!!
    /**
     * Taken from the activity in onCreate, so the mainData it holds is the same instance other
     * fragments of that activity see, and setting pinCreated here is visible to them.
     */
    lateinit var homeViewModel: HomeViewModel
    private lateinit var setPinViewModel: SetPinViewModel

    companion object {
        private val POINT_ENTER = "point_enter"
        private val IS_POP_FRAGMENT = "is_pop_fragment"
        /**
         * Both values go into the arguments bundle, so they survive fragment recreation;
         * IS_POP_FRAGMENT later decides between popping back and opening the wallet.
         */
        fun newInstance(pointEnter: PointEnter,isPopFragment:Boolean): SetPinFragment {
            val fragment = SetPinFragment()
            val args = Bundle()
            args.putSerializable(POINT_ENTER, pointEnter)
            args.putBoolean(IS_POP_FRAGMENT,isPopFragment)
            fragment.arguments = args
            return fragment
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        homeViewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        // Scoped to this fragment, so typed digits and a pending first entry survive a
        // configuration change but are dropped when the fragment is removed.
        setPinViewModel = ViewModelProvider(this)[SetPinViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSetPinBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * setupUi sets the first-stage title before the observers are registered, so the pinToConfirm
     * observer can replace it at once if a first entry is already held.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        setupListeners()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupUi() {
        binding.title.text = getString(R.string.come_up_with_new_pin)
    }

    private fun setupListeners() {

        binding.one.setOnClickListener {
            enterPinCodeFromKeyboard("1")
        }
        binding.two.setOnClickListener {
            enterPinCodeFromKeyboard("2")
        }
        binding.three.setOnClickListener {
            enterPinCodeFromKeyboard("3")
        }
        binding.four.setOnClickListener {
            enterPinCodeFromKeyboard("4")
        }
        binding.five.setOnClickListener {
            enterPinCodeFromKeyboard("5")
        }
        binding.six.setOnClickListener {
            enterPinCodeFromKeyboard("6")
        }
        binding.seven.setOnClickListener {
            enterPinCodeFromKeyboard("7")
        }
        binding.eight.setOnClickListener {
            enterPinCodeFromKeyboard("8")
        }
        binding.nine.setOnClickListener {
            enterPinCodeFromKeyboard("9")
        }
        binding.zero.setOnClickListener {
            enterPinCodeFromKeyboard("0")
        }
        binding.backspace.setOnClickListener {
            removeSingleDigitFromPinCode()
        }

        // Clearing both values returns the screen to the first-entry stage; the button is only
        // visible while a first entry is held.
        binding.reset.setOnClickListener {
            clearEnteredPinCode()
            clearPinToConfirm()
        }

    }

    /**
     * Appends the digit only while fewer than four are typed, so "12" plus "3" becomes "123" and
     * presses after "1234" are ignored; a null value also ignores the press.
     */
    private fun enterPinCodeFromKeyboard(text: String) {
        val pinCode = setPinViewModel.enteredPinCode.value
        if (pinCode != null && pinCode.length < 4) {
            setPinViewModel.enteredPinCode.value = pinCode  + text

        }
    }

    /**
     * Drops the last digit, turning "123" into "12"; an empty or null value is left alone.
     */
    private fun removeSingleDigitFromPinCode(){
        val pinCode = setPinViewModel.enteredPinCode.value
        if(!pinCode.isNullOrEmpty()){
            if(pinCode.length <=4) {
                setPinViewModel.enteredPinCode.value = pinCode.substring(0, pinCode.length - 1)
            }
        }
    }

    private fun clearEnteredPinCode(){
        setPinViewModel.enteredPinCode.value = ""
    }

    private fun clearPinToConfirm(){
        setPinViewModel.pinToConfirm.value = null
    }

    /**
     * Re-enables the digits and backspace after a request ends; the reset button is not touched
     * here.
     */
    private fun enableAllButtons(){
        binding.apply {
            one.isEnabled = true
            two.isEnabled = true
            three.isEnabled = true
            four.isEnabled = true
            five.isEnabled = true
            six.isEnabled = true
            seven.isEnabled = true
            eight.isEnabled = true
            nine.isEnabled = true
            zero.isEnabled = true
            backspace.isEnabled = true
        }
    }

    /**
     * Stops input while the set-PIN request runs so the entry cannot change under it.
     */
    private fun disableAllButtons(){
        binding.apply {
            one.isEnabled = false
            two.isEnabled = false
            three.isEnabled = false
            four.isEnabled = false
            five.isEnabled = false
            six.isEnabled = false
            seven.isEnabled = false
            eight.isEnabled = false
            nine.isEnabled = false
            zero.isEnabled = false
            backspace.isEnabled = false
        }
    }

    internal fun popPinFragment(){
        findNavController().popBackStack()
    }

    /**
     * The action comes from MainPinFragment's generated directions, so the current navigation
     * destination must know that action id.
     */
    internal fun launchWalletFragment(){
        val action = MainPinFragmentDirections.actionMainPinFragmentToWalletFragment2()
        this.findNavController().navigate(action)
    }

    private fun observeLiveData(){
        setPinViewModel.apply {
            setPinResponse.observe(viewLifecycleOwner){setPinResponse ->
                if(setPinResponse != null){
                    // Clearing the response first keeps it from being delivered again when the
                    // view is recreated, which would repeat the save and the navigation.
                    this@apply.setPinResponse.value = null
                    val mainData: MainData? = homeViewModel.mainData.value
                    mainData?.pinCreated = true
                    // enteredPinCode still holds the confirmed four digits here, because a
                    // matching second entry clears only pinToConfirm.
                    val pinCode = enteredPinCode.value
                    if(pinCode != null){
                        saveLocalPinCode(pinCode)
                        val isPopFragment = requireArguments().getBoolean(IS_POP_FRAGMENT)
                        // Marks the wallet session as started at the current time on the shared
                        // view model before leaving the screen.
                        walletLoggedIn = true
                        lastUsedTimeWallet = DateTimeUtils.getCurrentDate()
                        if(isPopFragment){
                            popPinFragment()
                        }else{
                            launchWalletFragment()
                        }

                    }
                }
            }

            // IN_PROCESS hides the dots and title behind a progress bar and locks the keypad;
            // FINISHED restores them; any other status leaves the screen unchanged.
            setPinReqStatus.observe(viewLifecycleOwner){setPinReqStatus ->
                when (setPinReqStatus) {
                    ReqStatus.IN_PROCESS -> {
                        binding.apply {
                            pinCode.visibility = View.GONE
                            progressBar.visibility = View.VISIBLE
                            title.visibility = View.GONE
                            disableAllButtons()
                        }
                    }

                    ReqStatus.FINISHED -> {
                        binding.apply {
                            pinCode.visibility = View.VISIBLE
                            progressBar.visibility = View.GONE
                            title.visibility = View.VISIBLE
                            enableAllButtons()
                        }
                    }

                   else -> {

                   }
                }
            }

            // After the dialog both entries are cleared, so the user starts over from the first
            // entry; nulling the error stops the dialog from reappearing when the view is
            // recreated.
            setPinError.observe(viewLifecycleOwner){setPinError ->
                if(setPinError != null){
                    showMessageDialog(setPinError,childFragmentManager)
                    clearEnteredPinCode()
                    clearPinToConfirm()
                    this@apply.setPinError.value = null
                }
            }

            // The number of filled dots equals the entry length, for example "12" fills point1 and
            // point2; the value must be non-null, which holds because clearing sets an empty
            // string rather than null.
            enteredPinCode.observe(viewLifecycleOwner){enterPinCode ->
                when(enterPinCode!!.length){
                    0 -> {
                        binding.apply {
                            point1.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                            point2.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                            point3.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                            point4.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                        }
                    }

                    1 -> {
                        binding.apply {
                            point1.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                            point2.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                            point3.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                            point4.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                        }
                    }

                    2 -> {
                        binding.apply {
                            point1.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                            point2.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                            point3.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                            point4.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                        }
                    }

                    3 -> {
                        binding.apply {
                            point1.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                            point2.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                            point3.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                            point4.setBackgroundResource(R.drawable.shape_pin_circle_disable)
                        }
                    }

                    4 -> {
                        binding.apply {
                            point1.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                            point2.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                            point3.setBackgroundResource(R.drawable.shape_pin_circle_enable)
                            point4.setBackgroundResource(R.drawable.shape_pin_circle_enable)

                            // The first full entry is kept for confirmation, the second one is compared with it
                            val pinToConfirm = setPinViewModel.pinToConfirm.value
                            // Trace: first "1234" is stored as pinToConfirm and the entry cleared;
                            // a second "1234" calls setPin; a second "1243" shows the mismatch
                            // dialog and clears only the entry, so the user retries the second
                            // entry against the same first one.
                            if(pinToConfirm != null){
                                if(enterPinCode == pinToConfirm){
                                    setPinViewModel.setPin(enterPinCode)
                                    clearPinToConfirm()

                                }else{
                                    // Clears the locally saved PIN before reporting the mismatch.
                                    setPinViewModel.saveLocalPinCode(null)
                                    showMessageDialog(getString(R.string.codes_are_not_the_same),childFragmentManager)
                                    clearEnteredPinCode()
                                }

                            }else if(setPinViewModel.setPinReqStatus.value != ReqStatus.IN_PROCESS){
                                // Reached only when no set-PIN request is running; the full entry
                                // becomes the value to confirm, and the cleared entry both resets
                                // the dots and starts the second stage.
                                val enteredPinCode = setPinViewModel.enteredPinCode.value
                                setPinViewModel.pinToConfirm.value = enteredPinCode
                                clearEnteredPinCode()
                            }

                        }

                    }
                }
            }


            // A held first entry switches the screen to the confirmation stage with the reset
            // button and the re-enter title; null switches it back.
            pinToConfirm.observe(viewLifecycleOwner){pinToConfirm ->
                if(pinToConfirm != null){
                    binding.reset.visibility = View.VISIBLE
                    binding.title.text = getString(R.string.enter_pin_code_again)

                }else{
                    binding.reset.visibility = View.GONE
                    binding.title.text = getString(R.string.come_up_with_new_pin)
                }
            }
        }
    }

}
