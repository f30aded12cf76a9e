/*
 * Holds the views of the layout mlpc_expend_bonuses_category_row_with_data: a divider view, an
 * icon image and two text views. It declares no bindable variables, so callers set content
 * directly through the public view fields. The static inflate and bind methods create a new
 * instance or wrap an existing view. The plain overloads pass DataBindingUtil's default component
 * to the deprecated overloads that take a component explicitly.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.R;

public abstract class MlpcExpendBonusesCategoryRowWithDataBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View dividerItemExtbon;
    @NonNull
    public final ImageView ivIconRow;
    @NonNull
    public final TextView tvbonuses;
    @NonNull
    public final TextView tvtitle;

    /**
     * The four views come from the subclass, which extracts them from the inflated layout; they
     * are final and annotated non-null for the binding's lifetime.
     */
    protected MlpcExpendBonusesCategoryRowWithDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerItemExtbon, ImageView ivIconRow, TextView tvbonuses, TextView tvtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerItemExtbon = dividerItemExtbon;
        this.ivIconRow = ivIconRow;
        this.tvbonuses = tvbonuses;
        this.tvtitle = tvtitle;
    }

    @NonNull
    public static MlpcExpendBonusesCategoryRowWithDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the row is added to root; otherwise root is used only for layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MlpcExpendBonusesCategoryRowWithDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<MlpcExpendBonusesCategoryRowWithDataBinding>inflateInternal(inflater, R.layout.mlpc_expend_bonuses_category_row_with_data, root, attachToRoot, component);
    }
    @NonNull
    public static MlpcExpendBonusesCategoryRowWithDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MlpcExpendBonusesCategoryRowWithDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the returned root view is not attached to any container.
        return ViewDataBinding.<MlpcExpendBonusesCategoryRowWithDataBinding>inflateInternal(inflater, R.layout.mlpc_expend_bonuses_category_row_with_data, null, false, component);
    }
    @NonNull
    public static MlpcExpendBonusesCategoryRowWithDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MlpcExpendBonusesCategoryRowWithDataBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Wraps an existing view inflated from this layout rather than inflating a new one; the
        // cast assumes the view matches it.
        return (MlpcExpendBonusesCategoryRowWithDataBinding)bind(component, view, R.layout.mlpc_expend_bonuses_category_row_with_data);
    }
}
