/*
 * Builds and shows non-cancelable AlertDialogs from a Fragment, an AppCompatActivity or any
 * Context. The overloads differ in whether title and message come as resource ids or Strings,
 * whether a custom View is added, and whether a third, neutral button exists. Each call makes one
 * AlertDialog.Builder, fills it, then creates and shows the dialog in a single chain, and no state
 * is shared between calls. With this JvmName, Java callers write
 * AlertDialogUtils.showAlertDialog(receiver, ...) and must pass every argument, because defaults
 * are not exposed to Java.
 */
@file:JvmName("AlertDialogUtils")

package ru.mivitra.components.commons.utils

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ru.mivitra.components.commons.R

/**
 * Title and message both come from string resources, and each button label defaults to
 * R.string.empty. Neither listener has a default, so both must always be given. The String and
 * mixed overloads below have the same shape. A call that names only the two listeners therefore
 * matches several of them and will not compile, while passing a title or message argument picks
 * one.
 */
fun Fragment.showAlertDialog(
    titleResId: Int = R.string.empty,
    messageResId: Int = R.string.empty,
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveAction: DialogInterface.OnClickListener,
    negativeAction: DialogInterface.OnClickListener
) {
    // context is null when the fragment is not attached to a host. Calling this then throws a
    // NullPointerException with no message, and no dialog is built.
    context?.let { context ->
        AlertDialog.Builder(context)
            .setTitle(titleResId)
            .setMessage(messageResId)
            .setCancelable(false)
            .setNegativeButton(negativeBtnResId, negativeAction)
            .setPositiveButton(positiveBtnResId, positiveAction)
            .create()
            .show()
    } ?: throw NullPointerException()
}

/**
 * Works like the resource-id version but also places customView in the dialog body below the
 * message. The view is handed to the builder as it is, so it must not already have a parent.
 */
fun Fragment.showAlertDialog(
    titleResId: Int = R.string.empty,
    messageResId: Int = R.string.empty,
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    customView: View,
    positiveAction: DialogInterface.OnClickListener,
    negativeAction: DialogInterface.OnClickListener
) {
    // setCancelable(false) stops the back key and outside touches from closing the dialog. It ends
    // only through one of the two buttons, and AlertDialog dismisses it after that button's
    // listener runs.
    context?.let { context ->
        AlertDialog.Builder(context)
            .setTitle(titleResId)
            .setMessage(messageResId)
            .setView(customView)
            .setCancelable(false)
            .setNegativeButton(negativeBtnResId, negativeAction)
            .setPositiveButton(positiveBtnResId, positiveAction)
            .create()
            .show()
    } ?: throw NullPointerException()
}

/**
 * The view is the entire content here. No title or message is set, so anything shown besides the
 * buttons must be inside view.
 */
fun Fragment.showAlertDialog(
    view: View,
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveAction: DialogInterface.OnClickListener,
    negativeAction: DialogInterface.OnClickListener
) {
    // Follows the same null-context rule as the other Fragment overloads: an unattached fragment
    // throws.
    context?.let { context ->
        AlertDialog.Builder(context)
            .setView(view)
            .setCancelable(false)
            .setNegativeButton(negativeBtnResId, negativeAction)
            .setPositiveButton(positiveBtnResId, positiveAction)
            .create()
            .show()
    } ?: throw NullPointerException()
}

/**
 * Takes title and message as ready Strings rather than resource ids, so text built at run time can
 * be shown. Button labels are still resource ids.
 */
fun Fragment.showAlertDialog(
    title: String = "",
    message: String = "",
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveAction: DialogInterface.OnClickListener,
    negativeAction: DialogInterface.OnClickListener
){
    context?.let { context ->
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setNegativeButton(negativeBtnResId, negativeAction)
            .setPositiveButton(positiveBtnResId, positiveAction)
            .create()
            .show()
    }  ?: throw NullPointerException()
}

/**
 * Mixed form: the title comes from a resource and the message is a String. In positional calls,
 * the Int or String types of the first two arguments decide between this and the other overloads.
 */
fun Fragment.showAlertDialog(
    titleResId: Int = R.string.empty,
    message: String = "",
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveAction: DialogInterface.OnClickListener,
    negativeAction: DialogInterface.OnClickListener
){
    // The negative button is set before the positive one. AlertDialog places buttons by role, so
    // this order does not change their layout.
    context?.let { context ->
        AlertDialog.Builder(context)
            .setTitle(titleResId)
            .setMessage(message)
            .setCancelable(false)
            .setNegativeButton(negativeBtnResId, negativeAction)
            .setPositiveButton(positiveBtnResId, positiveAction)
            .create()
            .show()
    }  ?: throw NullPointerException()
}

/**
 * Reverse of the previous mixed form: the title is a String and the message comes from a resource.
 */
fun Fragment.showAlertDialog(
    title: String = "",
    messageResId: Int = R.string.empty,
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveAction: DialogInterface.OnClickListener,
    negativeAction: DialogInterface.OnClickListener
){
    context?.let { context ->
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(messageResId)
            .setCancelable(false)
            .setNegativeButton(negativeBtnResId, negativeAction)
            .setPositiveButton(positiveBtnResId, positiveAction)
            .create()
            .show()
    }  ?: throw NullPointerException()
}
/**
 * Three-button form. The neutral button has its own label and listener, and all three listeners
 * are required.
 */
fun Fragment.showAlertDialog(
    titleResId: Int = R.string.empty,
    messageResId: Int = R.string.empty,
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    neutralBtnResId: Int = R.string.empty,
    positiveAction: DialogInterface.OnClickListener,
    negativeAction: DialogInterface.OnClickListener,
    neutralAction: DialogInterface.OnClickListener
){
    // Each listener receives the dialog and the pressed button's id (BUTTON_POSITIVE,
    // BUTTON_NEGATIVE or BUTTON_NEUTRAL). One listener object can therefore serve several buttons
    // by checking that id.
    context?.let { context ->
        AlertDialog.Builder(context)
            .setTitle(titleResId)
            .setMessage(messageResId)
            .setCancelable(false)
            .setNegativeButton(negativeBtnResId, negativeAction)
            .setPositiveButton(positiveBtnResId, positiveAction)
            .setNeutralButton(neutralBtnResId, neutralAction)
            .create()
            .show()
    }  ?: throw NullPointerException()
}

/**
 * Uses the activity itself as the context, so there is no null check. For an AppCompatActivity
 * receiver, Kotlin picks these over the Context overloads below because the receiver type is more
 * specific.
 */
fun AppCompatActivity.showAlertDialog(
    titleResId: Int = R.string.empty,
    messageResId: Int = R.string.empty,
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveBtnAction: DialogInterface.OnClickListener,
    negativeBtnAction: DialogInterface.OnClickListener
){
    // The dialog takes the activity's theme, and the appcompat AlertDialog requires a
    // Theme.AppCompat descendant.
    AlertDialog.Builder(this)
        .setTitle(titleResId)
        .setMessage(messageResId)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeBtnAction)
        .setPositiveButton(positiveBtnResId, positiveBtnAction)
        .create()
        .show()
}

/**
 * View-only activity variant: the view fills the body above the two buttons.
 */
fun AppCompatActivity.showAlertDialog(
    view: View,
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveAction: DialogInterface.OnClickListener,
    negativeAction: DialogInterface.OnClickListener
) {
    AlertDialog.Builder(this)
        .setView(view)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeAction)
        .setPositiveButton(positiveBtnResId, positiveAction)
        .create()
        .show()
}

/**
 * Activity form with String title and message.
 */
fun AppCompatActivity.showAlertDialog(
    title: String = "",
    message: String = "",
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveAction: DialogInterface.OnClickListener,
    negativeAction: DialogInterface.OnClickListener
){
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeAction)
        .setPositiveButton(positiveBtnResId, positiveAction)
        .create()
        .show()
}

/**
 * Activity form with a resource title and a String message.
 */
fun AppCompatActivity.showAlertDialog(
    titleResId: Int = R.string.empty,
    message: String = "",
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveAction: DialogInterface.OnClickListener,
    negativeAction: DialogInterface.OnClickListener
){
    AlertDialog.Builder(this)
        .setTitle(titleResId)
        .setMessage(message)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeAction)
        .setPositiveButton(positiveBtnResId, positiveAction)
        .create()
        .show()
}

/**
 * Activity form with a String title and a resource message.
 */
fun AppCompatActivity.showAlertDialog(
    title: String = "",
    messageResId: Int = R.string.empty,
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveAction: DialogInterface.OnClickListener,
    negativeAction: DialogInterface.OnClickListener
){
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(messageResId)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeAction)
        .setPositiveButton(positiveBtnResId, positiveAction)
        .create()
        .show()
}
/**
 * Three-button activity variant, with the neutral label and listener last in their groups, as in
 * the Fragment version.
 */
fun AppCompatActivity.showAlertDialog(
    titleResId: Int = R.string.empty,
    messageResId: Int = R.string.empty,
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    neutralBtnResId: Int = R.string.empty,
    positiveAction: DialogInterface.OnClickListener,
    negativeAction: DialogInterface.OnClickListener,
    neutralAction: DialogInterface.OnClickListener
){
    AlertDialog.Builder(this)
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
 * Accepts any Context, but showing a dialog needs a window token and an AppCompat theme. The
 * receiver therefore has to be an activity context; an application context fails in show() rather
 * than at compile time.
 */
fun Context.showAlertDialog(
    titleResId: Int = R.string.empty,
    messageResId: Int = R.string.empty,
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveBtnAction: DialogInterface.OnClickListener,
    negativeBtnAction: DialogInterface.OnClickListener
){
    AlertDialog.Builder(this)
        .setTitle(titleResId)
        .setMessage(messageResId)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeBtnAction)
        .setPositiveButton(positiveBtnResId, positiveBtnAction)
        .create()
        .show()
}

/**
 * View-only Context variant. The same single-parent rule for view applies.
 */
fun Context.showAlertDialog(
    view: View,
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveAction: DialogInterface.OnClickListener,
    negativeAction: DialogInterface.OnClickListener
) {
    AlertDialog.Builder(this)
        .setView(view)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeAction)
        .setPositiveButton(positiveBtnResId, positiveAction)
        .create()
        .show()
}

/**
 * Context form with String title and message.
 */
fun Context.showAlertDialog(
    title: String = "",
    message: String = "",
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveAction: DialogInterface.OnClickListener,
    negativeAction: DialogInterface.OnClickListener
){
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeAction)
        .setPositiveButton(positiveBtnResId, positiveAction)
        .create()
        .show()
}

/**
 * Context form with a resource title and a String message.
 */
fun Context.showAlertDialog(
    titleResId: Int = R.string.empty,
    message: String = "",
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveAction: DialogInterface.OnClickListener,
    negativeAction: DialogInterface.OnClickListener
){
    AlertDialog.Builder(this)
        .setTitle(titleResId)
        .setMessage(message)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeAction)
        .setPositiveButton(positiveBtnResId, positiveAction)
        .create()
        .show()
}

/**
 * Context form with a String title and a resource message.
 */
fun Context.showAlertDialog(
    title: String = "",
    messageResId: Int = R.string.empty,
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    positiveAction: DialogInterface.OnClickListener,
    negativeAction: DialogInterface.OnClickListener
){
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(messageResId)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeAction)
        .setPositiveButton(positiveBtnResId, positiveAction)
        .create()
        .show()
}
/**
 * Three-button Context variant. All three listeners are required, and each button closes the
 * non-cancelable dialog after its listener runs.
 */
fun Context.showAlertDialog(
    titleResId: Int = R.string.empty,
    messageResId: Int = R.string.empty,
    positiveBtnResId: Int = R.string.empty,
    negativeBtnResId: Int = R.string.empty,
    neutralBtnResId: Int = R.string.empty,
    positiveAction: DialogInterface.OnClickListener,
    negativeAction: DialogInterface.OnClickListener,
    neutralAction: DialogInterface.OnClickListener
){
    AlertDialog.Builder(this)
        .setTitle(titleResId)
        .setMessage(messageResId)
        .setCancelable(false)
        .setNegativeButton(negativeBtnResId, negativeAction)
        .setPositiveButton(positiveBtnResId, positiveAction)
        .setNeutralButton(neutralBtnResId, neutralAction)
        .create()
        .show()
}
