/*
 * Shows the packages screen and wires it to a fragment-scoped PackagesViewModel. Its arguments
 * carry the class of an activity-scoped ViewModel, which must also be a
 * NavigationControllerHolder. That holder's navigation controller and the injected repository are
 * handed to the fragment's own view model. The lifecycle order matters: onCreate reads the
 * argument, onCreateView sets up the toolbar and inflates the binding, onActivityCreated builds
 * the view model and attaches it to the binding, and onResume lets the view model decide whether
 * to load data. The toolbar's up arrow is routed to the activity's back handling.
 */
package ru.mivitra.personal_cabinet.ui.packages;

import android.os.Bundle;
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
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentPackagesBinding;
import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.ui.PcBaseFragment;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationControllerHolder;
import ru.mivitra.personal_cabinet.utils.AutoClearedValue;

public class PackagesFragment extends PcBaseFragment {

    public static final String TAG = PackagesFragment.class.getSimpleName();

    /**
     * Bundle key for the activity view model class, prefixed with this class's simple name.
     */
    private static final String ARG_ACTIVITY_VIEW_MODEL_CLASS = TAG + ".ARG_ACTIVITY_VIEW_MODEL_CLASS";

    /**
     * Set in onCreate; initViewModel needs it later to look up the activity's view model.
     */
    private Class<? extends ViewModel> mActivityViewModelClass;

    /**
     * Wrapped in an AutoClearedValue tied to this fragment; initBinding checks its get() result
     * for null.
     */
    private AutoClearedValue<MlpcFragmentPackagesBinding> mBinding;

    private PackagesViewModel mViewModel;

    @NonNull
    public static PackagesFragment newInstance(@NonNull Class<? extends ViewModel> activityViewModelClass) {
        PackagesFragment fragment = new PackagesFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS, activityViewModelClass);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before onActivityCreated, because initViewModel reads
        // mActivityViewModelClass.
        initArgs();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initToolbar();
        return getBinding(inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewModel();
        initBinding();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view model itself decides, from its first-run and invalidation flags, whether a
        // reload is needed.
        postViewModelOnResume(() -> mViewModel.onResume());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Makes the toolbar's up arrow behave like the back button.
            getActivity().onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initArgs() {
        Bundle args = getArguments();
        // newInstance always sets arguments, so both checks fail fast for a fragment created any
        // other way.
        if (args == null) throw new NullPointerException("args is null.");

        Serializable activityViewModelClass = args.getSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS);
        if (activityViewModelClass == null) throw new NullPointerException("activityViewModelClass is null.");

        mActivityViewModelClass = (Class<? extends ViewModel>) activityViewModelClass;
    }

    private void initToolbar() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // Passing 0 falls back to the theme's default up indicator.
            actionBar.setHomeAsUpIndicator(0);
            actionBar.setTitle(R.string.mlpc_fragment_packages_title);
            actionBar.setElevation(getResources().getDimension(R.dimen.mlpc_default_size_0_5x));
        }

        // Without this, onOptionsItemSelected would not receive the home item.
        setHasOptionsMenu(true);
    }

    private View getBinding(LayoutInflater inflater, ViewGroup container) {
        MlpcFragmentPackagesBinding binding = MlpcFragmentPackagesBinding.inflate(inflater, container, false);
        mBinding = new AutoClearedValue<>(this, binding);
        return binding.getRoot();
    }

    private void initViewModel() {
        // This lookup is activity-scoped, so it returns the same instance the activity holds for
        // that class.
        ViewModel vm = ViewModelProviders.of(getActivity()).get(mActivityViewModelClass);
        if (!(vm instanceof NavigationControllerHolder))
            throw new ClassCastException("activityViewModel can't be cast to NavigationControllerHolder.");

        // Fragment-scoped, so the instance survives configuration changes. The setters run again
        // on every call, and they run before initLiveData so the observer has its context and
        // navigation controller by the time data arrives.
        PackagesViewModel viewModel = ViewModelProviders.of(this).get(PackagesViewModel.class);
        viewModel.setAppContext(getContext().getApplicationContext());
        viewModel.setNavigationController(((NavigationControllerHolder) vm).getNavigationController());
        viewModel.setRepository(Injector.Companion.getInstance().provideRepository());
        // The fragment is the lifecycle owner, so results are delivered only while it is at least
        // started.
        viewModel.initLiveData(this);

        mViewModel = viewModel;
    }

    private void initBinding() {
        MlpcFragmentPackagesBinding binding = mBinding.get();
        if (binding == null) throw new NullPointerException("binding is null.");

        // Hands the view model to the layout, which binds its refreshing, error, adapter and
        // message properties.
        binding.setViewModel(mViewModel);
    }
}
