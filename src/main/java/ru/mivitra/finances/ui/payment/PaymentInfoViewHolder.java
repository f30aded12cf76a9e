/*
 * Finds the row's title and value text views once, when the holder is built; both stay
 * package-visible for code in this package to fill.
 */
package ru.mivitra.finances.ui.payment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.mivitra.finances.R;

/**
 * A row of payment details (payment_info_list_item): its label and value.
 */
class PaymentInfoViewHolder extends RecyclerView.ViewHolder {

    final TextView title;
    final TextView value;

    PaymentInfoViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        value = itemView.findViewById(R.id.value);
    }
}
