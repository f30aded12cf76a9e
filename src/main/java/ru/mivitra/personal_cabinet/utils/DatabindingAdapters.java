/*
 * Provides data-binding adapters that layouts call to set visibility and to show one-shot toasts,
 * snackbars and dialogs. Other adapters fill LinearLayouts with inflated rows and build an
 * expenses pie chart. Each list adapter first removes the layout's old children, so a rebind
 * replaces the rows rather than adding to them. The three message adapters share one pattern: a
 * DatabindingMessage is marked handled before its popup is posted with a fixed delay. Unless the
 * message is reusable, a later rebind with the same message therefore shows nothing.
 */
package ru.mivitra.personal_cabinet.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BindingAdapter;
import androidx.fragment.app.FragmentManager;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.databinding.MlpcBonusesExpendRowBinding;
import ru.mivitra.personal_cabinet.databinding.MlpcBonusesLastActivationsRowBinding;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentExpensesReplenishmentsRowBinding;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentExpensesReplenishmentsRowGroupBinding;
import ru.mivitra.personal_cabinet.databinding.MlpcRowButtonLeftRight3xBinding;
import ru.mivitra.personal_cabinet.databinding.MlpcRowButtonWithValueClickableFalseBinding;
import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.entities.ExpensesGroup;
import ru.mivitra.personal_cabinet.ui.expensesreplenishments.chart.SimplePercentFormatter;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;
import ru.mivitra.personal_cabinet.ui.packagedeactivate.PackageDeactivateFragment;
import ru.mivitra.personal_cabinet.vo.ExpensesEntry;
import ru.mivitra.personal_cabinet.vo.LoyaltyProgramBonusSpendingEntry;
import ru.mivitra.personal_cabinet.vo.Package;
import ru.mivitra.personal_cabinet.vo.PackageIdName;

public final class DatabindingAdapters {

	/**
	 * Delay in milliseconds passed to View.postDelayed before any toast, snackbar or dialog
	 * appears.
	 */
	private final static int SHOW_POPUP_MESSAGES_DELAY_DEFAULT = 300;

	private static final String TAG = DatabindingAdapters.class.getSimpleName();

	/**
	 * Fetched once, when the class is initialized; the chart adapter uses it for fonts and the
	 * currency string.
	 */
	private final static Context context = Injector.Companion.getInstance().provideAppContext();

	// --- Constructors ---

	private DatabindingAdapters() {
		// Blank
	}

	// --- Databinding Adapter ---

	@BindingAdapter(value = {"visibleGone"})
	public static void visibleGone(View view, boolean value) {
		// GONE frees the view's layout space; the INVISIBLE variant below keeps it.
		view.setVisibility(value ? View.VISIBLE : View.GONE);
	}

	@BindingAdapter(value = {"visibleInvisible"})
	public static void visibleInvisible(View view, boolean value) {
		view.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
	}

	@BindingAdapter(value = {"showToastTrigger"})
	public static void showToastTrigger(View view, DatabindingMessage message) {
		if (message == null) {
			return;
		}
		// A message already shown is skipped unless it is marked reusable, so rebinding the same
		// object doesn't repeat the popup.
		if (message.isWasHandled() && !message.isReusable()) {
			return;
		}
		message.setIsWasHandled(true);
		String[] messages = message.getMessages(view.getContext());
		// Toast and snackbar use only the third entry of the messages array; if it is null,
		// nothing is shown, but the message still counts as handled.
		if (messages[2] != null) {
			view.postDelayed(() -> {
				Toast.makeText(view.getContext(), messages[2], message.getDuration()).show();
			}, SHOW_POPUP_MESSAGES_DELAY_DEFAULT);
		}
	}

	@BindingAdapter(value = {"showSnackbarTrigger"})
	public static void showSnackbarTrigger(View view, DatabindingMessage message) {
		if (message == null) {
			return;
		}
		if (message.isWasHandled() && !message.isReusable()) {
			return;
		}
		message.setIsWasHandled(true);
		String[] messages = message.getMessages(view.getContext());
		if (messages[2] != null) {
			view.postDelayed(() -> {
				Snackbar.make(view, messages[2], message.getDuration()).show();
			}, SHOW_POPUP_MESSAGES_DELAY_DEFAULT);
		}
	}

	/**
	 * With requireAll false, a layout may set only one of the two attributes; a missing one
	 * arrives as null.
	 */
	@BindingAdapter(value = {"showDialogTrigger", "fragmentManager"}, requireAll = false)
	public static void showDialogTrigger(View view, DatabindingMessage message,
										 FragmentManager fragmentManager) {
		if (message == null) {
			return;
		}
		// This returns before the message is marked handled, so the message stays pending and can
		// still be shown on a later bind that supplies a manager.
		if (fragmentManager == null) {
			return;
		}
		if (message.isWasHandled() && !message.isReusable()) {
			return;
		}
		message.setIsWasHandled(true);
		String[] messages = message.getMessages(view.getContext());
		// The dialog takes the first two entries and is shown if either of them is non-null.
		if (messages[0] != null || messages[1] != null) {
			view.postDelayed(() -> {
				OkDialogFragment okDialogFragment = OkDialogFragment.newInstance(messages[0],
						messages[1]);
				// commitAllowingStateLoss lets the delayed commit go through without an
				// IllegalStateException if the fragment manager has already saved its state by
				// then.
				fragmentManager.beginTransaction()
						.add(okDialogFragment, null)
						.commitAllowingStateLoss();
			}, SHOW_POPUP_MESSAGES_DELAY_DEFAULT);
		}
	}

	@BindingAdapter(value = {"packageRemainderDescriptionFormat"})
	public static void packageRemainderDescriptionFormat(TextView textView, String description) {
		// Null and empty input both show the fallback resource string.
		if (TextUtils.isEmpty(description)) {
			textView.setText(
					textView.getResources()
							.getString(R.string.mlpc_fragment_packages_package_remainder_row_body_not_exists)
			);
			return;
		}
		// Breaks the line after each semicolon. For example, "a;b;" becomes "a;\nb;\n", and the
		// check below then trims the final newline to give "a;\nb;".
		description = description.replaceAll(";", ";\n");
		int lastCharPosition = description.length() - 1;
		// Only one trailing newline is removed, whether it came from a final semicolon or from the
		// input itself.
		if (description.charAt(lastCharPosition) == '\n') {
			textView.setText(description.substring(0, lastCharPosition));
		} else {
			textView.setText(description);
		}
	}

	@BindingAdapter(value = {"packagesForDeactivate", "navController"}, requireAll = false)
	public static void packagesForDeactivate(LinearLayout linearLayout,
											 List<PackageIdName> packageIdNameList,
											 NavigationController navController) {
		// Clearing comes before the null checks, so an empty list or a missing controller leaves
		// no stale rows behind.
		linearLayout.removeAllViews();
		if (packageIdNameList == null || packageIdNameList.isEmpty()) {
			return;
		}
		if (navController == null) {
			return;
		}
		LayoutInflater layoutInflater = LayoutInflater.from(linearLayout.getContext());
		for (PackageIdName packageIdName : packageIdNameList) {
			MlpcRowButtonLeftRight3xBinding binding = MlpcRowButtonLeftRight3xBinding.inflate(
					layoutInflater, linearLayout, false);
			binding.setTextSrc(packageIdName.getName());
			// The tag is built from the fragment's TAG and the package id, e.g. TAG + "_" + 42,
			// and is passed as both tag arguments.
			String defaultTag = PackageDeactivateFragment.TAG + "_" + packageIdName.getId();
			binding.setOnClickTask(() -> {
				navController.navigateToPackageDeactivate(defaultTag, defaultTag,
						packageIdName.getName(), packageIdName.getId());
			});
			linearLayout.addView(binding.getRoot());
		}
	}

	@BindingAdapter(value = {
			"expensesGroupsForChart",
			"chartCenterTextOfTitle",
			"chartCenterTextOfSubtitle"
	}, requireAll = true)
	public static void expensesGroupsForChart(PieChart pieChart,
											  Map<Integer, ExpensesGroup> expensesGroupMap,
											  TextView chartCenterTextOfTitle,
											  TextView chartCenterTextOfSubtitle) {
		// The chart and both center labels are reset first, so every early return below leaves
		// them blank.
		pieChart.clear();
		chartCenterTextOfTitle.setText(null);
		chartCenterTextOfSubtitle.setText(null);
		if (expensesGroupMap == null) {
			return;
		}
		// Only groups with non-negative totals count toward the sum, and the same filter is
		// applied when building entries.
		float totalExpenses = 0f;
		for (ExpensesGroup expensesGroup : expensesGroupMap.values()) {
			if (expensesGroup.getTotalExpenses() >= 0) {
				totalExpenses += expensesGroup.getTotalExpenses();
			}
		}
		// If every counted total is zero, or there are no counted groups, the chart stays empty.
		if (totalExpenses <= 0f) {
			return;
		}
		pieChart.setUsePercentValues(true);
		pieChart.setDrawEntryLabels(false);
		Description description = pieChart.getDescription();
		description.setEnabled(false);
		Legend legend = pieChart.getLegend();
		legend.setEnabled(false);
		pieChart.setCenterTextTypeface(ResourcesCompat.getFont(context,
				R.font.megafon_graphik_lc_regular));
		pieChart.setDrawHoleEnabled(true);
		pieChart.setHoleColor(Color.WHITE);
		// The hole radius is a percentage of the pie radius, so the white center covers most of it
		// and leaves a ring.
		pieChart.setHoleRadius(71f);
		pieChart.setRotationAngle(0f);
		pieChart.setRotationEnabled(false);
		pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
			private final String mCurrencyWithPlaceholder =
					context.getString(R.string.mlpc_shared_currency_with_placeholder);
			@Override
			public void onValueSelected(Entry e, Highlight h) {
				// The entry's data is the ExpensesGroup attached when the entries are built below,
				// so this cast matches that construction.
				ExpensesGroup expensesGroup = (ExpensesGroup) e.getData();
				chartCenterTextOfTitle.setText(
						String.format(mCurrencyWithPlaceholder,
								LocalTextUtils.getPrettyStringFromNumber(expensesGroup.getTotalExpenses()))
				);
				chartCenterTextOfSubtitle.setText(expensesGroup.getGroupName());
			}

			@Override
			public void onNothingSelected() {
				chartCenterTextOfTitle.setText(null);
				chartCenterTextOfSubtitle.setText(null);
			}
		});
		List<PieEntry> entries = new ArrayList<>();
		List<Integer> colors = new ArrayList<>();
		for (ExpensesGroup expensesGroup : expensesGroupMap.values()) {
			if (expensesGroup.getTotalExpenses() >= 0f) {
				// Each slice value is the group's share in percent. For example, totals 30 and 90
				// give 120 in all, so the slices are 25 and 75.
				entries.add(new PieEntry(
						expensesGroup.getTotalExpenses() * 100 / totalExpenses,
						expensesGroup.getGroupName(),
						expensesGroup));
				// Colors are added under the same condition as entries, so color i always belongs
				// to slice i.
				colors.add(expensesGroup.getColor());
			}
		}
		PieDataSet pieDataSet = new PieDataSet(entries, null /* label */);
		pieDataSet.setDrawIcons(false);
		pieDataSet.setSliceSpace(3f);
		pieDataSet.setSelectionShift(4f);
		pieDataSet.setColors(colors);
		PieData pieData = new PieData(pieDataSet);
		pieData.setValueFormatter(new SimplePercentFormatter());
		pieData.setValueTextSize(14f);
		pieData.setValueTextColor(Color.WHITE);
		pieData.setValueTypeface(ResourcesCompat.getFont(context,
				R.font.megafon_graphik_lc_bold));
		pieChart.setData(pieData);
		// undo all highlights
		pieChart.highlightValues(null);
		pieChart.invalidate();
		// Slices grow vertically over 1000 ms.
		pieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);
	}

	@BindingAdapter(value = {"expensesGroups"})
	public static void expensesGroups(LinearLayout linearLayout,
									  Map<Integer, ExpensesGroup> expensesGroups) {
		linearLayout.removeAllViews();
		if (expensesGroups == null || expensesGroups.isEmpty()) {
			return;
		}
		final String mCurrencyWithPlaceholder = linearLayout.getResources()
				.getString(R.string.mlpc_shared_currency_with_placeholder);
		LayoutInflater layoutInflater = LayoutInflater.from(linearLayout.getContext());
		for (ExpensesGroup expensesGroup : expensesGroups.values()) {
			final List<ExpensesEntry> expensesEntries = expensesGroup.getEntries();
			// Groups with no entries are skipped entirely, so neither a header nor a container is
			// added for them.
			if (expensesEntries.isEmpty()) {
				continue;
			}
			// The container is inflated against linearLayout for its layout params but not
			// attached; it is added after its header below.
			final ViewGroup expensesContainer = (ViewGroup) layoutInflater.inflate(
					R.layout.mlpc_fragment_expenses_replenishments_container,
					linearLayout,
					false);
			for (ExpensesEntry expensesEntry : expensesEntries) {
				MlpcFragmentExpensesReplenishmentsRowBinding expensesItem =
						MlpcFragmentExpensesReplenishmentsRowBinding.inflate(layoutInflater,
								linearLayout, false);
				expensesItem.setTitle(expensesEntry.getName());
				// Entry amounts are formatted as they come, while the group header total goes
				// through LocalTextUtils.getPrettyStringFromNumber.
				expensesItem.setValue(
						String.format(mCurrencyWithPlaceholder, expensesEntry.getAmount())
				);
				expensesContainer.addView(expensesItem.getRoot());
			}
			final MlpcFragmentExpensesReplenishmentsRowGroupBinding expensesGroupHeader =
					MlpcFragmentExpensesReplenishmentsRowGroupBinding.inflate(layoutInflater,
							linearLayout, false);
			expensesGroupHeader.setTitle(expensesGroup.getGroupName());
			expensesGroupHeader.setValue(
					String.format(mCurrencyWithPlaceholder,
							LocalTextUtils.getPrettyStringFromNumber(expensesGroup.getTotalExpenses()))
			);
			// Reads the current state before flipping it. A group that was expanded has its
			// container hidden, and a collapsed one has it shown.
			expensesGroupHeader.setOnClickTask(() -> {
				boolean isExpanded = expensesGroupHeader.getExpanded();
				expensesGroupHeader.setExpanded(!isExpanded);
				expensesContainer.setVisibility(isExpanded ? View.GONE : View.VISIBLE);
			});
			ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
			shapeDrawable.getPaint().setColor(expensesGroup.getColor());
			expensesGroupHeader.mlpcFragmentExpensesReplenishmentsRowGroupCircle
					.setBackground(shapeDrawable);
			// The header is added before its container, so each group's rows appear directly under
			// its header.
			linearLayout.addView(expensesGroupHeader.getRoot());
			linearLayout.addView(expensesContainer);
		}
	}

	@BindingAdapter(value = {"replenishments"})
	public static void replenishments(LinearLayout linearLayout,
										SortedMap<Date, String> replenishments) {
		linearLayout.removeAllViews();
		if (replenishments == null || replenishments.isEmpty()) {
			return;
		}
		final String mCurrencyWithPlaceholder = linearLayout.getResources()
				.getString(R.string.mlpc_shared_currency_with_placeholder);
		// One formatter is created per call and reused for every row; Locale.US fixes the digits
		// and symbols whatever the device locale.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				Constants.BalanceReplenishmentEntry.DATE_FORMAT_PATTERN_ROW, Locale.US);
		final LayoutInflater layoutInflater = LayoutInflater.from(linearLayout.getContext());
		// SortedMap iteration follows the map's key order, so rows appear in date order as defined
		// by that map.
		for (Map.Entry<Date, String> replenishmentEntry : replenishments.entrySet()) {
			MlpcRowButtonWithValueClickableFalseBinding replenishmentItem =
					MlpcRowButtonWithValueClickableFalseBinding.inflate(layoutInflater,
							linearLayout, false);
			replenishmentItem.setTitle(simpleDateFormat.format(replenishmentEntry.getKey()));
			replenishmentItem.setValue(
					String.format(mCurrencyWithPlaceholder, replenishmentEntry.getValue())
			);
			linearLayout.addView(replenishmentItem.getRoot());
		}
	}

	@BindingAdapter(value = {"loyaltyProgramAcceptablePackagesForActivation", "navController"},
			requireAll = false)
	public static void loyaltyProgramAcceptablePackagesForActivation(
			LinearLayout linearLayout,
			List<Package> packageList,
			NavigationController navController) {
		// Cleared first, as in the other list adapters, so a null or empty list or a missing
		// controller leaves the layout empty.
		linearLayout.removeAllViews();
		if (packageList == null || packageList.isEmpty()) {
			return;
		}
		if (navController == null) {
			return;
		}
		LayoutInflater layoutInflater = LayoutInflater.from(linearLayout.getContext());
		for (Package pack : packageList) {
			MlpcBonusesExpendRowBinding binding = MlpcBonusesExpendRowBinding.inflate(
					layoutInflater, linearLayout, false);
			binding.setTitle(pack.getName());
			binding.setValue(pack.getSubscriptionFeeValue());
			// The tag combines PackageDeactivateFragment.TAG and the package id, and is passed as
			// both tag arguments to navigateToBonusesActivate.
			String defaultTag = PackageDeactivateFragment.TAG + "_" + pack.getId();
			binding.setOnClickTask(() -> {
				navController.navigateToBonusesActivate(defaultTag, defaultTag, pack);
			});
			linearLayout.addView(binding.getRoot());
		}
	}

	@BindingAdapter(value = {"historyOfUsingLoyaltyProgramBonusesLast30Days"})
	public static void historyOfUsingLoyaltyProgramBonusesLast30Days(
			LinearLayout linearLayout,
			List<LoyaltyProgramBonusSpendingEntry> entryList) {
		linearLayout.removeAllViews();
		if (entryList == null || entryList.isEmpty()) {
			return;
		}
		LayoutInflater layoutInflater = LayoutInflater.from(linearLayout.getContext());
		// One non-clickable row per entry, added in list order, with the pack name, the entry's
		// getMsisdnB value and the amount.
		for (LoyaltyProgramBonusSpendingEntry entry : entryList) {
			MlpcBonusesLastActivationsRowBinding binding = MlpcBonusesLastActivationsRowBinding
					.inflate(layoutInflater, linearLayout, false);
			binding.setTitle(entry.getPackName());
			binding.setSubtitle(entry.getMsisdnB());
			binding.setValue(entry.getAmount());
			linearLayout.addView(binding.getRoot());
		}
	}
}
