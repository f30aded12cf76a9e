/*
 * Shows a screen for deactivating one package. newInstance packs three arguments: the class of an
 * activity-scoped ViewModel, an optional title and a positive package id. onCreate reads and
 * checks those arguments, and onCreateView sets up the action bar and inflates the layout binding.
 * onActivityCreated then builds the fragment-scoped PackageDeactivateViewModel, gives it the
 * navigation controller from the activity's ViewModel, the repository and the package id, and
 * hands it to the layout. onResume forwards to the view model, so the view model must already
 * exist by then.
 */
package ru.mivitra.personal_cabinet.ui.packagedeactivate;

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
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentPackageDeactivateBinding;
import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.ui.PcBaseFragment;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationControllerHolder;
import ru.mivitra.personal_cabinet.utils.AutoClearedValue;

public class PackageDeactivateFragment extends PcBaseFragment {

    public static final String TAG = PackageDeactivateFragment.class.getSimpleName();

    /**
     * Each key is prefixed with the simple class name, so the title key is
     * "PackageDeactivateFragment.ARG_TITLE".
     */
    private static final String ARG_ACTIVITY_VIEW_MODEL_CLASS =
            TAG + ".ARG_ACTIVITY_VIEW_MODEL_CLASS";
    private static final String ARG_TITLE = TAG + ".ARG_TITLE";
    private static final String ARG_PACKAGE_ID = TAG + ".ARG_PACKAGE_ID";

    // args;
    private Class<? extends ViewModel> mActivityViewModelClass;
    private String mTitle;
    private int mPackageId;

    private PackageDeactivateViewModel mViewModel;

    private AutoClearedValue<MlpcFragmentPackageDeactivateBinding> mBinding;

    /**
     * The class goes into the Bundle as a Serializable, because java.lang.Class implements
     * Serializable. It must name a ViewModel that implements NavigationControllerHolder, or
     * initViewModel throws. packageId must be above zero, or initArgs throws. A null title selects
     * the default title resource.
     */
    public static PackageDeactivateFragment newInstance(
            @NonNull Class<? extends ViewModel> activityViewModelClass,
            String title,
            int packageId) {
        PackageDeactivateFragment fragment = new PackageDeactivateFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS, activityViewModelClass);
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_PACKAGE_ID, packageId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here because onCreateView needs mTitle and onActivityCreated needs
        // the class and the id.
        initArgs();
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The toolbar is set up before the layout is inflated. Its setHasOptionsMenu call is what
        // routes the Up button to onOptionsItemSelected.
        initToolbar();
        return getBinding(inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity-scoped ViewModel is looked up only after the activity exists. The view
        // model must be built before initBinding, which binds it into the layout that onCreateView
        // stored in mBinding.
        initViewModel();
        initBinding();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view model starts its first data load only on its first onResume, so returning to
        // this screen does not reload.
        postViewModelOnResume(() -> mViewModel.onResume());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The Up arrow behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A NullPointerException is thrown for missing arguments, a missing class, or a bad package
     * id. A missing id reads as the default -1, and like 0 it fails the positive check.
     */
    private void initArgs() {
        Bundle args = getArguments();
        if (args == null) {
            throw new NullPointerException("args is null.");
        }
        Serializable serializableActivityViewModelClass = args.getSerializable(
                ARG_ACTIVITY_VIEW_MODEL_CLASS);
        if (serializableActivityViewModelClass == null) {
            throw new NullPointerException("activityViewModelClass is null.");
        }
        //noinspection unchecked
        mActivityViewModelClass = (Class<? extends ViewModel>) serializableActivityViewModelClass;
        mTitle = args.getString(ARG_TITLE);
        int packageId = args.getInt(ARG_PACKAGE_ID, -1);
        if (packageId <= 0) {
            throw new NullPointerException("packageId is invalid.");
        }
        mPackageId = packageId;
    }

    private void initToolbar() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // A resource id of 0 makes the action bar use the theme's default Up indicator.
            actionBar.setHomeAsUpIndicator(0);
            if (mTitle == null) {
                actionBar.setTitle(R.string.mlpc_fragment_package_deactivate_title);
            } else {
                actionBar.setTitle(mTitle);
            }
            actionBar.setElevation(getResources().getDimension(R.dimen.mlpc_default_size_0_5x));
        }
        setHasOptionsMenu(true);
    }

    private View getBinding(LayoutInflater inflater, ViewGroup container) {
        MlpcFragmentPackageDeactivateBinding binding =
                MlpcFragmentPackageDeactivateBinding.inflate(inflater, container, false);
        // The binding is held through AutoClearedValue tied to this fragment. initBinding treats a
        // null result from get() as an error.
        mBinding = new AutoClearedValue<>(this, binding);
        return binding.getRoot();
    }

    private void initViewModel() {
        // This lookup uses the activity's ViewModelProvider, so it returns the activity-scoped
        // instance rather than creating one for this fragment.
        ViewModel abstractActivityViewModel =
                ViewModelProviders.of(getActivity()).get(mActivityViewModelClass);
        if (!(abstractActivityViewModel instanceof NavigationControllerHolder)) {
            throw new ClassCastException(
                    "activityViewModel can't be cast to NavigationControllerHolder.");
        }
        // This view model is fragment-scoped and survives re-creation. The setters below run on
        // every onActivityCreated, so they overwrite the context, controller, repository and id
        // each time.
        PackageDeactivateViewModel viewModel =
                ViewModelProviders.of(this).get(PackageDeactivateViewModel.class);
        // The application context is passed rather than the activity's.
        viewModel.setAppContext(getContext().getApplicationContext());
        viewModel.setNavigationController(
                ((NavigationControllerHolder) abstractActivityViewModel).getNavigationController());
        viewModel.setRepository(Injector.Companion.getInstance().provideRepository());
        viewModel.setPackageId(mPackageId);
        viewModel.initLiveData(this);
        mViewModel = viewModel;
    }

    private void initBinding() {
        MlpcFragmentPackageDeactivateBinding binding = mBinding.get();
        if (binding == null) {
            throw new NullPointerException("binding is null.");
        }
        binding.setViewModel(mViewModel);
    }

}
