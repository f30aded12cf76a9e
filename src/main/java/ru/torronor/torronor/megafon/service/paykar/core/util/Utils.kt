/*
 * Shared helpers for the paykar screens that format prices and weights, set up lists, show
 * dialogs, navigate and draw barcodes. Prices come in as hundredths and are divided by 100. For
 * goods not sold by "шт", the count is stored in tenths of a kilogram, so getProductVolume and
 * countPriceProducts both multiply it by 0.1. The three showConfirmDialog variants share one
 * fragment result key and one "dialog" tag on the child fragment manager, and each listener clears
 * itself after the first answer it gets. genericDialogShowMessage keeps its dialog in a file-level
 * variable, so each new message replaces the one before it.
 */
package ru.torronor.torronor.megafon.service.paykar.core.util

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.dpToPx
import ru.torronor.torronor.megafon.common.dialogs.ConfirmDialog
import ru.torronor.torronor.megafon.common.dialogs.ErrorMessageDialogFragment
import ru.torronor.torronor.megafon.common.dialogs_new.createAlertDialog
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity
import ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter.SpacesItemDecoration

/**
 * Holds the dialog last shown by genericDialogShowMessage so the next call can dismiss it. It is
 * shared by every caller in the process.
 */
private var dialogFragment: ErrorMessageDialogFragment? = null

/**
 * For "шт" the count is shown as a multiplier, so 3 gives "x3". Otherwise the count is in tenths,
 * so 15 gives "1.5" plus the kilogram string. Commas become dots so that locales with a decimal
 * comma still print a dot.
 */
fun getProductVolume(context: Context, baseUnit: String, count: Int) = if (baseUnit == "шт") {
    "x$count"
} else {
    "${"%.1f".format(count * 0.1).replace(',', '.')} ${context.getString(R.string.keyword_kg)}"
}

fun getPrice(value: Int) = value / 100.toDouble()

fun getPriceString(value: Int) = "%.2f".format(getPrice(value)).replace(',', '.')


fun getPrice(value: Double) = value / 100

fun getPriceString(value: Double) = "%.2f".format(getPrice(value)).replace(',', '.')

/**
 * Formats a value that is already in whole units, so unlike getPriceString it does not divide by
 * 100.
 */
fun getPriceSum(value: Double) = "%.2f".format(value).replace(',', '.')

/**
 * Converts the dp spacing to pixels with the system display metrics and adds spacing on all sides.
 * Each call adds one more decoration, so calling it twice on the same list doubles the gaps. The
 * item animator is removed unless hasItemAnimator is true.
 */
fun RecyclerView.setPaykarParams(hasItemAnimator: Boolean = false, itemDecorationSpaceToDP: Int) {
    val displayMetrics = Resources.getSystem().displayMetrics
    addItemDecoration(SpacesItemDecoration.allCornerSpace(displayMetrics.dpToPx(itemDecorationSpaceToDP)))
    if (!hasItemAnimator) itemAnimator = null
}
fun Context.showKeyboard(view: View) {
    view.requestFocus()
    // Focus is requested first because showSoftInput acts on the focused view. The nullable cast
    // skips the keyboard when the service is absent.
    val imm: InputMethodManager? = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.showSoftInput(view, 0)
}

/**
 * Returns the same instance, typed as read-only LiveData.
 */
fun<T> MutableLiveData<T>.asLiveData(): LiveData<T> = this

/**
 * Only installs a show listener, so it must be called before show(). The cast assumes a
 * BottomSheetDialog; any other Dialog fails with ClassCastException when shown. Once shown, the
 * sheet is expanded.
 */
fun Dialog.fullScreen() {
    this.setOnShowListener {
        val bottomSheetDialog = it as BottomSheetDialog
        val parentLayout =
            bottomSheetDialog.findViewById<View>(ru.torronor.torronor.megafon.R.id.design_bottom_sheet) as View
        val behaviour = BottomSheetBehavior.from(parentLayout)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }
}

fun Context.errorDialog(message: String, dialogListener: DialogInterface.OnClickListener) {
    createAlertDialog(this, message, getString(R.string.ok_keyword), dialogListener).show()
}

fun genericDialogShowMessage(message: String, fragmentManager: FragmentManager) {
    dialogFragment?.dismiss()
    dialogFragment = null
    dialogFragment = ErrorMessageDialogFragment.newInstance(message)
    dialogFragment?.show(fragmentManager, "dialog")
}

/**
 * Shows the dialog only when the current back stack destination has the given id, so a call from a
 * screen that is no longer on top does nothing.
 */
fun Fragment.showConfirmDialog(
    id: Int,
    title: String? = null,
    message: String,
    textPositiveButton: String? = null,
    textNegativeButton: String? = null,
    onConfirm: () -> Unit
) {
    val fragmentFrom = findNavController().currentBackStackEntry
    fragmentFrom?.destination?.let {
        if (it.id == id) {
            val confirmDialog =
                ConfirmDialog.newInstance(message, title, textPositiveButton, textNegativeButton)
            // The listener is bound to viewLifecycleOwner and is dropped when the view is
            // destroyed. "OK" runs onConfirm and "CANCEL" does nothing. Any other or null answer
            // only clears the listener.
            childFragmentManager.setFragmentResultListener(
                "confirm_dialog_target",
                viewLifecycleOwner
            ) { requestKey, result ->
                if (requestKey == "confirm_dialog_target") {
                    when (result.getString("answer_key")) {
                        "OK" -> onConfirm()
                        "CANCEL" -> {}
                    }
                    childFragmentManager.clearFragmentResultListener("confirm_dialog_target")

                }
            }
            confirmDialog.show(childFragmentManager, "dialog")
        }
    }
}



fun Fragment.showConfirmDialog(
    title: String? = null,
    message: String,
    textPositiveButton: String? = null,
    textNegativeButton: String? = null,
    onConfirm: () -> Unit
) {
    val confirmDialog =
        ConfirmDialog.newInstance(message, title, textPositiveButton, textNegativeButton)
    childFragmentManager.setFragmentResultListener(
        "confirm_dialog_target",
        viewLifecycleOwner
    ) { requestKey, result ->
        if (requestKey == "confirm_dialog_target") {
            when (result.getString("answer_key")) {
                "OK" -> onConfirm()
                "CANCEL" -> {}
            }
            childFragmentManager.clearFragmentResultListener("confirm_dialog_target")

        }
    }
    confirmDialog.show(childFragmentManager, "dialog")
}

/**
 * Passes isNegativeButtonShow to the dialog and runs onCancel on "CANCEL". Both callbacks default
 * to doing nothing.
 */
fun Fragment.showConfirmDialog(
    title: String? = null,
    message: String,
    textPositiveButton: String? = null,
    textNegativeButton: String? = null,
    isNegativeButtonShow: Boolean,
    onConfirm: () -> Unit = {},
    onCancel: () -> Unit = {},
) {
    val confirmDialog =
        ConfirmDialog.newInstance(message, title, textPositiveButton, textNegativeButton, isNegativeButtonShow)
    childFragmentManager.setFragmentResultListener(
        "confirm_dialog_target",
        viewLifecycleOwner
    ) { requestKey, result ->
        if (requestKey == "confirm_dialog_target") {
            when (result.getString("answer_key")) {
                "OK" -> onConfirm()
                "CANCEL" -> {
                    onCancel()
                }
            }
            childFragmentManager.clearFragmentResultListener("confirm_dialog_target")

        }
    }
    confirmDialog.show(childFragmentManager, "dialog")
}

/**
 * Pops the back stack only for the positive button, while getErrorDialogListenerClick pops on any
 * button.
 */
fun Fragment.getErrorDialogListener(): DialogInterface.OnClickListener {
    return DialogInterface.OnClickListener { _, button ->
        if (button == DialogInterface.BUTTON_POSITIVE) {
            findNavController().popBackStack()
        }

    }
}

fun Fragment.getErrorDialogListenerClick(): DialogInterface.OnClickListener {
    return DialogInterface.OnClickListener { _, _ ->
        findNavController().popBackStack()
    }
}

/**
 * Encodes the text as EAN-13 at 146x40 dp. It then repaints each pixel in that area, using color
 * for set modules and transparent for the rest. It returns null if the encoder throws
 * WriterException, for example when the text does not fit EAN-13.
 */
fun generateBarcode(text: String, color: Int): Bitmap? {
    val barcodeEncoder = BarcodeEncoder()
    val bitmap: Bitmap
    val displayMetrics = Resources.getSystem().displayMetrics
    try {
        val width = displayMetrics.dpToPx(146)
        val height = displayMetrics.dpToPx(40)
        val bitMatrix = barcodeEncoder.encode(text, BarcodeFormat.EAN_13, width, height)
        bitmap = barcodeEncoder.createBitmap(bitMatrix)
        for (i in 0 until width) {
            for (j in 0 until height) {
                bitmap.setPixel(i, j, if (bitMatrix.get(i, j)) color else Color.TRANSPARENT)
            }
        }
    } catch (e: WriterException) {
        return null
    }
    return bitmap
}

/**
 * A "шт" item with count 2 and price 15000 adds 2 * 150.0 = 300.0. A weighed item with count 15
 * and price 20000 adds 15 * 0.1 * 200.0 = 300.0. An empty list gives 0.0.
 */
fun countPriceProducts(products: List<PaykarBasketEntity>): Double {
    var sum = 0.0
    if (products.isNotEmpty()) {
        for (product in products) {
            if ("шт" == product.baseUnit) {
                sum += product.count * getPrice(product.price)
            } else {
                sum += product.count * 0.1 * getPrice(product.price)
            }
        }
    }
    return sum
}

/**
 * For "шт" a quantity of 2.0 gives "x2", with the fraction truncated by toInt. Any other unit
 * prints the quantity followed by the unit.
 */
fun getProductAmount(unit: String, quantity: Double?) = if (unit == "шт") {
    "x${quantity?.toInt()}"
} else {
    "$quantity $unit"
}

/**
 * Looks up the action on the current destination and treats a missing action as target 0. It
 * navigates only when the target exists in the current graph, which is the destination itself if
 * it is a graph and otherwise its parent. In every other case it does nothing.
 */
fun NavController.navigateSafe(@IdRes resId: Int, args: Bundle? = null) {
    val destinationId = currentDestination?.getAction(resId)?.destinationId ?: 0
    currentDestination?.let { current ->
        val node = if (current is NavGraph) current else current.parent
        if (destinationId != 0 && node?.findNode(destinationId) != null) {
            navigate(resId, args)
        }
    }
}
