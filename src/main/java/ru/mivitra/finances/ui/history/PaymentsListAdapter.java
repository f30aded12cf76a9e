/*
 * Binds day-header rows and payment rows to a RecyclerView. setData replaces the row list and
 * redraws everything. getItemViewType maps headers to 1 and payments to 0, and onCreateViewHolder
 * picks the layout and holder from that number. A payment row shows title, amount, time, type,
 * state, transaction number and a logo loaded with Glide, with colours and labels chosen from the
 * payment's state and type.
 */
package ru.mivitra.finances.ui.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import ru.mivitra.finances.R;
import ru.mivitra.finances.interactors.paymentshistory.PaymentHistoryModel;

public class PaymentsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Times are printed as hours and minutes only, because the day comes from the header row
     * above.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
    /**
     * This list belongs to the adapter: setData copies rows into it, and getData returns this same
     * live list, which click handling indexes by position.
     */
    private List<PaymentListItem> dataSet = new ArrayList<>();
    private RecyclerViewClickListener listener;
    private Context context;

    public PaymentsListAdapter(RecyclerViewClickListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public void setData(List<PaymentListItem> data) {

        dataSet.clear();
        dataSet.addAll(data);
        notifyDataSetChanged();
    }

    public List<PaymentListItem> getData() {
        return dataSet;
    }

    @Override
    public int getItemCount() {
        return dataSet != null ? dataSet.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        final PaymentListItem item = dataSet.get(position);
        if (item.getType() == PaymentListItem.Type.HEADER) return 1;
        else return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Any type other than 0 gets a header holder, so these numbers must match getItemViewType.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_list_item_value, parent, false);
            return new PaymentsViewHolder(view, listener);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_list_item_header, parent, false);
            return new HeaderViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PaymentListItem item = dataSet.get(position);
        if (item.getType() == PaymentListItem.Type.DATA) {
            final PaymentHistoryModel model = item.getData();
            // The cast holds because getItemViewType gives DATA rows type 0, and
            // onCreateViewHolder pairs type 0 with PaymentsViewHolder.
            final PaymentsViewHolder viewHolder = (PaymentsViewHolder) holder;

            viewHolder.shopTitle.setText(model.getShopTitle());
            viewHolder.amount.setText(model.getAmount() + " " + model.getCurrency());
            viewHolder.time.setText(dateFormat.format(model.getDate()));
            viewHolder.paymentType.setText(getTypeTitle(model.getPayType()));
            viewHolder.paymentState.setText(getStateTitle(model.getState()));
            viewHolder.transactionId.setText("\u2116" + model.getTransactionId());

            viewHolder.paymentState.setTextColor(getPaymentColor(model.getState()));
            viewHolder.amount.setTextColor(getPaymentColor(model.getState()));

            // Spacing shows only between two payments in a row. In Header, Data, Data, the first
            // payment hides it and the second shows it.
            if (position > 0 && dataSet.get(position - 1).getType() == PaymentListItem.Type.DATA) viewHolder.space.setVisibility(View.VISIBLE);
            else viewHolder.space.setVisibility(View.GONE);

            if(model.getPayType() == PaymentHistoryModel.PaymentType.QR) {
                // A recycled holder may still have a Glide request pending. Clearing it stops that
                // load from later replacing the QR drawable.
                Glide.with(holder.itemView).clear(viewHolder.image);
                viewHolder.image.setImageResource(R.drawable.qr_code);
            }
            else Glide.with(holder.itemView).load(model.getShopLogo()).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.image);
        }
        else {
            final HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            // Header dates use the device locale's default date style, unlike the fixed patterns
            // used elsewhere.
            String date = SimpleDateFormat.getDateInstance().format(item.getDate());
            viewHolder.date.setText(date);
        }
    }

    /**
     * Picks a text colour from the payment state. Any other state, including null, falls back to
     * gray.
     */
    private int getPaymentColor(PaymentHistoryModel.PaymentState state) {
        // completed, processing, error

        if (state == PaymentHistoryModel.PaymentState.COMPLETED) {
            return context.getResources().getColor(R.color.fin_payment_state_completed);
        }
        else if (state == PaymentHistoryModel.PaymentState.PROCESSING) {
            return context.getResources().getColor(R.color.fin_payment_state_processing);
        }
        else if (state == PaymentHistoryModel.PaymentState.ERROR) {
            return context.getResources().getColor(R.color.fin_payment_state_error);
        }
        else return context.getResources().getColor(R.color.fin_gray);
    }

    /**
     * An unmatched or null type gives an empty label rather than failing.
     */
    private String getTypeTitle(PaymentHistoryModel.PaymentType type) {
        if (type == PaymentHistoryModel.PaymentType.SERVICES) {
            return context.getString(R.string.payment_type_services);
        }
        else if (type == PaymentHistoryModel.PaymentType.QR) {
            return context.getString(R.string.payment_type_qr);
        }
        else return "";
    }

    /**
     * Uses the same state mapping as getPaymentColor but returns the label; an unmatched state
     * gives an empty string.
     */
    private String getStateTitle(PaymentHistoryModel.PaymentState state) {
        // completed, processing, error

        if (state == PaymentHistoryModel.PaymentState.COMPLETED) {
            return context.getString(R.string.payment_state_completed);
        }
        else if (state == PaymentHistoryModel.PaymentState.PROCESSING) {
            return context.getString(R.string.payment_state_processing);
        }
        else if (state == PaymentHistoryModel.PaymentState.ERROR) {
            return context.getString(R.string.payment_state_error);
        }
        else return "";
    }

}
