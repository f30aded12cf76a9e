/*
 * Implements the expenses chart binding. It maps the layout's views into fields, records in a bit
 * mask which inputs changed, and applies only the affected view updates when executeBindings runs.
 * Each setter stores its value, sets its bit and requests a rebind. The view model is also
 * observed, so its property notifications arrive through onFieldChange and set their own bits.
 * executeBindings derives four things: the total text, chart-versus-empty-text visibility, and
 * each arrow's tint and clickability, the last two from monthAmountOffset and totalAmountMonth.
 * Arrow taps return through _internalCallbackOnClick, which runs the current click task.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.generated.callback.OnClickListener;

public class MlpcFragmentExpensesChartBindingImpl extends MlpcFragmentExpensesChartBinding implements ru.mivitra.personal_cabinet.generated.callback.OnClickListener.Listener {

    /**
     * No included sub-layouts, so only the views of this layout are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression; they take slots 7 to 9, after the
        // tagged views in slots 0 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mlpc_expenses_chart_cardview, 7);
        sViewsWithIds.put(R.id.mlpc_fragment_expenses_replenishments_chart_center_text_title, 8);
        sViewsWithIds.put(R.id.mlpc_fragment_expenses_replenishments_chart_center_text_subtitle, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The pie chart has no id and is reached only through slot 3. executeBindings sets its
     * visibility and hands it the expense groups.
     */
    @NonNull
    private final com.github.mikephil.charting.charts.PieChart mboundView3;
    /**
     * The text shown in place of the chart when there are no expense groups.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private OnClickListener mCallback27;
    /**
     * mCallback26 carries source id 1 and serves the right arrow; mCallback27 carries id 2 and
     * serves the left arrow, matching the cases in _internalCallbackOnClick.
     */
    private OnClickListener mCallback26;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated tree and fills a 10-slot array. Tagged views land in slots 0
     * to 6, and the id-only views listed in sViewsWithIds land in slots 7 to 9.
     */
    public MlpcFragmentExpensesChartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MlpcFragmentExpensesChartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observable slot, which setViewModel uses. The slot numbers decide which
        // view becomes which field; for example, slot 6 is the left arrow and slot 5 the right
        // arrow.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the markers placed on the views for mapping, now that each view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.github.mikephil.charting.charts.PieChart) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mlpcExpensesChartIbToleft.setTag(null);
        this.mlpcExpensesChartIbToright.setTag(null);
        this.mlpcExpensesChartTvMonth.setTag(null);
        this.mlpcExpensesChartTvTotalexpenses.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 2);
        mCallback26 = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Bit 0x100 means a full refresh, and every mask that guards a view update includes it. The
     * other bits are 0x1 for the view model replaced or fully changed, 0x2 and 0x4 for the left
     * and right tasks, and 0x8 for the month label. Bits 0x10, 0x20, 0x40 and 0x80 track
     * totalExpenses, expensesGroups, monthAmountOffset and totalAmountMonth.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flag rather than OR-ing it, because 0x100 alone already triggers
                // every view update.
                mDirtyFlags = 0x100L;
        }
        // Schedules a binding pass; the views change when executeBindings runs, not here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Assigns a variable by its BR id. An unknown id returns false, meaning nothing was
        // applied, while a value of the wrong type for a known id fails at the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.onClickTaskToLeft == variableId) {
            setOnClickTaskToLeft((java.lang.Runnable) variable);
        }
        else if (BR.onClickTaskToRight == variableId) {
            setOnClickTaskToRight((java.lang.Runnable) variable);
        }
        else if (BR.monthYearStr == variableId) {
            setMonthYearStr((java.lang.String) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ru.mivitra.personal_cabinet.ui.expensesreplenishments.ExpensesReplenishmentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the value, sets its bit, notifies property observers and requests a
     * rebind. No mask in executeBindings tests 0x2 or 0x4, because the click callbacks read the
     * current task at tap time. Changing only a task therefore produces a pass that updates no
     * views.
     */
    public void setOnClickTaskToLeft(@Nullable java.lang.Runnable OnClickTaskToLeft) {
        this.mOnClickTaskToLeft = OnClickTaskToLeft;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.onClickTaskToLeft);
        super.requestRebind();
    }
    public void setOnClickTaskToRight(@Nullable java.lang.Runnable OnClickTaskToRight) {
        this.mOnClickTaskToRight = OnClickTaskToRight;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.onClickTaskToRight);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is tested only by mask 0x108, so the month text view is the only view refreshed.
     */
    public void setMonthYearStr(@Nullable java.lang.String MonthYearStr) {
        this.mMonthYearStr = MonthYearStr;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.monthYearStr);
        super.requestRebind();
    }
    public void setViewModel(@Nullable ru.mivitra.personal_cabinet.ui.expensesreplenishments.ExpensesReplenishmentsViewModel ViewModel) {
        // Moves observation in slot 0 from the previous view model to the new one. That is why
        // onFieldChange handles only case 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every view-model mask (0x1f1, 0x1c1, 0x141, 0x121, 0x111), so a
            // new view model refreshes every view derived from it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered. Returning false for any other slot means no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ru.mivitra.personal_cabinet.ui.expensesreplenishments.ExpensesReplenishmentsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ru.mivitra.personal_cabinet.ui.expensesreplenishments.ExpensesReplenishmentsViewModel ViewModel, int fieldId) {
        // BR._all means any property may have changed, so it reuses the bit for a replaced view
        // model. Unrecognised property ids return false and leave the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.totalExpenses) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.expensesGroups) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.monthAmountOffset) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.totalAmountMonth) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock. Changes that arrive during this pass set
        // fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields to locals so the whole pass uses one consistent set of inputs even if
        // a setter runs meanwhile.
        java.lang.Runnable onClickTaskToLeft = mOnClickTaskToLeft;
        java.lang.Runnable onClickTaskToRight = mOnClickTaskToRight;
        java.lang.String monthYearStr = mMonthYearStr;
        ru.mivitra.personal_cabinet.ui.expensesreplenishments.ExpensesReplenishmentsViewModel viewModel = mViewModel;

        int viewModelMonthAmountOffset = 0;
        int viewModelTotalAmountMonth = 0;
        java.lang.String viewModelTotalExpenses = null;
        boolean viewModelTotalExpensesNull = false;
        java.lang.String totalExpensesText = null;
        java.util.Map<java.lang.Integer, ru.mivitra.personal_cabinet.entities.ExpensesGroup> viewModelExpensesGroups = null;
        boolean viewModelExpensesGroupsNotNull = false;
        boolean viewModelExpensesGroupsNull = false;
        boolean viewModelExpensesGroupsEmpty = false;
        boolean chartVisible = false;
        boolean emptyTextVisible = false;
        boolean viewModelMonthAmountOffsetInt0 = false;
        boolean viewModelMonthAmountOffsetIntViewModelTotalAmountMonth = false;
        boolean ibToLeftEnabled = false;
        boolean ibToRightEnabled = false;
        int ibToRightColor = 0;
        int ibToLeftColor = 0;

        // 0x1f1 covers every input derived from the view model. A change to only the month label
        // or a click task skips all view-model getters.
        if ((dirtyFlags & 0x1f1L) != 0) {

                if ((dirtyFlags & 0x1c1L) != 0) {

                    // With a null view model both counters stay 0. The right arrow is then
                    // disabled, and 0 >= -1 disables the left arrow as well.
                    if (viewModel != null) {
                        // read viewModel.monthAmountOffset
                        viewModelMonthAmountOffset = viewModel.getMonthAmountOffset();
                        // read viewModel.totalAmountMonth
                        viewModelTotalAmountMonth = viewModel.getTotalAmountMonth();
                    }

                    // The right arrow depends only on the offset. Offset 0 greys it with mlpc_grey
                    // and disables it; any other offset enables it and tints it mlpc_black020202.
                    if ((dirtyFlags & 0x141L) != 0) {
                        // read viewModel.monthAmountOffset == 0
                        viewModelMonthAmountOffsetInt0 = (viewModelMonthAmountOffset) == (0);
                        if((dirtyFlags & 0x141L) != 0) {
                            if(viewModelMonthAmountOffsetInt0) {
                                    // Bits from 0x200 upward only record which branch was taken,
                                    // in the local copy. They are never written back to
                                    // mDirtyFlags.
                                    dirtyFlags |= 0x10000L;
                                    dirtyFlags |= 0x400000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000L;
                                    dirtyFlags |= 0x200000L;
                            }
                        }
                        if(viewModelMonthAmountOffsetInt0) {
                                ibToRightColor = getColorFromResource(this.mlpcExpensesChartIbToright, R.color.mlpc_grey);
                        }
                        else {
                                ibToRightColor = getColorFromResource(this.mlpcExpensesChartIbToright, R.color.mlpc_black020202);
                        }
                        // read !viewModel.monthAmountOffset == 0
                        ibToRightEnabled = !viewModelMonthAmountOffsetInt0;
                    }

                    // read viewModel.totalAmountMonth - 1
                    viewModelTotalAmountMonth = viewModelTotalAmountMonth - 1;
                    // read viewModel.monthAmountOffset >= viewModel.totalAmountMonth - 1
                    viewModelMonthAmountOffsetIntViewModelTotalAmountMonth = (viewModelMonthAmountOffset) >= (viewModelTotalAmountMonth);
                    // The left arrow is disabled when offset >= totalAmountMonth - 1. With
                    // totalAmountMonth 3, offset 1 gives 1 >= 2, false, so the arrow stays enabled
                    // and dark. Offset 2 gives 2 >= 2, which disables and greys it. With
                    // totalAmountMonth 1 and offset 0, both arrows are disabled.
                    if((dirtyFlags & 0x1c1L) != 0) {
                        if(viewModelMonthAmountOffsetIntViewModelTotalAmountMonth) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x2000L;
                        }
                    }
                    // read !viewModel.monthAmountOffset >= viewModel.totalAmountMonth - 1
                    ibToLeftEnabled = !viewModelMonthAmountOffsetIntViewModelTotalAmountMonth;
                    if(viewModelMonthAmountOffsetIntViewModelTotalAmountMonth) {
                            ibToLeftColor = getColorFromResource(this.mlpcExpensesChartIbToleft, R.color.mlpc_grey);
                    }
                    else {
                            ibToLeftColor = getColorFromResource(this.mlpcExpensesChartIbToleft, R.color.mlpc_black020202);
                    }
                }

                // The groups are re-read when the groups, the view model or a full refresh is
                // flagged.
                if ((dirtyFlags & 0x121L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.expensesGroups
                        viewModelExpensesGroups = viewModel.getExpensesGroups();
                    }
                    // read viewModel.expensesGroups != null
                    viewModelExpensesGroupsNotNull = (viewModelExpensesGroups) != (null);
                    // read viewModel.expensesGroups == null
                    viewModelExpensesGroupsNull = (viewModelExpensesGroups) == (null);
                    if((dirtyFlags & 0x121L) != 0) {
                        // Bit 0x1000, and 0x20000 below, mark a non-null map so the next block
                        // calls isEmpty only on an existing map.
                        if(viewModelExpensesGroupsNotNull) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    if((dirtyFlags & 0x121L) != 0) {
                        if(viewModelExpensesGroupsNull) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                }

                if ((dirtyFlags & 0x111L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.totalExpenses
                        viewModelTotalExpenses = viewModel.getTotalExpenses();
                    }
                    // read viewModel.totalExpenses == null
                    viewModelTotalExpensesNull = (viewModelTotalExpenses) == (null);
                    if((dirtyFlags & 0x111L) != 0) {
                        // Bits 0x100000 and 0x80000 record whether the total is missing or
                        // present.
                        if(viewModelTotalExpensesNull) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                }
        }

        // A missing total shows the fixed text "00,00 TJS"; otherwise the view model's string is
        // shown as is.
        if ((dirtyFlags & 0x111L) != 0) {
            // read viewModel.totalExpenses == null ? "00,00 TJS" : viewModel.totalExpenses
            totalExpensesText = (viewModelTotalExpensesNull) ? ("00,00 TJS") : (viewModelTotalExpenses);
        }

        // 0x21000 combines the two non-null markers, so a null map never reaches isEmpty and
        // viewModelExpensesGroupsEmpty stays false.
        if ((dirtyFlags & 0x21000L) != 0) {
                if (viewModelExpensesGroups != null) {
                    // read viewModel.expensesGroups.isEmpty()
                    viewModelExpensesGroupsEmpty = viewModelExpensesGroups.isEmpty();
                }
                if ((dirtyFlags & 0x1000L) != 0) {
                    // read !viewModel.expensesGroups.isEmpty()
                    chartVisible = !viewModelExpensesGroupsEmpty;
                }
        }

        // A null or empty map shows the empty text and hides the chart. A non-empty map shows the
        // chart and hides the empty text.
        if ((dirtyFlags & 0x121L) != 0) {
            // read viewModel.expensesGroups == null ? true : viewModel.expensesGroups.isEmpty()
            emptyTextVisible = (viewModelExpensesGroupsNull) ? (true) : (viewModelExpensesGroupsEmpty);
            // read viewModel.expensesGroups != null ? !viewModel.expensesGroups.isEmpty() : false
            chartVisible = (viewModelExpensesGroupsNotNull) ? (chartVisible) : (false);
        }

        if ((dirtyFlags & 0x111L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mlpcExpensesChartTvTotalexpenses, totalExpensesText);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleGone(this.mboundView3, chartVisible);
            // The map is passed even when null or empty, together with the chart's center title
            // and subtitle views.
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.expensesGroupsForChart(this.mboundView3, viewModelExpensesGroups, this.mlpcFragmentExpensesReplenishmentsChartCenterTextTitle, this.mlpcFragmentExpensesReplenishmentsChartCenterTextSubtitle);
            ru.mivitra.personal_cabinet.utils.DatabindingAdapters.visibleGone(this.mboundView4, emptyTextVisible);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // setImageTintList exists only from API 21, so on older devices the arrow keeps its
            // untinted icon.
            if (getBuildSdkInt() >= 21) {
                this.mlpcExpensesChartIbToright.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(ibToRightColor));
            }
            // The listener is always attached; the enabled flag only sets clickability, so a
            // disabled arrow ignores taps.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mlpcExpensesChartIbToright, mCallback26, ibToRightEnabled);
        }
        if ((dirtyFlags & 0x1c1L) != 0) {
            if (getBuildSdkInt() >= 21) {
                this.mlpcExpensesChartIbToleft.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(ibToLeftColor));
            }
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mlpcExpensesChartIbToleft, mCallback27, ibToLeftEnabled);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            // Refreshed only on a full refresh or after setMonthYearStr sets bit 0x8.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mlpcExpensesChartTvMonth, monthYearStr);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 1 comes from the right arrow and id 2 from the left arrow.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // onClickTaskToRight != null
                boolean onClickTaskToRightJavaLangObjectNull = false;
                // onClickTaskToRight
                java.lang.Runnable onClickTaskToRight = mOnClickTaskToRight;


                onClickTaskToRightJavaLangObjectNull = (onClickTaskToRight) != (null);
                if (onClickTaskToRightJavaLangObjectNull) {



                    onClickTaskToRight.run();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // onClickTaskToLeft
                java.lang.Runnable onClickTaskToLeft = mOnClickTaskToLeft;
                // onClickTaskToLeft != null
                boolean onClickTaskToLeftJavaLangObjectNull = false;


                onClickTaskToLeftJavaLangObjectNull = (onClickTaskToLeft) != (null);
                if (onClickTaskToLeftJavaLangObjectNull) {



                    onClickTaskToLeft.run();
                }
                break;
            }
        }
    }

}
