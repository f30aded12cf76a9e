/*
 * Shows a popup menu over a card view with two actions, "set as default" and "remove". Each action
 * closes the popup and then runs the caller's callback. The content is measured before display so
 * that its width can right-align the menu with the anchor.
 */
package ru.mivitra.finances.mycards

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import ru.mivitra.finances.R
import ru.mivitra.shared.android.utils.setOnClick

class CardContextMenu {

    companion object {

        fun showForAnchorView(
            anchorView: View,

            onSetDefaultClick: () -> Unit,
            onRemoveClick: () -> Unit
        ) {
            val popupWindow = PopupWindow().apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                animationStyle = R.style.fin_AppTheme_CardContextMenuAnimation
                isFocusable = true
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            val layoutInflater = LayoutInflater.from(anchorView.context)
            val contentView = layoutInflater.inflate(R.layout.fin_card_context_menu, null, false)
            // Measuring with unspecified specs makes `measuredWidth` available before the popup is
            // shown.
            contentView.measure(
                android.view.View.MeasureSpec.UNSPECIFIED,
                android.view.View.MeasureSpec.UNSPECIFIED
            )

            contentView.findViewById<android.view.View>(R.id.item_set_as_default_ll)
                .setOnClick {
                    // Dismissing first means the popup is closed before the callback runs.
                    popupWindow.dismiss()
                    onSetDefaultClick.invoke()
                }

            contentView.findViewById<android.view.View>(R.id.item_remove_ll)
                .setOnClick {
                    popupWindow.dismiss()
                    onRemoveClick.invoke()
                }

            popupWindow.contentView = contentView

            // `showAsDropDown` places the popup below the anchor. These offsets move it right by
            // the width difference and up by the anchor height, so the right edges align over the
            // anchor. For example, a 300 px anchor and a 200 px menu give an x offset of 100.
            popupWindow.showAsDropDown(
                anchorView,
                anchorView.width - popupWindow.contentView.measuredWidth,
                -anchorView.height
            )
        }
    }
}
