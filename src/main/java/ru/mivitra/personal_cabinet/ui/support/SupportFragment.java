/*
 * Shows the support screen. newInstance stores the class of an activity-scoped ViewModel in the
 * arguments, and initArgs reads it back in onCreate. onCreateView sets up the action bar and
 * inflates the layout. onActivityCreated fetches the activity's ViewModel and binds both this
 * fragment and that model's navigation controller into the layout. The layout calls back through
 * SupportNavProxy, which forwards the chat request to that same navigation controller, and the
 * action bar's Up arrow is handled as Back.
 */
package ru.mivitra.personal_cabinet.ui.support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentSupportBinding;
import ru.mivitra.personal_cabinet.ui.PcBaseFragment;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationControllerHolder;
import ru.mivitra.personal_cabinet.utils.AutoClearedValue;

/**
 * Support fragment.
 */
public class SupportFragment extends PcBaseFragment implements SupportNavProxy {

  // =============================================================================================

  public static final String TAG = SupportFragment.class.getSimpleName();
  /**
   * The key is prefixed with the class's simple name to keep it apart from keys that other classes
   * put into a Bundle.
   */
  private static final String ARG_ACTIVITY_VIEW_MODEL_CLASS
      = SupportFragment.TAG + ".ARG_ACTIVITY_VIEW_MODEL_CLASS";

  // =============================================================================================

  private Class<? extends ViewModel> mActivityViewModelClass;
  /**
   * Null until onActivityCreated; it is stored only after initBinding has checked that it
   * implements NavigationControllerHolder, which navigateToOnlineSupportChat relies on when it
   * casts.
   */
  private ViewModel mActivityViewModel;
  /**
   * Created in getBinding during onCreateView and read in initBinding during onActivityCreated,
   * which the fragment lifecycle runs later.
   */
  private AutoClearedValue<MlpcFragmentSupportBinding> mBinding;

  // =============================================================================================

  public SupportFragment() {
    // Required empty public constructor
  }

  /**
   * Use this instead of the constructor. The framework recreates fragments through the empty
   * constructor and restores the arguments Bundle, so only values stored here survive recreation.
   * A fragment made with new alone has no arguments and fails in initArgs.
   */
  public static SupportFragment newInstance(
      Class<? extends ViewModel> activityViewModelClass) {
    SupportFragment fragment = new SupportFragment();
    Bundle args = new Bundle();
    args.putSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS, activityViewModelClass);
    fragment.setArguments(args);
    return fragment;
  }

  // =============================================================================================

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Reading the arguments here makes the ViewModel class available before onActivityCreated
    // needs it.
    initArgs();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    initToolbar();
    return getBinding(inflater, container);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Runs once the activity exists, which the activity-scoped ViewModelProviders lookup in
    // initBinding requires.
    initBinding();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // android.R.id.home is the Up arrow enabled in initToolbar; it is handled the same as the
    // system Back action.
    if (item.getItemId() == android.R.id.home) {
      getActivity().onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  //==============================================================================================
  // SupportNavProxy. Implementation.
  //==============================================================================================

  @Override
  public void navigateToOnlineSupportChat() {
    ((NavigationControllerHolder) mActivityViewModel)
        .getNavigationController().navigateToOnlineSupportChat();
  }

  //==============================================================================================
  // Not public.
  //==============================================================================================

  private void initArgs() {
    Bundle args = getArguments();
    // Arguments are null when the fragment was not created through newInstance.
    if (args == null) {
      throw new NullPointerException("args is null.");
    }
    //noinspection unchecked
    mActivityViewModelClass
        = (Class<? extends ViewModel>) args.getSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS);
    // Fails here instead of later, when ViewModelProviders.get would otherwise receive a null
    // class.
    if (mActivityViewModelClass == null) {
      throw new NullPointerException("activityViewModelClass is null.");
    }
  }

  private void initToolbar() {
    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      // A resource id of 0 selects the theme's default Up indicator rather than a custom drawable.
      actionBar.setHomeAsUpIndicator(0);
      actionBar.setTitle(R.string.mlpc_fragment_support_title);
      actionBar.setElevation(getResources().getDimension(R.dimen.mlpc_default_size_0_5x));
    }

    // Back navigation requirement with icon click handling.
    setHasOptionsMenu(true);
  }

  private View getBinding(LayoutInflater inflater, ViewGroup container) {
    MlpcFragmentSupportBinding binding
        = MlpcFragmentSupportBinding.inflate(inflater, container, false);
    mBinding = new AutoClearedValue<>(this, binding);
    return binding.getRoot();
  }

  private void initBinding() {
    MlpcFragmentSupportBinding binding = mBinding.get();
    if (binding == null) {
      throw new NullPointerException("binding is null.");
    }

    // Scoped to the activity, so this returns the same instance that the activity and its other
    // fragments receive for this class.
    ViewModel activityViewModel = ViewModelProviders.of(getActivity())
        .get(mActivityViewModelClass);
    if (activityViewModel instanceof NavigationControllerHolder) {
      mActivityViewModel = activityViewModel;
      // Passes the fragment to the layout as its SupportNavProxy, so layout click handlers reach
      // navigateToOnlineSupportChat.
      binding.setSupportNavProxy(this);
      binding.setNavigationController(
          ((NavigationControllerHolder) activityViewModel).getNavigationController());
    } else {
      // A class that does not implement NavigationControllerHolder is rejected at once, because
      // both the binding and navigateToOnlineSupportChat cast to that interface.
      throw new ClassCastException(
          "activityViewModel can't be cast to NavigationControllerHolder.");
    }
  }
}
