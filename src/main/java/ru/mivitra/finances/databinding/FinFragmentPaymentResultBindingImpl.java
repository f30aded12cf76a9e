/*
 * Constructs the payment result binding. It maps fourteen view ids to array slots, has mapBindings
 * fill that array from the root tree, and casts each slot into the parent's matching constructor
 * parameter. The root itself, slot 0, is kept in the private mboundView0. After construction one
 * rebind is requested. Because no variables or observable fields exist, rebinding only resets the
 * dirty flag that hasPendingBindings reads under the same lock.
 */
package ru.mivitra.finances.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.finances.R;

public class FinFragmentPaymentResultBindingImpl extends FinFragmentPaymentResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids occupy slots 1 to 14 and the root occupies slot 0, giving the 15 slots passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.headerContainer, 2);
        sViewsWithIds.put(R.id.paymentStateImage, 3);
        sViewsWithIds.put(R.id.payment_state, 4);
        sViewsWithIds.put(R.id.errorContainer, 5);
        sViewsWithIds.put(R.id.errorMessage, 6);
        sViewsWithIds.put(R.id.payments_rv, 7);
        sViewsWithIds.put(R.id.space7, 8);
        sViewsWithIds.put(R.id.favouritesContainer, 9);
        sViewsWithIds.put(R.id.addToFavorites, 10);
        sViewsWithIds.put(R.id.arrow_iv, 11);
        sViewsWithIds.put(R.id.space8, 12);
        sViewsWithIds.put(R.id.bottomContainer, 13);
        sViewsWithIds.put(R.id.button2, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FinFragmentPaymentResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FinFragmentPaymentResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent's parameters, not the slots: addToFavorites is slot 10 yet
        // comes first, and progressBar is slot 1 yet comes twelfth. The 0 says no observable
        // fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            );
        // The root has no public field, so it is held here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then records this binding on the root so
        // it can be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The constructor sets the dirty bit and requests a rebind, so a freshly built binding
        // reports pending bindings until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings write it with.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted as set, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flag to 0; with no bound expressions there is nothing else to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
