/*
 * Shows the user's current tariff, taken from a TariffViewModel shared with the parent fragment.
 * The user can either open the tariff constructor or confirm re-applying the same tariff through a
 * bottom sheet. On view creation the fragment wires the main button, builds the sheet, asks the
 * ViewModel for the tariff only if none is cached, and then observes four LiveData streams. The
 * userTariff stream drives what is displayed, while the change-tariff response, status and error
 * streams drive the sheet's progress state and the success or failure alerts. The view binding and
 * the sheet exist only between onViewCreated and onDestroyView.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.tariff

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentUserTariffBinding
import ru.torronor.torronor.megafon.databinding.SheetReturnOnTariffBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.DefaultVol
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.Tariff
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.TariffConstructor
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.tariff.TariffViewModel
import ru.torronor.torronor.megafon.utills.alerts.showFailedBottomSheet
import ru.torronor.torronor.megafon.utills.alerts.showSuccessBottomSheet
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class UserTariffFragment : Fragment() {

    companion object {
        fun newInstance() = UserTariffFragment()
    }

    private var _binding: FragmentUserTariffBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, which is
     * why every observer below is tied to viewLifecycleOwner rather than to the fragment.
     */
    private val binding get() = _binding!!
    private var bottomSheetBinding: SheetReturnOnTariffBinding? = null

    private lateinit var tariffViewModel: TariffViewModel
    private lateinit var vibrator: Vibrator // Вибратор
    var bottomSheetDialog: BottomSheetDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The ViewModel comes from the parent fragment's store, so tariff state is shared with the
        // parent and its other children and outlives this fragment's view; requireParentFragment
        // throws if the fragment is not nested.
        super.onCreate(savedInstanceState)
        // Получаем ViewModel
        tariffViewModel = ViewModelProvider(requireParentFragment())[TariffViewModel::class.java]
        // Инициализация вибратора
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On API 31 and newer the vibrator is obtained through VibratorManager; older releases
            // use the VIBRATOR_SERVICE lookup in the else branch.
            val vm =
                requireContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vm.defaultVibrator
        } else {
            requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentUserTariffBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order matters: the sheet must exist before the observers touch bottomSheetBinding.
        // Observing after the request still delivers a cached or fetched tariff, because LiveData
        // replays its latest value to a new observer.
        setupListeners()
        setupBottomSheets()
        requestDataIfEmpty()
        observeLiveData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The dialog is recreated in onViewCreated each time, so the old one is dismissed and
        // dropped with the view.
        bottomSheetDialog?.dismiss()
        bottomSheetDialog = null
        bottomSheetBinding = null
    }

    // Инициализация слушателей
    private fun setupListeners() {
        // Constructor tariffs open the constructor screen pre-filled with the current tariff's id,
        // name, image, free services and volumes. Other tariffs open a confirmation for switching
        // to the same tariff again. Nothing happens while userTariff is still null.
        binding.button.setOnClickListener {
            val currentTariff = tariffViewModel.userTariff.value
            if (currentTariff != null) {
                if (currentTariff.constructor) {
                    val tariffConstructor = TariffConstructor(
                        currentTariff.rtplId,
                        currentTariff.name,
                        currentTariff.image,
                        currentTariff.freeServs
                    )
                    val defaultVol = DefaultVol(
                        currentTariff.constructorAddService,
                        currentTariff.constructorMinVolume,
                        currentTariff.constructorMbVolume,
                        currentTariff.constructorSmsVolume,
                        null
                    )
                    launchTariffConstructorFragment(tariffConstructor, defaultVol)
                } else {
                    showConfirmTurnOnTariffBottomSheet()
                }
            }
        }
    }

    // Инициализация нижних шторок
    private fun setupBottomSheets() {
        // Built once per view and reused: each show only rewrites the title, and the sheet's
        // button calls turnOnTariff.
        bottomSheetDialog = BottomSheetDialog(requireContext())
        val binding = SheetReturnOnTariffBinding.inflate(LayoutInflater.from(requireContext()))
        bottomSheetDialog?.setContentView(binding.root)

        binding.button.setOnClickListener { turnOnTariff(); }

        bottomSheetBinding = binding
    }

    // Обновление интерфейса
    private fun updateUi(tariff: Tariff) {
        // Volumes arrive as strings, and only the exact string "0" counts as absent, so any other
        // text, even an empty one, is displayed. Hiding internetInfoContainer for zero megabytes
        // sticks because enableUi runs just before this method.
        binding.price.text = tariff.unitPrice
        binding.minVolumeWithin.text = tariff.minVolumeWithin
        binding.minVolumeRt.text = tariff.minVolumeRt

        // Обновляем значение mbVolume
        if (tariff.mbVolume != "0") {
            binding.mbVolume.text = tariff.mbVolume
            binding.mbVolumeTitle.visibility = View.VISIBLE
            binding.mbVolume.visibility = View.VISIBLE
        } else {
            binding.mbVolumeTitle.visibility = View.GONE
            binding.mbVolume.visibility = View.GONE
            binding.internetInfoContainer.visibility = View.GONE
        }

        if (tariff.smsVolume != "0") {
            binding.smsVolume.text = "${tariff.smsVolume} смс"
            binding.smsVolumeTitle.visibility = View.VISIBLE
            binding.smsVolume.visibility = View.VISIBLE
        } else {
            binding.smsVolumeTitle.visibility = View.GONE
            binding.smsVolume.visibility = View.GONE
            binding.smsInfoContainer.visibility = View.GONE
        }

        if (tariff.freeServs != "0") {
            binding.freeServs.text = tariff.freeServs
            binding.freeServsTitle.visibility = View.VISIBLE
            binding.freeServs.visibility = View.VISIBLE
        } else {
            binding.freeServsTitle.visibility = View.GONE
            binding.freeServs.visibility = View.GONE
        }

        // Обработка additionalMbVolume
        if (tariff.additionalMbVolume != "0") {
            binding.additionalMbVolume.text = tariff.additionalMbVolume
            binding.additionalMbVolumeTitle.visibility = View.VISIBLE
            binding.additionalMbVolume.visibility = View.VISIBLE
        } else {
            binding.additionalMbVolumeTitle.visibility = View.GONE
            binding.additionalMbVolume.visibility = View.GONE
        }

        // Если оба значения равны 0, скрываем additionalIcon, иначе показываем
        if (tariff.additionalMbVolume == "0" && tariff.freeServs == "0") {
            // For example, additionalMbVolume "0" with freeServs "5" keeps the icon visible.
            binding.additionalIcon.visibility = View.GONE
        } else {
            binding.additionalIcon.visibility = View.VISIBLE
        }

        if (tariff.image != null) {
            // Показываем ImageView
            binding.image.visibility = View.VISIBLE
            // The image field is a relative path appended to a fixed base address. Glide loads it
            // asynchronously, and the request is tied to the fragment's root view.
            val imageUrl = "https://api-tariffs.example/" + tariff.image

            Glide.with(binding.root)
                .load(imageUrl)
                .into(binding.image)
        } else {
            binding.image.visibility = View.GONE
        }

        // The expiration text is assigned even when null, which just clears it inside the hidden
        // container.
        binding.expirationContainer.visibility =
            if (tariff.expiredDate != null) View.VISIBLE else View.GONE
        binding.expirationDate.text = tariff.expiredDate
    }

    private fun disableUi() {
        // Applied while userTariff is null; hiding the main button means no constructor or
        // confirmation flow can start without a tariff.
        binding.priceContainer.visibility = View.GONE
        binding.internetInfoContainer.visibility = View.GONE
        binding.additionalInfoContainer.visibility = View.GONE
        binding.button.visibility = View.GONE
    }

    private fun enableUi() {
        binding.priceContainer.visibility = View.VISIBLE
        binding.internetInfoContainer.visibility = View.VISIBLE
        binding.additionalInfoContainer.visibility = View.VISIBLE
        binding.button.visibility = View.VISIBLE
    }

    // Показать BottomSheet подключения тарифа
    private fun showConfirmTurnOnTariffBottomSheet() {
        // The title is the request_to_reset_tariff string, a space, the tariff name and a question
        // mark, for example "… Basic?" for a tariff named Basic.
        val currentTariff = tariffViewModel.userTariff.value
        if (currentTariff != null) {
            bottomSheetBinding?.title?.text =
                getString(R.string.request_to_reset_tariff) + " " + currentTariff.name + "?"
        }
        bottomSheetDialog?.show() // Показываем BottomSheet
    }

    // Вибрация
    fun makeVibrate() {
        // Any running vibration is cancelled first, so back-to-back alerts give one fresh 200 ms
        // pulse. API 26 and newer use VibrationEffect, older releases the duration overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.cancel()
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.cancel()
            vibrator.vibrate(200)
        }
    }

    private fun requestDataIfEmpty() {
        // Skipping the request when a value exists avoids a refetch each time the view is
        // recreated, for example on returning from the constructor screen.
        if (tariffViewModel.userTariff.value == null) {
            tariffViewModel.requestUserTariff()
        }
    }

    // Функция для подключения тарифа
    private fun turnOnTariff() {
        val currentTariff = tariffViewModel.userTariff.value
        if (currentTariff != null) {
            // Sends the id of the tariff the user already has, so confirming re-applies the
            // current tariff. The outcome arrives through the changeTariff LiveData observed in
            // observeLiveData.
            tariffViewModel.changeUserTariff(currentTariff.rtplId)
        }
    }

    private fun launchTariffConstructorFragment(
        tariffConstructor: TariffConstructor, defaultVol: DefaultVol
    ) {
        // Navigation runs only while the current destination is tariffFragment. A quick second tap
        // after the graph has already moved therefore cannot fire an action the new destination
        // does not own.
        if (findNavController().currentDestination?.id == R.id.tariffFragment) { // Проверяем текущий фрагмент
            findNavController().navigate(
                TariffFragmentDirections.actionTariffFragmentToConstructorFragment(
                    tariffConstructor, defaultVol
                )
            )
        }
    }

    // Функция для подписки на информацию
    private fun observeLiveData() {
        tariffViewModel.userTariff.observe(viewLifecycleOwner) { tariff ->
            if (tariff != null) {
                // enableUi runs first so that updateUi's per-item GONE settings override its
                // blanket VISIBLE.
                enableUi()
                updateUi(tariff)
            } else {
                disableUi()
            }
        }

        tariffViewModel.changeTariffResponse.observe(viewLifecycleOwner) { response ->
            if (response != null) {
                // Clearing the value consumes the event, so a recreated view, which receives the
                // latest value on subscribing, does not show the alert a second time. The null
                // this emits is ignored by the check above.
                tariffViewModel.changeTariffResponse.value = null
                showSuccessBottomSheet(
                    childFragmentManager,
                    response.message
                ) {
                    // The lambda handed to the alert helper vibrates and closes the confirmation
                    // sheet when the helper invokes it.
                    makeVibrate()
                    bottomSheetDialog?.dismiss()
                }
            }
        }
        tariffViewModel.changeTariffReqStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                ReqStatus.IN_PROCESS -> {
                    // While the request runs, the sheet's button is swapped for a progress bar,
                    // which blocks repeat submissions. Any status other than IN_PROCESS and
                    // FINISHED leaves the sheet unchanged.
                    bottomSheetBinding?.progressBar?.visibility = View.VISIBLE
                    bottomSheetBinding?.button?.visibility = View.GONE
                }

                ReqStatus.FINISHED -> {
                    bottomSheetBinding?.progressBar?.visibility = View.GONE
                    bottomSheetBinding?.button?.visibility = View.VISIBLE
                }

                else -> {}
            }
        }
        tariffViewModel.changeTariffError.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                // Cleared for the same reason as changeTariffResponse, so each error emission
                // produces exactly one failure alert.
                tariffViewModel.changeTariffError.value = null
                showFailedBottomSheet(
                    childFragmentManager,
                    error
                ) {
                    makeVibrate()
                    bottomSheetDialog?.dismiss()
                }
            }
        }
    }
}
