/*
 * Shows one service that can be connected or disconnected, and hands it to a
 * ServiceActionViewModel through data binding. Callers build the arguments with bundleArgs or
 * newInstance: the parent activity's view-model class, the Service and an action type. The
 * lifecycle sets things up in a fixed order. onCreate reads and validates the arguments.
 * onCreateView sets the action bar from the service name and inflates the binding.
 * onActivityCreated configures the view model and gives it to the binding. Each step relies on
 * fields that the step before it filled.
 */
package ru.mivitra.personal_cabinet.ui.serviceaction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import java.io.Serializable;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentServiceActionBinding;
import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.ui.PcBaseFragment;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationControllerHolder;
import ru.mivitra.personal_cabinet.utils.AutoClearedValue;
import ru.mivitra.personal_cabinet.utils.Constants;
import ru.mivitra.personal_cabinet.vo.Service;

/**
 * Фрагмент с информацией о подключаемой или отключаемой услуге.
 */
public class ServiceActionFragment extends PcBaseFragment {
    /**
     * TAG also prefixes every argument key, so the keys cannot collide with other fragments' keys
     * in the same Bundle.
     */
    public static final String TAG = ServiceActionFragment.class.getSimpleName();
    /**
     * Private because only bundleArgs writes this key and only initArgs reads it.
     */
    private static final String ARG_ACTIVITY_VIEW_MODEL_CLASS = TAG + ".ARG_ACTIVITY_VIEW_MODEL_CLASS";
    public static final String ARG_SERVICE = TAG + ".ARG_SERVICE";
    public static final String ARG_SERVICE_TYPE = TAG + ".ARG_SERVICE_TYPE";

    /** класс view model родительской активити */
    private Class<? extends ViewModel> mActivityViewModelClass;

    /** услуга, с которой идет работа во фрагменте */
    private Service mService;

    /** тип действия по услуге */
    private int mServiceType;

    /** view model */
    private ServiceActionViewModel mViewModel;

    /** binding */
    private AutoClearedValue<MlpcFragmentServiceActionBinding> mBinding;

    /**
     * Возвращает сформированный {@link Bundle} для создания экземпляра класса {@link ServiceActionFragment}
     *
     * @param activityViewModelClass класс view model родительской активити
     * @param service                услуга, с которой идет работа во фрагменте
     * @param serviceType            тип действия
     * @return Bundle args
     */
    public static Bundle bundleArgs(@NonNull Class<? extends ViewModel> activityViewModelClass,
                                    @NonNull Service service,
                                    int serviceType) {
        // A Class object is Serializable, so it can travel through putSerializable, while the
        // Service goes in as a Parcelable. serviceType is stored as given and is checked only
        // later, in initArgs.
        Bundle args = new Bundle();
        args.putSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS, activityViewModelClass);
        args.putParcelable(ARG_SERVICE, service);
        args.putInt(ARG_SERVICE_TYPE, serviceType);
        return args;
    }

    /**
     * Возвращает новый экщемпляр класса {@link ServiceActionFragment}
     *
     * @param activityViewModelClass класс view model родительской активити
     * @param service                услуга, с которой идет работа во фрагменте
     * @param serviceType            тип действия
     * @return экземпляр {@link ServiceActionFragment}
     */
    public static ServiceActionFragment newInstance(@NonNull Class<? extends ViewModel> activityViewModelClass,
                                                    @NonNull Service service,
                                                    int serviceType) {
        // The arguments are set before the fragment is attached, so the framework keeps them on
        // re-creation and initArgs can read them again.
        Bundle args = bundleArgs(activityViewModelClass, service, serviceType);
        ServiceActionFragment fragment = new ServiceActionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initArgs must run before onCreateView, because initToolbar reads mService to build the
        // title.
        initArgs();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initToolbar also calls setHasOptionsMenu, which is what lets onOptionsItemSelected
        // receive the up button.
        initToolbar();
        return getBinding(inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViewModel must come before initBinding, which passes mViewModel to the layout. Both
        // run after onCreateView, so mBinding already holds the inflated binding.
        initViewModel();
        initBinding();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in initToolbar. It is handled as a back press
        // and consumed by returning true; any other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Инициализация аргументов.
     */
    private void initArgs() {
        Bundle args = getArguments();
        if (args == null) {
            // Every argument is required, so a fragment created without bundleArgs or newInstance
            // fails here in onCreate instead of later.
            throw new NullPointerException("args is null.");
        }

        Serializable activityViewModelClass = args.getSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS);
        if (activityViewModelClass == null) {
            throw new NullPointerException("activityViewModelClass is null.");
        }
        // The unchecked cast only checks that the value is a Class. The view model's actual type
        // is checked later, in initViewModel, against NavigationControllerHolder.
        mActivityViewModelClass = (Class<? extends ViewModel>) activityViewModelClass;

        Service service = args.getParcelable(ARG_SERVICE);
        if (service == null) {
            throw new NullPointerException("service is null.");
        }
        mService = service;

        // допустимые типы действия: 1, 2 (отключение), 4, 8 (подключение)
        int serviceType = args.getInt(ARG_SERVICE_TYPE, -1);
        // Any other value throws, including the -1 default used when the key is absent. For
        // example, a Bundle without ARG_SERVICE_TYPE yields -1 and stops creation here.
        if (serviceType != Constants.Service.TYPE_MY_FEE_TRUE &&
                serviceType != Constants.Service.TYPE_MY_FEE_FALSE &&
                serviceType != Constants.Service.TYPE_AVAILABLE_FEE_TRUE &&
                serviceType != Constants.Service.TYPE_AVAILABLE_FEE_FALSE) {
            throw new NullPointerException("serviceType is invalid.");
        }
        mServiceType = serviceType;
    }

    /**
     * Инициализация toolbar.
     */
    private void initToolbar() {
        // The cast requires an AppCompatActivity host. getSupportActionBar returns null when the
        // theme has no action bar; in that case the bar setup is skipped and only the options menu
        // is enabled.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();

        if (actionBar != null) {
            // показываем кнопку back
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // Passing 0 selects the theme's default up indicator, which replaces any custom icon
            // left by another screen.
            actionBar.setHomeAsUpIndicator(0);

            // TextUtils.isEmpty is true for both null and "", so a missing name falls back to the
            // generic title string.
            if (TextUtils.isEmpty(mService.getName())) {
                actionBar.setTitle(R.string.mlpc_fragment_service_action_title);
            } else {
                actionBar.setTitle(mService.getName());
            }
            // getDimension converts the dimension resource to pixels before it is used as the
            // elevation.
            actionBar.setElevation(getResources().getDimension(R.dimen.mlpc_default_size_0_5x));
        }
        setHasOptionsMenu(true);
    }

    /**
     * Возвращает root {@link View} по binding.
     *
     * @param inflater   {@link LayoutInflater}
     * @param container  внешный {@link View}
     * @return root {@link View}
     */
    private View getBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        MlpcFragmentServiceActionBinding binding = MlpcFragmentServiceActionBinding.inflate(inflater, container, false);
        // The binding is kept in an AutoClearedValue tied to this fragment, and only its root view
        // is returned.
        mBinding = new AutoClearedValue<>(this, binding);
        return binding.getRoot();
    }

    /**
     * Инициализация {@link ServiceActionViewModel}.
     */
    private void initViewModel() {
        // получаем view model родительской активити
        ViewModel activityViewModel = ViewModelProviders.of(getActivity()).get(mActivityViewModelClass);

        // get returns the activity-scoped instance for the class from the arguments, creating it
        // if it does not exist yet. Because the same instance is shared with the activity, it can
        // supply the navigation controller. It must implement NavigationControllerHolder.
        if (!(activityViewModel instanceof NavigationControllerHolder)) {
            throw new ClassCastException("activityViewModel can't be cast to NavigationControllerHolder.");
        }

        // This view model is scoped to the fragment and is reused when the fragment is re-created.
        // The setters below run on every onActivityCreated, so they overwrite the context,
        // controller, repository, service and type with current values. requireContext throws if
        // the fragment is not attached.
        ServiceActionViewModel viewModel = ViewModelProviders.of(this).get(ServiceActionViewModel.class);
        viewModel.setAppContext(requireContext());
        viewModel.setNavigationController(((NavigationControllerHolder) activityViewModel).getNavigationController());
        viewModel.setRepository(Injector.Companion.getInstance().provideRepository());
        viewModel.setService(mService);
        viewModel.setServiceType(mServiceType);
        mViewModel = viewModel;
    }

    /**
     * Инициализация dataBinding.
     */
    private void initBinding() {
        // get can return null, and a null binding is rejected here so that setViewModel is never
        // called on nothing.
        MlpcFragmentServiceActionBinding binding = mBinding.get();
        if (binding == null) {
            throw new NullPointerException("binding is null.");
        }

        // From here on, the layout's expressions read the view model's bindable getters and call
        // its public handlers.
        binding.setViewModel(mViewModel);
    }
}
