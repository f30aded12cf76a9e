/*
 * Turns SurfaceHolder callbacks into CallScreenIntent events on a shared PublishSubject, picking
 * the intent by the surface id this instance was built with. The preview is set once on creation,
 * the feed on every change, and both are stopped on destruction; any other id only logs.
 */
package ru.mivitra.life.incall.callbacks

import android.view.SurfaceHolder
import io.reactivex.subjects.PublishSubject
import ru.mivitra.incall.presentation.CallScreenIntent
import timber.log.Timber

// targetViewId 2147473647 is the remote feed surface, 2147473642 the local preview surface
class SurfaceCallbacksToScreenIntents(
  private val callScreenIntents: PublishSubject<CallScreenIntent>,
  private val targetViewId: Int
) : SurfaceHolder.Callback {

  /**
   * SetFeed is sent here rather than in surfaceCreated, so it goes out again after each size or
   * format change.
   */
  override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    Timber.tag(TAG_CALL).v("targetViewId=${targetViewId}: Callback.surfaceChanged()")
    // With a null surface nothing is emitted, only the log line.
    holder.surface?.let { surface ->
      val intent = when (targetViewId) {
        2147473647 -> CallScreenIntent.SetFeed(surface)
        else -> null
      }
      if (intent != null) {
        // A PublishSubject does not replay, so an intent sent before anyone subscribes is lost.
        callScreenIntents.onNext(intent)
      }
    }
  }

  override fun surfaceDestroyed(holder: SurfaceHolder) {
    Timber.tag(TAG_CALL).v("targetViewId=${targetViewId}: Callback.surfaceDestroyed()")
    // The surface itself is unused here; the null check alone decides whether a stop intent goes
    // out.
    holder.surface?.let {
      val intent = when (targetViewId) {
        2147473642 -> CallScreenIntent.StopPreview
        2147473647 -> CallScreenIntent.StopFeed
        else -> null
      }
      if (intent != null) {
        callScreenIntents.onNext(intent)
      }
    }
  }

  override fun surfaceCreated(holder: SurfaceHolder) {
    Timber.tag(TAG_CALL).v("targetViewId=${targetViewId}: Callback.surfaceCreated()")
    holder.surface?.let { surface ->
      val intent = when (targetViewId) {
        // The preview is set only at creation; later surfaceChanged calls never resend it.
        2147473642 -> CallScreenIntent.SetPreview(surface)
        else -> null
      }
      if (intent != null) {
        callScreenIntents.onNext(intent)
      }
    }
  }

  companion object {

    private const val TAG_CALL = "SIP_CALL.Surface"

  }

}
