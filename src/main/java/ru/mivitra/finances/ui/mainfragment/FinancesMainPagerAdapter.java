/*
 * Supplies two pages for a fragment pager: the general page at position 0 and the payments history
 * at position 1. Each tab title is read from the string resource the page exposes through
 * FragmentWithTitle.
 */
package ru.mivitra.finances.ui.mainfragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ru.mivitra.finances.general.GeneralFragment;
import ru.mivitra.finances.ui.history.PaymentsHistoryFragment;

public class FinancesMainPagerAdapter extends FragmentPagerAdapter {
  private Context context;

  public FinancesMainPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  public FinancesMainPagerAdapter(final FragmentManager childFragmentManager, final Context context) {
    super(childFragmentManager);
    this.context = context;
  }

  @Override
  public Fragment getItem(final int position) {
    if (position == 0) {
      return GeneralFragment.Companion.newInstance();
    }
    if (position == 1) {
      return PaymentsHistoryFragment.newInstance();
    }
    return null;
  }

  @Override
  public CharSequence getPageTitle(final int position) {
    // Builds a new page instance just to read its title resource, and the cast requires every page
    // returned by getItem to implement FragmentWithTitle.
    FragmentWithTitle pageFrag = (FragmentWithTitle) getItem(position);
    if (pageFrag != null) {
      return context.getString(pageFrag.getTitleRes());
    }
    return null;
  }

  @Override
  public int getCount() {
    return 2;
  }
}
