/*
 * Loads the balance replenishment history from the repository and exposes it as bindable
 * properties: a refreshing flag, an error flag, a period title, a formatted total, a
 * date-to-amount map and dialog messages. The fragment must call setAppContext, setRepository and
 * initLiveData before onResume. The first onResume runs a network check and enqueues a Retrofit
 * call. The callback posts each response or failure to a MutableLiveData. Its observer runs on the
 * main thread and either parses the entries into the properties or chooses an error dialog,
 * clearing the refreshing flag for every new response it handles.
 */
package ru.mivitra.personal_cabinet.ui.replenishments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.databinding.Bindable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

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
import ru.mivitra.personal_cabinet.utils.LocalTextUtils;
import ru.mivitra.personal_cabinet.utils.MessageUtils;
import ru.mivitra.personal_cabinet.utils.NetworkUtils;
import ru.mivitra.personal_cabinet.utils.ObservableViewModel;
import ru.mivitra.personal_cabinet.vo.BalanceReplenishmentEntry;
import ru.mivitra.personal_cabinet.vo.ValueObjects;

public class ReplenishmentsViewModel extends ObservableViewModel {

    private static final String TAG = ReplenishmentsViewModel.class.getSimpleName();
    /**
     * Set to false on the first onResume, so later resumes of the same instance, including after a
     * configuration change, do not reload.
     */
    private boolean mFirstRun = true;

    private Context mAppContext;
    private Repository mRepository;

    private volatile boolean mRefreshing;
    /**
     * Starts true, so the screen is in its error state until a response has been parsed
     * successfully; every handled response sets it again.
     */
    private volatile boolean mErrorGettingData = true;

    private volatile String mPeriod;
    private volatile String mTotal;
    /**
     * Keyed by parsed entry timestamp in reverse order, so iteration runs newest first; the values
     * are amounts already formatted for display.
     */
    private volatile SortedMap<Date, String> mReplenishments;

    private volatile DatabindingMessage mToastMessage;
    private volatile DatabindingMessage mSnackbarMessage;
    private volatile DatabindingMessage mDialogMessage;

    @Override
    protected void onCleared() {
        // Drops the repository reference when the view model is destroyed. LiveData removes the
        // observer registered by initLiveData by itself once the owner is destroyed.
        mRepository = null;
    }

    public void initLiveData(LifecycleOwner lifecycleOwner) {
        // LiveData delivers to this observer only while the owner is at least started. It
        // redelivers the latest value whenever the owner becomes active again, which is why
        // onChanged skips a response it has already seen.
        mReplenishmentLiveData.observe(lifecycleOwner, mReplenishmentLiveDataObserver);
    }

    public void onResume() {
        if (mFirstRun) {
            mFirstRun = false;
            // refreshAllData does its own connectivity check, so if the device is offline the
            // no-connection dialog appears here.
            refreshAllData();
        }
    }

    public void refreshAllData() {
        if (!checkNetworkConnectionAndIfNoThenMakeActions()) {
            return;
        }
        // Passing false skips a second connectivity check, since one has just been done above.
        refreshReplenishment(false);
    }

    public void refreshReplenishment(boolean isCheckNetworkConnection) {
        // Other callers pass true to get the connectivity check here. The spinner is switched on
        // only after that check passes.
        if (isCheckNetworkConnection && !checkNetworkConnectionAndIfNoThenMakeActions()) {
            return;
        }
        setRefreshing(true);

        final Call<ApiResponseBody<ValueObjects<BalanceReplenishmentEntry>>> controllerGetApplicationInfoCall =
                mRepository.getBalanceRechargeHistoryForMonth();
        // enqueue runs the request asynchronously. The result comes back through
        // mGetReplenishmentCallback and then through mReplenishmentLiveData.
        controllerGetApplicationInfoCall.enqueue(mGetReplenishmentCallback);
    }

    private boolean checkNetworkConnectionAndIfNoThenMakeActions() {
        if (!NetworkUtils.isConnectedOrConnecting()) {
            // Stops any spinner that is already running, so a failed check during a refresh does
            // not leave the indicator spinning.
            setRefreshing(false);
            final String toastMessageTitle = mAppContext.getString(R.string.mlpc_shared_error);
            final String toastMessageText = mAppContext.getString(R.string.mlpc_network_no_connection);
            setDialogMessage(new DatabindingMessage(toastMessageTitle, toastMessageText, 0, false));
            return false;
        }
        return true;
    }

    /**
     * Holds the latest response wrapper. It is written only by the Retrofit callback and read only
     * by mReplenishmentLiveDataObserver.
     */
    private final MutableLiveData<ApiResponse<ApiResponseBody<ValueObjects<BalanceReplenishmentEntry>>>> mReplenishmentLiveData =
            new MutableLiveData<>();

    public void setAppContext(Context appContext) {
        mAppContext = appContext;
    }

    public void setRepository(Repository repository) {
        mRepository = repository;
    }

    /* Replenishment history */
    private final Callback<ApiResponseBody<ValueObjects<BalanceReplenishmentEntry>>> mGetReplenishmentCallback =
            new Callback<ApiResponseBody<ValueObjects<BalanceReplenishmentEntry>>>() {
                // Retrofit calls onResponse for any HTTP status, errors included, and onFailure
                // when no response arrives. Both wrap the outcome in an ApiResponse and use
                // postValue, which may be called from any thread and hands the value to the main
                // thread for the observer.
                @Override
                public void onResponse(
                        Call<ApiResponseBody<ValueObjects<BalanceReplenishmentEntry>>> call,
                        Response<ApiResponseBody<ValueObjects<BalanceReplenishmentEntry>>> response) {
                    mReplenishmentLiveData.postValue(new ApiResponse<>(response));
                }

                @Override
                public void onFailure(
                        Call<ApiResponseBody<ValueObjects<BalanceReplenishmentEntry>>> call,
                        Throwable throwable) {
                    mReplenishmentLiveData.postValue(new ApiResponse<>(throwable));
                }
            };

    /* Live data */
    private final Observer<ApiResponse<ApiResponseBody<ValueObjects<BalanceReplenishmentEntry>>>>
            mReplenishmentLiveDataObserver =
            new Observer<ApiResponse<ApiResponseBody<ValueObjects<BalanceReplenishmentEntry>>>>() {

                // Compared by identity, not equals, so only the very same redelivered instance is
                // skipped.
                private ApiResponse<ApiResponseBody<ValueObjects<BalanceReplenishmentEntry>>> mLastResponse;

                // Holds the result of the last successful parse and is set to null after any
                // error.
                private ValueObjects<BalanceReplenishmentEntry> mResult;

                @Override
                public void onChanged(
                        ApiResponse<ApiResponseBody<ValueObjects<BalanceReplenishmentEntry>>> response) {

                    // Повторно доставленный тот же ответ не обрабатывается
                    if (mLastResponse == response) {
                        return;
                    }
                    mLastResponse = response;

                    final String toastMessageTitle =
                            mAppContext.getString(R.string.mlpc_shared_error);
                    // This generic network error message is the fallback for every error branch
                    // below.
                    final DatabindingMessage toastMessage =
                            DatabindingMessage.newNetworkConnectionErrorMessage(null);

                    if (response == null) {

                        setDialogMessage(toastMessage);

                    } else if (!response.isSuccessful()) {

                        // A status equal to ApiResponse.HTTP_STATUS_CODE_DEFAULT gets the generic
                        // message. Any other status, for example 500, is shown as its number,
                        // giving the dialog text "500".
                        final int httpCode = response.getHttpStatusCode();
                        if (httpCode == ApiResponse.HTTP_STATUS_CODE_DEFAULT) {
                            setDialogMessage(toastMessage);
                        } else {
                            setDialogMessage(new DatabindingMessage(toastMessageTitle, String.valueOf(httpCode), 0, false));
                        }

                    } else {

                        final ApiResponseBody<ValueObjects<BalanceReplenishmentEntry>> body = response.getBody();
                        if (body == null) {
                            setDialogMessage(toastMessage);
                        } else {
                            final int code = body.getCode();
                            // The server can report an error inside a successful HTTP response, so
                            // the body code is checked against SUCCESS before the result is read.
                            if (code == ApiContract.ResponseBodyCode.SUCCESS.getCode()) {

                                final ValueObjects<BalanceReplenishmentEntry> result = body.getResult();
                                if (result == null || result.getValue() == null) {
                                    setDialogMessage(toastMessage);
                                } else {

                                    // Any exception while parsing amounts or dates is caught below
                                    // and handled like a missing result.
                                    try {
                                        final List<BalanceReplenishmentEntry> replenishmentList = result.getValue();

                                        // An empty list still counts as success. The map, period
                                        // and total are cleared.
                                        if (replenishmentList.isEmpty()) {
                                            setPeriod(null);
                                            setTotal(null);
                                            setReplenishments(new TreeMap<>());
                                        } else {
                                            // The reverse comparator makes firstKey the newest
                                            // entry and lastKey the oldest.
                                            final SortedMap<Date, String> replenishments = new TreeMap<>(Collections.reverseOrder());
                                            // Dates arrive as digits with no separators: day,
                                            // month, four-digit year, then hours, minutes and
                                            // seconds. Locale.US keeps parsing independent of the
                                            // device locale. Both formatters are created per
                                            // response, so no SimpleDateFormat instance is shared.
                                            @SuppressLint("SimpleDateFormat") final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.US);
                                            @SuppressLint("SimpleDateFormat") final SimpleDateFormat simpleDateFormatForTitle = new SimpleDateFormat("dd.MM.yy", Locale.US);
                                            float total = 0.0f;

                                            for (BalanceReplenishmentEntry replenishmentEntry : replenishmentList) {
                                                String amountString = replenishmentEntry.getAmount();
                                                float amountFloat = 0.0f;
                                                if (amountString != null) {
                                                    // Example: "150,50 X" becomes "150.50 X" once the
                                                    // comma is replaced, and the part before the first
                                                    // space, "150.50", parses to 150.5. A null amount
                                                    // counts as 0. Text with no leading number throws
                                                    // NumberFormatException, which leads to the error
                                                    // path.
                                                    amountFloat = Float.parseFloat(amountString.replaceAll(",", ".").split(" ")[0]);
                                                }
                                                total += amountFloat;
                                                amountString = LocalTextUtils.getPrettyStringFromNumber(amountFloat);
                                                // An entry that shares a timestamp with an earlier
                                                // one replaces it in the map, while both amounts
                                                // still count toward total. A date that doesn't
                                                // match the pattern throws ParseException, which is
                                                // caught below.
                                                replenishments.put(simpleDateFormat.parse(replenishmentEntry.getDate()), amountString);
                                            }

                                            // Example: entries from day 3 and day 20 of a month
                                            // give firstDate from day 3 (lastKey) and lastDate
                                            // from day 20 (firstKey), so the title reads from
                                            // oldest to newest.
                                            final String firstDate = simpleDateFormatForTitle.format(replenishments.lastKey());
                                            final String lastDate = simpleDateFormatForTitle.format(replenishments.firstKey());
                                            final String monthPeriodForTitle = mAppContext.getString(
                                                    R.string.mlpc_fragment_replenishments_current_month_title_row,
                                                    firstDate,
                                                    lastDate);
                                            final String totalForTitle =
                                                    mAppContext.getString(R.string.mlpc_shared_currency_with_placeholder);

                                            setPeriod(monthPeriodForTitle);
                                            // The total goes through the same number helper as
                                            // each row and is then inserted into the currency
                                            // placeholder string.
                                            setTotal(String.format(totalForTitle, LocalTextUtils.getPrettyStringFromNumber(Float.valueOf(total))));
                                            setReplenishments(replenishments);
                                        }
                                        // The success path clears the error flag, stops the
                                        // spinner and returns, so it skips the error handling at
                                        // the end of onChanged.
                                        setErrorGettingData(false);
                                        setRefreshing(false);

                                        mResult = result;
                                        return;
                                    } catch (Exception e) {
                                        Log.e(TAG, e.toString(), e);
                                    }

                                    // Reached only when the try block threw.
                                    setDialogMessage(toastMessage);
                                }
                            } else {
                                final String bodyMessage = body.getMessage();
                                // Maps known body codes to messages. When no message is returned,
                                // the generic one is shown instead.
                                final DatabindingMessage responseToastMessage =
                                        MessageUtils.getMessageByCode(
                                                mAppContext,
                                                code,
                                                toastMessageTitle,
                                                bodyMessage);

                                if (responseToastMessage == null) {
                                    setDialogMessage(toastMessage);
                                } else {
                                    setDialogMessage(responseToastMessage);
                                }
                            }
                        }
                    }
                    // Every error branch falls through to here: it sets the error state, stops the
                    // spinner and drops the stored result. Period, total and replenishments are
                    // not reset here.
                    setErrorGettingData(true);
                    setRefreshing(false);

                    mResult = null;
                }
            };

    /*
     * Databinding
     */

    @Bindable
    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Each setter stores its value and then calls notifyPropertyChanged with its generated BR id,
     * so bound views read the getter again.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        notifyPropertyChanged(BR.refreshing);
    }

    @Bindable
    public boolean isErrorGettingData() {
        return mErrorGettingData;
    }

    public void setErrorGettingData(boolean errorGettingData) {
        mErrorGettingData = errorGettingData;
        notifyPropertyChanged(BR.errorGettingData);
    }

    @Bindable
    public String getPeriod() {
        return mPeriod;
    }

    public void setPeriod(String period) {
        mPeriod = period;
        notifyPropertyChanged(BR.period);
    }

    @Bindable
    public String getTotal() {
        return mTotal;
    }

    public void setTotal(String total) {
        mTotal = total;
        notifyPropertyChanged(BR.total);
    }

    @Bindable
    public SortedMap<Date, String> getReplenishments() {
        return mReplenishments;
    }

    public void setReplenishments(SortedMap<Date, String> replenishments) {
        mReplenishments = replenishments;
        notifyPropertyChanged(BR.replenishments);
    }

    /**
     * Bindable in the same way as dialogMessage. Within this class, the error and connectivity
     * paths send their messages through setDialogMessage.
     */
    @Bindable
    public DatabindingMessage getToastMessage() {
        return mToastMessage;
    }

    public void setToastMessage(DatabindingMessage toastMessage) {
        mToastMessage = toastMessage;
        notifyPropertyChanged(BR.toastMessage);
    }

    @Bindable
    public DatabindingMessage getSnackbarMessage() {
        return mSnackbarMessage;
    }

    public void setSnackbarMessage(DatabindingMessage snackbarMessage) {
        mSnackbarMessage = snackbarMessage;
        notifyPropertyChanged(BR.snackbarMessage);
    }

    @Bindable
    public DatabindingMessage getDialogMessage() {
        return mDialogMessage;
    }

    /**
     * Bound views are notified on every call, even when an equal message is set again.
     */
    public void setDialogMessage(DatabindingMessage dialogMessage) {
        mDialogMessage = dialogMessage;
        notifyPropertyChanged(BR.dialogMessage);
    }
}
