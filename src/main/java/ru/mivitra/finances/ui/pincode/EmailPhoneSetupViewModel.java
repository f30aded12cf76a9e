/*
 * Backs the email and phone form and works in one of two modes chosen from the arguments: SETUP
 * when a non-blank pincode is present, EDIT otherwise. Field validation and the overall validity
 * check are delegated to the interactor. In EDIT mode loadData fetches current values; sendData
 * either edits them or sends the pincode with the contact data. Results go out on
 * executionViewState, and all subscriptions are disposed in onCleared.
 */
package ru.mivitra.finances.ui.pincode;

import android.os.Bundle;

import androidx.core.util.Pair;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import ru.mivitra.finances.interactors.finance.pincode.EmailPhoneSetupInteractor;
import ru.mivitra.finances.retrofit.api.ApiResponse;
import ru.mivitra.finances.ui.ResponseViewState;
import ru.mivitra.finances.utils.FinancesHole;
import ru.mivitra.finances.utils.Validated;
import ru.mivitra.region.models.Region;

public class EmailPhoneSetupViewModel extends ViewModel {


    private final EmailPhoneSetupInteractor interactor;
    private MutableLiveData<Boolean> isProcessing;
    private MutableLiveData<ResponseViewState<EmailPhoneViewModelViewState>> executionViewState;
    private MutableLiveData<String> phoneCode;
    private CompositeDisposable disposables;
    private WorkType workType;
    private String pincode;

    public EmailPhoneSetupViewModel() {
        isProcessing = new MutableLiveData<>();
        executionViewState = new MutableLiveData<>();
        phoneCode = new MutableLiveData<>();
        disposables = new CompositeDisposable();
        interactor = EmailPhoneSetupInteractor.getInstance();
    }

    public WorkType getWorkType() {
        return workType;
    }

    public LiveData<ResponseViewState<EmailPhoneViewModelViewState>> getExecutionViewState() {
        return executionViewState;
    }

    public LiveData<Boolean> getIsProcessing() {
        return isProcessing;
    }

    public LiveData<String> getPhoneCode() {
        return phoneCode;
    }

    public Validated<String> phoneChanged(String phone) {
        // The interactor receives the phone number from FinancesHole as a second argument
        // alongside the typed text.
        return interactor.phoneChanged(phone, FinancesHole.getInstance().getPhoneNumber());
    }

    public Validated<String> emailChanged(String email) {
        return interactor.emailChanged(email);
    }

    /**
     * Takes no input, so the answer rests entirely on what the interactor reports.
     */
    public boolean isEmailAndPhoneValid() {
        return interactor.isValidEmailAndPhone();
    }

    public void loadData() {
        // SETUP mode has no existing data to show, so nothing is fetched and no state is posted.
        if (workType == WorkType.SETUP)
            return;
        // Loading is set synchronously, so this must run on the main thread; the results are
        // posted because they may arrive on another thread.
        executionViewState.setValue(new ResponseViewState.Loading<>());
        Disposable disposable = interactor.loadEmailPhone()
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        EmailPhoneViewModelViewState.EmailPhoneData data =
                                new EmailPhoneViewModelViewState.EmailPhoneData(
                                        response.getResult().getEmail(),
                                        response.getResult().getPhoneTel());
                        executionViewState.postValue(new ResponseViewState.Data<>(data));
                    } else
                        executionViewState.postValue(new ResponseViewState.Error<>(
                                "ошибка " + response.getCode() + " " + response.getMessage()));
                }, throwable -> {
                    executionViewState.postValue(new ResponseViewState.Error<>(throwable));
                });
        disposables.add(disposable);
    }

    public void sendData() {
        executionViewState.setValue(new ResponseViewState.Loading<>());
        Single<? extends ApiResponse<?>> call;
        // Any mode other than EDIT sends the trimmed pincode kept by init.
        if (workType == WorkType.EDIT) {
            call = interactor.editEmailAndPhone();
        } else {
            call = interactor.setPinCodeAndRestoreInfo(pincode);
        }
        Disposable disposable = call.subscribe(response -> {
            if (response.isSuccess()) {
                // The completion type tells the fragment whether to finish the activity (SETUP) or
                // go back (EDIT).
                executionViewState.postValue(new ResponseViewState.Data<>(
                        workType == WorkType.SETUP ? new EmailPhoneViewModelViewState.PostCompleted()
                                : new EmailPhoneViewModelViewState.PutCompleted()));
            } else
                executionViewState.postValue(new ResponseViewState.Error<>(
                        "ошибка:" + response.getCode() + response.getMessage()));
        }, throwable -> executionViewState.postValue(
                new ResponseViewState.Error<>(throwable)));
        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    public void init(Bundle args) {
        Pair<WorkType, String> workTypeAndPinCode = getWorkType(args);
        workType = workTypeAndPinCode.first;
        // The pincode is kept only for SETUP; EDIT always clears it.
        if (workType == WorkType.SETUP) {
            pincode = workTypeAndPinCode.second;
        } else
            pincode = null;
    }

    /**
     * Null arguments, a missing key, a null value or a blank pincode all mean EDIT. Example: "
     * 1234 " gives SETUP with "1234", while "   " gives EDIT.
     */
    private Pair<WorkType, String> getWorkType(Bundle bundle) {
        if (bundle == null)
            return new Pair<>(WorkType.EDIT, null);
        if (!bundle.containsKey(EmailPhoneSetupFragment.EXT_ARGS_PINCODE))
            return new Pair<>(WorkType.EDIT, null);
        String pinCode = bundle.getString(EmailPhoneSetupFragment.EXT_ARGS_PINCODE);
        if (pinCode == null)
            return new Pair<>(WorkType.EDIT, null);
        if (pinCode.trim().isEmpty())
            return new Pair<>(WorkType.EDIT, null);
        return new Pair<>(WorkType.SETUP, pinCode.trim());
    }

    public void selectCountry(Region country) {
        interactor.setCountry(country);
        // Publishes the code with a leading plus; a country code of 7 becomes "+7". setValue
        // requires the main thread.
        phoneCode.setValue(String.format("+%s", country.getCountryCode()));
    }


    public enum WorkType {SETUP, EDIT}
}
