/*
 * Hosts the finances home screen. It inflates its layout through view binding and creates a pager
 * adapter on the child fragment manager for the nested pages. On each resume it sets the action
 * bar title and menu icon. The action bar home icon opens the profile screen through the shared
 * outward navigator, and back navigation closes the whole finances flow through the navigator the
 * host activity provides.
 */
package ru.mivitra.finances.ui.mainfragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.mivitra.finances.R;
import ru.mivitra.finances.databinding.FinFragmentFinancesBinding;
import ru.mivitra.finances.navigation.FinancesNavigatorHolder;
import ru.mivitra.finances.navigation.FinancesOutNavigator;
import ru.mivitra.finances.ui.FinanceFragmentBase;

public class FinancesMainFragment extends FinanceFragmentBase {

  public static final String TAG = FinancesMainFragment.class.getName();
  private FinancesMainPagerAdapter pagerAdapter;
  private FinFragmentFinancesBinding binding;

  public static FinancesMainFragment newInstance() {
    return new FinancesMainFragment();
  }

  public FinancesMainFragment() {
    // Required empty public constructor
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      final ViewGroup container,
      final Bundle savedInstanceState) {

    // attachToParent is false because the fragment manager itself adds the returned root view to
    // the container.
    binding = FinFragmentFinancesBinding.inflate(inflater, container, false);

    // The child fragment manager keeps the page fragments owned by this fragment, so their
    // lifecycle follows this one.
    pagerAdapter = new FinancesMainPagerAdapter(getChildFragmentManager(), getContext());
    initPager(binding, pagerAdapter);
    return binding.getRoot();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Log.d("FINANCES", "on destroy main fragment");
  }

  @Override
  public void onStop() {
    super.onStop();
    Log.d("FINANCES", "on stop main fragment");
  }

  @Override
  public void onResume() {
    super.onResume();
    setActionBarTitle(R.string.fin_toolbar_head_life);
    setActionBarIconBurger();
    Log.d("FINANCES", "on resume main fragment");
  }

  @Override
  public void clickActionBarHomeIcon() {
    FinancesOutNavigator.getInstance().goProfile();
  }

  /**
   * The host activity must implement FinancesNavigatorHolder, otherwise this cast throws
   * ClassCastException.
   */
  @Override
  public void goBack() {
    ((FinancesNavigatorHolder) getActivity()).getFinancesNavigator().closeFinances();
  }

  private void initPager(final FinFragmentFinancesBinding binding,
      final FinancesMainPagerAdapter adapter) {
  }
}
