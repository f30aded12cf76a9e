/*
 * Implements the row binding by keeping the root LinearLayout and two TextViews and recording
 * changed variables as bits in mDirtyFlags. Each setter stores its value, sets its bit, notifies
 * property observers and requests a rebind. executeBindings then pushes only the affected values.
 * Clicks on the root go to a single listener, mCallback21, created with this binding as its
 * target.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.generated.callback.OnClickListener;

public class MlpcBonusesExpendRowBindingImpl extends MlpcBonusesExpendRowBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  @NonNull
  private final TextView mboundView2;

  private final View.OnClickListener mCallback21;

  /**
   * Bits: 0x1 title, 0x2 value, 0x4 click task, 0x8 full invalidation.
   */
  private long mDirtyFlags = -1L;

  public MlpcBonusesExpendRowBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private MlpcBonusesExpendRowBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields means no observable objects are tracked, so onFieldChange always returns
    // false.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Creates the click wrapper once, with this binding as listener and source id 1;
    // executeBindings attaches it on the first full pass.
    mCallback21 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.title == variableId) {
      setTitle((String) variable);
    }
    else if (BR.value == variableId) {
      setValue((String) variable);
    }
    else if (BR.onClickTask == variableId) {
      setOnClickTask((Runnable) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.mTitle = Title;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }

  @Override
  public void setValue(@Nullable String Value) {
    this.mValue = Value;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.value);
    super.requestRebind();
  }

  @Override
  public void setOnClickTask(@Nullable Runnable OnClickTask) {
    this.mOnClickTask = OnClickTask;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.onClickTask);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Snapshots and clears the flags under the lock, so a setter that runs while views are being
    // updated sets a fresh bit and gets another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String title = mTitle;
    String value = mValue;

    // Only a full invalidation attaches the listener. A new click task needs no rebinding because
    // the callback reads mOnClickTask when clicked, so bit 0x4 is never tested.
    if ((dirtyFlags & 0x8L) != 0) {
      this.mboundView0.setOnClickListener(mCallback21);
    }
    // Mask 0x9 is the title bit plus the full bit. After setValue alone the flags are 0x2: 0x2 &
    // 0x9 is 0, so the title is skipped, while 0x2 & 0xa is 2, so only the value text is set.
    if ((dirtyFlags & 0x9L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, title);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.mboundView2, value);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize the task for thread safety
    Runnable onClickTask = mOnClickTask;
    boolean onClickTaskJavaLangObjectNull = onClickTask != null;
    // With no task set, the click is ignored.
    if (onClickTaskJavaLangObjectNull) {
      onClickTask.run();
    }
  }
}
