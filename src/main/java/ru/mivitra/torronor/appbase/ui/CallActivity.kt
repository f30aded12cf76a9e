/*
 * Hosts the in-call screen in an activity that can appear over the lock screen. onCreate builds a
 * transparent container, sets keep-awake and lock-screen window flags and shows the call fragment,
 * and each new intent shows it again. The CallViewModel is told about creation only after the
 * fragment is shown. callEnded disposes the shared CompositeDisposable and finishes the activity,
 * and onDestroy clears the window flags and disposes it again. Back presses are ignored.
 */
package ru.mivitra.torronor.appbase.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
import android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
import android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.mivitra.incall.navigation.CallScreenNavigator
import ru.mivitra.torronor.appbase.R
import ru.mivitra.torronor.appbase.viewmodel.CallViewModel
import timber.log.Timber

class CallActivity : LifeBaseActivity(), CallScreenNavigator {

    companion object {
        private const val LOG_TAG = "APP.SIP.CALL_ACTIVITY"
    }

    private val viewModel: CallViewModel by viewModel()
    private val disposables = CompositeDisposable()
    /**
     * Resolved from Koin eagerly while the activity object is constructed, before onCreate, so the
     * named definition must already be registered by then.
     */
    private val INCOMING_CALL_ACTION: String = get(name = "INTENT_ACTION_INCOMING_CALL")

    /**
     * Together with containerViewId, this tells the navigation code which manager and container to
     * use. The container id equals the id given to the FrameLayout in createContentLayout, so the
     * two must stay in sync.
     */
    override val fragmentManager: FragmentManager get() = supportFragmentManager

    override val containerViewId: Int get() = R.id.container

    override fun callEnded() {
        Timber.tag(LOG_TAG).w("callEnded(), finishing CallActivity")
        // Disposing here and again in onDestroy is harmless, because an RxJava CompositeDisposable
        // ignores further dispose calls.
        disposables.dispose()
        finish()
    }

    override fun showCallScreen() {
        Timber.tag("APP.CALL_ACTIVITY").d("showCallScreen()")
        // If the in-call fragment already exists, for example when a new intent arrives, it is
        // reused so that a second call screen is not stacked on top (the router tags it by its class's name).
        val fragment = supportFragmentManager.findFragmentByTag("LifeCallFragment")
            ?: get<Fragment>("callScreenFragment")
        // Clearing these flags lets the window take focus and receive touches, so the call
        // fragment can be interacted with.
        window.clearFlags(FLAG_NOT_FOCUSABLE or FLAG_NOT_TOUCHABLE or FLAG_NOT_TOUCH_MODAL)
        router.showFragment(fragment)
        window.statusBarColor = resources.getColor(R.color.colorPrimaryDark)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.tag("APP.CALL_ACTIVITY").d("on create")

        super.onCreate(savedInstanceState)
        // The container must exist before processIntent shows the fragment into it.
        setContentView(createContentLayout(this))

        window.addFlags(FLAG_KEEP_SCREEN_ON or FLAG_SHOW_WHEN_LOCKED or FLAG_TURN_SCREEN_ON or FLAG_DISMISS_KEYGUARD)
        // Portrait orientation is forced on every Android version except 8.0 (API 26).
        if (SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        processIntent(intent)
        viewModel.onCreate()
    }


    override fun onDestroy() {
        Timber.tag("APP.CALL_ACTIVITY").d("on destroy")
        // Removes the keep-awake and lock-screen flags that were added in onCreate.
        window.clearFlags(FLAG_KEEP_SCREEN_ON or FLAG_SHOW_WHEN_LOCKED or FLAG_TURN_SCREEN_ON or FLAG_DISMISS_KEYGUARD)
        disposables.dispose()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent != null) {
            processIntent(intent)
        }
    }

    override fun onPause() {
        Timber.tag("APP.CALL_ACTIVITY").d("on pause")
        super.onPause()
    }

    override fun onStop() {
        Timber.tag("APP.CALL_ACTIVITY").d("on stop")
        super.onStop()
    }

    override fun onResume() {
        Timber.tag("APP.CALL_ACTIVITY").d("on resume")
        super.onResume()
    }

    override fun onStart() {
        Timber.tag("APP.CALL_ACTIVITY").d("on start")
        super.onStart()
    }

    override fun onBackPressed() {
        // Back navigation is disabled while the call screen is shown
    }

    private fun processIntent(intent: Intent) {
        showCallScreen()
    }

    private fun createContentLayout(context: Context) = FrameLayout(context).apply {
        setBackgroundColor(Color.TRANSPARENT)
        fitsSystemWindows = true
        clipToPadding = false
        clipChildren = false
        id = R.id.container
    }
}
