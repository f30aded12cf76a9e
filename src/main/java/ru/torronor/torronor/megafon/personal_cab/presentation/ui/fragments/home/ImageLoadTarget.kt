/*
 * Glide target that, once an image is ready, saves it as a bitmap through FilePhotoManager under
 * the current phone in a background coroutine, and hands the drawable to onSuccess. The save and
 * the callback are independent: onSuccess neither waits for nor learns the save's outcome.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home

import android.graphics.drawable.Drawable

import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.utills.file.FilePhotoManager

class ImageLoadTarget(
    private val fragment: HomeFragment,
    private val onSuccess: (resource: Drawable) -> Unit,
) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // Runs on Dispatchers.IO in the fragment's lifecycleScope, so the save is cancelled with
        // that scope. No save happens without a current phone or an attached context, and any
        // exception is swallowed.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            try {
                fragment.homeViewModel.currentPhone.value?.let { phone ->
                    fragment.context?.let { context ->
                        FilePhotoManager.save(
                            context,
                            resource.toBitmap(),
                            phone,
                        )
                    }
                }

            } catch (_: java.lang.Exception) {}
        }
        // Called right after the coroutine is launched, before the save has necessarily run.
        onSuccess(resource)
    }

    /**
     * Nothing to release here: the target keeps no reference to the drawable.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
