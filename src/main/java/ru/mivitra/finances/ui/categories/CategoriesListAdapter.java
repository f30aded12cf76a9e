/*
 * Binds category models to rows of the category_list_item layout, filling each row's title and
 * loading its logo with Glide. Clicks are handled by the view holders, and each one receives the
 * listener given to the constructor.
 */
package ru.mivitra.finances.ui.categories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import ru.mivitra.finances.R;
import ru.mivitra.finances.interactors.categories.CategoryModel;

public class CategoriesListAdapter extends RecyclerView.Adapter<CategoriesViewHolder> {

    private List<CategoryModel> dataSet = new ArrayList<>();
    private RecyclerViewClickListener listener;

    public CategoriesListAdapter(RecyclerViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * alter the rows, then redraws every row.
     */
    public void setData(List<CategoryModel> data) {
        dataSet.clear();
        dataSet.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public CategoriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View photoView = inflater.inflate(R.layout.category_list_item, parent, false);
        return new CategoriesViewHolder(photoView, listener);
    }

    @Override
    public void onBindViewHolder(CategoriesViewHolder viewHolder, int position) {
        viewHolder.title.setText(dataSet.get(position).getTitle());

        // DiskCacheStrategy.ALL keeps both the fetched and the resized image on disk, so scrolling
        // back to a row does not fetch the logo again.
        Glide.with(viewHolder.itemView)
                .load(dataSet.get(position).getLogo())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.image);
    }

}
