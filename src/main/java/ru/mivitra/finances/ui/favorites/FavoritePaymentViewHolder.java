/*
 * Holds the views of one favorites row and wires its clicks. A tap anywhere on the row reports
 * onClick. The menu button opens a popup inflated from favorite_item_menu, whose edit and delete
 * items call clickEdit and clickDelete. All three callbacks get the row's adapter position, read
 * at the moment of the click.
 */
package ru.mivitra.finances.ui.favorites;

import android.content.Context;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import ru.mivitra.finances.R;
import ru.mivitra.shared.android.utils.ViewUtilsKt;

class FavoritePaymentViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public ImageView image;
    public TextView type;
    public ImageView menuButton;

    private FavoritePaymentListClickListener listener;

    public FavoritePaymentViewHolder(View itemView, FavoritePaymentListClickListener listener, Context context) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        image = itemView.findViewById(R.id.image);
        type = itemView.findViewById(R.id.paymentType);
        menuButton = itemView.findViewById(R.id.menu);
        // A new popup, anchored to the menu button, is built on every tap.
        ViewUtilsKt.setOnClick(menuButton, () -> {
            PopupMenu popup = new PopupMenu(context, menuButton);

            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.favorite_item_menu, popup.getMenu());
            popup.show();


            popup.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.edit) {
                    // The position is read when the click happens, so it matches the row's current
                    // place in the list. It can be RecyclerView.NO_POSITION (-1) while the row is
                    // being removed.
                    listener.clickEdit(getAdapterPosition());
                } else if (item.getItemId() == R.id.delete) {
                    listener.clickDelete(getAdapterPosition());
                }
                // Returning true marks the click as handled for any item, including ones that
                // match neither id.
                return true;
            });

            // The Kotlin helper expects a function that returns Unit, so Java lambdas return null.
            return null;
        });

        this.listener = listener;
        ViewUtilsKt.setOnClick(itemView, () -> {
            // This lambda reads the listener field assigned just above, while the menu lambda uses
            // the constructor parameter; both refer to the same object.
            this.listener.onClick(itemView, getAdapterPosition());
            return null;
        });
    }
}
