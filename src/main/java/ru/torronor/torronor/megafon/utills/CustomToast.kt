/*
 * Shows toasts with custom layouts at the bottom centre of the screen. Each method inflates its
 * own layout and fills in the text, plus any icons. It then cancels whatever toast the companion
 * field still holds, creates a new Toast with that view and shows it. Because the field lives in
 * the companion object, a toast from any instance replaces the one currently shown. The vertical
 * offset is 32 dp for every toast except the timer toast, which uses 100 dp.
 */
package ru.torronor.torronor.megafon.utills

import android.content.Context
import android.content.Context.LAYOUT_INFLATER_SERVICE
import android.content.res.Resources
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.dpToPx
import ru.torronor.torronor.megafon.databinding.LayoutChangeAccountToastBinding

class CustomToast(private val context: Context) {

    /**
     * message.first is the displayed text and message.second is a drawable resource id for the
     * icon.
     */
    fun showBalanceStateToast(message:Pair<String,Int>) {
        val inflater = context.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is inflated with a null parent, so the root element's layout_* attributes are
        // not applied.
        val view: View = inflater.inflate(R.layout.layout_balance_toast, null)

        val text = view.findViewById<TextView>(R.id.message)
        text.text = message.first

        val icon = view.findViewById<ImageView>(R.id.icon)
        icon.setImageResource(message.second)

        // The offset is converted with the system display metrics rather than the metrics of the
        // passed context.
        val displayMetrics = Resources.getSystem().displayMetrics

        // The previous toast is cancelled so that it is dismissed at once instead of staying on
        // screen beside or behind the new one.
        customToast?.cancel()
        customToast = Toast(context)
        customToast?.let {
            it.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, displayMetrics.dpToPx(32))
        }
        customToast?.duration = Toast.LENGTH_SHORT
        customToast?.view = view
        customToast?.show()
    }


    /**
     * duration defaults to LENGTH_SHORT. toastText is formatted into a string resource, and the
     * result goes through getSpannedText before it is displayed.
     */
    fun showChangeAccountToast(toastText:String,duration :Int = Toast.LENGTH_SHORT) {
        val inflater = context.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding =
            LayoutChangeAccountToastBinding.inflate(inflater)
        val longString = context.getString(R.string.you_sign_in_with_you_account_keyword,toastText)
        binding.toastText.text = longString.getSpannedText()
        val displayMetrics = Resources.getSystem().displayMetrics
        customToast?.cancel()
        customToast = Toast(context)
        customToast?.let {
            it.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, displayMetrics.dpToPx(32))
        }
        customToast?.duration = duration
        customToast?.view = binding.root
        customToast?.show()
    }

    fun showTimerStateToast(message:String) {
        val inflater = context.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.layout_timer_toast, null)

        val text = view.findViewById<TextView>(R.id.message)
        text.text = message

        val displayMetrics = Resources.getSystem().displayMetrics
        customToast?.cancel()
        customToast = Toast(context)
        customToast?.let {
            // This toast sits 100 dp above the bottom, higher than the 32 dp used by the other
            // methods.
            it.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, displayMetrics.dpToPx(100))
        }
        customToast?.duration = Toast.LENGTH_SHORT
        customToast?.view = view
        customToast?.show()
    }

    fun showSimpleToast(message:String) {
        val inflater = context.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.layout_simple_toast, null)

        val text = view.findViewById<TextView>(R.id.message)
        text.text = message

        val displayMetrics = Resources.getSystem().displayMetrics
        customToast?.cancel()
        customToast = Toast(context)
        customToast?.let {
            it.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, displayMetrics.dpToPx(32))
        }
        customToast?.duration = Toast.LENGTH_SHORT
        customToast?.view = view
        customToast?.show()
    }

    /**
     * A null icon is left as the layout defines it. Only a non-null icon is set and made visible,
     * so with leftIcon set and rightIcon null only the left icon shows.
     */
    fun showSimpleToastWithIcon(message:String, leftIcon:Int? , rightIcon:Int?) {
        val inflater = context.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.layout_toast_with_icon, null)
        val imageViewRightIcon : ImageView = view.findViewById(R.id.right_icon)
        val imageViewLeftIcon : ImageView = view.findViewById(R.id.left_icon)

        val text = view.findViewById<TextView>(R.id.message)
        text.text = message

        if(leftIcon!=null) {
            imageViewLeftIcon.setImageResource(leftIcon)
            imageViewLeftIcon.visibility = View.VISIBLE
        }
        if(rightIcon!=null) {
            imageViewRightIcon.setImageResource(rightIcon)
            imageViewRightIcon.visibility = View.VISIBLE
        }
        val displayMetrics = Resources.getSystem().displayMetrics
        customToast?.cancel()
        customToast = Toast(context)
        customToast?.let {
            it.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, displayMetrics.dpToPx(32))
        }
        customToast?.duration = Toast.LENGTH_SHORT
        customToast?.view = view
        customToast?.show()
    }


    companion object {
        /** The toast on screen, shared so that each new one replaces it. */
        private var customToast: Toast? = null
    }
}
