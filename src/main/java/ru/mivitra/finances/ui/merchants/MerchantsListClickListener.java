/*
 * Callback for a tapped merchant row, receiving its view and adapter position.
 */
package ru.mivitra.finances.ui.merchants;

import android.view.View;

interface MerchantsListClickListener {
  void onClick(View view, int position);
}
