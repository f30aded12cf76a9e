/*
 * Shows shops as category_list_item rows, with each title as text and each logo loaded by Glide.
 * The click listener from the fragment goes to every view holder, which reports taps by position.
 */
package ru.mivitra.finances.ui.shops;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import ru.mivitra.finances.R;
import ru.mivitra.finances.interactors.shops.ShopModel;

public class ShopsListAdapter extends RecyclerView.Adapter<ShopsViewHolder> {

    private List<ShopModel> dataSet = new ArrayList<>();

    private RecyclerViewClickListener listener;

    public ShopsListAdapter(RecyclerViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given items into the adapter's own list, replacing the old ones, then redraws
     * every row.
     */
    public void setData(List<ShopModel> shopModel) {
        dataSet.clear();
        dataSet.addAll(shopModel);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public ShopsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_item, parent, false);
        return new ShopsViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(ShopsViewHolder holder, int position) {
        holder.title.setText(dataSet.get(position).getTitle());
        // Binding the request to the item view and target image lets Glide replace an earlier load
        // when a holder is reused. DiskCacheStrategy.ALL keeps logos cached on disk.
        Glide.with(holder.itemView)
                .load(dataSet.get(position).getLogo())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.image);
    }

}
