/*
 * Shows one month page of the expenses chart, where the month is chosen by an offset passed at
 * creation. The fragment owns an ExpensesReplenishmentsViewModel scoped to itself and supplies it
 * with context, month offset, repository and an expenses packages provider before calling
 * setAllEntriesFromDB. The binding is inflated in onCreateView but connected to the view model
 * only in onActivityCreated, after the view model exists. The host reaches the view model through
 * the two public methods at the end.
 */
package ru.mivitra.personal_cabinet.ui.expensesreplenishments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import java.io.Serializable;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.commons.DateUtils;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentExpensesChartBinding;
import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.ui.PcBaseFragment;
import ru.mivitra.personal_cabinet.utils.AutoClearedValue;

public class ExpensesChartFragment extends PcBaseFragment {


    /*==============================================================================================
     * Java naming
     * ============================================================================================*/
    @NonNull
    public static final String TAG = ExpensesChartFragment.class.getSimpleName();


    /*==============================================================================================
     * Args
     * ============================================================================================*/
    private static final String ARG_ACTIVITY_VIEW_MODEL_CLASS = TAG + ".ARG_ACTIVITY_VIEW_MODEL_CLASS";
    /**
     * ExpensesPagerAdapter computes this offset from the page position.
     */
    private static final String ARG_MONTH_OFFSET = TAG + ".ARG_MONTH_OFFSET";


    // newInstance constructor for creating fragment with arguments
    public static ExpensesChartFragment newInstance(Class<? extends ViewModel> activityViewModelClass, int monthOffset) {

        ExpensesChartFragment fragmentFirst = new ExpensesChartFragment();
        Bundle args = new Bundle();

        args.putSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS, activityViewModelClass);
        args.putInt(ARG_MONTH_OFFSET, monthOffset);

        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }



    /*==============================================================================================
     * Data
     * ============================================================================================*/
    private AutoClearedValue<MlpcFragmentExpensesChartBinding> mBinding;
    private ExpensesReplenishmentsViewModel mViewModel;

    /**
     * Offset read from the arguments; forwarded to the view model and used for the month and year
     * heading.
     */
    private int mMonthAmountOffset;



    /*==============================================================================================
     * Lifecycle
     * ============================================================================================*/
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArgs();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates here; wiring waits for onActivityCreated because the view model is created
        // there.
        return getBinding(inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initBinding hands mViewModel to the layout and click handlers, so the
        // view model must exist first.
        initViewModel();
        initBinding();
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // mViewModel is assigned in onActivityCreated, which runs before onResume.
        postViewModelOnResume(() -> mViewModel.onResume());
    }



    /*==============================================================================================
     * Helpers
     * ============================================================================================*/
    private void initArgs() {
        Bundle args = getArguments();

        if (args == null) {
            throw new NullPointerException("args is null.");
        }

        // A missing view model class throws below; a missing month offset reads as 0 from getInt.
        Serializable activityViewModelClass = args.getSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS);

        mMonthAmountOffset = args.getInt(ARG_MONTH_OFFSET);

        if (activityViewModelClass == null) {
            throw new NullPointerException("activityViewModelClass is null.");
        }
    }

    private void initViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so each pager page
        // has its own instance, kept across configuration changes.
        ExpensesReplenishmentsViewModel viewModel =
                ViewModelProviders.of(this)
                        .get(ExpensesReplenishmentsViewModel.class);
        viewModel.setAppContext(getContext().getApplicationContext());
        viewModel.setMonthAmountOffset(mMonthAmountOffset);
        viewModel.setRepository(Injector.Companion.getInstance().provideRepository());

        // This fragment serves as the lifecycle owner for the provider; setAllEntriesFromDB is
        // called after all the dependencies above are set.
        viewModel.setPackagesProviderAndLifecycleOwner(
                Injector.Companion.getInstance().provideExpensesPackagesData(),
                this);
        viewModel.setAllEntriesFromDB();

        mViewModel = viewModel;
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    private View getBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        final MlpcFragmentExpensesChartBinding binding = MlpcFragmentExpensesChartBinding.inflate(inflater, container, false);

        // get() on this holder may return null, which initBinding checks before use.
        mBinding = new AutoClearedValue<>(this, binding);
        return binding.getRoot();
    }

    private void initBinding() {
        @Nullable final MlpcFragmentExpensesChartBinding binding = mBinding.get();
        // initBinding therefore must run after onCreateView has created the binding.
        if (binding == null) {
            throw new NullPointerException("binding is null.");
        }

        binding.setViewModel(mViewModel);
        binding.setOnClickTaskToRight(() -> mViewModel.swipeToRight());
        binding.setOnClickTaskToLeft(() -> mViewModel.swipeToLeft());
        // The heading is the fixed resource text, a space, then the month and year formatted for
        // this page's offset.
        binding.setMonthYearStr(getResources().getString(R.string.mlpc_fragment_expenses_replenishments_expenses_for_the_current_month) + " " +
                DateUtils.Formatters.getMonthYearString(
                        DateUtils.Formatters.getDateFormatter(mMonthAmountOffset),
                        requireActivity()));
    }

    /**
     * Forwards to the view model, so it only works after onActivityCreated has set mViewModel.
     */
    public void setRowExpensesGroups() {
        mViewModel.setRowExpensesGroups();
    }

    public void refreshData() {
        // Same precondition as setRowExpensesGroups: mViewModel must already exist.
        mViewModel.refreshAllData(true);
    }
}
