/*
 * Caches the views of one payment row. A tap anywhere on the row is reported to the adapter's
 * click listener together with the row's current adapter position.
 */
package ru.mivitra.finances.ui.history;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.mivitra.finances.R;
import ru.mivitra.shared.android.utils.ViewUtilsKt;

class PaymentsViewHolder extends RecyclerView.ViewHolder {

    public ImageView image;
    public TextView time;
    public TextView amount;
    public TextView paymentState;
    public TextView paymentType;
    public TextView shopTitle;
    public TextView transactionId;
    public ViewGroup space;
    private RecyclerViewClickListener listener;

    public PaymentsViewHolder(View itemView, RecyclerViewClickListener listener) {
        super(itemView);

        image = itemView.findViewById(R.id.image);
        time = itemView.findViewById(R.id.time);
        amount = itemView.findViewById(R.id.amount);
        paymentState = itemView.findViewById(R.id.paymentState);
        paymentType = itemView.findViewById(R.id.paymentType);
        shopTitle = itemView.findViewById(R.id.shopTitle);
        transactionId = itemView.findViewById(R.id.transactionId);
        space = itemView.findViewById(R.id.space);
        this.listener = listener;

        // The position is read when the tap happens, not when the holder is created, because one
        // holder is reused for many rows and positions shift as items change.
        ViewUtilsKt.setOnClick(itemView, () -> {
            this.listener.onClick(itemView, getAdapterPosition());
            return null;
        });
    }

}
