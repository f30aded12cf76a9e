/*
 * Shows the loyalty-program bonus screen. newInstance stores the class of an activity-scoped view
 * model in the arguments, and onCreate reads it back. onCreateView sets up the action bar and
 * inflates the binding; onActivityCreated then creates BonusesViewModel, wires it up, and attaches
 * it together with the activity view model's navigation controller to the binding. On each resume
 * the base class posts the view model's onResume with a delay. The messaging button hands off to
 * the chat action and closes the activity.
 */
package ru.mivitra.personal_cabinet.ui.bonuses;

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
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentBonusesBinding;
import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.ui.PcBaseFragment;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationControllerHolder;
import ru.mivitra.personal_cabinet.utils.AutoClearedValue;
import ru.mivitra.shared.android.utils.ViewUtilsKt;

import timber.log.Timber;

public class BonusesFragment extends PcBaseFragment {

    /*---------------------------------------------------------------------
     * Public static constants, classes and interfaces                    -
     *--------------------------------------------------------------------*/

    public static final String TAG = BonusesFragment.class.getSimpleName();

    /*---------------------------------------------------------------------
     * Private constants and constant variables                           -
     *--------------------------------------------------------------------*/

    private static final String ARG_ACTIVITY_VIEW_MODEL_CLASS = TAG + ".ARG_ACTIVITY_VIEW_MODEL_CLASS";

    /*---------------------------------------------------------------------
     * Instance fields                                                    -
     *--------------------------------------------------------------------*/

    private Class<? extends ViewModel> mActivityViewModelClass;
    /**
     * Created in getBinding from this fragment and the inflated binding; initBinding throws if
     * get() returns null at that point.
     */
    private AutoClearedValue<MlpcFragmentBonusesBinding> mBinding;
    /**
     * Fragment-scoped instance built in initViewModel; it must exist before initBinding and before
     * the delayed onResume runs.
     */
    private BonusesViewModel mViewModel;

    /*---------------------------------------------------------------------
     * Overridden methods of superclass                                   -
     *--------------------------------------------------------------------*/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the arguments or the stored class are missing, so the fragment has to be
        // created through newInstance.
        initArgs();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The action bar is set up before inflating; initToolbar casts the host to
        // AppCompatActivity and throws ClassCastException for any other activity type.
        initToolbar();
        return getBinding(inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initBinding hands mViewModel to the binding and needs the binding
        // inflated in onCreateView, so both must be ready first.
        initViewModel();
        initBinding();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume() вью модели вызываем с задержкой, величина которой берется из ресурсов
        postViewModelOnResume(() -> mViewModel.onResume());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home item is the up arrow enabled in initToolbar. It is handled as a back press and
        // returns true to consume the event; any other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /*---------------------------------------------------------------------
     * Public methods                                                     -
     *--------------------------------------------------------------------*/

    public static BonusesFragment newInstance(Class<? extends ViewModel> activityViewModelClass) {
        BonusesFragment fragment = new BonusesFragment();

        Bundle args = new Bundle();
        // A Class object is Serializable, so it fits in the Bundle and survives fragment
        // re-creation together with the arguments.
        args.putSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS, activityViewModelClass);
        fragment.setArguments(args);

        return fragment;
    }

    /*---------------------------------------------------------------------
     * Private methods                                                    -
     *--------------------------------------------------------------------*/

    private void initArgs() {
        Bundle args = getArguments();
        if (args == null) {
            throw new NullPointerException("args is null.");
        }

        Serializable activityViewModelClass = args.getSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS);
        if (activityViewModelClass == null) {
            throw new NullPointerException("activityViewModelClass is null.");
        }
        // The cast is unchecked; it holds because only newInstance writes this key, and it writes
        // a Class<? extends ViewModel>.
        mActivityViewModelClass = (Class<? extends ViewModel>) activityViewModelClass;
    }


    private void initToolbar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
            // показать кнопку назад
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // Passing 0 makes the action bar use the theme's default up indicator.
            actionBar.setHomeAsUpIndicator(0);

            actionBar.setTitle(R.string.mlpc_fragment_bonuses_title);

            // The elevation is taken from a dimension resource, converted to pixels by
            // getDimension.
            actionBar.setElevation(getResources().getDimension(R.dimen.mlpc_default_size_0_5x));
        }
        // чтобы обрабатывать нажатие кнопки назад в аппбаре
        setHasOptionsMenu(true);
    }

    private View getBinding(LayoutInflater inflater, ViewGroup container) {
        MlpcFragmentBonusesBinding binding = MlpcFragmentBonusesBinding.inflate(inflater, container, false);
        mBinding = new AutoClearedValue<>(this, binding);
        return binding.getRoot();
    }

    private void initViewModel() {
        // ViewModelProviders.of(this) returns the same instance for this fragment across
        // configuration changes, so the setters below run again on an instance that may already
        // hold data.
        BonusesViewModel viewModel = ViewModelProviders.of(this).get(BonusesViewModel.class);
        viewModel.setAppContext(getContext().getApplicationContext());
        viewModel.setRepository(Injector.Companion.getInstance().provideRepository());
        // Observes the bonuses live data with the fragment as lifecycle owner, so results reach
        // the view model only while the fragment is started.
        viewModel.initLiveData(this);
        mViewModel = viewModel;
    }

    private void initBinding() {
        MlpcFragmentBonusesBinding binding = mBinding.get();
        if (binding == null) {
            throw new NullPointerException("binding is null.");
        }

        // Looks up the activity-scoped view model of the class passed to newInstance. It must
        // implement NavigationControllerHolder, otherwise the next lines throw ClassCastException.
        ViewModel activityViewModel = ViewModelProviders.of(getActivity()).get(mActivityViewModelClass);
        if (activityViewModel instanceof NavigationControllerHolder) {
            binding.setNavigationController(((NavigationControllerHolder) activityViewModel).getNavigationController());
        } else {
            throw new ClassCastException("activityViewModel can't be cast to NavigationControllerHolder.");
        }

        binding.setViewModel(mViewModel);

        // The lambda returns null because the click callback type expects a return value.
        ViewUtilsKt.setOnClickCallback(binding.mlpcFragmentGeneralFabMessaging, () -> {
            navigateToChatsScreen();
            return null;
        });
    }

    /**
     * Переход к экрану чатов с закрытием текущей активити.
     */
    private void navigateToChatsScreen() {
        try {
            // If the chat action throws, finish is skipped, the exception is only logged at debug
            // level, and the user stays on this screen.
            Injector.Companion.getInstance().provideGoChatAction().run();
            getActivity().finish();
        } catch (Exception e) {
            Timber.d("navigateToChatsScreen() -> exception: %s", e);
        }
    }
}
