/*
 * Shows a row of circle images whose count comes from the size styleable attribute, defaulting to
 * 4, and fills the leading circles to match the length of a string passed to setText. Constructors
 * fix the size first and then build the children, because the child count is set once at
 * construction; setText only swaps drawables on the existing children.
 */
package ru.mivitra.components.commons.view.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ru.mivitra.components.commons.R;

/**
 * Custom indicator drawn as a row of circles.
 */
public final class CircleIndicator extends FrameLayout {
    public CircleIndicator(Context context) {
        super(context);
        init();
    }

    public final static int DEFAULT_SIZE = 4;

    /**
     * initSize must run before init, since init creates exactly size children and setText later
     * reads that many.
     */
    public CircleIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initSize(context, attrs);
        init();
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSize(context, attrs);
        init();
    }

    /**
     * Must stay equal to the container's child count, so it is only set before init runs.
     */
    private int size = DEFAULT_SIZE;

    /**
     * Falls back to DEFAULT_SIZE when the attribute is absent. The finally block recycles the
     * TypedArray even if reading fails.
     */
    private int initSize(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleIndicator, 0, 0);
        try {
            return size = typedArray.getInteger(R.styleable.CircleIndicator_size, DEFAULT_SIZE);
        } finally {
            typedArray.recycle();
        }
    }
    private void init() {
        View.inflate(getContext(), R.layout.commons_circle_indicator, this);
        LinearLayout.LayoutParams imageItemParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        // Raw pixel margins; this one params object and one empty drawable are shared by every
        // child.
        imageItemParams.leftMargin = 8;
        imageItemParams.rightMargin = 8;

        Drawable imageEmpty = ContextCompat.getDrawable(getContext(), R.drawable.circle_empty);
        LinearLayout container = findViewById(R.id.container);
        for(int i = 0; i < size; i ++){
            ImageView imageView = new ImageView(getContext());
            imageView.setImageDrawable(imageEmpty);
            imageView.setLayoutParams(imageItemParams);
            container.addView(imageView);
        }
    }

    /**
     * selectedIdentifier must not be null. Circles before index min(length, size) get the filled
     * drawable and the rest the empty one; with size 4, "ab" fills two circles and "abcdef" fills
     * all four.
     */
    public void setText(String  selectedIdentifier) {
        LinearLayout container = findViewById(R.id.container);
        // отображение зависит от длины значения
       
        int selectedPosition = selectedIdentifier.length() >= size ? size :  selectedIdentifier.length();

        //draw positions
        Drawable imageSelected = ContextCompat.getDrawable(getContext(), R.drawable.circle);
        Drawable imageEmpty = ContextCompat.getDrawable(getContext(), R.drawable.circle_empty);

        for (int i = 0; i < size; i++) {
            ImageView imageView = (ImageView) container.getChildAt(i);
            boolean condition = i < selectedPosition;
            imageView.setImageDrawable(condition ? imageSelected : imageEmpty);

        }
        invalidate();
        requestLayout();
    }
}
