/*
 * States the personal-data screen renders; avatar and user states are separate types, so the two
 * loads report independently.
 */
package ru.mivitra.profile.modules

import android.net.Uri
import ru.mivitra.profile.mvvm.MvvmViewState

interface PersonalDataViewState : MvvmViewState {
    class LoadingState() : PersonalDataViewState
    class UpdateAvatarState(val uri: Uri) : PersonalDataViewState
    /**
     * number holds the account's msisdn.
     */
    class DataState(val number: String, val name: String, val position: String) :
        PersonalDataViewState

    /**
     * Carries a string resource id, whereas ErrorMessageState carries already formatted text.
     */
    class ErrorState(val resIdText: Int) : PersonalDataViewState
    class UpdateNameState(val name: String) : PersonalDataViewState
    class ErrorMessageState(val message: String?) : PersonalDataViewState
    class ErrorStateAvatar(val resIdText: Int) : PersonalDataViewState
}
