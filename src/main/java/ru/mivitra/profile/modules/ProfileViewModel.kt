/*
 * Holds the state of a profile settings screen and merges it into one stream for the view. Each
 * feature posts to its own private MutableLiveData, and mediatorStates forwards whichever source
 * changed last. Each toggle change posts a "changing" state first. The interactor callback then
 * posts either a set state or an error state that carries the opposite of the requested value.
 * OnStart loads three modes, and each load is skipped unless its SettingId is in
 * supportedSettingsList. Logout and account removal share logoutStates and handleLogoutError.
 */
package ru.mivitra.profile.modules

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor
import ru.mivitra.profile.core.TorronorProfileComponent
import ru.mivitra.profile.interactors.LogoutInteractor
import ru.mivitra.profile.life.R
import ru.mivitra.settings.modules.base.entity.SettingId
import ru.mivitra.settings.modules.base.interactors.ChatBotInteractor
import ru.mivitra.settings.modules.base.interactors.RoutingInteractor
import ru.mivitra.settings.modules.base.interactors.SaveToGalleryInteractor
import timber.log.Timber

/**
 * supportedSettingsList gates only the three loads run from OnStart; the change handlers call
 * their interactors whatever the list holds.
 */
class ProfileViewModel(
    application: Application,
    private val logoutInteractor: LogoutInteractor,
    private val chatBotInteractor: ChatBotInteractor,
    private val routingInteractor: RoutingInteractor,
    private val languageInteractor: LanguageSelectorInteractor,
    private val saveToGalleryInteractor: SaveToGalleryInteractor,
    private val supportedSettingsList: List<SettingId>,
    val versionName: String,
    private val componentConfig: TorronorProfileComponent.Config,
) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "ProfileViewModel"
    }

    /**
     * Sources are observed only while mediatorStates itself has an active observer, and the view
     * sees just the most recent value from any source, so a state from one feature replaces a
     * state from another.
     */
    val mediatorStates: MediatorLiveData<ProfileViewState> by lazy { MediatorLiveData() }

    /**
     * Shared by logoutAccount and removeAccount, so both report success as the same LogOutState.
     */
    private val logoutStates: MutableLiveData<ProfileViewState> by lazy { MutableLiveData() }
    private val chatBotStates: MutableLiveData<ProfileViewState> by lazy { MutableLiveData() }
    private val routingStates: MutableLiveData<ProfileViewState> by lazy { MutableLiveData() }
    private val languageStates: MutableLiveData<ProfileViewState> by lazy { MutableLiveData() }
    private val saveToGalleryStates: MutableLiveData<ProfileViewState> by lazy {
        MutableLiveData()
    }

    /**
     * Every lazy source is created on first access here, so all five are wired before any public
     * method can post to them. Each callback copies the source value into the mediator unchanged.
     */
    init {
        mediatorStates.addSource(logoutStates) { mediatorStates.value = it }
        mediatorStates.addSource(chatBotStates) { mediatorStates.value = it }
        mediatorStates.addSource(routingStates) { mediatorStates.value = it }
        mediatorStates.addSource(languageStates) { mediatorStates.value = it }
        mediatorStates.addSource(saveToGalleryStates) { mediatorStates.value = it }
    }

    /**
     * Only the logout, chat bot and routing interactors are unsubscribed here; the language and
     * save-to-gallery interactors get no call.
     */
    override fun onCleared() {
        super.onCleared()
        Timber.tag(TAG).d("onCleared()")
        logoutInteractor.unsubscribe()
        chatBotInteractor.unsubscribe()
        routingInteractor.unsubscribe()
    }

    /**
     * Runs synchronously on the calling thread and posts only the selected locale, with no loading
     * or error state for the language source.
     */
    fun loadCurrentLanguage() {
        languageStates.postValue(
            ProfileViewState.LanguageState(
                languageInteractor
                    .getSelectedLang(getApplication())
                    .locale
            )
        )
    }

    /**
     * The three loads are independent and post to separate sources; a load whose setting is
     * unsupported posts nothing at all.
     */
    fun OnStart() {
        loadGsmRoutingMode()
        loadChatBotAttachmentMode()
        loadSaveToGalleryMode()
    }

    fun onChatBotAttachmentModeChange(isEnable: Boolean) {
        Timber.tag(TAG).d("onChatBotAttachmentModeChange(isEnable = $isEnable)")
        // postValue hands the value to the main thread later; if the interactor callback posts
        // before that happens, only the later value is delivered and this progress state is never
        // seen.
        chatBotStates.postValue(ProfileViewState.ChangingChatBotAttachmentState())
        // The error state reports the opposite of the request, e.g. switching on (true) that fails
        // yields previousState = false, the value the switch had before.
        chatBotInteractor.setChatBotAttachmentState(
            isEnable = isEnable,
            onSuccessAction = {
                Timber.tag(TAG).d("setChatBotAttachmentState() -> onSuccess: $it")
                chatBotStates.postValue(ProfileViewState.SetChatBotAttachmentState(isEnable = isEnable))
            },
            onErrorAction = {
                Timber.tag(TAG).d("setChatBotAttachmentState() -> onError: ${it.javaClass.simpleName}, \n${it.message}")
                chatBotStates.postValue(
                    ProfileViewState.ErrorChatBotAttachmentState(
                        resIdText = R.string.error,
                        previousState = !isEnable,
                    ),
                )
            },
        )
    }

    /**
     * Same three-step pattern as the chat bot toggle, but on routingStates, so the routing and
     * chat bot states never overwrite each other at the source level.
     */
    fun onGsmRoutingModeChange(isEnable: Boolean) {
        Timber.tag(TAG).d("onGsmRoutingModeChange()")
        routingStates.postValue(ProfileViewState.ChangingGsmRoutingState())
        routingInteractor.setGsmRouting(
            isEnable = isEnable,
            onSuccessAction = {
                Timber.tag(TAG).d("setGsmRouting() -> onSuccess: Unit")
                routingStates.postValue(ProfileViewState.SetGsmRoutingState(isEnable = isEnable))
            },
            onErrorAction = {
                Timber.tag(TAG).d("getGsmRouting() -> onError: ${it.javaClass.simpleName}, \n${it.message}")
                routingStates.postValue(
                    ProfileViewState.ErrorChangeGsmRoutingState(
                        resIdText = R.string.error,
                        previousState = !isEnable,
                    ),
                )
            },
        )
    }

    /**
     * The success state reuses the requested isEnable rather than a value from the interactor,
     * whose completion callback carries no value here.
     */
    fun onSaveToGalleryModeChange(isEnable: Boolean) {
        Timber.tag(TAG).d("onSaveToGalleryModeChange()")
        saveToGalleryStates.postValue(ProfileViewState.ChangingSaveToGalleryState())
        saveToGalleryInteractor.setSaveToGalleryMode(
            isEnable = isEnable,
            onCompleteAction = {
                Timber.tag(TAG).d("setSaveToGalleryMode() -> onSuccess: Unit")
                saveToGalleryStates.postValue(ProfileViewState.SetSaveToGalleryState(isEnable))
            },
            onErrorAction = {
                Timber.tag(TAG).d("setSaveToGalleryMode() -> onError: ${it.javaClass.simpleName}, \n${it.message}")
                saveToGalleryStates.postValue(
                    ProfileViewState.ErrorChangeSaveToGalleryState(
                        resIdText = R.string.error,
                        previousState = !isEnable,
                    ),
                )
            },
        )
    }

    private fun loadGsmRoutingMode() {
        Timber.tag(TAG).d("loadGsmRoutingMode()")
        // With RoutingGsm unsupported, routingStates receives no value, so the mediator gets
        // nothing for routing.
        if (isGsmRoutingDisable()) return

        routingStates.postValue(ProfileViewState.ChangingGsmRoutingState())
        // A failed load has no prior value to restore, so the error state reports false as the
        // previous state.
        routingInteractor.getGsmRouting(
            onSuccessAction = {
                Timber.tag(TAG).d("getGsmRouting() -> onSuccess: $it")
                routingStates.postValue(ProfileViewState.SetGsmRoutingState(it))
            },
            onErrorAction = {
                Timber.tag(TAG).d("getGsmRouting() -> onError: ${it.javaClass.simpleName}, \n${it.message}")
                routingStates.postValue(
                    ProfileViewState.ErrorChangeGsmRoutingState(
                        resIdText = R.string.error,
                        previousState = false,
                    ),
                )
            },
        )
    }

    private fun loadChatBotAttachmentMode() {
        Timber.tag(TAG).d("loadChatBotAttachmentMode()")
        // Skipped entirely when AttachmentChatBot is absent from supportedSettingsList, leaving
        // chatBotStates without a value.
        if (isChatBotAttachmentDisable()) return

        chatBotStates.postValue(ProfileViewState.ChangingChatBotAttachmentState())
        // The success value from the interactor becomes the displayed state; on failure, false is
        // reported as in the routing load.
        chatBotInteractor.getChatBotAttachmentState(
            onSuccessAction = {
                Timber.tag(TAG).d("getChatBotAttachmentState() -> onSuccess: $it")
                chatBotStates.postValue(ProfileViewState.SetChatBotAttachmentState(it))
            },
            onErrorAction = {
                Timber.tag(TAG).d("getChatBotAttachmentState() -> onError: ${it.javaClass.simpleName}, \n${it.message}")
                chatBotStates.postValue(
                    ProfileViewState.ErrorChatBotAttachmentState(
                        resIdText = R.string.error,
                        previousState = false,
                    ),
                )
            },
        )
    }

    private fun loadSaveToGalleryMode() {
        Timber.tag(TAG).d("loadSaveToGalleryMode()")
        // Skipped entirely when SaveToGallery is absent from supportedSettingsList.
        if (isSaveToGalleryDisable()) return

        saveToGalleryStates.postValue(ProfileViewState.ChangingSaveToGalleryState())
        // Unlike onSaveToGalleryModeChange, the set state here comes from the value the interactor
        // returns.
        saveToGalleryInteractor.getSaveToGalleryMode(
            onSuccessAction = {
                Timber.tag(TAG).d("getSaveToGalleryMode() -> onSuccess: $it")
                saveToGalleryStates.postValue(ProfileViewState.SetSaveToGalleryState(it))
            },
            onErrorAction = {
                Timber.tag(TAG).d("getChatBotAttachmentState() -> onError: ${it.javaClass.simpleName}, \n${it.message}")
                saveToGalleryStates.postValue(
                    ProfileViewState.ErrorChangeSaveToGalleryState(
                        resIdText = R.string.error,
                        previousState = false,
                    ),
                )
            },
        )
    }

    /**
     * An empty supportedSettingsList makes all three checks true, so OnStart loads nothing.
     */
    private fun isGsmRoutingDisable() = !supportedSettingsList.contains(SettingId.RoutingGsm)

    private fun isChatBotAttachmentDisable() = !supportedSettingsList.contains(SettingId.AttachmentChatBot)

    private fun isSaveToGalleryDisable() = !supportedSettingsList.contains(SettingId.SaveToGallery)

    /**
     * No progress state is posted before the call, so the view gets a state only once the
     * interactor calls back.
     */
    fun logoutAccount() {
        Timber.tag(TAG).d("logoutAccount()")
        logoutInteractor.logout(
            onSuccessAction = {
                Timber.tag(TAG).d("logout() -> onComplete: Unit")
                logoutStates.postValue(ProfileViewState.LogOutState())
            },
            onErrorAction = {
                Timber.tag(TAG).d("logout() -> onError: ${it.javaClass.simpleName}, \n${it.message}")
                handleLogoutError(it)
            },
        )
    }

    /**
     * A when takes the first matching branch, so this check must stay ahead of the general
     * TorronorException branch to keep its own handling.
     */
    private fun handleLogoutError(throwable: Throwable) {
        // Both Torronor branches pass the exception's own message to ErrorMessageState. Any other
        // Throwable maps to the generic R.string.error resource through ErrorState.
        when (throwable) {
            is TorronorException.NetworkTransportError -> logoutStates.postValue(
                ProfileViewState.ErrorMessageState(
                    throwable.message,
                ),
            )

            is TorronorException -> logoutStates.postValue(
                ProfileViewState.ErrorMessageState(
                    throwable.message,
                ),
            )

            else -> logoutStates.postValue(ProfileViewState.ErrorState(R.string.error))
        }
    }

    /**
     * Reports through the same logoutStates and error mapping as logoutAccount, so the view cannot
     * tell a removal from a logout by the resulting state alone.
     */
    fun removeAccount() {
        Timber.tag(TAG).d("removeAccount()")
        logoutInteractor.removeAccount(
            onSuccessAction = {
                Timber.tag(TAG).d("removeAccount() -> onComplete: Unit")
                logoutStates.postValue(ProfileViewState.LogOutState())
            },
            onErrorAction = {
                Timber.tag(TAG).d("removeAccount() -> onError: ${it.javaClass.simpleName}, \n${it.message}")
                handleLogoutError(it)
            },
        )
    }
}
