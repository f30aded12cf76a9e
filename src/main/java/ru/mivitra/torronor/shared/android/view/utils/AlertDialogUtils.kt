/*
 * Builds and immediately shows a non-cancelable AlertDialog with the app's dialog theme, from a
 * Fragment, an AppCompatActivity or any Context, in a single call. Each function drives one
 * AlertDialog.Builder: it sets the title and message (as string resource ids or as ready strings),
 * an optional custom view, then two or three buttons with their click listeners, and ends with
 * create() and show(). The functions share no state and return nothing, so each call makes a new
 * dialog that the caller can reach afterwards only through the DialogInterface passed to the
 * listeners. The overloads differ in receiver, in which texts are ids or strings, in whether a
 * view or a neutral button is included, and, for the last two, in taking Kotlin lambdas and an
 * optional negative button.
 */
package ru.mivitra.torronor.shared.android.view.utils

import android.content.Context
import android.content.DialogInterface.OnClickListener
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ru.mivitra.torronor.shared.R

/**
 * context!! throws NullPointerException when this is called while the fragment is not attached to
 * a host, because getContext returns null then.
 */
fun Fragment.showAlertDialog(
    titleResId: Int = R.string.empty,
    messageResId: Int = R.string.empty,
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveAction: OnClickListener,
    negativeAction: OnClickListener
) {
    // The explicit theme replaces the context's default dialog theme. setCancelable(false) stops
    // the back press and outside taps from dismissing, so the user can close the dialog only with
    // one of its buttons.
    AlertDialog
        .Builder(context!!, R.style.TorronorDialogTheme)
        .setTitle(titleResId)
        .setMessage(messageResId)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeAction)
        .setPositiveButton(positiveBtnResId, positiveAction)
        .create()
        .show()
}

/**
 * A View that already has a parent cannot be added to the dialog and makes show() throw
 * IllegalStateException, so pass a new or detached view on each call.
 */
fun Fragment.showAlertDialog(
    titleResId: Int = R.string.empty,
    messageResId: Int = R.string.empty,
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    customView: View,
    positiveAction: OnClickListener,
    negativeAction: OnClickListener
) {
    // Calling setNegativeButton before setPositiveButton does not change where they appear,
    // because each button has its own fixed slot in the dialog layout.
    AlertDialog
        .Builder(context!!, R.style.TorronorDialogTheme)
        .setTitle(titleResId)
        .setMessage(messageResId)
        .setView(customView)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeAction)
        .setPositiveButton(positiveBtnResId, positiveAction)
        .create()
        .show()
}

/**
 * No title or message is set, so the passed view is the whole body above the buttons.
 */
fun Fragment.showAlertDialog(
    view: View,
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveAction: OnClickListener,
    negativeAction: OnClickListener
) {
    // Both listeners receive the DialogInterface, and they can read values out of view before the
    // dialog is dismissed.
    AlertDialog
        .Builder(context!!, R.style.TorronorDialogTheme)
        .setView(view)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeAction)
        .setPositiveButton(positiveBtnResId, positiveAction)
        .create()
        .show()
}

/**
 * Plain-string title and message, for text built at runtime that has no resource id.
 */
fun Fragment.showAlertDialog(
    title: String = "",
    message: String = "",
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveAction: OnClickListener,
    negativeAction: OnClickListener
) {
    // The CharSequence overloads of setTitle and setMessage show the text as given, with no
    // resource lookup.
    AlertDialog
        .Builder(context!!, R.style.TorronorDialogTheme)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeAction)
        .setPositiveButton(positiveBtnResId, positiveAction)
        .create()
        .show()
}

/**
 * Together with the next overload this covers both mixed cases, so the types of the title and
 * message arguments alone choose among the four two-button text forms.
 */
fun Fragment.showAlertDialog(
    titleResId: Int = R.string.empty,
    message: String = "",
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveAction: OnClickListener,
    negativeAction: OnClickListener
) {
    // setTitle(Int) resolves the id through the builder's context at this call, so an id that
    // names no string resource throws Resources.NotFoundException here, before show().
    AlertDialog
        .Builder(context!!, R.style.TorronorDialogTheme)
        .setTitle(titleResId)
        .setMessage(message)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeAction)
        .setPositiveButton(positiveBtnResId, positiveAction)
        .create()
        .show()
}

/**
 * The mirror of the form above: a runtime title with a resource-id message.
 */
fun Fragment.showAlertDialog(
    title: String = "",
    messageResId: Int = R.string.empty,
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveAction: OnClickListener,
    negativeAction: OnClickListener
) {
    // Only messageResId is looked up here; the String title needs no resource.
    AlertDialog
        .Builder(context!!, R.style.TorronorDialogTheme)
        .setTitle(title)
        .setMessage(messageResId)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeAction)
        .setPositiveButton(positiveBtnResId, positiveAction)
        .create()
        .show()
}

/**
 * Three-button form: the neutral button calls neutralAction, and like the other two it dismisses
 * the dialog after the click.
 */
fun Fragment.showAlertDialog(
    titleResId: Int = R.string.empty,
    messageResId: Int = R.string.empty,
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    neutralBtnResId: Int = R.string.empty,
    positiveAction: OnClickListener,
    negativeAction: OnClickListener,
    neutralAction: OnClickListener
) {
    // All three listeners are required by the signature, even for a button whose action does
    // nothing.
    AlertDialog
        .Builder(context!!, R.style.TorronorDialogTheme)
        .setTitle(titleResId)
        .setMessage(messageResId)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeAction)
        .setPositiveButton(positiveBtnResId, positiveAction)
        .setNeutralButton(neutralBtnResId, neutralAction)
        .create()
        .show()
}

/**
 * Three-button form with a runtime message. No Fragment overload has a string title together with
 * a neutral button.
 */
fun Fragment.showAlertDialog(
    titleResId: Int = R.string.empty,
    message: String = "",
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    neutralBtnResId: Int = R.string.empty,
    positiveAction: OnClickListener,
    negativeAction: OnClickListener,
    neutralAction: OnClickListener
) {
    AlertDialog
        .Builder(context!!, R.style.TorronorDialogTheme)
        .setTitle(titleResId)
        .setMessage(message)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeAction)
        .setPositiveButton(positiveBtnResId, positiveAction)
        .setNeutralButton(neutralBtnResId, neutralAction)
        .create()
        .show()
}

/**
 * The activity itself is the builder's context, so there is no null check. The listeners here are
 * named positiveBtnAction and negativeBtnAction, unlike positiveAction in the other activity
 * forms, which matters for callers that use named arguments.
 */
fun AppCompatActivity.showAlertDialog(
    titleResId: Int = R.string.empty,
    messageResId: Int = R.string.empty,
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveBtnAction: OnClickListener,
    negativeBtnAction: OnClickListener
) {
    // For an AppCompatActivity receiver, Kotlin picks these extensions over the matching Context
    // ones because the receiver type is more specific. Both build the same dialog.
    AlertDialog
        .Builder(this, R.style.TorronorDialogTheme)
        .setTitle(titleResId)
        .setMessage(messageResId)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeBtnAction)
        .setPositiveButton(positiveBtnResId, positiveBtnAction)
        .create()
        .show()
}

/**
 * Activity form with a custom view and no title or message; the same single-parent rule for the
 * view applies.
 */
fun AppCompatActivity.showAlertDialog(
    view: View,
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveAction: OnClickListener,
    negativeAction: OnClickListener
) {
    AlertDialog
        .Builder(this, R.style.TorronorDialogTheme)
        .setView(view)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeAction)
        .setPositiveButton(positiveBtnResId, positiveAction)
        .create()
        .show()
}

/**
 * Runtime-string title and message for activities.
 */
fun AppCompatActivity.showAlertDialog(
    title: String = "",
    message: String = "",
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveAction: OnClickListener,
    negativeAction: OnClickListener
) {
    AlertDialog
        .Builder(this, R.style.TorronorDialogTheme)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeAction)
        .setPositiveButton(positiveBtnResId, positiveAction)
        .create()
        .show()
}

/**
 * Resource title, runtime message; the title id is resolved when setTitle is called.
 */
fun AppCompatActivity.showAlertDialog(
    titleResId: Int = R.string.empty,
    message: String = "",
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveAction: OnClickListener,
    negativeAction: OnClickListener
) {
    AlertDialog
        .Builder(this, R.style.TorronorDialogTheme)
        .setTitle(titleResId)
        .setMessage(message)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeAction)
        .setPositiveButton(positiveBtnResId, positiveAction)
        .create()
        .show()
}

/**
 * Runtime title, resource message.
 */
fun AppCompatActivity.showAlertDialog(
    title: String = "",
    messageResId: Int = R.string.empty,
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveAction: OnClickListener,
    negativeAction: OnClickListener
) {
    AlertDialog
        .Builder(this, R.style.TorronorDialogTheme)
        .setTitle(title)
        .setMessage(messageResId)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeAction)
        .setPositiveButton(positiveBtnResId, positiveAction)
        .create()
        .show()
}

/**
 * Activity three-button form, with all texts given as resource ids.
 */
fun AppCompatActivity.showAlertDialog(
    titleResId: Int = R.string.empty,
    messageResId: Int = R.string.empty,
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    neutralBtnResId: Int = R.string.empty,
    positiveAction: OnClickListener,
    negativeAction: OnClickListener,
    neutralAction: OnClickListener
) {
    AlertDialog
        .Builder(this, R.style.TorronorDialogTheme)
        .setTitle(titleResId)
        .setMessage(messageResId)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeAction)
        .setPositiveButton(positiveBtnResId, positiveAction)
        .setNeutralButton(neutralBtnResId, neutralAction)
        .create()
        .show()
}

/**
 * The dialog needs an activity window token, so a receiver such as an Application or Service
 * context makes show() throw WindowManager.BadTokenException. Like the activity form above, this
 * one names its listeners positiveBtnAction and negativeBtnAction.
 */
fun Context.showAlertDialog(
    titleResId: Int = R.string.empty,
    messageResId: Int = R.string.empty,
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveBtnAction: OnClickListener,
    negativeBtnAction: OnClickListener
) {
    AlertDialog
        .Builder(this, R.style.TorronorDialogTheme)
        .setTitle(titleResId)
        .setMessage(messageResId)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeBtnAction)
        .setPositiveButton(positiveBtnResId, positiveBtnAction)
        .create()
        .show()
}

/**
 * Context form with a custom view as the whole body.
 */
fun Context.showAlertDialog(
    view: View,
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveAction: OnClickListener,
    negativeAction: OnClickListener
) {
    AlertDialog
        .Builder(this, R.style.TorronorDialogTheme)
        .setView(view)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeAction)
        .setPositiveButton(positiveBtnResId, positiveAction)
        .create()
        .show()
}

/**
 * Runtime-string title and message for any Context.
 */
fun Context.showAlertDialog(
    title: String = "",
    message: String = "",
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveAction: OnClickListener,
    negativeAction: OnClickListener
) {
    AlertDialog
        .Builder(this, R.style.TorronorDialogTheme)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeAction)
        .setPositiveButton(positiveBtnResId, positiveAction)
        .create()
        .show()
}

/**
 * Resource title with a runtime message.
 */
fun Context.showAlertDialog(
    titleResId: Int = R.string.empty,
    message: String = "",
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveAction: OnClickListener,
    negativeAction: OnClickListener
) {
    AlertDialog
        .Builder(this, R.style.TorronorDialogTheme)
        .setTitle(titleResId)
        .setMessage(message)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeAction)
        .setPositiveButton(positiveBtnResId, positiveAction)
        .create()
        .show()
}

/**
 * Runtime title with a resource message.
 */
fun Context.showAlertDialog(
    title: String = "",
    messageResId: Int = R.string.empty,
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveAction: OnClickListener,
    negativeAction: OnClickListener
) {
    AlertDialog
        .Builder(this, R.style.TorronorDialogTheme)
        .setTitle(title)
        .setMessage(messageResId)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeAction)
        .setPositiveButton(positiveBtnResId, positiveAction)
        .create()
        .show()
}

/**
 * Context three-button form; there is no Context variant with a custom view and a neutral button.
 */
fun Context.showAlertDialog(
    titleResId: Int = R.string.empty,
    messageResId: Int = R.string.empty,
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    neutralBtnResId: Int = R.string.empty,
    positiveAction: OnClickListener,
    negativeAction: OnClickListener,
    neutralAction: OnClickListener
) {
    AlertDialog
        .Builder(this, R.style.TorronorDialogTheme)
        .setTitle(titleResId)
        .setMessage(messageResId)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeAction)
        .setPositiveButton(positiveBtnResId, positiveAction)
        .setNeutralButton(neutralBtnResId, neutralAction)
        .create()
        .show()
}

/**
 * The form the main screen's dialogs use: the message as text, the listeners as lambdas, a
 * [checkBoxView] under the message when given; a button whose text is not given is not shown.
 */
fun Fragment.showAlertDialog(
    title: Int,
    message: String,
    positiveBtnText: Int = R.string.empty,
    negativeBtnText: Int? = null,
    checkBoxView: View? = null,
    positive: (android.content.DialogInterface, Int) -> Unit,
    negative: (android.content.DialogInterface, Int) -> Unit
) {
    // requireContext throws IllegalStateException instead of NullPointerException when the
    // fragment is detached. setView(null) leaves the dialog without a custom view, so a null
    // checkBoxView shows only the message. The lambdas are SAM-converted to
    // DialogInterface.OnClickListener. apply returns the builder, so the chain continues whether
    // or not the negative button was added. When negativeBtnText is null, negative is never
    // called. The resource-message overload resolves its id with getString, which also needs an
    // attached fragment, and then delegates here.
    AlertDialog
        .Builder(requireContext(), R.style.TorronorDialogTheme)
        .setTitle(title)
        .setMessage(message)
        .setView(checkBoxView)
        .setCancelable(false)
        .setPositiveButton(positiveBtnText, positive)
        .apply { if (negativeBtnText != null) setNegativeButton(negativeBtnText, negative) }
        .create()
        .show()
}

/** As above, the message as a string resource. */
fun Fragment.showAlertDialog(
    title: Int,
    message: Int,
    positiveBtnText: Int = R.string.empty,
    negativeBtnText: Int? = null,
    checkBoxView: View? = null,
    positive: (android.content.DialogInterface, Int) -> Unit,
    negative: (android.content.DialogInterface, Int) -> Unit
) = showAlertDialog(title, getString(message), positiveBtnText, negativeBtnText, checkBoxView, positive, negative)
