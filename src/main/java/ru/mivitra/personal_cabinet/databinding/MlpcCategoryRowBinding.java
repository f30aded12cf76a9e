/*
 * Declares the binding contract for a category row made of two image views and a title text view,
 * plus three bindable values: an icon drawable, a title string and a click task. Subclasses fill
 * the protected fields through the abstract setters, and the getters read them back. The static
 * inflate and bind methods create or attach an instance for layout mlpc_category_row. The plain
 * overloads pass DataBindingUtil's default component to the deprecated overloads that take an
 * explicit component.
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

public abstract class MlpcCategoryRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivGoRow;
    @NonNull
    public final ImageView ivIconRow;
    @NonNull
    public final TextView tvTitle;
    /**
     * Written only by the subclass setters; each getter returns the last value set, or null if
     * none was set.
     */
    @Bindable
    protected Drawable mImageSrc;
    @Bindable
    protected String mTextSrc;
    @Bindable
    protected Runnable mOnClickTask;

    /**
     * _localFieldCount is passed straight to ViewDataBinding and sizes its tracking of observable
     * fields.
     */
    protected MlpcCategoryRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGoRow, ImageView ivIconRow, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGoRow = ivGoRow;
        this.ivIconRow = ivIconRow;
        this.tvTitle = tvTitle;
    }

    public abstract void setImageSrc(@Nullable Drawable ImageSrc);

    @Nullable
    public Drawable getImageSrc() {
        return mImageSrc;
    }

    public abstract void setTextSrc(@Nullable String TextSrc);

    @Nullable
    public String getTextSrc() {
        return mTextSrc;
    }

    public abstract void setOnClickTask(@Nullable Runnable OnClickTask);

    @Nullable
    public Runnable getOnClickTask() {
        return mOnClickTask;
    }

    @NonNull
    public static MlpcCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated row is added to root; otherwise root only supplies
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MlpcCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<MlpcCategoryRowBinding>inflateInternal(inflater, R.layout.mlpc_category_row, root, attachToRoot, component);
    }
    @NonNull
    public static MlpcCategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MlpcCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflated with no parent and no attach, so the caller must add the returned root view to
        // a container itself.
        return ViewDataBinding.<MlpcCategoryRowBinding>inflateInternal(inflater, R.layout.mlpc_category_row, null, false, component);
    }
    @NonNull
    public static MlpcCategoryRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MlpcCategoryRowBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Wraps a view already inflated from this layout instead of inflating a new one; the cast
        // assumes the view came from mlpc_category_row.
        return (MlpcCategoryRowBinding)bind(component, view, R.layout.mlpc_category_row);
    }
}
