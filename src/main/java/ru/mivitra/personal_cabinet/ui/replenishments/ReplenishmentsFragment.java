/*
 * Shows the replenishment history screen and binds its layout to a ReplenishmentsViewModel and to
 * a navigation controller taken from an activity-level view model. newInstance stores that view
 * model's class in the arguments, and onCreate reads it back. onCreateView sets up the action bar
 * and inflates the binding. onActivityCreated then builds the fragment's view model and binds both
 * objects into the layout. onResume forwards to the view model, which loads data only on its first
 * resume.
 */
package ru.mivitra.personal_cabinet.ui.replenishments;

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
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentReplenishmentsBinding;
import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.ui.PcBaseFragment;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationControllerHolder;
import ru.mivitra.personal_cabinet.utils.AutoClearedValue;

public class ReplenishmentsFragment extends PcBaseFragment {

    public static final String TAG = ReplenishmentsFragment.class.getSimpleName();
    /**
     * The key is prefixed with the class name so it is unlikely to clash with keys used by other
     * code in the same bundle.
     */
    private static final String ARG_ACTIVITY_VIEW_MODEL_CLASS = TAG + ".ARG_ACTIVITY_VIEW_MODEL_CLASS";

    private AutoClearedValue<MlpcFragmentReplenishmentsBinding> mBinding;
    private Class<? extends ViewModel> mActivityViewModelClass;
    private ReplenishmentsViewModel mViewModel;

    /**
     * The class goes in as a Serializable, which works because java.lang.Class implements
     * Serializable. initArgs throws if the fragment is created without these arguments, so
     * creation must go through this method.
     */
    public static ReplenishmentsFragment newInstance(Class<? extends ViewModel> activityViewModelClass) {
        ReplenishmentsFragment fragment = new ReplenishmentsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS, activityViewModelClass);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reading the arguments in onCreate makes mActivityViewModelClass available before
        // onActivityCreated needs it in initBinding.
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

        // initViewModel must run before initBinding, because initBinding hands mViewModel to the
        // layout and would otherwise bind null.
        initViewModel();
        initBinding();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The view model ignores every resume after its first one, so coming back to this screen
        // does not reload the data.
        postViewModelOnResume(() -> mViewModel.onResume());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in initToolbar arrives as android.R.id.home and is handled like
            // the back button.
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void initArgs() {
        final Bundle args = getArguments();
        if (args == null) {
            throw new NullPointerException("args is null.");
        }

        final Serializable activityViewModelClassSrlsbl = args.getSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS);
        if (activityViewModelClassSrlsbl == null) {
            throw new NullPointerException("activityViewModelClass is null.");
        }

        //noinspection unchecked
        mActivityViewModelClass = (Class<? extends ViewModel>) activityViewModelClassSrlsbl;
    }

    private void initToolbar() {
        // The cast requires the host to be an AppCompatActivity and throws ClassCastException
        // otherwise.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        final ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // Passing 0 selects the theme's default up indicator instead of any custom drawable
            // set earlier.
            actionBar.setHomeAsUpIndicator(0);
            actionBar.setTitle(R.string.mlpc_fragment_replenishments_title);
            actionBar.setElevation(getResources().getDimension(R.dimen.mlpc_default_size_0_5x));
        }

        // Without this call the fragment does not receive onOptionsItemSelected, so the home
        // button would not reach the handler above.
        setHasOptionsMenu(true);
    }

    private View getBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager attaches the returned root view to
        // the container itself.
        final MlpcFragmentReplenishmentsBinding binding =
                MlpcFragmentReplenishmentsBinding.inflate(
                        inflater,
                        container,
                        false);
        mBinding = new AutoClearedValue<>(this, binding);
        return binding.getRoot();
    }

    private void initViewModel() {
        // Scoping to this fragment lets the view model outlive configuration changes and keep its
        // first-run flag. The context and repository are injected on every call because the view
        // model does not create them. initLiveData registers the fragment as lifecycle owner, so
        // responses are delivered only while the fragment is active.
        final ReplenishmentsViewModel viewModel = ViewModelProviders.of(this).get(ReplenishmentsViewModel.class);
        // Passing the application context keeps the longer-lived view model from holding a
        // reference to the activity.
        viewModel.setAppContext(getContext().getApplicationContext());
        viewModel.setRepository(Injector.Companion.getInstance().provideRepository());
        viewModel.initLiveData(this);
        mViewModel = viewModel;
    }

    private void initBinding() {
        final MlpcFragmentReplenishmentsBinding binding = mBinding.get();

        if (binding == null) {
            throw new NullPointerException("binding is null.");
        }

        // Получение и установка значения NavigationController во Views
        final ViewModel viewModelForGettingNavigationController =
                ViewModelProviders.of(getActivity()).get(mActivityViewModelClass);
        if (viewModelForGettingNavigationController instanceof NavigationControllerHolder) {
            binding.setNavigationController(
                    ((NavigationControllerHolder) viewModelForGettingNavigationController)
                            .getNavigationController());
        } else {
            throw new ClassCastException(
                    "activityViewModel can't be cast to NavigationControllerHolder.");
        }

        // View model
        binding.setViewModel(mViewModel);
    }
}
