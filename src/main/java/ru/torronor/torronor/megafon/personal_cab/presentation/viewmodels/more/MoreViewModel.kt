/*
 * Backs a "more" screen: it loads the section data with the stored token, turns each section into
 * a group of item states, and runs requests that switch call and SMS forwarding on or off. Each
 * request runs on the IO dispatcher and publishes through postValue, so observers receive results
 * on the main thread. The reset methods assign value directly, so they must be called from the
 * main thread. moreRequestExecute also fills the two public forwarding flags, which keep their
 * last loaded values until the next successful load.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.more

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.personal_cab.data.models.forwarding.forwarding_life.ForwardingOTP
import ru.torronor.torronor.megafon.personal_cab.data.models.more.ForwardingActionState
import ru.torronor.torronor.megafon.personal_cab.data.models.more.MoreGroupState
import ru.torronor.torronor.megafon.personal_cab.data.models.more.MoreItemResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.more.MoreItemState
import ru.torronor.torronor.megafon.personal_cab.data.models.more.VersionItem
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.service.paykar.core.util.asLiveData
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class MoreViewModel(application: Application) : AndroidViewModel(application) {

    // Репозиторий для работы с персональным кабинетом и хранилище токена пользователя
    private val repository = PersonalCabRepository()
    /**
     * Every request reads the token at call time, so a token stored after this view model is
     * created is still used.
     */
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    // LiveData для хранения ответа с данными раздела еще
    private val _moreResponseResult = MutableLiveData<MoreItemResponse?>(null)
    /**
     * Starts as null and returns to null on a failed load or on resetMoreItems.
     */
    val moreResponseResult: LiveData<MoreItemResponse?> = _moreResponseResult

    // LiveData для хранения события ошибки
    private val _errorState = MutableLiveData<String?>()
    /**
     * Set only when a load fails and kept until resetErrorState, so an observer that shows the
     * message should clear it afterwards.
     */
    val moreResultError: LiveData<String?> = _errorState

    // LiveData для хранения ссостоянии запроса данных
    val moreReqStatus = MutableLiveData<ReqStatus>()

    private val _moreItemsState = MutableLiveData<List<MoreGroupState>>()
    val moreItemState: LiveData<List<MoreGroupState>> = _moreItemsState.asLiveData()

    /** Состояние включения переадресации звонков */
    val forwardingCallResult = MutableLiveData<ForwardingActionState>()

    /** Состояние включения переадресации СМС */
    val forwardingSmsResult =
        MutableLiveData<ForwardingActionState>(ForwardingActionState(null, false, false, null))


    fun turnOnCallForwarding(referrer: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // This is posted before the request so the screen can show progress; the third
            // argument is true only in this interim state.
            forwardingCallResult.postValue(ForwardingActionState(null, false, true, null))
            val token = encryptedPrefs.token.orEmpty()
            val response = repository.turnOnForwardingLife(token, referrer)
            // Success is judged only by non-null data; the error message is forwarded only on the
            // null branch.
            if (response.data != null) {
                // The second argument is true after a successful enable; turnOffCallForwarding
                // posts false in the same position.
                forwardingCallResult.postValue(
                    ForwardingActionState(
                        response.data, true, false, null
                    )
                )
            } else {
                forwardingCallResult.postValue(
                    ForwardingActionState(
                        null, false, false, response.errorMessage
                    )
                )
            }
        }
    }

    fun turnOffCallForwarding(referrer: String) {
        viewModelScope.launch(Dispatchers.IO) {
            forwardingCallResult.postValue(ForwardingActionState(null, false, true, null))
            val token = encryptedPrefs.token.orEmpty()
            val response = repository.turnOffForwardingLife(token, referrer)
            if (response.data != null) {
                forwardingCallResult.postValue(
                    ForwardingActionState(
                        response.data, false, false, null
                    )
                )
            } else {
                forwardingCallResult.postValue(
                    ForwardingActionState(
                        null, false, false, response.errorMessage
                    )
                )
            }
        }
    }

    /** Включение переадресации СМС */
    fun turnOnForwardingSms(referrer: String, requestId: ForwardingOTP) {
        viewModelScope.launch(Dispatchers.IO) {
            // Same pattern as call forwarding, but the OTP request object is also passed to the
            // repository.
            forwardingSmsResult.postValue(ForwardingActionState(null, false, true, null))
            val token = encryptedPrefs.token.orEmpty()
            val response = repository.turnOnForwardingSms(token, referrer, requestId)
            if (response.data != null) {
                forwardingSmsResult.postValue(
                    ForwardingActionState(
                        response.data, true, false, null
                    )
                )
            } else {
                forwardingSmsResult.postValue(
                    ForwardingActionState(
                        null, false, false, response.errorMessage
                    )
                )
            }
        }
    }

    fun turnOffForwardingSms(referrer: String) {
        // Unlike the other three actions, the interim state here has both the second and third
        // arguments set to true.
        val newValue = ForwardingActionState(null, true, true, null)

        viewModelScope.launch(Dispatchers.IO) {
            forwardingSmsResult.postValue(newValue)
            Log.d("ForwardingDebug", "Making network request...")
            val token = encryptedPrefs.token.orEmpty()
            val response = repository.turnOffForwardingSms(token, referrer)

            if (response.data != null) {
                val updatedValue = ForwardingActionState(
                    response.data,
                    false,
                    false,
                    null
                )
                // On success both flags drop to false, the reverse of what turnOnForwardingSms
                // posts on success.
                forwardingSmsResult.postValue(updatedValue)
            } else {
                val errorValue = ForwardingActionState(
                    null,
                    true,
                    false,
                    response.errorMessage
                )
                // On failure the second argument stays true, as in the interim state, and only the
                // progress flag is cleared.
                forwardingSmsResult.postValue(errorValue)
            }
        }
    }


    /** Запрос для получения данных для раздела еще */
    fun moreRequestExecute() {
        viewModelScope.launch(Dispatchers.IO) {
            // The status change is posted first, before the token is read and the network call
            // starts.
            moreReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.token.orEmpty()
            val response = repository.getMoreData(token)

            response.data?.let { data ->
                _moreResponseResult.postValue(data)

                // A missing forwarding list, a missing type 8 entry or a null enabled value all
                // give false; for example, a list holding only a type 6 entry leaves this flag
                // false.
                smsForwardingEnabled =
                    data.forwarding?.find { forwardingItem -> forwardingItem.type == 8 }?.enabled
                        ?: false

                callForwardingEnabled =
                    data.forwarding?.find { forwardingItem -> forwardingItem.type == 6 }?.enabled
                        ?: false

                // Item states are rebuilt only on success, so after a failed load the previous
                // item list stays on screen.
                updateMoreItemStates(data)
            } ?: run {
                // A failure clears the raw response but leaves both forwarding flags unchanged.
                _moreResponseResult.postValue(null)
                _errorState.postValue(response.errorMessage)
            }

            moreReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    var callForwardingEnabled = false
    var smsForwardingEnabled = false

    /**
     * Maps each section to a GroupState, choosing the item state class from item.type, then adds
     * the two fixed entries and posts the whole list at once.
     */
    private fun updateMoreItemStates(data: MoreItemResponse) {
        val newStates = mutableListOf<MoreGroupState>()

        // If sections is null, no groups are added and the list holds only the logout and version
        // entries.
        data.sections?.map { section ->

            MoreGroupState.GroupState(section.title,

                section.items.map { item ->
                    when (item.type) {
                        1 -> {
                            // The action string picks the matching forwarding entry:
                            // "forwarding_calls" uses type 6 and "forwarding_sms" uses type 8, the
                            // same types used for the public flags.
                            val forwarding = when (item.action) {
                                "forwarding_calls" -> data.forwarding?.find { forwardingItem -> forwardingItem.type == 6 }
                                "forwarding_sms" -> data.forwarding?.find { forwardingItem -> forwardingItem.type == 8 }
                                else -> null
                            }

                            // The enabled value is true only when an entry was found and its
                            // enabled field is true; the loading argument always starts as false
                            // here.
                            MoreItemState.ForwardingState(
                                item.icon,
                                item.title,
                                item.action,
                                item.type,
                                forwarding?.enabled == true,
                                false,
                                forwarding?.errorText
                            )
                        }

                        2 -> {
                            // Пустой список устройств показывается как одно устройство, отсутствующий — как ноль
                            val devicesCount = data.devices?.size?.let { if (it == 0) 1 else it } ?: 0
                            MoreItemState.DeviceState(
                                item.icon, item.title, item.action, item.type, devicesCount
                            )
                        }

                        // Types 3 and 4 share one state class and differ only by the type value
                        // they carry.
                        3, 4 -> {
                            MoreItemState.LanguageThemeState(
                                item.icon, item.title, item.action, item.type
                            )
                        }

                        // The type is written as the literal 5, which equals item.type in this
                        // branch; a null hasNewVersion is treated as false.
                        5 -> {
                            MoreItemState.UpdateState(
                                icon = item.icon,
                                title = item.title,
                                action = item.action,
                                type = 5,
                                isLoading = false,
                                hasNewVersion = data.hasNewVersion == true
                            )
                        }

                        else -> {
                            // Covers every other type value, including types added later, so new
                            // types still render as plain items.
                            MoreItemState.SimpleState(
                                item.icon, item.title, item.action, item.type
                            )
                        }
                    }
                })
        }?.let { groupStates -> newStates.addAll(groupStates) }

        // Logout and version are appended after all sections, in that order, so they are always
        // the last two entries.
        val versionItem = VersionItem(APP_VERSION)
        newStates.add(MoreGroupState.LogoutState)
        newStates.add(MoreGroupState.AppVersionState(versionItem))

        _moreItemsState.postValue(newStates)
        Log.e("TAG", "updateMoreItemStates: moreItemsState: ${_moreItemsState.value?.size}")
    }

    /** Сброс состояний */
    fun resetStates() {
        // Clears the error, both forwarding states and the item data; all four steps use value
        // assignments and need the main thread.
        resetErrorState()
        resetForwardingCallResult()
        resetForwardingSmsResult()
        resetMoreItems()
    }

    fun resetErrorState() {
        // Uses direct assignment rather than postValue, so observers see null at once.
        _errorState.value = null
    }

    /** Сброс состояния включения откл переадресации звонков */
    fun resetForwardingCallResult() {
        // This restores the same idle state the SMS result starts with.
        forwardingCallResult.value = ForwardingActionState(null, false, false, null)
    }

    /** Сброс состояния включения откл переадресации СМС */
    fun resetForwardingSmsResult() {
        forwardingSmsResult.value = ForwardingActionState(null, false, false, null)
    }

    fun resetMoreItems() {
        // The raw response and the item list are cleared together so observers never see data from
        // one load with items from another.
        _moreResponseResult.value = null
        _moreItemsState.value = emptyList()
    }

    override fun onCleared() {
        super.onCleared()
        Log.e("TAG", "onCleared: moreviewmodel")
    }

    companion object {
        /** Версия приложения */
        private const val APP_VERSION = "3.0.164"
    }
}
