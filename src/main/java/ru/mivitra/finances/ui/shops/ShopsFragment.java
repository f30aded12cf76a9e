/*
 * Lists the shops of the category passed under "Category" and opens payment creation for a tapped
 * shop. The view model is built through ShopsFactory, given the category, and asked to load on
 * creation and on every swipe refresh. Its view states reach the base class's onChangeViewState,
 * and the overrides here feed the adapter, the refresh spinner and the error dialog.
 */
package ru.mivitra.finances.ui.shops;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import ru.mivitra.finances.common.ErrorDialogManager;
import ru.mivitra.finances.databinding.FinFragmentWithListBinding;
import ru.mivitra.finances.interactors.categories.CategoryModel;
import ru.mivitra.finances.interactors.shops.ShopModel;
import ru.mivitra.finances.navigation.FinancesNavigator;
import ru.mivitra.finances.navigation.FinancesNavigatorHolder;
import ru.mivitra.finances.ui.FinanceFragmentBase;
import ru.mivitra.finances.ui.ResponseViewState;

public class ShopsFragment extends FinanceFragmentBase<List<ShopModel>> {

    private ShopsListAdapter adapter;
    private FinFragmentWithListBinding binding;
    private ShopsViewModel viewModel;

    public static ShopsFragment newInstance(Bundle arguments) {
        ShopsFragment fragment = new ShopsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model must get its category before setActionBarTitle, which reads the title
        // from it. Arguments without a CategoryModel leave the category null.
        viewModel = ViewModelProviders.of(this, new ShopsFactory()).get(ShopsViewModel.class);
        viewModel.init(getCategory());

        binding = FinFragmentWithListBinding.inflate(inflater, container, false);
        setActionBarTitle(viewModel.getCategory().getTitle());

        // The observer is attached before loadData, so the Loading and Data states it posts reach
        // this fragment.
        initLiveData();
        initView();
        viewModel.loadData();
        return binding.getRoot();
    }

    private CategoryModel getCategory() {
        Bundle args = getArguments();
        if (args == null) {
            return null;
        }
        return (CategoryModel) args.getSerializable("Category");
    }

    private void initView() {
        binding.list.setHasFixedSize(true);
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.swiperefresh.setOnRefreshListener(() -> viewModel.loadData());

        // The shop is looked up in the view model's last delivered list by adapter position. The
        // category is read again from the arguments, and both go to CREATE_PAYMENT.
        RecyclerViewClickListener listener = (view, position) -> {
            FinancesNavigator financesNavigator = ((FinancesNavigatorHolder) getActivity()).getFinancesNavigator();
            ShopModel shopModel = viewModel.getItemByPosition(position);

            Bundle args = new Bundle();
            args.putSerializable("Category", getCategory());
            args.putSerializable("Shop", shopModel);

            financesNavigator.go(FinancesNavigator.Destinations.CREATE_PAYMENT, args);
        };
        adapter = new ShopsListAdapter(listener);
        binding.list.setAdapter(adapter);
    }

    private void initLiveData() {
        viewModel.getViewState().observe(getViewLifecycleOwner(), shops -> onChangeViewState(shops));
    }

    @Override
    protected void updateData(List<ShopModel> shopModels) {
        adapter.setData(shopModels);
    }

    @Override
    protected void showError(ResponseViewState.Error error) {
        ErrorDialogManager.INSTANCE.showErrorDialog(this, error.getMsg());
    }

    @Override
    protected void showLoading(Boolean aBoolean) {
        // Drives the swipe-refresh spinner, so both first loads and pull-to-refresh show the same
        // indicator.
        binding.swiperefresh.setRefreshing(aBoolean);
    }
}
