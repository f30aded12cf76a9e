/*
 * Callbacks from a favorites row to its host: a tap on the row, and the edit or delete choice from
 * the row's popup menu, each with the row's adapter position.
 */
package ru.mivitra.finances.ui.favorites;

import android.view.View;

interface FavoritePaymentListClickListener {
    void onClick(View view, int position);
    void clickEdit(int adapterPosition);
    void clickDelete(int adapterPosition);
}
