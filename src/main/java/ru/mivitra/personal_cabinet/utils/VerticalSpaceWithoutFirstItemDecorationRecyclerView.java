/*
 * Item decoration that adds a bottom gap, in pixels, below every item except the one at adapter
 * position 0.
 */
package ru.mivitra.personal_cabinet.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalSpaceWithoutFirstItemDecorationRecyclerView extends RecyclerView.ItemDecoration {

    private final int mVerticalSpaceHeight;

    public VerticalSpaceWithoutFirstItemDecorationRecyclerView(int verticalSpaceHeight) {
        this.mVerticalSpaceHeight = verticalSpaceHeight;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Position 0 gets no offset, and neither does NO_POSITION (-1), which a view being removed
        // can report. With a height of 16, items 1, 2 and so on each get 16 px below them.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.bottom = mVerticalSpaceHeight;
        }
    }

}
