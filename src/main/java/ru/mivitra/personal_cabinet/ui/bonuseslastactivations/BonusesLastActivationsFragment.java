/*
 * Shows the last-activations screen with an up button in the action bar. onCreate reads the
 * activity view model class from the arguments. onCreateView sets up the toolbar and inflates the
 * binding. onActivityCreated builds the fragment's view model and then binds it, together with the
 * activity's NavigationController, to the layout. onResume hands the view model's onResume to
 * postViewModelOnResume, and the home item goes back through the activity.
 */
package ru.mivitra.personal_cabinet.ui.bonuseslastactivations;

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
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentBonusesLastActivationsBinding;
import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.ui.PcBaseFragment;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationControllerHolder;
import ru.mivitra.personal_cabinet.utils.AutoClearedValue;

public class BonusesLastActivationsFragment extends PcBaseFragment {

    public static final String TAG = BonusesLastActivationsFragment.class.getSimpleName();

    private static final String ARG_ACTIVITY_VIEW_MODEL_CLASS = TAG + ".ARG_ACTIVITY_VIEW_MODEL_CLASS";

    private Class<? extends ViewModel> mActivityViewModelClass;

    private BonusesLastActivationsViewModel mViewModel;
    private AutoClearedValue<MlpcFragmentBonusesLastActivationsBinding> mBinding;

    /**
     * The class is stored as a Serializable; initArgs reads it back and casts it.
     */
    public static BonusesLastActivationsFragment newInstance(Class<? extends ViewModel> activityViewModelClass) {
        BonusesLastActivationsFragment fragment = new BonusesLastActivationsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS, activityViewModelClass);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArgs();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initToolbar runs before inflation. It needs the hosting activity to be an
        // AppCompatActivity, or the cast throws ClassCastException.
        initToolbar();
        return getBinding(inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model must exist before initBinding, because initBinding passes mViewModel to
        // the layout; with the order reversed the layout would get null.
        initViewModel();
        initBinding();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mViewModel is read when the lambda runs, so it depends on initViewModel having already
        // set it.
        postViewModelOnResume(() -> mViewModel.onResume());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handles the up button that initToolbar turns on; any other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Throws NullPointerException when the arguments or the stored class are missing; the cast
     * itself is unchecked.
     */
    private void initArgs() {
        Bundle args = getArguments();
        if (args == null) {
            throw new NullPointerException("args is null.");
        }

        Serializable activityViewModelClass = args.getSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS);
        if (activityViewModelClass == null) {
            throw new NullPointerException("activityViewModelClass is null.");
        }
        mActivityViewModelClass = (Class<? extends ViewModel>) activityViewModelClass;
    }

    private void initToolbar() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // A resource id of 0 tells the action bar to use the theme's default up indicator.
            actionBar.setHomeAsUpIndicator(0);
            actionBar.setTitle(R.string.mlpc_fragment_bonuses_last_activations_title);
            actionBar.setElevation(getResources().getDimension(R.dimen.mlpc_default_size_0_5x));
        }
        // Without this call the fragment does not receive onOptionsItemSelected, and the up button
        // would have no handler here.
        setHasOptionsMenu(true);
    }

    private View getBinding(LayoutInflater inflater, ViewGroup container) {
        MlpcFragmentBonusesLastActivationsBinding binding = MlpcFragmentBonusesLastActivationsBinding.inflate(inflater, container, false);
        mBinding = new AutoClearedValue<>(this, binding);
        return binding.getRoot();
    }

    /**
     * Uses a fragment-scoped view model. It is given the application context and the injected
     * repository before initLiveData(this), so the live data is set up against this fragment.
     */
    private void initViewModel() {
        BonusesLastActivationsViewModel viewModel = ViewModelProviders.of(this).get(BonusesLastActivationsViewModel.class);
        viewModel.setAppContext(getContext().getApplicationContext());
        viewModel.setRepository(Injector.Companion.getInstance().provideRepository());
        viewModel.initLiveData(this);
        mViewModel = viewModel;
    }

    private void initBinding() {
        // The AutoClearedValue may hand back null, so the binding is checked before use.
        MlpcFragmentBonusesLastActivationsBinding binding = mBinding.get();
        if (binding==null) {
            throw new NullPointerException("binding is null.");
        }
        // The activity-scoped view model has to implement NavigationControllerHolder, or a
        // ClassCastException is thrown; its controller goes to the binding alongside mViewModel.
        ViewModel activityViewModel = ViewModelProviders.of(getActivity()).get(mActivityViewModelClass);
        if (!(activityViewModel instanceof NavigationControllerHolder)) {
            throw new ClassCastException("activityViewModel can't be cast to NavigationControllerHolder.");
        }

        NavigationControllerHolder navigationControllerHolder = (NavigationControllerHolder) activityViewModel;

        binding.setNavigationController(navigationControllerHolder.getNavigationController());
        binding.setViewModel(mViewModel);
    }

}
