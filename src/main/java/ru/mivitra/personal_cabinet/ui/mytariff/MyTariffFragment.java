/*
 * Screen that shows the user's current tariff plan. Its arguments name the activity's view model
 * class. On creation it inflates the binding, then builds its own MyTariffViewModel, injects the
 * context and repository, and ties that view model's LiveData to this fragment's lifecycle. It
 * then looks up the activity-scoped view model of the named class, takes its NavigationController
 * and hands it, together with its own view model, to the layout binding. Each resume is forwarded
 * to the view model, which decides whether to reload.
 */
package ru.mivitra.personal_cabinet.ui.mytariff;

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
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentMyTariffBinding;
import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.ui.PcBaseFragment;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationControllerHolder;
import ru.mivitra.personal_cabinet.utils.AutoClearedValue;

public class MyTariffFragment extends PcBaseFragment {

    public static final String TAG = MyTariffFragment.class.getSimpleName();
    private static final String ARG_ACTIVITY_VIEW_MODEL_CLASS = TAG + ".ARG_ACTIVITY_VIEW_MODEL_CLASS";

    /**
     * Read from the arguments in onCreate. The class must implement NavigationControllerHolder,
     * which is checked only in initBinding.
     */
    private Class<? extends ViewModel> mActivityViewModelClass;
    private MyTariffViewModel mViewModel;
    private AutoClearedValue<MlpcFragmentMyTariffBinding> mBinding;

    /**
     * @param activityViewModelClass View model that class implements NavigationControllerHolder interface.
     */
    public static MyTariffFragment newInstance(Class<? extends ViewModel> activityViewModelClass) {
        MyTariffFragment fragment = new MyTariffFragment();

        Bundle args = new Bundle();
        // A Class is Serializable, so it can travel in the arguments Bundle and comes back with
        // them when the fragment is recreated.
        args.putSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS, activityViewModelClass);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView and onActivityCreated, so mActivityViewModelClass is
        // set before initBinding reads it.
        initArgs();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initToolbar();
        return getBinding(inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViewModel must run first, because initBinding passes mViewModel into the binding.
        initViewModel();
        initBinding();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onActivityCreated has already run by now, so mViewModel is set.
        postViewModelOnResume(() -> mViewModel.onResume());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // This item arrives only because initToolbar enabled the up arrow and called
        // setHasOptionsMenu(true).
        if (item.getItemId() == android.R.id.home) {
            //стрелка "домой": перейти на предыдущий экран
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initArgs() {
        Bundle args = getArguments();
        // Without arguments the fragment cannot locate the activity view model, so it fails here
        // instead of later in initBinding.
        if (args == null) throw new NullPointerException("args is null.");

        Serializable serial = args.getSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS);
        if (serial == null) throw new NullPointerException("activityViewModelClass is null.");

        mActivityViewModelClass = (Class<? extends ViewModel>) serial;
    }

    private void initToolbar() {
        ActionBar toolbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (toolbar != null) {
            toolbar.show();
            toolbar.setDisplayHomeAsUpEnabled(true);
            toolbar.setDisplayShowHomeEnabled(true);
            // Passing 0 restores the theme's default up indicator.
            toolbar.setHomeAsUpIndicator(0);
            toolbar.setTitle(R.string.mlpc_fragment_my_tariff_title);
            toolbar.setElevation(getResources().getDimension(R.dimen.mlpc_default_size_0_5x));
        }
        // Needed for onOptionsItemSelected to receive the up arrow.
        setHasOptionsMenu(true);
    }

    private View getBinding(LayoutInflater inflater, ViewGroup container) {
        MlpcFragmentMyTariffBinding binding = MlpcFragmentMyTariffBinding.inflate(inflater, container, false);
        mBinding = new AutoClearedValue<>(this, binding);
        return binding.getRoot();
    }

    private void initViewModel() {
        MyTariffViewModel viewModel = ViewModelProviders.of(this).get(MyTariffViewModel.class);
        // The application context is passed because the view model can outlive this fragment. It
        // must be set before initLiveData, because the observer reads it whenever a value arrives.
        viewModel.setAppContext(getContext().getApplicationContext());
        viewModel.setRepository(Injector.Companion.getInstance().provideRepository());
        // The fragment is the lifecycle owner, so delivery to the view model's observer pauses and
        // ends with this fragment.
        viewModel.initLiveData(this);
        mViewModel = viewModel;
    }

    private void initBinding() {
        MlpcFragmentMyTariffBinding binding = mBinding.get();
        if (binding == null) throw new NullPointerException("binding is null.");

        // Scoped to the activity, so the instance is shared with the activity and its other
        // fragments rather than created per fragment.
        ViewModel activityViewModel = ViewModelProviders.of(getActivity()).get(mActivityViewModelClass);

        // Here the class is known only as a ViewModel, so the holder interface has to be checked
        // at run time.
        if (!(activityViewModel instanceof NavigationControllerHolder))
            throw new ClassCastException("activityViewModel can't be cast to NavigationControllerHolder.");

        //это нужно, чтобы обеспечить навигацию в слое представления:
        NavigationController navigationController = (
                (NavigationControllerHolder) activityViewModel
        ).getNavigationController();
        // Passes whatever controller the holder holds at this moment. For MainViewModel that is
        // null until setNavigationController has been called.
        binding.setNavigationController(navigationController);
        binding.setViewModel(mViewModel);
    }

}
