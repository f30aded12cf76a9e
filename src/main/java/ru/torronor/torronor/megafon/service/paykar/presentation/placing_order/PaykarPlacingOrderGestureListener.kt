/*
 * On any single tap, opens a bottom sheet that previews the fragment's argument products;
 * returning true marks the tap as handled.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.placing_order

import android.view.GestureDetector
import android.view.MotionEvent

import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity
import ru.torronor.torronor.megafon.service.paykar.presentation.common.bottom_sheet.PaykarProductsPreviewBottomSheet

class PaykarPlacingOrderGestureListener(private val fragment: PaykarPlacingOrderFragment) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // The products are copied into a new ArrayList before being passed to newInstance.
        PaykarProductsPreviewBottomSheet.newInstance(ArrayList<PaykarBasketEntity>(fragment.args.products.toList()))
            .show(fragment.childFragmentManager, null)
        return true
    }
}
