/*
 * Builds the bonus-spending screen in lifecycle order: onCreate reads the activity view-model
 * class from the arguments, onCreateView sets up the action bar and inflates the layout, and
 * onActivityCreated creates the screen's view model, publishes it in the static field and wires
 * the binding. The activity's view model, looked up by that class, must hold the navigation
 * controller that the layout receives along with the screen's view model. Each emission of the
 * cached pack list replaces the pager adapter and re-links the tab strip to it. The up arrow is
 * handled as a back press.
 */
package ru.mivitra.personal_cabinet.ui.bonusesexpend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentBonusesExpendBinding;
import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.ui.PcBaseFragment;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationControllerHolder;
import ru.mivitra.personal_cabinet.utils.AutoClearedValue;

/**
 * Where to spend the loyalty bonuses: the packs they can buy, one tab per pack group
 * (BonusesPagerAdapter, ListBonusesExpendFragment pages). The view model is shared with the pages
 * through the static mViewModel, which they bind.
 */
public class BonusesExpendFragment extends PcBaseFragment {

    public static final String TAG = BonusesExpendFragment.class.getSimpleName();

    /**
     * Prefixed with the class's simple name so the key cannot clash with other fragments' argument
     * keys.
     */
    private static final String ARG_ACTIVITY_VIEW_MODEL_CLASS = TAG + ".ARG_ACTIVITY_VIEW_MODEL_CLASS";

    /**
     * The pages read it: the one current screen's view model.
     */
    public static BonusesExpendViewModel mViewModel;

    private Class<? extends ViewModel> mActivityViewModelClass;
    private AutoClearedValue<MlpcFragmentBonusesExpendBinding> mBinding;

    public static BonusesExpendFragment newInstance(Class<? extends ViewModel> activityViewModelClass) {
        BonusesExpendFragment fragment = new BonusesExpendFragment();
        Bundle args = new Bundle();
        // Class implements Serializable, so the class object can travel in the arguments and come
        // back when the fragment is re-created.
        args.putSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS, activityViewModelClass);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments here makes a missing bundle or class fail with
        // NullPointerException before any view is built.
        initArgs();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needs only the host activity, which must be an AppCompatActivity or the cast throws
        // ClassCastException.
        initToolbar();
        MlpcFragmentBonusesExpendBinding binding = MlpcFragmentBonusesExpendBinding.inflate(inflater, container, false);
        // initBinding later reads this and throws if get() returns null.
        mBinding = new AutoClearedValue<>(this, binding);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model must be set before initBinding, which gives mViewModel to the layout and
        // observes its pack list.
        initViewModel();
        initBinding();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lambda reads the static mViewModel when it runs, not when it is posted.
        postViewModelOnResume(() -> mViewModel.onResume());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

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
            // Resource id 0 restores the theme's default up indicator.
            actionBar.setHomeAsUpIndicator(0);
            actionBar.setTitle(R.string.mlpc_fragment_bonuses_on_what_to_spend);
            actionBar.setElevation(0);
        }
        // Without this, onOptionsItemSelected would not receive the home item.
        setHasOptionsMenu(true);
    }

    private void initViewModel() {
        // Scoped to this fragment, so the instance outlives configuration changes; the setters
        // below run again on each onActivityCreated.
        BonusesExpendViewModel viewModel = ViewModelProviders.of(this).get(BonusesExpendViewModel.class);
        viewModel.setAppContext(getContext().getApplicationContext());
        viewModel.setRepository(Injector.Companion.getInstance().provideRepository());
        viewModel.setPackagesProviderAndLifecycleOwner(
                Injector.Companion.getInstance().provideBonusPackagesData(), this);
        viewModel.initLiveData(this);
        // Assigned only once the view model is fully set up; a newer screen instance overwrites
        // it.
        mViewModel = viewModel;
    }

    private void initBinding() {
        MlpcFragmentBonusesExpendBinding binding = mBinding.get();
        if (binding == null) {
            throw new NullPointerException("binding is null.");
        }
        // Scoped to the activity, so the screen shares it with the host; a class that is not a
        // NavigationControllerHolder throws ClassCastException.
        ViewModel activityViewModel = ViewModelProviders.of(getActivity()).get(mActivityViewModelClass);
        if (!(activityViewModel instanceof NavigationControllerHolder)) {
            throw new ClassCastException("activityViewModel can't be cast to NavigationControllerHolder.");
        }
        binding.setNavigationController(((NavigationControllerHolder) activityViewModel).getNavigationController());
        binding.setViewModel(mViewModel);

        // A tab per pack group, rebuilt each time the cached packs change.
        mViewModel.getAllPackageItemsFromDB().observe(getViewLifecycleOwner(), packages -> {
            // A null list is ignored and the previous tabs stay.
            if (packages == null) return;
            // Pages live in the child fragment manager so they belong to this fragment, and only
            // the visible page is resumed.
            BonusesPagerAdapter adapter = new BonusesPagerAdapter(getChildFragmentManager(),
                    FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                    mActivityViewModelClass, packages);
            binding.vpBonusesCatPager.setAdapter(adapter);
            binding.tlBonusesCatTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            // Called after setAdapter so the tabs are built from the new adapter's pages.
            binding.tlBonusesCatTabs.setupWithViewPager(binding.vpBonusesCatPager);
        });
    }
}
