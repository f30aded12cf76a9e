/*
 * Hosts a data-bound screen with the activity's action bar hidden and wires it to two view models,
 * and the lifecycle sets the order. onCreate records the activity view model class, and
 * onCreateView hides the action bar and inflates the binding. onActivityCreated then builds
 * GeneralViewModel from injected dependencies and attaches both view models to the binding. The
 * home menu item runs a task supplied by the injector.
 */
package ru.mivitra.personal_cabinet.ui.general;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import ru.mivitra.personal_cabinet.databinding.MlpcFragmentGeneralBinding;
import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.ui.PcBaseFragment;
import ru.mivitra.personal_cabinet.ui.main.MainViewModel;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationControllerHolder;
import ru.mivitra.personal_cabinet.utils.AutoClearedValue;

import timber.log.Timber;

public class GeneralFragment extends PcBaseFragment {

    public static final String TAG = GeneralFragment.class.getSimpleName();

    private static final String ARG_ACTIVITY_VIEW_MODEL_CLASS = TAG + ".ARG_ACTIVITY_VIEW_MODEL_CLASS";

    private GeneralViewModel mViewModel;

    private MainViewModel mActivityViewModel;
    private Class<? extends ViewModel> mActivityViewModelClass;

    /**
     * Wrapped in AutoClearedValue tied to this fragment. initBinding throws if get() returns null,
     * so it must run after onCreateView.
     */
    private AutoClearedValue<MlpcFragmentGeneralBinding> mBinding;

    public static GeneralFragment newInstance(Class<? extends ViewModel> activityViewModelClass) {
        GeneralFragment fragment = new GeneralFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS, MainViewModel.class);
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
        // The lambda reads mViewModel only when it is invoked, so it relies on initViewModel
        // having already run in onActivityCreated.
        postViewModelOnResume(() -> mViewModel.onResume());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Runs the injector's task for the home/up item and returns true, so the event is
            // consumed and not passed to the superclass.
            Injector.Companion.getInstance().provideGeneralFragmentToolbarNavigationOnClickTask().run();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void initArgs() {
        mActivityViewModelClass = MainViewModel.class;
    }

    private void initToolbar() {
        // The host must be an AppCompatActivity, or this cast throws ClassCastException. A missing
        // action bar is skipped, and setHasOptionsMenu lets onOptionsItemSelected receive the home
        // item.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setHasOptionsMenu(true);
    }

    private View getBinding(LayoutInflater inflater, ViewGroup container) {
        MlpcFragmentGeneralBinding binding = MlpcFragmentGeneralBinding.inflate(inflater, container, false);
        mBinding = new AutoClearedValue<>(this, binding);
        return binding.getRoot();
    }

    private void initViewModel() {
        ViewModel activityViewModel = ViewModelProviders.of(getActivity()).get(mActivityViewModelClass);
        // Setup stops with a ClassCastException unless the activity view model implements
        // NavigationControllerHolder. The cast to MainViewModel below is a separate requirement.
        if (!(activityViewModel instanceof NavigationControllerHolder)) {
            throw new ClassCastException("activityViewModel can't be cast to NavigationControllerHolder.");
        }
        mActivityViewModel = (MainViewModel) activityViewModel;

        GeneralViewModel viewModel = ViewModelProviders.of(this).get(GeneralViewModel.class);
        // The application context is passed, not the fragment's, because a ViewModel can outlive
        // this fragment.
        viewModel.setAppContext(getContext().getApplicationContext());
        viewModel.setNavigationController(new NavigationController(getContext()));
        viewModel.setRepository(Injector.Companion.getInstance().provideRepository());
        // The phone number is the injected msisdn with a leading "+", so the msisdn must come
        // without one or the sign would appear twice.
        viewModel.setPhoneNumber("+" + Injector.Companion.getInstance().provideMsisdn());
        viewModel.initLiveData(this);
        mViewModel = viewModel;
    }

    private void initBinding() {
        MlpcFragmentGeneralBinding binding = mBinding.get();
        if (binding == null) {
            throw new NullPointerException("binding is null.");
        }
        // Binding happens only after initViewModel, so the layout receives fully configured view
        // models.
        binding.setViewModel(mViewModel);
        binding.setActivityViewModel(mActivityViewModel);
    }

    private void navigateToChatsScreen() {
        // Runs the injected chat action, then finishes the host activity. Any exception from
        // either step is only logged at debug level, so a failure leaves the user on this screen.
        try {
            Injector.Companion.getInstance().provideGoChatAction().run();
            getActivity().finish();
        } catch (Exception exception) {
            Timber.d("navigateToChatsScreen() -> exception: %s", exception);
        }
    }
}
