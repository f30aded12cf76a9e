/*
 * Shows a list of title/value text pairs in a RecyclerView. Each row is inflated from
 * payment_info_list_item, with the pair's first value in title and its second in value.
 */
package ru.mivitra.finances.ui.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.mivitra.finances.R;

public class PaymentInfoAdapter extends RecyclerView.Adapter<PaymentInfoViewHolder> {
    private List<Pair<String, String>> dataSet = new ArrayList<>();

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list show
     * only after setData is called again.
     */
    public void setData(List<Pair<String, String>> data) {
        dataSet.clear();
        dataSet.addAll(data);
        // Refreshes every row, because no difference between the old and new lists is worked out.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public PaymentInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_info_list_item, parent, false);
        return new PaymentInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PaymentInfoViewHolder holder, int position) {
        holder.title.setText(dataSet.get(position).first);
        holder.value.setText(dataSet.get(position).second);
    }
}
