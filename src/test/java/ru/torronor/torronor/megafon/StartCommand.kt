package ru.torronor.torronor.megafon

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import androidx.work.testing.WorkManagerTestInitHelper
import backend.standin.BackendServer
import ru.mivitra.cmp.plibwrapper.PlibBackend
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import backend.standin.EntryEndpoints
import backend.standin.MessengerEndpoints
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import ru.mivitra.cmp.plibwrapper.Client
import org.pjsip.pjsua2.PjsuaStandIn
import ru.mivitra.cmp.plibwrapper.Msg_Req
import ru.mivitra.component.MessengerData
import ru.mivitra.life.MainScreen
import ru.torronor.torronor.megafon.calls.ContactsSyncTest.PhoneBook
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.mivitra.contactsinteractor.ContactsSyncTest.PhoneBook as FamilyPhoneBook
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.main.start.presentation.activities.StartActivity

/**
 * The start command (tools/run.sh): starts the App and its launcher activity under Robolectric,
 * with the backends' stand-in server, then runs the steps given in the system property `steps`
 * (separated by ";" or new lines; `@file` reads them from a file):
 *   type:<id name>=<text>   click:<id name or visible text (a Compose page's too)>   touch:<id name>   select:<id name>=<n>   back   wait[:<ms>]
 *   swipe:<id name>   scroll:<id name or text>   allow   deny   contact:<name>=<number>   message:<from number>=<text>   call:<from number>   link:<uri>   push:<key>=<value>,...   notification:<title>
 * In a typed text, {sms} stands for the code of the last SMS that the backends' stand-in sent, and
 * {code:<number>} for the messenger's registration code that the plib stand-in "sent" to <number>;
 * select picks a spinner's or list's n-th item (from 0).
 * scroll moves the lists on screen until the view shows; allow/deny answer the permission asked last; contact puts a
 * contact in the device's phone book; message is another subscriber's message to this one (e.g. message:+992900000502=Salom);
 * call rings the main app from another subscriber (e.g. call:900000502); link opens a link as another app would (e.g. link:https://life.tj/bonus); push delivers a push to the app's messaging
 * service (e.g. push:type=0,category=MESSAGE_NOTIFICATION,a=992900000062,message=Hi); notification:<title> taps a notification.
 * The device is online (the work enqueued has its constraints met) and the system runs the services that the app starts or binds.
 * A click lands on an onboarding hint that covers the screen, as a phone's tap does (on the view that it highlights: the next hint);
 * on a disabled view it does nothing; on the text of a list dialog's item it chooses the item. A typed text longer than its field
 * holds goes on into the field that takes the focus, as a keyboard types it (one-digit code fields).
 * After each step it prints the screen as text (a Compose page's texts as "compose" rows, a control that shows nothing
 * marked "(blank)" (a description alone is read aloud, not seen), one without size "(<w>x<h>)", a new notification's texts) and writes target/screens/<n>.png.
 */
@RunWith(RobolectricTestRunner::class)
// the messenger's plib and call service load their native libraries there: instrumented, the loads are no-ops (the stand-ins run);
// instrumented code reads the clock of Robolectric, set to the device's time below: the call screen and the call log read it too
// a common phone's screen
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di", "ru.mivitra.calllib", "ru.mivitra.life.incall"], qualifiers = "w360dp-h780dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class StartCommand {

    @Test
    fun run() {
        BackendServer.start()
        // the host names no default process, and the app's WorkManager would run no work: a test
        // WorkManager with App's configuration (its worker factories) runs the work enqueued (its constraints met below)
        val app = RuntimeEnvironment.getApplication() as App
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        // the device's network reaches the internet (the messenger's sign-in asks before it starts)
        val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // the user has allowed what a call asks for (the messenger's call screen ends the call otherwise)
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.CAMERA")
        // the phone's shared storage is mounted and writable (the statement's PDF is saved there)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        // the system binds the app's services (a real instance, created for the binding)
        System.setProperty("robolectric.bindRealServices", "true")
        // the messenger backend knows the app's support bot (its BotConfig's number)
        PlibBackend.get().register("000000000000", "bot")
        // the device draws a frame when its clock reaches the next one (15 ms on): an animation that runs for ever (the Paykar orders' status) lets the app idle
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        // a phone draws a recreated activity (a language chosen on the more page) before its window takes the focus, which Robolectric's recreate
        // gives at once: the clock moves on a frame once the new window is added, and the frame comes
        androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance().addLifecycleCallback { a, stage -> if (stage == androidx.test.runner.lifecycle.Stage.DESTROYED &&
            a.isChangingConfigurations) android.os.Handler(Looper.getMainLooper()).post { org.robolectric.shadows.ShadowSystemClock.advanceBy(org.robolectric.shadows.ShadowChoreographer.getFrameDelay()) } }
        val screen = Screen.start(follow = false).apply { returnToBelow = true; asPhone = true }
        // the device is online, and the system runs the services that the app starts, while the app runs; work that a sign-out
        // cancels and prunes meanwhile (on its own thread) can be gone before it is met: the next look meets what is left
        screen.host = { try { MainScreen.online(app) } catch (gone: IllegalStateException) {}; Host.takePushes(); Host.runServices() }
        screen.show("start", screen.shown)
        screen.awaitNext(5_000)
        if (screen.activity !== screen.first) screen.show("after start")
        for (step in Screen.steps(System.getProperty("steps").orEmpty())) {
            screen.step(step)
            screen.idle()
            screen.show(step)
        }
    }
}

/** Drives the running app: finds views, acts on them and shows the screen. */
class Screen(private var controller: ActivityController<out Activity>) {
    private var shot = 0
    val first: Activity = controller.get()
    /** The activities under the one on screen, the last on top. */
    private val below = mutableListOf<ActivityController<out Activity>>()
    /** The start command's screens go back to the activity below a finished one; the tests watch the finished one itself. */
    var returnToBelow = false
    /** The start command's steps act as a phone's: a click lands on an onboarding hint over the screen, back closes the dialog on top; the tests act on the views below. */
    var asPhone = false
    /** What the device does while the app runs (the start command: the network, the services), at each idle. */
    var host: () -> Unit = {}

    val activity: Activity get() = current()

    /** The activity on screen now, without following one that it has started. */
    val shown: Activity get() = controller.get()

    fun step(step: String) {
        val (verb, arg) = step.split(":", limit = 2).let { it[0].trim() to it.getOrElse(1) { "" }.trim() }
        when (verb) {
            "type" -> {
                val (id, text) = arg.split("=", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                type(await(id) as? EditText ?: error("no text field $id"), text.replace("{sms}", lastSmsCode())
                    .replace(Regex("\\{code:(\\d+)}")) { PlibBackend.get().pendingCode(it.groupValues[1]).orEmpty() })
            }
            "select" -> arg.split("=", limit = 2).let { (id, n) ->
                (await(id) as? android.widget.AdapterView<*> ?: error("no list $id")).setSelection(n.toInt())
            }
            // an onboarding hint over the screen takes the tap at the view's place (its target: the next hint; outside its circle: no more hints); a dialog over it takes its own
            "click" -> await(arg)?.let { v -> hint()?.takeIf { asPhone && v.rootView === activity.window.decorView }?.let { tap(it, v) } ?: press(v) } ?: composeNode(arg)?.let { n -> generateSequence(n) { it.parent }
                .firstOrNull { SemanticsActions.OnClick in it.config } }?.config?.let { c -> if (!asPhone || SemanticsProperties.Disabled !in c) c[SemanticsActions.OnClick].action?.invoke() }
                ?: error("nothing to click: $arg")
            // a finger's tap (down, up) for views that act on touches, as the profile's switches do
            "touch" -> (await(arg) ?: error("nothing to touch: $arg")).let { tap(it, it) }
            // a finger's swipe to the left across a list's row (the accounts sheet's row: its sign-out)
            "swipe" -> swipe(await(arg) ?: error("nothing to swipe: $arg"))
            "back" -> dialogs.lastOrNull()?.takeIf { asPhone }?.onBackPressed() ?: activity.onBackPressed()
            "wait" -> {}
            "scroll" -> scrollTo(arg)
            "allow", "deny" -> Host.answer(activity, verb == "allow")
            "contact" -> arg.split("=", limit = 2).let { (name, number) -> Host.contact(first, name, number) }
            "message" -> arg.split("=", limit = 2).let { (from, text) -> Host.message(first, from, text) }
            "link" -> Host.link(arg)
            "push" -> Host.push(arg)
            // the phone, locked as when a call wakes it, shows the ringing notification's full-screen screen
            "call" -> Host.call(arg).also { val end = System.currentTimeMillis() + 30_000
                var ring: android.app.PendingIntent? = null
                while (ring == null && System.currentTimeMillis() < end) { idle(100); ring = shadowOf(activity.getSystemService(android.app.NotificationManager::class.java))
                    .allNotifications.lastOrNull { it.fullScreenIntent != null }?.fullScreenIntent }
                shadowOf(activity.getSystemService(android.app.KeyguardManager::class.java)).setKeyguardLocked(true)
                (ring ?: error("no call rings")).send() }
            "notification" -> Host.tap(arg)
            else -> error("unknown step: $step")
        }
        // a wait passes in real time too: the backends' stand-ins answer after real delays
        idle(if (verb == "wait" && arg.isNotEmpty()) arg.toLong() else 500, if (verb == "wait") 100 else 20)
    }

    /** A click on [v]: an item of a list (a list dialog's) is chosen; in the start command a disabled view takes the tap and does nothing, as on a phone. */
    private fun press(v: View) {
        // an item with a listener of its own takes the click itself
        val list = (v.parent as? android.widget.AbsListView)?.takeUnless { v.hasOnClickListeners() }
        if (asPhone && !v.isEnabled) return
        if (list != null) list.getPositionForView(v).let { list.performItemClick(v, it, list.getItemIdAtPosition(it)) } else v.performClick()
    }

    /**
     * Types [text] into [field]; in the start command the field takes the focus first, and a text longer than the field holds (its maxLength) goes on a key at a time
     * into the field that has the focus then, as a phone's keyboard types a code into one-digit fields that pass the focus on.
     */
    private fun type(field: EditText, text: String) {
        val max = field.filters.filterIsInstance<android.text.InputFilter.LengthFilter>().firstOrNull()?.max ?: Int.MAX_VALUE
        if (!asPhone) return field.setText(text)
        // a finger puts the focus in the field first (the field that had it loses it)
        field.requestFocus()
        field.setText(text.take(max))
        if (text.length <= max) return
        for (key in text.drop(max)) {
            shadowOf(Looper.getMainLooper()).idle()
            (field.rootView.findFocus() as? EditText)?.append(key.toString())
        }
    }

    /** A finger's tap (down, up) on [target] at the middle of [at]. */
    private fun tap(target: View, at: View) {
        val (t, a) = IntArray(2).also { target.getLocationOnScreen(it) } to IntArray(2).also { at.getLocationOnScreen(it) }
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            target.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, it, a[0] - t[0] + at.width / 2f, a[1] - t[1] + at.height / 2f, 0)) }
    }

    /** A finger drags [row] from its right edge to the left (its list takes the moves). */
    private fun swipe(row: View) {
        val (list, y, start) = Triple(row.parent as View, row.top + row.height / 2f, android.os.SystemClock.uptimeMillis())
        fun send(action: Int, x: Float, at: Long) = list.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start + at, action, x, y, 0))
        send(android.view.MotionEvent.ACTION_DOWN, row.width * 0.95f, 0)
        for (i in 1..10) send(android.view.MotionEvent.ACTION_MOVE, row.width * (0.95f - 0.09f * i), 10L * i)
        send(android.view.MotionEvent.ACTION_UP, row.width * 0.05f, 110)
    }

    /** The onboarding hint (a TapTargetView) that covers the activity's window now, if any. */
    private fun hint(): View? = views(activity.window.decorView).lastOrNull { it is com.getkeepsafe.taptargetview.TapTargetView && it.isShown }

    /** Scrolls the lists on screen, a position at a time, until the view [key] shows, and brings it into view; a pager's own list (its pages, the tabs) stays. */
    private fun scrollTo(key: String) {
        val end = System.currentTimeMillis() + 30_000
        var position = 0
        while (find(key) == null && composeNode(key) == null && System.currentTimeMillis() < end) {
            views(activity.window.decorView).filter { it.isShown }.filterIsInstance<androidx.recyclerview.widget.RecyclerView>()
                .filter { it.parent !is androidx.viewpager2.widget.ViewPager2 }.forEach { list -> list.adapter?.itemCount?.takeIf { it > 0 }?.let { list.scrollToPosition(position % it) } }
            position++
            idle(100)
        }
        (find(key) ?: error("nothing to scroll to: $key")).let { it.requestRectangleOnScreen(android.graphics.Rect(0, 0, it.width, it.height), true) }
    }

    /** [find] after idling, for at most 30 s of real time, until the view shows (a screen under load comes late). */
    private fun await(key: String): View? {
        val end = System.currentTimeMillis() + 30_000
        while (find(key) == null && composeNode(key) == null && System.currentTimeMillis() < end) idle(100)
        return find(key)
    }

    /** The code of the last SMS that the backends' stand-in "sent" (its log: "SMS to <phone>: code <code>"). */
    private fun lastSmsCode(): String = BackendServer.start().log.let { log ->
        synchronized(log) { log.lastOrNull { it.startsWith("SMS to ") } }
    }?.substringAfterLast("code ")?.trim().orEmpty()

    fun idle(ms: Long = 500, sleep: Long = 20) {
        var left = ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(minOf(left, 100)))
            // the device draws a frame: what moves on as it is drawn (a pager's slide) moves on, a view's animation by the frame's time
            // (ViewRootImpl sets it as it draws, never here with no surface: the animation stayed at its start, a pull-to-refresh circle shown)
            if (asPhone) shown.window.decorView.takeIf { it.width > 0 }?.let { org.robolectric.util.ReflectionHelpers.setField(org.robolectric.util.ReflectionHelpers
                .getField<Any>(it, "mAttachInfo"), "mDrawingTime", android.os.SystemClock.uptimeMillis()); it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
            host()
            Thread.sleep(sleep)
            left -= 100
        } while (left > 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Idles until the activity on screen starts another, for at most [ms] of real time. */
    fun awaitNext(ms: Long = 10_000) {
        val end = System.currentTimeMillis() + ms
        while (shadowOf(shown).peekNextStartedActivity() == null && System.currentTimeMillis() < end) idle(100)
    }

    /**
     * The view whose id name is [key], else the visible view whose text is [key]; "id[n]" is the
     * n-th child (from 0) of the list or group with that id, e.g. a tile that shows no text.
     */
    fun find(key: String): View? {
        Regex("(.+)\\[(\\d+)]").matchEntire(key)?.let { m ->
            return (find(m.groupValues[1]) as? android.view.ViewGroup)?.getChildAt(m.groupValues[2].toInt())
        }
        val id = activity.resources.getIdentifier(key, "id", activity.packageName)
        // The dialog shown last is on top; the activity's window lies under all of them.
        for (root in dialogs().reversed() + activity.window.decorView) {
            if (id != 0) (if (asPhone) views(root).firstOrNull { it.id == id && onScreen(it) } else root.findViewById<View>(id)?.takeIf { it.isShown })?.let { return it }
            // a button before a label of the same text (a dialog's title and its positive button)
            views(root).filter { it is TextView && it.text.toString().trim() == key && onScreen(it) }
                .let { found -> found.firstOrNull { it.isClickable } ?: found.firstOrNull() }
                ?.let { return clickable(it) }
        }
        return null
    }

    /** [v] shows; in the start command also across the window's width, not on a pager's page beside the one on screen (a tap finds only what is on screen). */
    private fun onScreen(v: View) = v.isShown && (!asPhone || IntArray(2).also { v.getLocationInWindow(it) }[0].let { x -> v.rootView.width.let { it == 0 || x < it } && x + maxOf(v.width, 1) > 0 })

    /** The Compose pages shown, measured (a lazy list composes its rows when measured, as a device does when it draws). */
    private fun composeRoots(a: Activity = activity): List<RootForTest> = views(a.window.decorView).filter { it.isShown }
        .filterIsInstance<RootForTest>().onEach { it.measureAndLayoutForTest() }

    /** The node of a Compose page (merged, as a tap finds it) whose text is [key]. */
    private fun composeNode(key: String) = composeRoots().flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == key } == true }

    /** The dialogs (bottom sheets, alerts) showing now, the last on top (Robolectric lists a dialog once per show: one shown again is one window). */
    private val dialogs get() = ShadowDialog.getShownDialogs().filter { it.isShowing }.asReversed().distinct().asReversed()

    /** The windows of the dialogs showing now. */
    private fun dialogs(): List<View> = dialogs.mapNotNull { it.window?.decorView }

    private fun clickable(v: View): View {
        var view: View? = v
        while (view != null && !view.isClickable && view.parent !is android.widget.AbsListView) view = view.parent as? View
        return view ?: v
    }

    fun text(a: Activity = activity): String {
        // the last activity finished (back from the home): the app has left the screen
        if (closed(a)) return "activity: none (the app has closed: the phone shows its home screen)\n"
        val out = StringBuilder("activity: ${a.javaClass.name}\n")
        if (a is FragmentActivity) fragments(a.supportFragmentManager.fragments, "  ", out)
        val dialogs = dialogs()
        for (v in views(a.window.decorView) + dialogs.flatMap { listOf<View?>(null) + views(it) }) {
            if (v == null) { out.append("  dialog:\n"); continue }
            if (!onScreen(v)) continue
            val name = if (v.id != View.NO_ID) runCatching { a.resources.getResourceEntryName(v.id) }.getOrNull() else null
            // an onboarding hint draws its title itself
            val text = ((v as? TextView)?.text ?: (v as? com.getkeepsafe.taptargetview.TapTargetView)?.let { h -> h.javaClass.getDeclaredField("title")
                .apply { isAccessible = true }.get(h) as CharSequence? })?.toString()?.takeIf { it.isNotBlank() }
            val hint = (v as? EditText)?.hint?.toString()?.takeIf { text == null && it.isNotBlank() }
            // a control that shows nothing to press: no size, or no text or image in it (a bottom sheet's
            // dimmed surround, a tap on which closes it, and a story's halves, taps on the story under them, show nothing by design)
            val mark = if (!v.isClickable && v !is android.widget.Button || v is EditText || name in setOf("touch_outside", "left_side", "right_side")) null else if (v.width == 0 || v.height == 0) "(${v.width}x${v.height})"
                else "(blank)".takeUnless { shows(v) }
            if (name != null || text != null || mark != null) {
                out.append("  ").append(v.javaClass.simpleName)
                name?.let { out.append(" #").append(it) }
                text?.let { out.append(" \"").append(it.replace("\n", " ")).append('"') }
                hint?.let { out.append(" (hint \"").append(it).append("\")") }
                mark?.let { out.append(' ').append(it) }
                out.append('\n')
            }
        }
        for (root in composeRoots(a)) root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            .forEach { out.append("  compose \"").append(it.text.replace("\n", " ")).append("\"\n") }
        Host.asked(a)?.let { out.append("  permission asked: ").append(it.joinToString()).append(" (allow or deny)\n") }
        // the notifications posted since the last look
        shadowOf(a.getSystemService(android.app.NotificationManager::class.java)).allNotifications.filter { notified.add(it) }.forEach { n ->
            out.append("  notification \"").append(n.extras.getCharSequence("android.title")).append("\" \"").append(n.extras.getCharSequence("android.text")).append("\"\n") }
        return out.toString()
    }

    private val notified = java.util.Collections.newSetFromMap(java.util.IdentityHashMap<android.app.Notification, Boolean>())

    /** Whether [v] or a view in it shows a text, a hint, an image (a switch's thumb too, a slider's track, a page dot: a tab's background) or a video. */
    private fun shows(v: View): Boolean = v is com.getkeepsafe.taptargetview.TapTargetView || v is com.google.android.material.slider.Slider ||
        v is android.widget.ProgressBar || (v is com.google.android.material.tabs.TabLayout.TabView && v.background != null) ||
        v is android.view.TextureView || v is android.view.SurfaceView || (v as? TextView)?.let { !it.text.isNullOrBlank() || !it.hint.isNullOrBlank() ||
        it.compoundDrawables.any { d -> d != null } || (it as? android.widget.CompoundButton)?.buttonDrawable != null ||
        (it as? androidx.appcompat.widget.SwitchCompat)?.thumbDrawable != null } == true ||
        (v as? android.widget.ImageView)?.drawable != null || (v as? ViewGroup)?.let { g -> (0 until g.childCount).any { g.getChildAt(it).isShown && shows(g.getChildAt(it)) } } == true

    /** [a] has finished and started none: the app has left the screen (the start command). */
    private fun closed(a: Activity) = returnToBelow && a.isFinishing && shadowOf(a).peekNextStartedActivity() == null

    fun show(title: String, a: Activity = activity) {
        println("== $title\n${text(a)}")
        val root = a.window.decorView
        val w = root.width.takeIf { it > 0 } ?: 1080
        val h = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        if (!closed(a)) root.draw(Canvas(bitmap))
        // as the phone's screen: what lies under a dialog whose window asks for it is dimmed, and a window smaller than the
        // screen (an alert) lies where its gravity puts it (none: the middle)
        dialogs.mapNotNull { it.window }.forEach { win -> val c = Canvas(bitmap); val lp = win.attributes; val at = android.graphics.Rect()
            if (lp.flags and android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) c.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            android.view.Gravity.apply(lp.gravity, win.decorView.width, win.decorView.height, android.graphics.Rect(0, 0, w, h), lp.x, lp.y, at)
            c.translate(at.left.toFloat(), at.top.toFloat()); win.decorView.draw(c) }
        val dir = File(System.getProperty("screens", "target/screens")).apply { mkdirs() }
        val file = File(dir, "%02d.png".format(shot++))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   png: ${file.path}")
    }

    private fun current(): Activity {
        var started = shadowOf(controller.get()).nextStartedActivity
        while (started != null) {
            val name = started.component?.className
            if (name == null) {
                // An intent for another app (browser, dialer, settings...): named, the screen stays.
                println("-> started outside the app: $started")
                started = shadowOf(controller.get()).nextStartedActivity
                continue
            }
            try {
                // one on top whose launch mode is not standard (singleTop...) takes the start as a new intent, as the system does
                if (name == controller.get().javaClass.name && !controller.get().isFinishing &&
                    first.packageManager.getActivityInfo(started.component!!, 0).launchMode != android.content.pm.ActivityInfo.LAUNCH_MULTIPLE) controller.newIntent(started)
                else {
                    val next = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), started).setup()
                    // in the start command's run the one below stops, as on a device, and starts again when it comes back
                    if (returnToBelow) runCatching { controller.pause().stop() }
                    below += controller
                    controller = next
                    // a start that clears the task (NEW_TASK | CLEAR_TASK, as after the sign-in) finishes the activities below: back leaves the app
                    val cleared = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    if (returnToBelow && started.flags and cleared == cleared) below.forEach { it.get().finish() }
                }
            } catch (e: Exception) {
                // The screen stays on the activity that asked for it; the step's output says why.
                println("!! $name did not open: ${generateSequence(e as Throwable) { it.cause }.last()}")
                break
            }
            idle()
            started = shadowOf(controller.get()).nextStartedActivity
        }
        // an activity that has finished leaves the screen (back from a second activity, a call that ended) to
        // the one below it, which gets its result
        if (returnToBelow) below.removeAll { c -> c.get().isFinishing.also { if (it) runCatching { c.destroy() } } }
        if (returnToBelow && controller.get().isFinishing && below.isNotEmpty()) {
            val done = controller
            controller = below.removeAt(below.size - 1)
            runCatching { done.pause().stop().destroy() }
            runCatching { controller.restart() }
            runCatching { shadowOf(controller.get()).receiveResult(done.get().intent, shadowOf(done.get()).resultCode, shadowOf(done.get()).resultIntent) }
            runCatching { controller.resume().postResume() }
            return current()
        }
        return controller.get()
    }

    companion object {
        fun start(follow: Boolean = true): Screen {
            // -Dactivity=<class name> (tools/run.sh's ACTIVITY) starts that activity instead of the launcher's
            val named = System.getProperty("activity").orEmpty()
            val activity = if (named.isEmpty()) StartActivity::class.java else Class.forName(named).asSubclass(Activity::class.java)
            val screen = Screen(Robolectric.buildActivity(activity).setup())
            if (follow) screen.idle()
            return screen
        }

        fun steps(spec: String): List<String> {
            val text = if (spec.startsWith("@")) File(spec.substring(1)).readText() else spec
            return text.split(";", "\n").map { it.trim() }.filter { it.isNotEmpty() }
        }

        fun views(v: View): List<View> =
            listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

        private fun fragments(list: List<Fragment>, indent: String, out: StringBuilder) {
            for (f in list) {
                if (!f.isVisible) continue
                out.append(indent).append("fragment: ").append(f.javaClass.name).append('\n')
                fragments(f.childFragmentManager.fragments, "$indent  ", out)
            }
        }
    }
}

/** FileProvider keeps an authority's folders for the whole process, and each test's app has folders of its own: a class whose cases open them forgets them before each case. */
fun forgetFileProviderFolders() {
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}

/** The item list of the newest popup window (an AppCompat popup menu shows its items in one). */
fun latestPopupList(): android.widget.ListView {
    val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
    return generateSequence(listOf(popup)) { level -> level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } }.orEmpty() }.ifEmpty { null } }
        .flatten().filterIsInstance<android.widget.ListView>().first()
}

/** The host's part that a device plays for the app: its services, permissions, phone book, other subscribers, links and pushes. */
object Host {
    private val app get() = RuntimeEnvironment.getApplication()
    private var startId = 0

    /**
     * The app's service [name]: the instance that a binding created (robolectric.bindRealServices), else one created now, which a later binding reaches;
     * one that its last unbinding destroyed is gone, and the next command creates a new one, as a phone does.
     */
    private fun service(name: String): android.app.Service = run {
        val records = records()
        val component = android.content.ComponentName(app, name)
        records[component]?.let { it.field("service").get(it) } as android.app.Service? ?: Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service::class.java)).create().get()
            .also { s -> records[component] = Class.forName("org.robolectric.shadows.RealBoundServices\$ServiceRecord").getDeclaredConstructor(android.content.ComponentName::class.java)
                .apply { isAccessible = true }.newInstance(component).also { it.field("service").set(it, s) } }
    }

    private fun Any.field(f: String): java.lang.reflect.Field = javaClass.getDeclaredField(f).apply { isAccessible = true }
    /** Robolectric's record of each bound service, by component. */
    @Suppress("UNCHECKED_CAST") private fun records() = org.robolectric.shadow.api.Shadow.extract<Any>(androidx.test.platform.app.InstrumentationRegistry.getInstrumentation())
        .let { it.field("realBoundServices").get(it) }.let { it.field("records").get(it) as MutableMap<Any, Any> }

    /** Each service that the app has started since gets its command, as the system hands it on; one that stopped itself is destroyed, and a later command makes a new one. */
    fun runServices() {
        records().values.removeIf { r -> (r.field("service").get(r) as android.app.Service?)?.takeIf { shadowOf(it).isStoppedBySelf }?.onDestroy() != null }
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            val name = intent.component?.className?.takeIf { intent.component?.packageName == app.packageName } ?: continue
            // Robolectric lists a binding's intent with the started ones: the app's bindings name the class alone
            if (intent.action == null && intent.extras == null && intent.data == null) continue
            service(name).onStartCommand(intent, 0, ++startId)
        }
    }

    /** The permissions that [activity] asks for now (the system's question on screen), else null. */
    fun asked(activity: Activity): Array<String>? = shadowOf(activity).lastRequestedPermission?.requestedPermissions
        ?.takeIf { Activity::class.java.getDeclaredField("mHasCurrentPermissionsRequest").apply { isAccessible = true }.getBoolean(activity) }

    /** The user answers the permission that [activity] asked for last, as the system's dialog returns it. */
    fun answer(activity: Activity, allow: Boolean) {
        val asked = shadowOf(activity).lastRequestedPermission ?: error("no permission asked")
        if (allow) shadowOf(app).grantPermissions(*asked.requestedPermissions) else shadowOf(app).denyPermissions(*asked.requestedPermissions)
        Activity::class.java.getDeclaredMethod("dispatchRequestPermissionsResult", Int::class.java, Intent::class.java).apply { isAccessible = true }
            .invoke(activity, asked.requestCode, Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.requestedPermissions.size) { if (allow) 0 else -1 }))
    }

    /** The device's phone book holds [name] with [number] (the messenger family's or the main app's phone book, as their tests keep it). */
    fun contact(first: Activity, name: String, number: String) {
        if (family(first)) {
            if (FamilyPhoneBook.CONTACTS.isEmpty()) Robolectric.setupContentProvider(FamilyPhoneBook::class.java, ContactsContract.AUTHORITY)
            FamilyPhoneBook.CONTACTS += name to number
        } else {
            if (PhoneBook.ROWS.isEmpty()) Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
            PhoneBook.ROWS += arrayOf<Any?>(PhoneBook.ROWS.size + 1, number, name, null)
        }
    }

    private fun family(first: Activity) = first.javaClass.name.startsWith("ru.mivitra")
    private val phones = mutableMapOf<String, Client>()
    private var requests = 10L

    /** The subscriber [from] writes [text] to the one signed in (through the messenger family's plib stand-in or the main app's messenger stand-in). */
    fun message(first: Activity, from: String, text: String) {
        if (family(first)) phones.getOrPut(from) { MessengerData.phone(from) }.Send(Client.Request(++requests,
            Msg_Req().apply { dnum = MainScreen.session()!!.msisdn; chat_private = 1; channel = 0; this.text = text }))
        // a subscriber of the operator, as one who signed in on his phone
        else MessengerEndpoints.sendPrivate(from.also { EntryEndpoints.ACCOUNTS.getOrPut(it) { EntryEndpoints.Account(it, false) } },
            EncryptedPrefs.getInstance(app).messengerLogin!!, text)
    }

    /** The subscriber [from] calls the one signed in: the SIP server holds the call, wakes the app with its VOIP push and offers the call once the app registers.
     *  Unanswered for 30 s the caller gives up: the server cancels the call (487 Request Terminated) and pushes the missed call. */
    fun call(from: String) {
        val uri = "sip:992$from@sip.example"
        val phone = EncryptedPrefs.getInstance(app).phone
        PjsuaStandIn.incomingCall(uri, false)
        push("type=voip,phone=$phone,id_index=1,id_label=call-$from,caller=$from,call_type=audio")
        android.os.Handler(Looper.getMainLooper()).postDelayed({
            if (PjsuaStandIn.cancel(uri)) push("type=missed_call,phone=$phone,caller=$from,call_type=audio") }, 30_000)
    }

    /** Another app opens [uri]: the activity whose intent filter takes it starts. */
    fun link(uri: String) = open(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))

    private fun open(intent: Intent) {
        val to = app.packageManager.resolveActivity(intent, 0)?.activityInfo ?: error("no screen takes $intent")
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setClassName(to.packageName, to.name))
    }

    /** The user taps the notification titled [title] (the newest): the system starts its content intent's activity. */
    fun tap(title: String) = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications
        .lastOrNull { it.extras.getCharSequence("android.title")?.toString() == title }.let { it ?: error("no notification $title") }
        .contentIntent.let { shadowOf(it ?: error("the notification $title opens nothing")).savedIntent }.let { open(Intent(it)) }

    /** The pushes that the backends' stand-in sent to this phone reach the app's messaging service, as FCM delivers them. */
    fun takePushes() {
        while (true) push(BackendServer.PUSHES.poll() ?: return)
    }

    /** A push with [data] (key=value,...) reaches the app's declared messaging service. */
    fun push(data: String) = push(data.split(",").associate { it.split("=", limit = 2).let { (key, value) -> key.trim() to value } })

    private fun push(data: Map<String, String>) {
        val name = app.packageManager.resolveService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)!!.serviceInfo.name
        (service(name) as FirebaseMessagingService).onMessageReceived(RemoteMessage(Bundle().apply { data.forEach(::putString) }))
    }
}
