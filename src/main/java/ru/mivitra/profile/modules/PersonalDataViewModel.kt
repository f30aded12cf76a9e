/*
 * Backs the personal-data screen: it loads account info, validates and submits name changes, and
 * fetches the avatar, turning each result into a PersonalDataViewState. User and avatar results go
 * to separate LiveData sources that are merged into one mediator the view observes, so the latest
 * state from either source wins. Interactor callbacks arrive on IO threads, hence postValue
 * throughout, and onCleared cancels both interactors' pending work.
 */
package ru.mivitra.profile.modules

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import ru.mivitra.profile.interactors.AvatarInteractor
import ru.mivitra.profile.interactors.UserInteractor
import ru.mivitra.profile.life.R
import ru.mivitra.profile.utils.convertToUri
import ru.mivitra.profile.validators.NickNameValidator
import timber.log.Timber

class PersonalDataViewModel(
    application: Application,
    private val userInteractor: UserInteractor,
    private val avatarInteractor: AvatarInteractor,
    private val nickNameValidator: NickNameValidator
) : AndroidViewModel(application) {

    /**
     * The single stream the view observes; each source forwards its value unchanged.
     */
    val mediatorStates: MediatorLiveData<PersonalDataViewState> by lazy { MediatorLiveData() }

    private val userStates: MutableLiveData<PersonalDataViewState> by lazy { MutableLiveData() }
    private val avatarStates: MutableLiveData<PersonalDataViewState> by lazy { MutableLiveData() }

    init {
        mediatorStates.addSource(userStates) {
            mediatorStates.value = it
        }

        mediatorStates.addSource(avatarStates) {
            mediatorStates.value = it
        }
        // Loading starts as soon as the ViewModel is created; userStates keeps the latest value,
        // which the mediator forwards once it is observed.
        loadAccountInfo()
    }

    override fun onCleared() {
        super.onCleared()

        // Stops pending callbacks from posting into a cleared ViewModel.
        userInteractor.unsubscribe()
        avatarInteractor.unsubscribe()
    }

    fun loadAccountInfo() {
        Timber.d("onStart()")

        // DataState may be posted twice, first from the cached session with an empty position and
        // then refreshed; postValue can coalesce the two if both land before the main thread runs.
        userInteractor.getAccountInfo(
            onSuccessAction = { accountInfo ->
                val msisdn = accountInfo.msisdn
                val name = accountInfo.name
                val position = accountInfo.position

                Timber.d("getAccountInfo() -> onSuccess: msisdn:$msisdn name:$name")
                userStates.postValue(PersonalDataViewState.DataState(msisdn, name, position))
            },
            onErrorAction = { throwable ->
                Timber.d("getAccountInfo() -> onError: ${throwable.javaClass.simpleName}, \n${throwable.message}")

                userStates.postValue(PersonalDataViewState.ErrorState(R.string.error))
            })
    }

    fun changeName(newName: String?) {
        Timber.d("changeName()")

        // Null or empty names never reach the validator or the backend.
        if (newName.isNullOrEmpty()) {
            userStates.postValue(PersonalDataViewState.ErrorState(R.string.mp_fragment_profile_message_name_empty))
            return
        }

        val isLimitResult = nickNameValidator.validate(newName).isError
        if (isLimitResult) {
            // The text is formatted here with the validator's length limit, so it travels as an
            // ErrorMessageState with ready text instead of a resource id.
            val message = getApplication<Application>().getString(
                R.string.mp_fragment_profile_message_name_limit_length,
                nickNameValidator.NICKNAME_LENGTH_LIMIT
            )

            userStates.postValue(PersonalDataViewState.ErrorMessageState(message))
            return
        }

        userInteractor.changeName(newName,
            onSuccessAction = { sessionInfo ->
                Timber.d("changeName() -> onSuccess: $sessionInfo")

                val newName = sessionInfo.userTitle()
                userStates.postValue(PersonalDataViewState.UpdateNameState(newName))
            },
            onErrorAction = { throwable ->
                Timber.d("changeName() -> onError: ${throwable.javaClass.simpleName}, \n${throwable.message}")

                userStates.postValue(PersonalDataViewState.ErrorState(R.string.error))
            })
    }

    fun loadAvatar() {
        Timber.d("loadAvatar()")

        // LoadingState is posted before the request so the view can show progress.
        avatarStates.postValue(PersonalDataViewState.LoadingState())
        avatarInteractor.getAvatar(
            onSuccessAction = { avatarFile ->
                Timber.d("getAvatar() -> onSuccess: $avatarFile")

                if (avatarFile.path != null) {
                    val uri = avatarFile.path!!.convertToUri()
                    avatarStates.postValue(PersonalDataViewState.UpdateAvatarState(uri))
                } else {
                    avatarStates.postValue(PersonalDataViewState.ErrorStateAvatar(R.string.error))
                }
            },
            onErrorAction = { throwable ->
                Timber.d("getAvatar() -> onError: ${throwable.javaClass.simpleName}, \n${throwable.message}")

                avatarStates.postValue(PersonalDataViewState.ErrorStateAvatar(R.string.error))
            })
    }

}
