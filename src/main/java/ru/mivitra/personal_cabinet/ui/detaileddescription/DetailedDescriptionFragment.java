/*
 * Shows the detailed description of one entity. newInstance packs the activity view-model class,
 * an optional title, the entity type, the entity id and a network-check flag into the fragment
 * arguments. onCreate reads and validates them, onCreateView sets up the action bar and inflates
 * the binding, and onActivityCreated creates the fragment's view model from those values and binds
 * it together with a navigation controller taken from the activity's view model. The order
 * matters: the arguments must be read before initToolbar uses mTitle and before initViewModel, and
 * getBinding must run before initBinding reads mBinding.
 */
package ru.mivitra.personal_cabinet.ui.detaileddescription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import java.io.Serializable;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentDetailedDescriptionBinding;
import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.ui.PcBaseFragment;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationControllerHolder;
import ru.mivitra.personal_cabinet.utils.AutoClearedValue;

/**
 * Конкретный UI для показа подробного описания определенной сущности
 */
public class DetailedDescriptionFragment extends PcBaseFragment {

    public static final String TAG = DetailedDescriptionFragment.class.getSimpleName();
    /**
     * Keys are prefixed with TAG, the simple class name, so ARG_TITLE becomes
     * "DetailedDescriptionFragment.ARG_TITLE".
     */
    private static final String ARG_ACTIVITY_VIEW_MODEL_CLASS = TAG + ".ARG_ACTIVITY_VIEW_MODEL_CLASS";
    private static final String ARG_TITLE = TAG + ".ARG_TITLE";
    private static final String ARG_ENTITY_TYPE = TAG + ".ARG_ENTITY_TYPE";
    private static final String ARG_ENTITY_ID = TAG + ".ARG_ENTITY_ID";
    private static final String ARG_CHECK_NETWORK_CONNECTION = TAG + ".ARG_CHECK_NETWORK_CONNECTION";

    // Класс ViewModel'и Activity, где размещается этот Fragment
    // Предполагается, что эта ViewModel реализует NavigationControllerHolder
    private Class<? extends ViewModel> mActivityViewModelClass;
    // ViewModel
    private DetailedDescriptionViewModel mViewModel;
    // Заголовок страницы
    private String mTitle;
    // Тип сущности, чье описание показывается на этом UI
    private String mEntityType;
    // Идентификатор сущности, чье описание показывается на этом UI
    private int mEntityId;
    // Флаг, определяющий, проверять ли сетевое соединение при загрузке данных
    private boolean mCheckNetworkConnection;

    // Binding объект
    private AutoClearedValue<MlpcFragmentDetailedDescriptionBinding> mBinding;

    /**
     * Android recreates fragments through this public no-argument constructor, so every input
     * travels in the arguments Bundle rather than in constructor parameters.
     */
    public DetailedDescriptionFragment() {}

    /**
     * @param activityViewModelClass Use {@link #mActivityViewModelClass}
     *
     * @see #mActivityViewModelClass
     */
    public static DetailedDescriptionFragment newInstance(Class<? extends ViewModel> activityViewModelClass,
                                                          String title,
                                                          String entityType,
                                                          int entityId,
                                                          boolean checkNetworkConnection)
    {
        DetailedDescriptionFragment fragment = new DetailedDescriptionFragment();

        Bundle args = new Bundle();
        // A Class object is Serializable, so it can be stored in the Bundle and survives fragment
        // recreation.
        args.putSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS, activityViewModelClass);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_ENTITY_TYPE, entityType);
        args.putInt(ARG_ENTITY_ID, entityId);
        args.putBoolean(ARG_CHECK_NETWORK_CONNECTION, checkNetworkConnection);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initArgs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initToolbar();

        return getBinding(inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initViewModel();
        initBinding();
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume у ViewModel вызывается с задержкой из ресурсов
        postViewModelOnResume(() -> mViewModel.onResume());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow is handled as a back press, and returning true marks the item as
        // consumed.
        if (itemId == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initArgs() {
        Bundle args = getArguments();
        if (args == null) {
            // Arguments are missing when the fragment was created without newInstance.
            throw new NullPointerException("args is null.");
        }

        Serializable activityViewModelClass = args.getSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS);
        if (activityViewModelClass == null) {
            throw new NullPointerException("activityViewModelClass is null.");
        }
        // The cast is unchecked because the Bundle only returns a Serializable.
        mActivityViewModelClass = (Class<? extends ViewModel>) activityViewModelClass;

        // The title may be null, and initToolbar then falls back to a string resource.
        mTitle = args.getString(ARG_TITLE);

        String entityType = args.getString(ARG_ENTITY_TYPE);
        if (entityType == null) {
            throw new NullPointerException("entityType is null.");
        }
        mEntityType = entityType;

        // The value -1 doubles as the "missing" marker, so calling newInstance with entityId -1
        // also ends in this exception.
        int entityId = args.getInt(ARG_ENTITY_ID, -1);
        if (entityId == -1) {
            throw new NullPointerException("entityId is missing.");
        }
        mEntityId = entityId;

        // The default of true applies only when the key is absent.
        mCheckNetworkConnection = args.getBoolean(ARG_CHECK_NETWORK_CONNECTION, true);
    }

    private void initToolbar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);

            // Passing 0 makes the action bar use the theme's default up indicator.
            actionBar.setHomeAsUpIndicator(0);

            if (mTitle == null) {
                actionBar.setTitle(R.string.mlpc_fragment_detailed_description_title);
            } else {
                actionBar.setTitle(mTitle);
            }

            // getDimension converts the dimension resource to pixels for setElevation.
            float toolbarElevation = getResources().getDimension(R.dimen.mlpc_default_size_0_5x);
            actionBar.setElevation(toolbarElevation);
        }

        // Without this call onOptionsItemSelected would not receive clicks on the up arrow.
        setHasOptionsMenu(true);
    }

    private View getBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the root view is returned and attached to the container
        // by the framework.
        MlpcFragmentDetailedDescriptionBinding binding = MlpcFragmentDetailedDescriptionBinding.inflate(inflater, container, false);
        mBinding = new AutoClearedValue<>(this, binding);
        return binding.getRoot();
    }

    private void initViewModel() {
        // A provider scoped to this fragment keeps the same view model across configuration
        // changes, and the setters below run again each time the activity is created.
        DetailedDescriptionViewModel viewModel = ViewModelProviders.of(this).get(DetailedDescriptionViewModel.class);
        viewModel.setAppContext(getContext().getApplicationContext());
        viewModel.setRepository(Injector.Companion.getInstance().provideRepository());

        viewModel.setEntityType(mEntityType);
        viewModel.setEntityId(mEntityId);
        viewModel.setCheckNetworkConnection(mCheckNetworkConnection);

        // The fragment itself is passed as the lifecycle owner.
        viewModel.initLiveData(this);

        mViewModel = viewModel;
    }

    private void initBinding() {
        MlpcFragmentDetailedDescriptionBinding binding = mBinding.get();
        // The binding is created in getBinding, which runs in onCreateView before this method.
        if (binding == null) {
            throw new NullPointerException("binding is null.");
        }

        // Asking the activity-scoped provider returns the view model the host activity already
        // uses, and the instanceof check fails early when that class does not implement
        // NavigationControllerHolder.
        ViewModel activityViewModel = ViewModelProviders.of(getActivity()).get(mActivityViewModelClass);
        if (!(activityViewModel instanceof NavigationControllerHolder)) {
            throw new ClassCastException("activityViewModel can't be cast to NavigationControllerHolder.");
        }
        binding.setNavigationController(((NavigationControllerHolder) activityViewModel).getNavigationController());

        binding.setViewModel(mViewModel);
    }
}
