/*
 * Shows a ViewPager of 48 monthly chart pages that opens on the last page. The chart fragment of
 * the visible page is kept in static fields, so static helpers and the swipe-to-refresh handler
 * can reach it. The setup order is fixed: onCreate reads the activity view-model class from the
 * arguments, and onCreateView sets up the toolbar and inflates the binding. onActivityCreated then
 * builds the pager, the refresh listener, the view model and the binding, in that order. A static
 * LiveData of expense groups feeds the binding, and onResume refreshes the current page after a
 * delay.
 */
package ru.mivitra.personal_cabinet.ui.expensesreplenishments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import java.io.Serializable;
import java.util.Map;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.concurrent.AppExecutorsMlpc;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentExpensesReplenishmentsBinding;
import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.entities.ExpensesGroup;
import ru.mivitra.personal_cabinet.ui.PcBaseFragment;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationControllerHolder;
import ru.mivitra.personal_cabinet.utils.AutoClearedValue;

/**
 * Фрагмент с view pager для отображения графиков расходов/пополнений за один месяц
 * на pager item.
 */
public class ExpensesReplenishmentsFragment extends PcBaseFragment {

    // LOG
    public static final String TAG = ExpensesReplenishmentsFragment.class.getSimpleName();

    // Args
    private static final String ARG_ACTIVITY_VIEW_MODEL_CLASS = TAG + ".ARG_ACTIVITY_VIEW_MODEL_CLASS";
    /**
     * Read in initArgs. It is passed to the pager adapter and is used to fetch the activity-scoped
     * view model, which must implement NavigationControllerHolder.
     */
    private Class<? extends ViewModel> mActivityViewModelClass;

    // Общего количества месяцев для отображения во viewPager
    private final int TOTAL_AMOUNT_MONTH = 48;
    /**
     * Starts at 47, the last of the 48 pages, and follows onPageSelected. While this instance
     * lives, a rebuilt pager reopens on the last selected page.
     */
    private int currentOrLastPosition = TOTAL_AMOUNT_MONTH - 1;

    // Binding.
    public MlpcFragmentExpensesReplenishmentsBinding binding;
    /**
     * initBinding reads the binding from here and throws if it is empty.
     */
    private AutoClearedValue<MlpcFragmentExpensesReplenishmentsBinding> mBinding;

    // Класс View pager
    public static ViewPager viewPager;
    /**
     * Static, so it is shared by every instance. It is set by the page listener, by
     * setExpensesGroupsForFirst and by the delayed task in onResume.
     */
    public static ExpensesChartFragment expensesChartFragment;

    // ViewModel
    private ExpensesReplenishmentsViewModel mViewModel;

    // Переменные для работы во фрагменте
    private View thisFragment;
    /**
     * Set true in onResume and false in onDestroy. While false, onPageScrolled does nothing.
     */
    private boolean isFragmentLive = false;
    /**
     * Set true in onActivityCreated. It is cleared by the first handled scroll callback or by
     * onPause.
     */
    private boolean isFirstVisible = false;

    // Pager Adapter
    public static ExpensesPagerAdapter mPagerAdapter;
    /**
     * Static, so it outlives any single fragment. onDestroy does not reset it, so the last map
     * remains for the next instance.
     */
    private static MutableLiveData<Map<Integer, ExpensesGroup>> rowExpensesGroups = new MutableLiveData<>();

    /**
     * Конструктор.
     */
    public ExpensesReplenishmentsFragment() {
    }

    /**
     * Создание нового экземпляра класса.
     *
     * @param activityViewModelClass class of {@link ViewModel}.
     * @return new Instance of {@link ExpensesReplenishmentsFragment}.
     */
    public static ExpensesReplenishmentsFragment newInstance(Class<? extends ViewModel> activityViewModelClass) {
        ExpensesReplenishmentsFragment fragment = new ExpensesReplenishmentsFragment();
        Bundle args = new Bundle();
        // A Class is Serializable, which lets it travel in the Bundle; initArgs reads it back.
        args.putSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS, activityViewModelClass);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onActivityCreated, because both initPagerAdapter and initBinding use
        // mActivityViewModelClass.
        initArgs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Casts the activity to AppCompatActivity, so the host must be one.
        initToolbar();
        return getBinding(inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before the pager is built, so the first scroll callback after resume captures the
        // initial page's chart fragment.
        isFirstVisible = true;
        // initPagerAdapter needs thisFragment, which getBinding set in onCreateView. initBinding
        // needs mViewModel, so initViewModel must come before it.
        initPagerAdapter();
        initRefreshListener();
        initViewModel();
        initBinding();
        initRefreshListener();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow enabled in initToolbar arrives here with this id and is turned into a back
        // press.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Инициализация параметров, принятых из аргументов. */
    private void initArgs() {
        Bundle args = getArguments();
        if (args == null) {
            // Reached when the fragment was not created through newInstance.
            throw new NullPointerException("args is null.");
        }

        Serializable temp = args.getSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS);
        if (temp == null) {
            throw new NullPointerException("activityViewModelClass is null.");
        }
        mActivityViewModelClass = (Class<? extends ViewModel>) temp;
    }

    /** Инициализация {@link ActionBar toolbar} */
    private void initToolbar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();

        ActionBar toolbar = activity.getSupportActionBar();
        if (toolbar != null) {
            toolbar.show();
            toolbar.setDisplayHomeAsUpEnabled(true);// включить кнопку назад
            toolbar.setDisplayShowHomeEnabled(true); // Показать кнопку
            // A resource id of 0 makes ActionBar fall back to the theme's default up indicator.
            toolbar.setHomeAsUpIndicator(0); // Установить иконку для кнопки назад
            toolbar.setTitle(R.string.mlpc_fragment_expenses_replenishments_title);
            toolbar.setElevation(getResources().getDimension(R.dimen.mlpc_default_size_0_5x));
        }
        // Without this, the home item never reaches onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    /** Инициализация всех параметров для пейджера */
    private void initPagerAdapter() {
        // Определение параметров адаптера.
        mPagerAdapter = new ExpensesPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                mActivityViewModelClass, TOTAL_AMOUNT_MONTH);

        // Заполнение.
        viewPager = thisFragment.findViewById(R.id.mlpc_expenses_viewpager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the current page's fragment is resumed.
        viewPager.setAdapter(mPagerAdapter);
        viewPager.setHorizontalScrollBarEnabled(false);
        // The page is set before the listener is attached, so this initial jump never reaches
        // onPageSelected. That is why onPageScrolled captures the first fragment instead.
        viewPager.setCurrentItem(currentOrLastPosition);
        // Keeps one page alive on each side, so registeredFragments holds up to three pages around
        // the current one.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (!isFragmentLive) return;

                // Runs only once per activity creation, to pick up the page shown by the initial
                // setCurrentItem.
                if (isFirstVisible) {
                    expensesChartFragment =
                            (ExpensesChartFragment) mPagerAdapter.registeredFragments.get(position);

                    isFirstVisible = false;
                }
            }

            @Override
            public void onPageSelected(int position) {
                expensesChartFragment =
                        (ExpensesChartFragment) mPagerAdapter.registeredFragments.get(position);

                // Remembered so that initPagerAdapter can reopen this page later.
                currentOrLastPosition = position;
                // Gives the newly selected page its expense groups.
                setRowExpensesGroupsInFragment(expensesChartFragment);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /** Инициализация {@link ExpensesReplenishmentsViewModel ViewModel}. */
    private void initViewModel() {
        // Получение ViewModel.
        ExpensesReplenishmentsViewModel viewModel =
                ViewModelProviders.of(this).get(ExpensesReplenishmentsViewModel.class);

        // Проброс параметров.
        viewModel.setAppContext(getContext().getApplicationContext());
        // The same constant sizes the adapter, which keeps the view model's month count equal to
        // the page count.
        viewModel.setTotalAmountMonth(TOTAL_AMOUNT_MONTH);
        viewModel.setRepository(Injector.Companion.getInstance().provideRepository());
        // The fragment itself is passed as the lifecycle owner for the packages data.
        viewModel.setPackagesProviderAndLifecycleOwner(
                Injector.Companion.getInstance().provideExpensesPackagesData(), this);

        mViewModel = viewModel;
    }

    /** Инициализация {@link MlpcFragmentExpensesReplenishmentsBinding Binding фрагмента}. */
    private void initBinding() {
        // Получение Binding.
        binding = mBinding.get();

        // Проверка на null.
        if (binding == null) {
            throw new NullPointerException("binding is null.");
        }

        // Получение ActivityViewModel.
        ViewModel activityViewModel =
                ViewModelProviders.of(getActivity()).get(mActivityViewModelClass);

        // Any other activity view model is rejected with an explicit ClassCastException.
        if (activityViewModel instanceof NavigationControllerHolder) {
            binding.setNavigationController(
                    ((NavigationControllerHolder) activityViewModel).getNavigationController());
        } else {
            throw new ClassCastException("activityViewModel can't be cast to NavigationControllerHolder.");
        }

        // Проброс ViewModel.
        binding.setViewModel(mViewModel);
        // The view lifecycle owner detaches this observer when the view is destroyed. Each new map
        // goes into the binding and stops the refresh spinner, so a swipe refresh keeps spinning
        // until setRowExpensesGroups emits.
        getRowExpensesGroups().observe(getViewLifecycleOwner(), map -> {
            binding.setRExpensesGroups(map);
            binding.mlpcExpensesRefreshLayout.setRefreshing(false);
        });
    }

    /** Получение {@link MlpcFragmentExpensesReplenishmentsBinding Binding фрагмента}. */
    private View getBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflate the layout for this fragment
        MlpcFragmentExpensesReplenishmentsBinding binding =
                MlpcFragmentExpensesReplenishmentsBinding.inflate(inflater, container, false);

        // The wrapper is tied to this fragment, and initBinding later reads the binding from it.
        mBinding = new AutoClearedValue<>(this, binding);

        // Получение root элемента.
        thisFragment = binding.getRoot();
        // The root is kept so initPagerAdapter and initRefreshListener can find the pager and the
        // refresh layout inside it.
        return thisFragment;
    }

    /** Инициализация swipe refresh */
    private void initRefreshListener() {
        SwipeRefreshLayout refreshLayout = thisFragment.findViewById(R.id.mlpc_expenses_refresh_layout);
        // A swipe first reloads the card data of the current chart page and then pushes its
        // expense groups.
        refreshLayout.setOnRefreshListener(() -> {
            refreshCardData(expensesChartFragment);
            setRowExpensesGroupsInFragment(expensesChartFragment);
        });
    }

    /**
     * Метод для установки {@link ExpensesGroup RowExpensesGroups}
     */
    public static void setExpensesGroupsForFirst() {
        // This static method relies on the static pager and adapter of a live instance. It looks
        // the page up by the pager's current item instead of trusting the cached field.
        expensesChartFragment =
                (ExpensesChartFragment) mPagerAdapter.registeredFragments.get(viewPager.getCurrentItem());
        expensesChartFragment.setRowExpensesGroups();
    }

    public static MutableLiveData<Map<Integer, ExpensesGroup>> getRowExpensesGroups() {
        return rowExpensesGroups;
    }

    public static void setRowExpensesGroups(Map<Integer, ExpensesGroup> expensesGroupMap) {
        // Uses LiveData.setValue, so it must be called on the main thread. The new value reaches
        // the observer registered in initBinding.
        rowExpensesGroups.setValue(expensesGroupMap);
    }

    /** Метод для установки {@link ExpensesGroup RowExpensesGroups} в (@link ExpensesChartFragment) */
    private void setRowExpensesGroupsInFragment(@NonNull ExpensesChartFragment chartFragment) {
        chartFragment.setRowExpensesGroups();
    }

    /** Метод для обновления данных на карточках (@link ExpensesCardFragment) */
    private void refreshCardData(@NonNull ExpensesChartFragment chartFragment) {
        chartFragment.refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs 300 ms later on the main thread. It takes the chart fragment of the current
        // page at that moment, since the pages are rebuilt on resume.
        AppExecutorsMlpc.getMainThreadHandler().postDelayed(() -> {
            // onDestroy nulls viewPager, so a task that fires after destruction exits here.
            if (viewPager == null) return;
            expensesChartFragment =
                    (ExpensesChartFragment) mPagerAdapter.registeredFragments.get(viewPager.getCurrentItem());
            refreshCardData(expensesChartFragment);
            setRowExpensesGroupsInFragment(expensesChartFragment);
        }, 300);

        mPagerAdapter.notifyDataSetChanged();
        viewPager.invalidate();
        // From here until onDestroy, onPageScrolled takes effect.
        isFragmentLive = true;
    }

    @Override
    public void onPause() {
        // After a pause, scroll callbacks no longer replace the cached chart fragment until
        // onActivityCreated runs again.
        isFirstVisible = false;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mActivityViewModelClass = null;
        mBinding = null;

        mViewModel.clear();
        mViewModel = null;

        thisFragment = null;
        // These statics are nulled because they outlive the instance. currentOrLastPosition goes
        // back to 47, so the next instance opens on the last page again.
        viewPager = null;
        mPagerAdapter = null;
        expensesChartFragment = null;
        currentOrLastPosition = TOTAL_AMOUNT_MONTH - 1;

        isFragmentLive = false;
        isFirstVisible = false;
        super.onDestroy();
    }
}
