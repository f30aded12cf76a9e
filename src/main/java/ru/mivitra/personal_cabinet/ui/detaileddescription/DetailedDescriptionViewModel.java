/*
 * Loads one detailed description from the repository for the entity type and id set by the host,
 * and exposes the result and user messages as bindable properties. The host must set the context,
 * repository, entity fields and network-check flag, then call initLiveData with a lifecycle owner
 * and then onResume, which starts the first load only once. A refresh may check connectivity,
 * raises the refreshing flag and enqueues a Retrofit call. The callback posts an ApiResponse into
 * a LiveData, and the observer turns each new response into either a description or a dialog
 * message, lowering the refreshing flag in both cases.
 */
package ru.mivitra.personal_cabinet.ui.detaileddescription;

import android.content.Context;

import androidx.databinding.Bindable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.repository.Repository;
import ru.mivitra.personal_cabinet.repository.remote.ApiContract;
import ru.mivitra.personal_cabinet.repository.remote.ApiResponse;
import ru.mivitra.personal_cabinet.repository.remote.ApiResponseBody;
import ru.mivitra.personal_cabinet.utils.DatabindingMessage;
import ru.mivitra.personal_cabinet.utils.MessageUtils;
import ru.mivitra.personal_cabinet.utils.NetworkUtils;
import ru.mivitra.personal_cabinet.utils.ObservableViewModel;
import ru.mivitra.personal_cabinet.vo.DetailedDescription;

public class DetailedDescriptionViewModel extends ObservableViewModel {


    /**
     * Used to read error strings and passed to MessageUtils to build server error messages.
     */
    private Context mAppContext;
    private Repository mRepository;
    private String mEntityType;
    private int mEntityId;
    /**
     * When false, the connectivity check is skipped and every refresh goes straight to the
     * repository.
     */
    private boolean mCheckNetworkConnection;
    /**
     * Lets onResume start the first load only once, so later resumes keep the data already shown.
     */
    private boolean mFirstRun = true;


    /**
     * Bindable state read by the layout through the getters below; each setter stores the value
     * and then notifies the matching BR id.
     */
    private volatile boolean mRefreshing;
    private volatile DetailedDescription mDetailedDescription;
    private volatile DatabindingMessage mToastMessage;
    private volatile DatabindingMessage mSnackbarMessage;
    private volatile DatabindingMessage mDialogMessage;




    @Override
    protected void onCleared() {
        // Drops the repository reference once the ViewModel is cleared.
        mRepository = null;
    }




    /*==============================================================================================
     * Lifecycle
     * ============================================================================================*/
    public void initLiveData(LifecycleOwner lifecycleOwner) {
        // The same observer object is reused, so observing again with a new owner makes LiveData
        // redeliver the latest response, which then hits the identity check in onChanged.
        mDetailedDescriptionLiveData.observe(lifecycleOwner, mDetailedDescriptionLiveDataObserver);
    }

    public void onResume() {
        if (mFirstRun) {
            mFirstRun = false;
            refreshAllData();
        }
    }




    /*==============================================================================================
     * Commands
     * ============================================================================================*/
    public void refreshAllData() {
        // The connectivity check runs once here, which is why the call below passes false instead
        // of checking again.
        if (!checkNetworkConnectionAndIfNoThenMakeActions()) {
            return;
        }

        // refresh data.
        refreshDetailedDescription(false);
    }




    private final MutableLiveData<ApiResponse<ApiResponseBody<DetailedDescription>>> mDetailedDescriptionLiveData =
            new MutableLiveData<>();

    /**
     * Outside callers pass true to get the same connectivity guard that refreshAllData applies;
     * refreshAllData passes false because it has already checked.
     */
    public void refreshDetailedDescription(boolean checkNetworkConnectionAndIfNoThenMakeActions) {
        if (checkNetworkConnectionAndIfNoThenMakeActions) {
            if (!checkNetworkConnectionAndIfNoThenMakeActions()) {
                return;
            }
        }

        // set refreshing indicator state.
        setRefreshing(true);

        // The refreshing flag stays raised until the observer handles the response; the request is
        // keyed by mEntityType and mEntityId, which must be set beforehand.
        Call<ApiResponseBody<DetailedDescription>> responseBodyCall = mRepository.getDetailedDescription(
                mEntityType,
                mEntityId);
        // Asynchronous: the result reaches the UI only through the callback below and the LiveData
        // it posts to.
        responseBodyCall.enqueue(mGetDetailedDescriptionCallback);
    }


    /**
     * Both outcomes are wrapped in ApiResponse and posted with postValue, which can be called from
     * any thread and delivers to observers on the main thread, so the observer handles one type
     * for success and failure.
     */
    private final Callback<ApiResponseBody<DetailedDescription>> mGetDetailedDescriptionCallback = new Callback<ApiResponseBody<DetailedDescription>>() {
        @Override
        public void onResponse(Call<ApiResponseBody<DetailedDescription>> call, Response<ApiResponseBody<DetailedDescription>> response) {
            ApiResponse<ApiResponseBody<DetailedDescription>> apiResponse = new ApiResponse<>(response);
            mDetailedDescriptionLiveData.postValue(apiResponse);
        }

        @Override
        public void onFailure(Call<ApiResponseBody<DetailedDescription>> call, Throwable t) {
            // Transport failures are wrapped from the Throwable rather than a Response, giving the
            // observer the same type to inspect.
            ApiResponse<ApiResponseBody<DetailedDescription>> apiResponse = new ApiResponse<>(t);
            mDetailedDescriptionLiveData.postValue(apiResponse);
        }
    };

    /**
     * Caches the last response object and the description it produced, so when the same response
     * is redelivered the result is reused and no dialog is shown again.
     */
    private final Observer<ApiResponse<ApiResponseBody<DetailedDescription>>> mDetailedDescriptionLiveDataObserver = new Observer<ApiResponse<ApiResponseBody<DetailedDescription>>>() {
        private ApiResponse<ApiResponseBody<DetailedDescription>> mLastResponse;
        private DetailedDescription mResult;

        @Override
        public void onChanged(ApiResponse<ApiResponseBody<DetailedDescription>> apiResponse) {
            // Reference comparison: on redelivery only the description is restored and the
            // refreshing flag and dialog are left untouched; after a failed load mResult is null,
            // so the description is set to null again.
            if (mLastResponse == apiResponse) {
                setDetailedDescription(mResult);
                return;
            } else {
                mLastResponse = apiResponse;
            }

            String commonErrorTitle = mAppContext.getString(R.string.mlpc_shared_error);

            // network connection error message.
            DatabindingMessage networkConnectionErrorMessage = DatabindingMessage.newNetworkConnectionErrorMessage(null);

            // A null response, an unsuccessful one without an HTTP status, a missing body or a
            // missing result all show the network connection error; an unsuccessful response with
            // a status such as 404 shows the common error title with the text "404".
            if (apiResponse == null) {
                setDialogMessage(networkConnectionErrorMessage);

            } else if (!apiResponse.isSuccessful()) {
                // -1 means no http status code was received.
                if (apiResponse.getHttpStatusCode() == ApiResponse.HTTP_STATUS_CODE_DEFAULT) {
                    // network connection error message.
                    setDialogMessage(networkConnectionErrorMessage);

                } else {
                    // http status error message.
                    setDialogMessage(new DatabindingMessage(commonErrorTitle, Integer.toString(apiResponse.getHttpStatusCode()), 0, false));
                }

            } else {
                ApiResponseBody<DetailedDescription> apiResponseBody = apiResponse.getBody();
                if (apiResponseBody == null) {
                    // network connection error message.
                    setDialogMessage(networkConnectionErrorMessage);

                } else {

                    // The body carries its own code, compared with the SUCCESS code from
                    // ApiContract, so an HTTP-successful response can still end in a server error
                    // dialog.
                    int apiResponseBodyCode = apiResponseBody.getCode();
                    if (apiResponseBodyCode == ApiContract.ResponseBodyCode.SUCCESS.getCode()) {
                        DetailedDescription result = apiResponseBody.getResult();
                        if (result != null) {
                            // set result.
                            setDetailedDescription(result);
                            setRefreshing(false);
                            mResult = result;
                            // Returning here skips the reset at the end of the method, which only
                            // the error paths reach; mResult is kept for the identity check on
                            // redelivery.
                            return;
                        } else {
                            // network connection error message.
                            setDialogMessage(networkConnectionErrorMessage);
                        }

                    } else {
                        // server error message.
                        String apiResponseBodyMessage = apiResponseBody.getMessage();
                        // Get databinding message by code.
                        DatabindingMessage message = MessageUtils.getMessageByCode(
                                mAppContext,
                                apiResponseBodyCode,
                                commonErrorTitle,
                                apiResponseBodyMessage);
                        // check result, if null, then put network connection error, else put message.
                        if (message == null) {
                            // MessageUtils can return null for a code, and then the network
                            // connection error is shown rather than no message at all.
                            setDialogMessage(networkConnectionErrorMessage);
                        } else {
                            setDialogMessage(message);
                        }
                    }

                }
            }

            // called when an error occurs or the result is null
            setDetailedDescription(null);
            // Every error path ends here: the old description is cleared, the indicator stops and
            // the cached result is dropped, so a redelivery of this response also shows no
            // description.
            setRefreshing(false);
            mResult = null;
        }
    };




    /*==============================================================================================
     * Helpers
     * ============================================================================================*/
    private boolean checkNetworkConnectionAndIfNoThenMakeActions() {
        // With the check disabled this always returns true; when offline it stops the indicator,
        // shows a no-connection dialog and returns false so the caller skips the request.
        if (mCheckNetworkConnection) {
            if (!NetworkUtils.isConnectedOrConnecting()) {
                setRefreshing(false);

                String commonErrorTitle = mAppContext.getString(R.string.mlpc_shared_error);
                String commonNoConnection = mAppContext.getString(R.string.mlpc_network_no_connection);

                setDialogMessage(new DatabindingMessage(commonErrorTitle, commonNoConnection, 0, false));
                return false;
            }
        }
        return true;
    }


    public void setAppContext(Context appContext) {
        mAppContext = appContext;
    }

    public void setRepository(Repository repository) {
        mRepository = repository;
    }

    public void setEntityType(String entityType) {
        mEntityType = entityType;
    }

    public void setEntityId(int entityId) {
        mEntityId = entityId;
    }

    public void setCheckNetworkConnection(boolean checkNetworkConnection) {
        mCheckNetworkConnection = checkNetworkConnection;
    }




    /*==============================================================================================
     * Bindable
     * ============================================================================================*/
    @Bindable
    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Each setter here and below notifies data binding with its BR id, so bound views re-read the
     * matching getter.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        notifyPropertyChanged(BR.refreshing);
    }

    @Bindable
    public DetailedDescription getDetailedDescription() {
        return mDetailedDescription;
    }

    public void setDetailedDescription(DetailedDescription detailedDescription) {
        mDetailedDescription = detailedDescription;
        notifyPropertyChanged(BR.detailedDescription);
    }

    @Bindable
    public DatabindingMessage getToastMessage() {
        return mToastMessage;
    }

    public void setToastMessage(DatabindingMessage message) {
        mToastMessage = message;
        notifyPropertyChanged(BR.toastMessage);
    }

    @Bindable
    public DatabindingMessage getSnackbarMessage() {
        return mSnackbarMessage;
    }

    public void setSnackbarMessage(DatabindingMessage message) {
        mSnackbarMessage = message;
        notifyPropertyChanged(BR.snackbarMessage);
    }

    @Bindable
    public DatabindingMessage getDialogMessage() {
        return mDialogMessage;
    }

    public void setDialogMessage(DatabindingMessage message) {
        mDialogMessage = message;
        notifyPropertyChanged(BR.dialogMessage);
    }
}
