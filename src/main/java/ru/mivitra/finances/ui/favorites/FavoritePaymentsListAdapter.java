/*
 * Shows the list of favorite payments. setData replaces the whole backing list and redraws every
 * row. Each row gets its title and a type label, QR or online. QR rows show a fixed QR drawable,
 * and other rows load the shop logo with Glide. The click listener and context are given to every
 * view holder the adapter creates.
 */
package ru.mivitra.finances.ui.favorites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import ru.mivitra.finances.R;
import ru.mivitra.finances.interactors.favorites.FavoritePaymentModel;
import ru.mivitra.finances.interactors.paymentshistory.PaymentHistoryModel;

public class FavoritePaymentsListAdapter extends RecyclerView.Adapter<FavoritePaymentViewHolder>{

    private FavoritePaymentListClickListener listener;
    private Context context;
    private List<FavoritePaymentModel> dataSet = new ArrayList<>();

    public FavoritePaymentsListAdapter(FavoritePaymentListClickListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public void setData(List<FavoritePaymentModel> invoices) {
        // Copying into the adapter's own list means later changes to the caller's list do not
        // reach the rows until setData is called again.
        dataSet.clear();
        dataSet.addAll(invoices);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @Override
    public FavoritePaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.favorite_payments_list_item, parent, false);
        // The context is passed on so that each holder can build its popup menu.
        return new FavoritePaymentViewHolder(v, listener, context);
    }

    @Override
    public void onBindViewHolder(FavoritePaymentViewHolder holder, int position) {
        holder.title.setText(dataSet.get(position).getTitle());
        holder.type.setText(getFavoriteTypeText(dataSet.get(position).getType()) )  ;

        if (dataSet.get(position).getType() == PaymentHistoryModel.PaymentType.QR) {
            // Views are recycled, so a logo load started for this view's previous row could finish
            // later and replace the QR image. Clearing that request first prevents this.
            Glide.with(holder.itemView).clear(holder.image);
            holder.image.setImageResource(R.drawable.qr_code);
        } else {
            Glide.with(holder.itemView)
                    .load(dataSet.get(position).getShopLogo())
                    .into(holder.image);
        }
    }

    private String getFavoriteTypeText(PaymentHistoryModel.PaymentType type) {
        // Any type other than QR, including null, gets the online label.
        if (type == PaymentHistoryModel.PaymentType.QR) {
            return context.getResources().getString(R.string.favorites_psyment_type_qr);
        } else {
            return context.getResources().getString(R.string.favorites_psyment_type_online);
        }
    }

}
