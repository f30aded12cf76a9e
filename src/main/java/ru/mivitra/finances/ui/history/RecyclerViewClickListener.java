/*
 * Callback for a tapped list row, given its view and adapter position.
 */
package ru.mivitra.finances.ui.history;

import android.view.View;

public interface RecyclerViewClickListener {

    void onClick(View view, int position);
}
