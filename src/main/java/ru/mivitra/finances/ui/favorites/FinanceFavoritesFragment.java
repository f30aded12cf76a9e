/*
 * List screen for favorite payments. onCreateView builds the adapter and observes the view model's
 * state for the lifetime of the view. The list is reloaded on each onResume and on
 * swipe-to-refresh, so it is fresh again after returning from other screens. Tapping a row opens
 * QR or regular payment creation for that favorite. The edit menu item opens the edit screen, and
 * delete goes to the view model. Favorites travel in the bundle under the "Favorite" key.
 */
package ru.mivitra.finances.ui.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import ru.mivitra.finances.R;
import ru.mivitra.finances.databinding.FinFragmentWithListBinding;
import ru.mivitra.finances.interactors.favorites.FavoritePaymentModel;
import ru.mivitra.finances.interactors.paymentshistory.PaymentHistoryModel;
import ru.mivitra.finances.navigation.FinancesNavigator;
import ru.mivitra.finances.navigation.FinancesNavigatorHolder;
import ru.mivitra.finances.ui.FinanceFragmentBase;

public class FinanceFavoritesFragment extends FinanceFragmentBase<List<FavoritePaymentModel>> implements
        FavoritePaymentListClickListener {

    public static FinanceFavoritesFragment newInstance(Bundle data) {
        FinanceFavoritesFragment fragment = new FinanceFavoritesFragment();
        fragment.setArguments(data);
        return fragment;
    }


    private FavoritesViewModel viewModel;

    private FinFragmentWithListBinding binding;
    private FavoritePaymentsListAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(FavoritesViewModel.class);
        binding = FinFragmentWithListBinding.inflate(inflater, container, false);
        setActionBarTitle(getString(R.string.favorite_payments_title));
        // The adapter must exist before any state reaches updateData.
        initView();
        // Observe the view model's state
        initLiveData();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume brings in changes made on the edit screen once the user
        // returns.
        viewModel.loadData();
    }

    @Override
    public void goBack() {
        FinancesNavigator navigator = ((FinancesNavigatorHolder) getActivity()).getFinancesNavigator();
        // Back pops the navigation stack to the MAIN destination.
        navigator.popStackBack(FinancesNavigator.Destinations.MAIN);
    }

    private void initView() {
        binding.swiperefresh.setOnRefreshListener(() -> viewModel.loadData());
        binding.list.setHasFixedSize(true);
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FavoritePaymentsListAdapter(this, getContext());
        binding.list.setAdapter(adapter);
    }

    @Override
    protected void updateData(List<FavoritePaymentModel> payments) {
        // The adapter always gets the list, even an empty one, so old rows are removed.
        adapter.setData(payments);
        if (payments.size() == 0) {
            binding.emptyView.setText(R.string.favorite_list_empty);
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showLoading(Boolean b) {
        // The swipe-refresh spinner is the loading indicator, including while a delete runs.
        binding.swiperefresh.setRefreshing(b);
    }

    private void initLiveData() {
        viewModel.getViewState().observe(getViewLifecycleOwner(), this::onChangeViewState);
    }


    @Override
    public void onClick(View view, int position) {
        FavoritePaymentModel favorite = viewModel.getFavoritePayment(position);
        FinancesNavigator navigator = ((FinancesNavigatorHolder) getActivity()).getFinancesNavigator();
        Bundle bundle = new Bundle();
        bundle.putSerializable("Favorite", favorite);
        // QR favorites open the QR payment creation screen; all other types open the regular one.
        if (favorite.getType() == PaymentHistoryModel.PaymentType.QR)
            navigator.go(FinancesNavigator.Destinations.CREATE_QR_PAYMENT, bundle);
        else
            navigator.go(FinancesNavigator.Destinations.CREATE_PAYMENT, bundle);
    }

    @Override
    public void clickEdit(int position) {
        FavoritePaymentModel favorite = viewModel.getFavoritePayment(position);
        FinancesNavigator navigator = ((FinancesNavigatorHolder) getActivity()).getFinancesNavigator();
        Bundle bundle = new Bundle();
        // FavoritePaymentEditViewModel.init checks for this key, so the edit screen starts from
        // this favorite. Its id then decides whether saving updates it or creates a new one.
        bundle.putSerializable("Favorite", favorite);
        navigator.go(FinancesNavigator.Destinations.FAVORITES_EDIT, bundle);
    }

    @Override
    public void clickDelete(int position) {
        // The view model ignores positions it cannot resolve.
        viewModel.deleteFavorite(position);
    }
}
