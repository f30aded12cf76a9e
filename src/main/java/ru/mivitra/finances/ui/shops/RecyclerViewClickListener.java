/*
 * Reports a tapped shop row's view and adapter position.
 */
package ru.mivitra.finances.ui.shops;

import android.view.View;

interface RecyclerViewClickListener {

    void onClick(View view, int position);

}
