/*
 * Shows a list of tariff plans under a single header row in a RecyclerView, and opens a tariff's
 * action screen when its row is tapped. Position 0 is always the header, and every later position
 * maps to the tariff at index position minus one. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills the row. The header
 * text depends on whether the tariff list is empty.
 */
package ru.mivitra.personal_cabinet.ui.tariffs.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.databinding.MlpcOptionRowBinding;
import ru.mivitra.personal_cabinet.databinding.MlpcOptionRowHeaderBinding;
import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;
import ru.mivitra.personal_cabinet.utils.HeaderRecyclerViewViewHolder;
import ru.mivitra.personal_cabinet.utils.OptionRecyclerViewViewHolder;
import ru.mivitra.personal_cabinet.vo.OptionRecyclerViewViewHolderBinder;
import ru.mivitra.personal_cabinet.vo.TariffPlan;

public class TariffsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Row kinds returned by getItemViewType and matched in onCreateViewHolder; header is only ever
	 * position 0.
	 */
	private static final int VIEW_TYPE_HEADER = 0;
	private static final int VIEW_TYPE_ITEM = 1;

	/**
	 * Prefix for the navigation tag; the tariff id is appended, so each tariff gets its own tag.
	 */
	private static final String TAG_FOR_ITEMS = "TariffDetailedAction_";

	private final NavigationController mNavigationController;
	private final List<TariffPlan> mTariffPlans;

	public TariffsRecyclerViewAdapter(NavigationController navigationController, List<TariffPlan> tariffPlans) {
		mNavigationController = navigationController;
		mTariffPlans = tariffPlans;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (viewType == VIEW_TYPE_ITEM) {
			MlpcOptionRowBinding binding = MlpcOptionRowBinding
					.inflate(LayoutInflater.from(parent.getContext()), parent, false);
			return new OptionRecyclerViewViewHolder(binding);
		} else if (viewType == VIEW_TYPE_HEADER) {
			MlpcOptionRowHeaderBinding binding = MlpcOptionRowHeaderBinding
					.inflate(LayoutInflater.from(parent.getContext()), parent, false);
			return new HeaderRecyclerViewViewHolder(binding);
		} else {
			// Reached only if a type other than the two constants shows up; getItemViewType here
			// never returns one.
			throw new IllegalArgumentException("There is no type that matches the type: " + viewType +
					". Make sure your using types correctly.");
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof OptionRecyclerViewViewHolder) {
			// Shift by one because position 0 is the header, e.g. position 1 binds
			// mTariffPlans.get(0).
			final TariffPlan tariffPlan = mTariffPlans.get(position - 1);
			OptionRecyclerViewViewHolderBinder binder = new OptionRecyclerViewViewHolderBinder(
					tariffPlan.getName(), tariffPlan.getDescription(), false, false, null, true,
					tariffPlan.isHasSubscriptionFee(), tariffPlan.getSubscriptionFeeValue(),
					() -> {
						// The same tag is passed as both tag arguments of navigateToTariffAction.
						String defaultTag = TAG_FOR_ITEMS + tariffPlan.getId();
						mNavigationController.navigateToTariffAction(defaultTag, defaultTag,
								null, tariffPlan, tariffPlan.getId(), true);
					});
			((OptionRecyclerViewViewHolder) holder).bind(binder);
		} else if (holder instanceof HeaderRecyclerViewViewHolder) {
			// The header row still exists when the list is empty (getItemCount is then 1), so it
			// shows a separate "no tariffs" string in that case.
			String text = (mTariffPlans.isEmpty()) ?
					Injector.Companion.getInstance().provideAppContext()
							.getString(R.string.mlpc_fragment_tariffs_change_header_not_exists_tariffs) :
					Injector.Companion.getInstance().provideAppContext()
							.getString(R.string.mlpc_fragment_tariffs_change_header_exists_tariffs);
			((HeaderRecyclerViewViewHolder) holder).setText(text);
		}
	}

	@Override
	public int getItemCount() {
		// One extra slot for the header; an empty list gives a count of 1 and only the header is
		// shown.
		return mTariffPlans.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return VIEW_TYPE_HEADER;
		}
		return VIEW_TYPE_ITEM;
	}
}
