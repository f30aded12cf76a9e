/*
 * Screen for acting on one Package, built through newInstance, which stores the activity
 * view-model class and the package in the fragment arguments. onCreate reads them back, and
 * onCreateView sets up the action bar and inflates the binding. onActivityCreated then builds a
 * fragment-scoped PackageActionViewModel and wires in the context, the repository, the package and
 * the NavigationController taken from the activity view model, before attaching it to the binding.
 * This order matters: the toolbar reads mPackage, and the binding needs the view model.
 */
package ru.mivitra.personal_cabinet.ui.packageaction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import java.io.Serializable;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentPackageActionBinding;
import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.ui.PcBaseFragment;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationControllerHolder;
import ru.mivitra.personal_cabinet.utils.AutoClearedValue;
import ru.mivitra.personal_cabinet.vo.Package;

public class PackageActionFragment extends PcBaseFragment {
  public static final String TAG = PackageActionFragment.class.getSimpleName();

  /**
   * Argument keys are prefixed with the class's simple name, keeping them distinct from keys built
   * the same way in other fragments.
   */
  private static final String ARG_ACTIVITY_VIEW_MODEL_CLASS = TAG + ".ARG_ACTIVITY_VIEW_MODEL_CLASS";
  private static final String ARG_PACKAGE = TAG + ".ARG_PACKAGE";

  private Class<? extends ViewModel> mActivityViewModelClass;
  private Package mPackage;

  /**
   * Held through an AutoClearedValue tied to this fragment; initBinding treats a null result from
   * get() as an error.
   */
  private AutoClearedValue<MlpcFragmentPackageActionBinding> mBinding;
  private PackageActionViewModel mViewModel;

  /**
   * The class is stored as Serializable and the package as Parcelable, so initArgs can read both
   * back, also when the fragment is recreated from its arguments.
   */
  public static PackageActionFragment newInstance(
      Class<? extends ViewModel> activityViewModelClass, Package pack) {
    PackageActionFragment fragment = new PackageActionFragment();
    Bundle args = new Bundle();
    args.putSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS, activityViewModelClass);
    args.putParcelable(ARG_PACKAGE, pack);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments are read here, before onCreateView, because initToolbar needs the package name.
    initArgs();
  }

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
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
    // mViewModel is assigned in onActivityCreated, which the fragment lifecycle runs before
    // onResume.
    postViewModelOnResume(() -> mViewModel.onResume());
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    int id = item.getItemId();
    // The up arrow enabled in initToolbar behaves like Back, popping the back-stack entry that
    // NavigationController may have added.
    if (id == android.R.id.home) {
      getActivity().onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Fails fast with NullPointerException when the arguments, the view-model class or the package
   * are missing, so later steps can rely on both fields being set.
   */
  private void initArgs() {
    Bundle args = getArguments();
    if (args == null) {
      throw new NullPointerException("args is null.");
    }
    Serializable serializable = args.getSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS);
    if (serializable == null) {
      throw new NullPointerException("activityViewModelClass is null.");
    }
    // Only the cast to Class is checked at run time; the ViewModel bound on the type parameter is
    // not.
    mActivityViewModelClass = (Class<? extends ViewModel>) serializable;

    Package pack = args.getParcelable(ARG_PACKAGE);
    if (pack == null) {
      throw new NullPointerException("pack is null.");
    }
    mPackage = pack;
  }

  private void initToolbar() {
    AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
    ActionBar actionBar = appCompatActivity.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      // A resource id of 0 tells the action bar to use the theme's default up indicator.
      actionBar.setHomeAsUpIndicator(0);
      // A null or empty package name falls back to the generic title string.
      if (TextUtils.isEmpty(mPackage.getName())) {
        actionBar.setTitle(R.string.mlpc_fragment_package_action_title);
      } else {
        actionBar.setTitle(mPackage.getName());
      }
      actionBar.setElevation(
          getResources().getDimension(R.dimen.mlpc_default_size_0_5x));
    }
    // Needed so this fragment receives onOptionsItemSelected for the home button.
    setHasOptionsMenu(true);
  }

  private View getBinding(LayoutInflater inflater, ViewGroup container) {
    MlpcFragmentPackageActionBinding binding =
        MlpcFragmentPackageActionBinding.inflate(inflater, container, false);
    mBinding = new AutoClearedValue<>(this, binding);
    return binding.getRoot();
  }

  private void initViewModel() {
    // Scoped to the activity, so this returns the same view-model instance that the activity and
    // its other fragments share.
    ViewModelProvider activityViewModelProvider =
        ViewModelProviders.of(getActivity());
    ViewModel activityViewModel = activityViewModelProvider.get(mActivityViewModelClass);
    // The screen works only when the activity view model implements NavigationControllerHolder;
    // otherwise it fails here with ClassCastException.
    if (!(activityViewModel instanceof NavigationControllerHolder)) {
      throw new ClassCastException("activityViewModel can't be cast to NavigationControllerHolder.");
    }

    // Fragment-scoped, so the instance survives configuration changes, while the setters below
    // re-supply its dependencies each time onActivityCreated runs.
    PackageActionViewModel viewModel =
        ViewModelProviders.of(this).get(PackageActionViewModel.class);
    viewModel.setAppContext(requireContext());
    viewModel.setNavigationController(
        ((NavigationControllerHolder) activityViewModel).getNavigationController());
    viewModel.setRepository(Injector.Companion.getInstance().provideRepository());
    viewModel.setPackage(mPackage);
    viewModel.initLiveData(this);
    mViewModel = viewModel;
  }

  private void initBinding() {
    MlpcFragmentPackageActionBinding binding = mBinding.get();
    // A null binding here means the view was not created through getBinding, and the fragment
    // stops with an exception rather than running unbound.
    if (binding == null) {
      throw new NullPointerException("binding is null.");
    }
    binding.setViewModel(mViewModel);
  }
}
