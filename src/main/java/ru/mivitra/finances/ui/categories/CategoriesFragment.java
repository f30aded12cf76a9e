/*
 * Shows the list of payment categories. The fragment creates a CategoriesViewModel, observes its
 * view state through the base class and feeds Data states into a CategoriesListAdapter. Data is
 * reloaded on every resume and on swipe-to-refresh, and the swipe spinner mirrors the loading
 * state. Tapping a row stores its position in the view model and navigates to the category screen
 * with the chosen model in the arguments.
 */
package ru.mivitra.finances.ui.categories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import ru.mivitra.finances.R;
import ru.mivitra.finances.databinding.FinFragmentWithListBinding;
import ru.mivitra.finances.interactors.categories.CategoryModel;
import ru.mivitra.finances.navigation.FinancesNavigator;
import ru.mivitra.finances.navigation.FinancesNavigatorHolder;
import ru.mivitra.finances.ui.FinanceFragmentBase;

public class CategoriesFragment extends FinanceFragmentBase<List<CategoryModel>> {

    private CategoriesViewModel viewModel;
    private CategoriesListAdapter adapter;
    private FinFragmentWithListBinding binding;

    public static CategoriesFragment newInstance() {
        return new CategoriesFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // viewModel is assigned in onCreateView, which runs before onResume.
        viewModel.loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initToolbar();
        // The factory is needed because the view model takes an interactor in its constructor.
        viewModel = ViewModelProviders.of(this, new CategoriesFactory()).get(CategoriesViewModel.class);

        binding = FinFragmentWithListBinding.inflate(inflater, container, false);

        setActionBarTitle(R.string.online_pay_title);
        setActionBarIconBack();

        // The view model must exist before these two calls, and initView also needs binding to be
        // inflated.
        initLiveData();
        initView();
        return binding.getRoot();
    }

    private void initView() {
        binding.swiperefresh.setOnRefreshListener(() -> viewModel.loadData());

        binding.list.setHasFixedSize(true);
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));

        RecyclerViewClickListener listener = (view, position) -> {
            // The position is stored first, so that getSelectedCategory returns the model of the
            // tapped row.
            viewModel.selectCategory(position);
            CategoryModel category = viewModel.getSelectedCategory();
            Bundle args = new Bundle();
            args.putSerializable("Category", category);
            FinancesNavigator navigator = ((FinancesNavigatorHolder) getActivity()).getFinancesNavigator();
            navigator.go(FinancesNavigator.Destinations.ONLINE_PAY_CATEGORY, args);

        };
        adapter = new CategoriesListAdapter(listener);
        binding.list.setAdapter(adapter);
    }


    private void initLiveData() {
        final CategoriesFragment fragment = this;
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view gets no duplicate callbacks.
        viewModel.getViewState().observe(getViewLifecycleOwner(),
                viewState -> fragment.onChangeViewState(viewState));
    }

    @Override
    protected void updateData(List<CategoryModel> data) {
        adapter.setData(data);
    }

    @Override
    protected void showLoading(Boolean loading) {
        binding.swiperefresh.setRefreshing(loading);
    }

}
