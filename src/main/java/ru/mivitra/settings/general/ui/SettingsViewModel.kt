/*
 * Exposes the state of the version label and three toggles (GSM routing, chat-bot attachment, save
 * to gallery) through a single LiveData. Each of these has a private MutableLiveData that init
 * registers as a source of mediatorStates, which forwards every value unchanged. onStart loads all
 * of them, and the on…Change methods write a new value through the matching interactor. Toggle
 * operations post a changing state first, then a set state on success or an error state on
 * failure. Loads are skipped for settings missing from config.settingsItems, while changes are not
 * checked against it.
 */
package ru.mivitra.settings.general.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import ru.mivitra.settings.general.R
import ru.mivitra.settings.general.di.SettingsFeature
import ru.mivitra.settings.general.ui.SettingsViewState.ChangingChatBotAttachmentState
import ru.mivitra.settings.general.ui.SettingsViewState.ChangingGsmRoutingState
import ru.mivitra.settings.general.ui.SettingsViewState.ChangingSaveToGalleryState
import ru.mivitra.settings.general.ui.SettingsViewState.ErrorChangeGsmRoutingState
import ru.mivitra.settings.general.ui.SettingsViewState.ErrorChatBotAttachmentState
import ru.mivitra.settings.general.ui.SettingsViewState.ErrorSaveToGalleryState
import ru.mivitra.settings.general.ui.SettingsViewState.SetChatBotAttachmentState
import ru.mivitra.settings.general.ui.SettingsViewState.SetGsmRoutingState
import ru.mivitra.settings.general.ui.SettingsViewState.SetSaveToGalleryState
import ru.mivitra.settings.general.ui.SettingsViewState.VersionState
import ru.mivitra.settings.modules.base.entity.SettingId
import ru.mivitra.settings.modules.base.interactors.ChatBotInteractor
import ru.mivitra.settings.modules.base.interactors.RoutingInteractor
import ru.mivitra.settings.modules.base.interactors.SaveToGalleryInteractor
import timber.log.Timber

class SettingsViewModel(
    application: Application,
    private val routingInteractor: RoutingInteractor,
    private val chatBotInteractor: ChatBotInteractor,
    private val saveToGalleryInteractor: SaveToGalleryInteractor,
    private val versionName: String,
    config: SettingsFeature.Config
) : AndroidViewModel(application) {
    private val supportedSettingsList = config.settingsItems
    /**
     * LiveData keeps only the latest value, so states from different sources overwrite one
     * another. An observer that subscribes late sees only the last state, and observers tell
     * states apart by their type.
     */
    val mediatorStates: MediatorLiveData<SettingsViewState> by lazy { MediatorLiveData<SettingsViewState>() }
    private val versionAppStates: MutableLiveData<SettingsViewState> by lazy { MutableLiveData<SettingsViewState>() }
    private val routingStates: MutableLiveData<SettingsViewState> by lazy { MutableLiveData<SettingsViewState>() }
    private val chatBotStates: MutableLiveData<SettingsViewState> by lazy { MutableLiveData<SettingsViewState>() }
    private val saveToGalleryStates: MutableLiveData<SettingsViewState> by lazy { MutableLiveData<SettingsViewState>() }
    init {
        mediatorStates.addSource(versionAppStates) { mediatorStates.value = it }
        mediatorStates.addSource(routingStates) { mediatorStates.value = it }
        mediatorStates.addSource(chatBotStates) { mediatorStates.value = it }
        mediatorStates.addSource(saveToGalleryStates) { mediatorStates.value = it }
    }

    override fun onCleared() = super.onCleared().also {
        Timber.d("onCleared()")
        routingInteractor.unsubscribe()
        chatBotInteractor.unsubscribe()
    }

    /**
     * Each call reloads every value and posts the changing states again.
     */
    fun onStart() = Timber.d("onStart()").also {
        loadVersionApp()
        loadGsmRoutingMode()
        loadChatBotAttachmentMode()
        loadSaveToGalleryMode()
    }

    fun onGsmRoutingModeChange(isEnable: Boolean) = Timber.d("onGsmRoutingModeChange()").also {
        // postValue may be called from any thread, but several posts before the main thread runs
        // collapse into the last one. The changing state can therefore be skipped when the
        // interactor answers quickly.
        routingStates.postValue(ChangingGsmRoutingState())
        // The error state carries !isEnable as the value to roll the switch back to: turning
        // routing on (true) and failing posts ErrorChangeGsmRoutingState(R.string.error, false).
        routingInteractor.setGsmRouting(isEnable, onSuccessAction = {
            Timber.d("setGsmRouting() -> onSuccess: Unit")
            routingStates.postValue(SetGsmRoutingState(isEnable))
        }, onErrorAction = {
            Timber.d("getGsmRouting() -> onError: ${it.javaClass.simpleName}, \n${it.message}")
            routingStates.postValue(ErrorChangeGsmRoutingState(R.string.error, !isEnable))
        })
    }

    fun onChatBotAttachmentModeChange(isEnable: Boolean) = Timber.d("onChatBotAttachmentModeChange(isEnable = $isEnable)").also {
        chatBotStates.postValue(ChangingChatBotAttachmentState())
        // This follows the same changing/set/error sequence as GSM routing; the success value is
        // only logged, and isEnable is posted instead.
        chatBotInteractor.setChatBotAttachmentState(isEnable, onSuccessAction = {
            Timber.d("setChatBotAttachmentState() -> onSuccess: $it")
            chatBotStates.postValue(SetChatBotAttachmentState(isEnable))
        }, onErrorAction = {
            Timber.d("setChatBotAttachmentState() -> onError: ${it.javaClass.simpleName}, \n${it.message}")
            chatBotStates.postValue(ErrorChatBotAttachmentState(R.string.error, !isEnable))
        })
    }

    fun onSaveToGalleryModeChange(isEnable: Boolean) = Timber.d("onSaveToGalleryModeChange(isEnable = $isEnable)").also {
        saveToGalleryStates.postValue(ChangingSaveToGalleryState())
        // This interactor reports completion without a value, so the requested isEnable is posted
        // on success.
        saveToGalleryInteractor.setSaveToGalleryMode(isEnable, onCompleteAction = {
            Timber.d("setSaveToGalleryMode() -> onSuccess")
            saveToGalleryStates.postValue(SetSaveToGalleryState(isEnable))
        }, onErrorAction = {
            Timber.d("setSaveToGalleryMode() -> onError: ${it.javaClass.simpleName}, \n${it.message}")
            saveToGalleryStates.postValue(ErrorSaveToGalleryState(R.string.error, !isEnable))
        })
    }

    /**
     * The version is posted straight away, with no changing or error state.
     */
    private fun loadVersionApp() = versionAppStates.postValue(VersionState(versionName))

    private fun loadGsmRoutingMode() = Timber.d("loadGsmRoutingMode()").also {
        // return@also leaves only the also block, so an unsupported setting posts no state at all.
        if (isGsmRoutingDisable()) return@also
        routingStates.postValue(ChangingGsmRoutingState())
        // A load error ends the "changing" state with an error state for this setting.
        routingInteractor.getGsmRouting({
            Timber.d("getGsmRouting() -> onSuccess: $it")
            routingStates.postValue(SetGsmRoutingState(it))
        }, {
            Timber.d("getGsmRouting() -> onError: ${it.javaClass.simpleName}, \n${it.message}")
            // With no earlier value to roll back to, a failed load reports false.
            routingStates.postValue(ErrorChangeGsmRoutingState(R.string.error, false))
        })
    }

    /**
     * This is true when RoutingGsm is absent from config.settingsItems; an empty list skips all
     * three toggle loads.
     */
    private fun isGsmRoutingDisable() = !supportedSettingsList.contains(SettingId.RoutingGsm)

    private fun loadChatBotAttachmentMode() = Timber.d("loadChatBotAttachmentMode()").also {
        if (isChatBotAttachmentDisable()) return@also
        chatBotStates.postValue(ChangingChatBotAttachmentState())
        chatBotInteractor.getChatBotAttachmentState({
            Timber.d("getChatBotAttachmentState() -> onSuccess: $it")
            chatBotStates.postValue(SetChatBotAttachmentState(it))
        }, {
            Timber.d("getChatBotAttachmentState() -> onError: ${it.javaClass.simpleName}, \n${it.message}")
            // As with the routing load, a failure falls back to false.
            chatBotStates.postValue(ErrorChatBotAttachmentState(R.string.error, false))
        })
    }

    private fun isChatBotAttachmentDisable() = !supportedSettingsList.contains(SettingId.AttachmentChatBot)

    private fun loadSaveToGalleryMode() = Timber.d("loadSaveToGalleryMode()").also {
        if (isSaveToGalleryDisable()) return@also
        saveToGalleryStates.postValue(ChangingSaveToGalleryState())
        saveToGalleryInteractor.getSaveToGalleryMode({
            Timber.d("getSaveToGalleryMode() -> onSuccess: $it")
            // Unlike the change path, the value posted here comes from the interactor rather than
            // from a request.
            saveToGalleryStates.postValue(SetSaveToGalleryState(it))
        }, {
            Timber.d("getSaveToGalleryMode() -> onError: ${it.javaClass.simpleName}, \n${it.message}")
            saveToGalleryStates.postValue(ErrorSaveToGalleryState(R.string.error, false))
        })
    }

    private fun isSaveToGalleryDisable() = !supportedSettingsList.contains(SettingId.SaveToGallery)

}
