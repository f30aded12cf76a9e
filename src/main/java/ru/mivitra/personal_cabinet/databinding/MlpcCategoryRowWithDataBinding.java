/*
 * Declares the binding contract for a category row that also shows an amount. The row has two
 * image views, a title text and a bonuses text, and four bindable values: an icon drawable, a
 * click task, a title string and an amount string. Subclasses store values in the protected fields
 * through the abstract setters, and the getters read them back. The static inflate and bind
 * methods produce an instance for layout mlpc_category_row_with_data. The plain overloads forward
 * DataBindingUtil's default component to the deprecated ones.
 */
package ru.mivitra.personal_cabinet.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.mivitra.personal_cabinet.R;

public abstract class MlpcCategoryRowWithDataBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivGoRow;
    @NonNull
    public final ImageView ivIconRow;
    @NonNull
    public final TextView tvBonuses;
    @NonNull
    public final TextView tvTitle;
    /**
     * Each bindable field stays null until its subclass setter runs; the getters return it
     * unchanged.
     */
    @Bindable
    protected Drawable mImageSrc;
    @Bindable
    protected Runnable mOnClickTask;
    @Bindable
    protected String mTextSrc;
    @Bindable
    protected String mTextAmountSrc;

    /**
     * The view references are final and come from the inflated layout; the subclass passes them in
     * from its collected bindings array.
     */
    protected MlpcCategoryRowWithDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGoRow, ImageView ivIconRow, TextView tvBonuses, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGoRow = ivGoRow;
        this.ivIconRow = ivIconRow;
        this.tvBonuses = tvBonuses;
        this.tvTitle = tvTitle;
    }

    public abstract void setImageSrc(@Nullable Drawable ImageSrc);

    @Nullable
    public Drawable getImageSrc() {
        return mImageSrc;
    }

    public abstract void setOnClickTask(@Nullable Runnable OnClickTask);

    @Nullable
    public Runnable getOnClickTask() {
        return mOnClickTask;
    }

    public abstract void setTextSrc(@Nullable String TextSrc);

    @Nullable
    public String getTextSrc() {
        return mTextSrc;
    }

    public abstract void setTextAmountSrc(@Nullable String TextAmountSrc);

    @Nullable
    public String getTextAmountSrc() {
        return mTextAmountSrc;
    }

    @NonNull
    public static MlpcCategoryRowWithDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the row is added to root; otherwise root only supplies layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MlpcCategoryRowWithDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<MlpcCategoryRowWithDataBinding>inflateInternal(inflater, R.layout.mlpc_category_row_with_data, root, attachToRoot, component);
    }
    @NonNull
    public static MlpcCategoryRowWithDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MlpcCategoryRowWithDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflated with no parent, so the caller must add the returned root view to a container
        // itself.
        return ViewDataBinding.<MlpcCategoryRowWithDataBinding>inflateInternal(inflater, R.layout.mlpc_category_row_with_data, null, false, component);
    }
    @NonNull
    public static MlpcCategoryRowWithDataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MlpcCategoryRowWithDataBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Wraps a view already inflated from this layout; the cast relies on the view matching
        // mlpc_category_row_with_data.
        return (MlpcCategoryRowWithDataBinding)bind(component, view, R.layout.mlpc_category_row_with_data);
    }
}
