/*
 * Shows the tariff-change screen: it inflates a data-bound layout, sets the activity's action bar
 * to show an up arrow and title, and wires a TariffsViewModel with its dependencies. The caller
 * passes the class of an activity-scoped view model through newInstance, and that view model must
 * implement NavigationControllerHolder so its navigation controller can be handed on. The
 * lifecycle callbacks set things up in order: arguments are read in onCreate, the binding is
 * inflated in onCreateView, and the view model is built and attached in onActivityCreated.
 */
package ru.mivitra.personal_cabinet.ui.tariffs;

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
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentTariffsBinding;
import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.ui.PcBaseFragment;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationControllerHolder;
import ru.mivitra.personal_cabinet.utils.AutoClearedValue;
import ru.mivitra.personal_cabinet.utils.VerticalSpaceWithoutFirstItemDecorationRecyclerView;

public class TariffsFragment extends PcBaseFragment {
    public static final String TAG = TariffsFragment.class.getSimpleName();
    private static final String ARG_ACTIVITY_VIEW_MODEL_CLASS = TAG + ".ARG_ACTIVITY_VIEW_MODEL_CLASS";

    private AutoClearedValue<MlpcFragmentTariffsBinding> mBinding;

    /**
     * Read from the arguments in onCreate and used in initViewModel to look up the activity's view
     * model, which is shared with other fragments of the same activity.
     */
    private Class<? extends ViewModel> mActivityViewModelClass;
    private TariffsViewModel mViewModel;

    public TariffsFragment() {
        super();
    }

    /**
     * Storing the class in the arguments Bundle rather than a field lets the framework recreate
     * the fragment with its no-argument constructor and still find the class.
     */
    public static TariffsFragment newInstance(Class<? extends ViewModel> activityViewModelClass) {
        TariffsFragment fragment = new TariffsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS, activityViewModelClass);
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

        // The view model must exist before initBinding, which hands it to the binding.
        initViewModel();
        initBinding();
    }

    @Override
    public void onResume() {
        super.onResume();

        postViewModelOnResume(() -> mViewModel.onResume());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow enabled in initToolbar arrives here as android.R.id.home and is treated
            // like the back button.
            getActivity().onBackPressed();
            return true;
        }
        else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void initArgs() {
        Bundle args = getArguments();
        // A fragment built without newInstance has no arguments and fails here, at creation,
        // rather than later in initViewModel.
        if (args == null) {
            throw new NullPointerException("args is null.");
        }

        Serializable activityViewModelClass = args.getSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS);
        if (activityViewModelClass == null) {
            throw new NullPointerException("activityViewModelClass is null.");
        }
        // Unchecked raw cast; a stored Serializable that is not a Class fails here with
        // ClassCastException.
        mActivityViewModelClass = (Class) activityViewModelClass;
    }

    private void initToolbar() {
        ActionBar abar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (abar != null) {
            abar.setDisplayHomeAsUpEnabled(true);
            abar.setDisplayShowHomeEnabled(true);
            // Zero restores the theme's default up indicator.
            abar.setHomeAsUpIndicator(0);
            abar.setTitle(R.string.mlpc_fragment_tariffs_change_title);
            abar.setElevation(getResources().getDimension(R.dimen.mlpc_default_size_0_5x));
        }

        // Without this call the fragment gets no onOptionsItemSelected callbacks, so the up arrow
        // would do nothing here.
        setHasOptionsMenu(true);
    }

    private View getBinding(LayoutInflater inflater, ViewGroup container) {
        MlpcFragmentTariffsBinding binding = MlpcFragmentTariffsBinding.inflate(inflater, container, false);
        mBinding = new AutoClearedValue<>(this, binding);
        return binding.getRoot();
    }

    private void initViewModel() {

        ViewModel activityVM = ViewModelProviders.of(getActivity()).get(mActivityViewModelClass);

        // Checked before the fragment's own view model is built, so a wrong activity view model
        // class fails fast with a clear message.
        if (!(activityVM instanceof NavigationControllerHolder)) {
            throw new ClassCastException(
                    "activityViewModel can't be cast to NavigationControllerHolder.");
        }

        // Scoped to this fragment, unlike activityVM, so each tariffs screen gets its own instance
        // that survives configuration changes.
        TariffsViewModel vm = ViewModelProviders.of(this).get(TariffsViewModel.class);
        vm.setPackagesProviderAndLifecycleOwner(
                Injector.Companion.getInstance().provideTariffPackagesData(), this);
        vm.setAppContext(getContext().getApplicationContext());
        vm.setNavigationController(((NavigationControllerHolder) activityVM)
                .getNavigationController());
        vm.setRepository(Injector.Companion.getInstance().provideRepository());
        mViewModel = vm;
    }

    private void initBinding() {
        MlpcFragmentTariffsBinding binding = mBinding.get();
        // The binding held by mBinding can come back null, and this call also needs it to have
        // been set in onCreateView.
        if (binding == null) {
            throw new NullPointerException("binding is null.");
        }

        binding.setViewModel(mViewModel);

        // Spacing of one default size unit is put between list items, per the decoration's name
        // not before the first.
        binding.mlpcFragmentTariffsRv.addItemDecoration(
                new VerticalSpaceWithoutFirstItemDecorationRecyclerView(
                        (int) getResources().getDimension(R.dimen.mlpc_default_size_1x)));
    }
}
