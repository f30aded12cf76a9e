/*
 * Base fragment for the finances screens: it sets up the host's support action bar, shows the
 * floating button menu on resume, and routes view states to hooks that subclasses override.
 * Subclasses pass ResponseViewState values to onChangeViewState. It toggles showLoading, sends
 * invalid-token errors to PIN re-entry and shows other errors in a dialog. It hands data and
 * events to updateData and processEvent. The host must be an AppCompatActivity that also
 * implements FinancesNavigatorHolder, because the action bar and navigation code cast getActivity
 * to both.
 */
package ru.mivitra.finances.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import ru.mivitra.finances.R;
import ru.mivitra.finances.common.ErrorDialogManager;
import ru.mivitra.finances.common.FinanceBaseFragmentInterface;
import ru.mivitra.finances.navigation.FinancesNavigator;
import ru.mivitra.finances.navigation.FinancesNavigatorHolder;

import timber.log.Timber;

/**
 * T is the payload type of the view states this fragment handles; both Data values and events are
 * cast to it.
 */
public class FinanceFragmentBase<T> extends Fragment implements FinanceBaseFragmentInterface {

    /**
     * Subclasses set this before onResume to choose whether onResume shows or hides the floating
     * button menu; it defaults to true.
     */
    protected Boolean needFloatButtonMenu = true;

    @Override
    public void onResume() {
        super.onResume();
        if (needFloatButtonMenu) {
            showFloatButtonMenu();
        } else {
            hideFloatButtonMenu();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The action bar is configured before the view exists, so the fragment must already be
        // attached to an AppCompatActivity here.
        initToolbar();
    }

    protected void initToolbar() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // Passing 0 resets the up indicator to the theme default; setActionBarIconBack below
            // then replaces it with the back arrow.
            actionBar.setHomeAsUpIndicator(0);
            actionBar.setDisplayUseLogoEnabled(true);
            actionBar.setElevation(0f);
        }
        // Makes the host deliver options menu callbacks to this fragment.
        setHasOptionsMenu(true);
        setActionBarIconBack();
    }

    protected void setActionBarIconBurger() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(getContext(), R.drawable.ic_menu_white_24dp));
        }
    }

    protected void setActionBarIconBack() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_back_black_24dp));
        }
    }

    /**
     * Resolves the string resource id and delegates to the String overload.
     */
    protected void setActionBarTitle(int title) {
        String titleString = getString(title);
        setActionBarTitle(titleString);
    }

    protected void setActionBarTitle(String title) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar bar = activity.getSupportActionBar();
        if (bar != null) {
            // Shows the bar again in case hideActionBar hid it on an earlier screen, and keeps the
            // bar flat.
            bar.show();
            bar.setTitle(title);
            bar.setElevation(0f);
        }
    }

    protected void hideActionBar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar bar = activity.getSupportActionBar();
        if (bar != null) {
            bar.hide();
        }
    }

    /**
     * requireActivity throws if the fragment is detached, whereas goBack and onChangeViewState
     * call getActivity directly.
     */
    protected FinancesNavigator getNavigator() {
        return ((FinancesNavigatorHolder) requireActivity()).getFinancesNavigator();
    }


    /**
     * Requires the host to be a FinancesActivity, or the cast throws.
     */
    private void showFloatButtonMenu() {
        ((FinancesActivity) getActivity()).showFloatButtonMenu();
    }

    private void hideFloatButtonMenu() {
    }

    @Override
    public void goBack() {
        Log.d("FIN_NAV", "financeFragmentBase.goBack()");
        FinancesNavigator financesNavigator = ((FinancesNavigatorHolder) getActivity()).getFinancesNavigator();
        financesNavigator.goBack();
    }


    /**
     * Called when user clicks home or back icon
     */
    @Override
    public void clickActionBarHomeIcon() {
        // Delegates to goBack, so a subclass that overrides goBack changes the home icon behaviour
        // as well.
        this.goBack();
    }

    /**
     * While shown, FLAG_NOT_TOUCHABLE makes the whole window ignore touches, so each call with
     * true must be followed by one with false to give input back.
     */
    protected void showProcessing(View processingView, Boolean show) {
        if (show) {
            processingView.setVisibility(View.VISIBLE);
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            processingView.setVisibility(View.GONE);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    protected void onChangeViewState(ResponseViewState<T> responseViewState) {
        // Only the Loading state passes true; Data, Error and Event states all turn loading off.
        showLoading(responseViewState instanceof ResponseViewState.Loading);
        Timber.tag("FIN_NAV").d("onChangeViewState: %s", responseViewState.toString());
        if (responseViewState instanceof ResponseViewState.Error) {
            ResponseViewState.Error error = (ResponseViewState.Error) responseViewState;
            // An invalid token shows no dialog; the user is sent to re-enter the PIN code instead.
            if (!error.isTokenValid()) {
                FinancesNavigator financesNavigator = ((FinancesNavigatorHolder) getActivity()).getFinancesNavigator();
                Timber.tag("FIN_NAV").d("onChangeViewState: invoking goReEnterPinCode");
                financesNavigator.goReEnterPinCode();
            } else
                showError(error);
        }
        if (responseViewState instanceof ResponseViewState.Data) {
            T data = ((ResponseViewState.Data<T>) responseViewState).getValue();
            Timber.tag("FIN_NAV").d("onChangeViewState: is ResponseViewState.Data: %s", data.toString());
            updateData(data);
        }
        if (responseViewState instanceof ResponseViewState.Event) {
            // A null result is skipped; a non-null event is cast unchecked to T, so subclasses
            // receive events typed like data.
            Object event = ((ResponseViewState.Event) responseViewState).getContentIfNotHandled();
            if (event != null) processEvent((T) event);
        }
    }

    /**
     * Subclass hook called with the payload of each Data state; the base version does nothing.
     */
    protected void updateData(T data) {
        // To override in subclass
    }

    protected void processEvent(T event) {
        // To override in subclass
    }

    /**
     * Subclass hook called on every state change; the base version does nothing.
     */
    protected void showLoading(Boolean loading) {

    }

    /**
     * Shows the error's message in a dialog through the shared ErrorDialogManager.
     */
    protected void showError(ResponseViewState.Error<T> error) {
        String errorMessage = error.getMsg();
        ErrorDialogManager.INSTANCE.showErrorDialog(this, errorMessage);
    }

}
