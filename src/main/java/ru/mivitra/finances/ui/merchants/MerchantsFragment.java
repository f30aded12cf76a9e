/*
 * Shows a refreshable list of merchants backed by a fragment-scoped view model, plus a search
 * action whose query text filters that list. The view model's state LiveData is observed for the
 * view's lifetime and handed to the base class, and the overridden hooks fill the adapter, show an
 * error dialog or toggle the refresh spinner. Data loads on every resume and on pull to refresh.
 * While search is expanded, refresh is disabled and query changes feed the view model's filter.
 */
package ru.mivitra.finances.ui.merchants;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jakewharton.rxbinding.support.v7.widget.RxSearchView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.mivitra.finances.R;
import ru.mivitra.finances.common.ErrorDialogManager;
import ru.mivitra.finances.databinding.FinFragmentWithListBinding;
import ru.mivitra.finances.interactors.merchants.MerchantModel;
import ru.mivitra.finances.navigation.FinancesNavigator;
import ru.mivitra.finances.navigation.FinancesNavigatorHolder;
import ru.mivitra.finances.ui.FinanceFragmentBase;
import ru.mivitra.finances.ui.ResponseViewState;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MerchantsFragment extends FinanceFragmentBase<List<MerchantModel>> {

  private FinFragmentWithListBinding binding;
  private Subscription searchSubscription;
  private SearchView searchView;
  private MerchantsListAdapter adapter;
  private MerchantsViewModel viewModel;

  public static MerchantsFragment newInstance() {
    return new MerchantsFragment();
  }

  public MerchantsFragment() {
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without this, onCreateOptionsMenu is not called and the search action never appears.
    setHasOptionsMenu(true);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      final ViewGroup container,
      final Bundle savedInstanceState) {
    // ViewModelProviders.of(this) scopes the view model to this fragment, so it and its loaded
    // list outlive view recreation and configuration changes.
    viewModel = ViewModelProviders.of(this).get(MerchantsViewModel.class);
    binding = FinFragmentWithListBinding.inflate(inflater, container, false);
    setActionBarTitle(R.string.menu_merchants);

    initLiveData();
    initView();
    return binding.getRoot();
  }

  private void initView() {
    binding.swiperefresh.setOnRefreshListener(() -> {
      viewModel.loadData();
    });

    binding.list.setHasFixedSize(true);
    binding.list.setLayoutManager(new LinearLayoutManager(getContext()));

    // The click callback ignores view and position, so every row navigates to the same QR payment
    // destination.
    adapter = new MerchantsListAdapter(
        (view, position) -> {
          ((FinancesNavigatorHolder) getActivity()).getFinancesNavigator()
              .go(FinancesNavigator.Destinations.QR_PAY);
        });
    binding.list.setAdapter(adapter);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloading on each resume refreshes the list whenever the screen returns to the foreground.
    viewModel.loadData();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (searchSubscription != null) {
      searchSubscription.unsubscribe();
    }
  }

  @Override
  public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
    inflater.inflate(R.menu.merchants_menu, menu);
    MenuItem item = menu.findItem(R.id.action_search);
    searchView = (SearchView) item.getActionView();
    searchView.setIconifiedByDefault(false);
    item.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
      @Override
      public boolean onMenuItemActionExpand(final MenuItem item) {
        subscribeToSearch();
        // Refresh is disabled during search because loadData posts the full unfiltered list, which
        // would replace the filtered results on screen.
        binding.swiperefresh.setEnabled(false);
        return true;
      }

      @Override
      public boolean onMenuItemActionCollapse(final MenuItem item) {
        // Unsubscribing also runs the doOnUnsubscribe step, which filters again with an empty
        // query.
        if (searchSubscription != null) {
          searchSubscription.unsubscribe();
        }
        binding.swiperefresh.setEnabled(true);
        return true;
      }
    });
  }

  private void subscribeToSearch() {
    // skip(1) drops the current query text that RxSearchView emits right on subscription.
    // throttleLast keeps the latest text in each 100 ms window, and debounce then waits for 200 ms
    // of quiet, so typing "caf" quickly yields one filter call for "caf".
    searchSubscription = RxSearchView.queryTextChanges(searchView)
        .skip(1)
        .throttleLast(100, TimeUnit.MILLISECONDS)
        .debounce(200, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(AndroidSchedulers.mainThread())
        .doOnUnsubscribe(() ->
            viewModel.filterData(""))
        .subscribe(new Subscriber<CharSequence>() {
          @Override
          public void onCompleted() {
            Log.d("SEARCHRX", "Completed");
          }

          @Override
          public void onError(final Throwable e) {
            Log.d("SEARCHRX error", e.getMessage());
          }

          @Override
          public void onNext(final CharSequence charSequence) {
            viewModel.filterData(charSequence.toString());
            Log.d("SEARCHRX", charSequence.toString());
          }
        });
  }

  private void initLiveData() {
    // getViewLifecycleOwner ties observation to the view, so the observer is removed when the view
    // is destroyed and is not duplicated when the view is recreated.
    viewModel.getViewState().observe(getViewLifecycleOwner(), this::onChangeViewState);
  }

  @Override
  protected void updateData(final List<MerchantModel> merchantsModelList) {
    adapter.setData(merchantsModelList);
  }

  @Override
  protected void showError(final ResponseViewState.Error error) {
    ErrorDialogManager.INSTANCE.showErrorDialog(this, error.getMsg());
  }

  @Override
  protected void showLoading(final Boolean loading) {
    binding.swiperefresh.setRefreshing(loading);
  }
}
