/*
 * Shows the bonus package activation screen and connects it to a BonusesActivateViewModel. The
 * caller passes an activity view model class and a Package through newInstance; onCreate reads
 * them back, onCreateView sets up the action bar and inflates the binding, and onActivityCreated
 * builds the view model and hands it to the binding. The order matters: arguments must be read
 * before the view model is built, and the binding must exist before the view model is attached to
 * it. Navigation comes from the activity-scoped view model, which must implement
 * NavigationControllerHolder.
 */
package ru.mivitra.personal_cabinet.ui.bonusesactivate;

import android.content.Context;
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
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentBonusesActivateBinding;
import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.ui.PcBaseFragment;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationControllerHolder;
import ru.mivitra.personal_cabinet.utils.AutoClearedValue;
import ru.mivitra.personal_cabinet.vo.Package;

public class BonusesActivateFragment extends PcBaseFragment {

    /**
     * Also used as the prefix of both argument keys below.
     */
    public final static String TAG = BonusesActivateFragment.class.getSimpleName();

    private final static String ARG_ACTIVITY_VIEW_MODEL_CLASS = TAG + ".ARG_ACTIVITY_VIEW_MODEL_CLASS";
    private static final String ARG_PACKAGE = TAG + ".ARG_PACKAGE";

    private BonusesActivateViewModel mViewModel;

    private Class<? extends ViewModel> mActivityViewModelClass;
    private Package mPackage;
    private AutoClearedValue<MlpcFragmentBonusesActivateBinding> mBinding;

    /**
     * The class goes in as a Serializable, since Class implements Serializable, and the package as
     * a Parcelable. initArgs reads both back under the same keys.
     */
    public static BonusesActivateFragment newInstance(Class<? extends ViewModel> activityViewModelClass, Package pack) {

        BonusesActivateFragment fragment = new BonusesActivateFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS, activityViewModelClass);
        args.putParcelable(ARG_PACKAGE, pack);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reading the arguments here fills mActivityViewModelClass and mPackage before
        // onActivityCreated needs them in initViewModel.
        initArgs();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The host activity must be an AppCompatActivity, or the cast in initToolbar throws.
        initToolbar();

        return getBinding(inflater, container);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initViewModel must run first, because initBinding passes mViewModel to the binding.
        initViewModel();
        initBinding();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home: {

                // The up arrow enabled in initToolbar is handled the same way as the system back
                // button.
                getActivity().onBackPressed();
                return true;

            }
            default: {

                return super.onOptionsItemSelected(item);

            }

        }

    }

    /**
     * Fails fast with NullPointerException if the Bundle or either argument is missing, so a badly
     * built fragment stops in onCreate rather than later.
     */
    private void initArgs() {

        Bundle args = getArguments();

        if (args == null) {

            throw new NullPointerException("args is null.");

        }

        Serializable activityViewModelClassSerializable = args.getSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS);

        if (activityViewModelClassSerializable == null) {

            throw new NullPointerException("activityViewModelClass is null.");

        }

        // The cast is unchecked, so a wrong class surfaces only when initViewModel passes it to
        // ViewModelProviders.
        mActivityViewModelClass = (Class<? extends ViewModel>) activityViewModelClassSerializable;

        Package pack = args.getParcelable(ARG_PACKAGE);

        if (pack == null) {

            throw new NullPointerException("pack is null.");

        }

        mPackage = pack;

    }

    private void initToolbar() {

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();

        if (actionBar != null) {

            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // Passing 0 resets the up indicator to the theme default.
            actionBar.setHomeAsUpIndicator(0);
            actionBar.setTitle(R.string.mlpc_fragment_bonuses_activation_title);
            actionBar.setElevation(getResources().getDimension(R.dimen.mlpc_default_size_0_5x));

        }

        // Without this the fragment would not receive onOptionsItemSelected for the home item.
        setHasOptionsMenu(true);

    }

    private View getBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {

        MlpcFragmentBonusesActivateBinding binding = MlpcFragmentBonusesActivateBinding.inflate(inflater, container, false);
        // The binding is kept in an AutoClearedValue tied to this fragment. initBinding reads it
        // back with get() and treats null as an error.
        mBinding = new AutoClearedValue<>(this, binding);

        View view = binding.getRoot();

        return view;
    }

    private void initViewModel() {

        Context context = requireContext();

        // Looked up in the activity's scope, so this is the activity's own shared instance, and it
        // supplies the NavigationController. Any class that does not implement
        // NavigationControllerHolder ends in ClassCastException.
        ViewModel activityViewModel = ViewModelProviders.of(getActivity()).get(mActivityViewModelClass);
        NavigationController navigationController;
        if (activityViewModel instanceof NavigationControllerHolder) {

            navigationController = ((NavigationControllerHolder) activityViewModel).getNavigationController();

        } else {

            throw new ClassCastException("activityViewModel can't be cast to NavigationControllerHolder.");

        }

        // Scoped to this fragment, so the same instance survives recreation. Its dependencies are
        // set again each time onActivityCreated runs.
        BonusesActivateViewModel bonusesActivateViewModel = ViewModelProviders.of(this).get(BonusesActivateViewModel.class);

        // This is the context from requireContext(), the one the fragment is attached to, even
        // though the setter is named setAppContext.
        bonusesActivateViewModel.setAppContext(context);
        bonusesActivateViewModel.setNavigationController(navigationController);
        bonusesActivateViewModel.setRepository(Injector.Companion.getInstance().provideRepository());
        bonusesActivateViewModel.setPackage(mPackage);

        mViewModel = bonusesActivateViewModel;

    }

    /**
     * Throws if the binding is gone, which means onCreateView has not stored one.
     */
    private void initBinding() {

        MlpcFragmentBonusesActivateBinding binding = mBinding.get();

        if (binding == null) {

            throw new NullPointerException("binding is null.");

        }

        binding.setViewModel(mViewModel);

    }

}
