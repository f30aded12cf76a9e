/*
 * Builds a long-duration custom toast from an inflated layout, with an optional icon and an
 * HTML-formatted message, anchored at the bottom center. One shared reference lets each new call
 * cancel the previous toast. A lifecycle observer on the calling fragment clears that reference on
 * destroy. The toast is returned unshown, so the caller must call show().
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.common.toast

import android.content.res.Resources
import android.os.Build
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import ru.torronor.torronor.megafon.calls.utils.dpToPx
import ru.torronor.torronor.megafon.databinding.LayoutMegaFamilyToastBinding

object MegaFamilyToast {
    /**
     * Holds the last toast built, until its fragment is destroyed, so the next call can cancel it. It is shared by every caller,
     * across fragments.
     */
    private var toast: Toast? = null

    fun getToast(fragment: Fragment,
                 icon: Int?,
                 message: String,
                 ) : Toast? {
        val binding = LayoutMegaFamilyToastBinding.inflate(fragment.layoutInflater)
        if (icon != null)
            binding.image.setImageResource(icon)
        Log.e("TAG", "getToast: icon != null = ${icon != null}", )
        Log.e("TAG", "getToast: icon = ${icon}", )
        // GONE removes the image from layout when no icon is passed.
        binding.image.visibility = if (icon != null) View.VISIBLE else View.GONE

        // FROM_HTML_MODE_LEGACY needs API 24 (N), so older devices use the one-argument form.
        binding.message.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(message)
        }

        val metrics = Resources.getSystem().displayMetrics

        // Only one toast is shown at a time; the previous one is dismissed
        toast?.cancel()
        toast = Toast(fragment.context)
        toast?.setGravity(
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
            0,
            metrics.dpToPx(32)
        )
        toast?.duration = Toast.LENGTH_LONG
        toast?.view = binding.root
        // created pins this call's toast, so a fragment's destroy clears the shared field only if
        // no later call replaced it.
        val created = toast
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && toast === created) toast = null
        })

        return toast
    }
}
