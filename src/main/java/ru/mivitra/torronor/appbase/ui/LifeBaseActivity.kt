/*
 * Base activity for the app's screens. It applies the chosen language and theme, hosts navigation
 * through a Koin-injected navigator and router, runs contact synchronization while the activity is
 * started, and saves a last-activity value on each pause. For calls, startCall asks for
 * permissions, sends a dial request to the SIP backend, opens the call screen and then makeCall
 * pushes a command into a subject that the CallInteractor received in onCreate. Share and forward
 * intents each resolve to a destination through ShareInteractor, which the navigator then opens.
 * Work tracked in disposables ends in onStop, while the settings write in settingDisposables is
 * kept until onDestroy.
 */
package ru.mivitra.torronor.appbase.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.github.florent37.runtimepermission.RuntimePermission
import com.github.florent37.runtimepermission.kotlin.askPermission
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import ru.mivitra.calllib.CallInteractor
import ru.mivitra.calllib.sip.models.CallId
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.dials.Dial
import ru.mivitra.components.coredata.provider.SettingItem
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.contactsinteractor.config.ContactsSyncConfig
import ru.mivitra.design.theme.ThemeUtils
import ru.mivitra.torronor.appbase.R
import ru.mivitra.torronor.appbase.interactors.ShareInteractor
import ru.mivitra.torronor.appbase.navigation.AppNavigator
import ru.mivitra.torronor.appbase.navigation.Destination
import ru.mivitra.torronor.appbase.synchronization.ContactSynchronizationTask
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor
import ru.mivitra.torronor.shared.android.view.utils.showAlertDialog
import ru.mivitra.shared.android.router.NavHostActivity
import ru.mivitra.shared.android.router.Router
import ru.mivitra.shared.android.utils.toast
import ru.mivitra.shared.rx.periodicTask.TaskScheduler
import timber.log.Timber

abstract class LifeBaseActivity : AppCompatActivity(), NavHostActivity {

    companion object {
        /**
         * Removes every character that is not a digit or a space, so "+7 (900) 123" becomes "7 900
         * 123"; spaces stay in the dialled number.
         */
        private val NUMBERS_ONLY_REGEXP = "[^0-9 ]".toRegex()
        const val LOG_TAG_INIT_APP_DIRS = "APP.INIT_APP_DIRS"
        const val LOG_TAG_SIPCALL = "APP.SIP_CALL"

        const val LAST_ACTIVITY_SETTING_NAME = "LastActivity"
    }

    /**
     * Together with containerViewId, this satisfies NavHostActivity: fragments go into the support
     * fragment manager inside R.id.container, and subclasses may override either one.
     */
    open override val fragmentManager: FragmentManager get() = supportFragmentManager

    open override val containerViewId: Int get() = R.id.container

    /**
     * parametersOf(this) gives Koin this activity when it builds the navigator and router; both
     * are lazy, so they are created on first access.
     */
    val navigator: AppNavigator by inject { parametersOf(this) }
    protected val router: Router by inject { parametersOf(this) }
    protected val langInteractor: LanguageSelectorInteractor by inject()
    private val contactsSynchronizationTask: ContactSynchronizationTask by inject()
    private val userSessionProvider: UserSessionProvider by inject()
    internal val pSipService: TorronorBackend.SipService by inject()
    private val settingsProvider: SettingsProvider by inject()
    private val themeUtils: ThemeUtils by inject()
    private val shareInteractor by inject<ShareInteractor>()
    private val callInteractor by inject<CallInteractor>()


    /**
     * A PublishSubject does not replay, so a command reaches the interactor only if it is emitted
     * after the interactor has been given the subject.
     */
    private val callCommandPublisher: PublishSubject<CallInteractor.CallCommand> = PublishSubject.create()

    override fun attachBaseContext(newBase: Context?) {
        Timber.tag("ATTACH_CONTEXT").d("LifeBaseActivity attachBaseContext $newBase")
        // Wraps the incoming context with the stored language before the framework sees it, so
        // resources resolve in that language.
        newBase?.let { super.attachBaseContext(langInteractor.onLangSelected(it, langInteractor.getSelectedLang(it))) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that views created from then on use it.
        themeUtils.setThemeBySettings(this)
        super.onCreate(savedInstanceState)
        // Hands the subject to the interactor once per activity instance; makeCall feeds it later.
        callInteractor.processCommands(callCommandPublisher)
    }

    private fun resetToMainScreen(doReset: Boolean) {
        if (doReset) {
            navigator.navigate(Destination.MainScreen(true))
        }
    }

    private var regularTask: Disposable? = null

    private fun startRegularSynchronization() {
        // Calling this again while a subscription exists does nothing, so repeated onStart calls
        // without onStop cannot subscribe twice.
        if (regularTask != null) return
        // Synchronization is scheduled only after the session info arrives successfully; an error
        // is only logged and nothing is scheduled.
        regularTask = userSessionProvider.getSessionInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.tag("Regular").d("Error $it")
                },
                onSuccess = {
                    Timber.tag("Regular").d("start synchronization")
                    startSynchronization()
                }
            )
    }

    private fun stopRegularSynchronization() {
        regularTask?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // Resetting to null lets the next onStart pass the guard in startRegularSynchronization.
        regularTask = null
    }

    /**
     * The default syncConfig is resolved from Koin on each call unless a caller passes one.
     */
    @SuppressLint("CheckResult")
    private fun startSynchronization(
        syncConfig: ContactsSyncConfig = get()
    ) {
        // The scheduling block runs only once READ_CONTACTS is granted.
        askPermission(Manifest.permission.READ_CONTACTS) {
            // Any earlier schedule for this task class is removed before the task is scheduled
            // again, repeating at minSyncInterval milliseconds.
            TaskScheduler.unschedule(ContactSynchronizationTask::class)
            TaskScheduler.schedule(
                contactsSynchronizationTask,
                syncConfig.minSyncInterval,
                TimeUnit.MILLISECONDS
            )
        }.onDeclined { e ->
            e.denied.forEach {
                Timber.tag("Permissions").d(it)
            }

            // The denied and forever-denied checks are separate, so both dialogs can appear for
            // one refusal.
            if (e.hasDenied()) {
                Timber.tag("Permissions").d("denied not empty")
                showNeedPermissionsDialog(R.string.ok) {
                    e.askAgain()
                }
            }

            // Forever-denied permissions can no longer be requested in-app, so this dialog opens
            // the app settings instead.
            if (e.hasForeverDenied()) {
                Timber.tag("Permissions").d("forever denied not empty")
                showNeedPermissionsDialog(R.string.app_setting_button) {
                    e.goToSettings()
                }
            }
        }
    }

    private val disposables = CompositeDisposable()
    private val settingDisposables = CompositeDisposable()

    private fun showNeedPermissionsDialog(
        positiveBtnResId: Int,
        onConfirmAction: () -> Unit
    ) {
        // The title and the negative button both use R.string.empty; the message puts the app name
        // into the permission warning, and the negative button only closes the dialog.
        showAlertDialog(
            R.string.empty,
            getString(
                R.string.app_permission_warning,
                getString(R.string.app_name)
            ),
            positiveBtnResId,
            R.string.empty,
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                // The dialog is dismissed first, then the caller's action runs, either asking
                // again or opening settings.
                onConfirmAction.invoke()
            },
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            }
        )
    }

    override fun onPause() {
        super.onPause()
        // The write is tracked in settingDisposables, which is cleared only in onDestroy, so
        // clear() in onStop does not cancel it.
        settingsProvider.setSetting(
            SettingItem(SettingsScope.General, "ru.mivitra.coredata.LAST_ACTIVITY_NAME", getValueForSaveInLastActivity())
        ).subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribeBy(
                onError = {
                    Timber.tag("APP.LIFEBASEACTIVITY").e(it, "Error while setSetting(LAST_ACTIVITY_NAME)")
                }
            )
            .addTo(settingDisposables)
    }

    /**
     * Subclasses override this to store their own value; the default is the string form of a
     * MainScreen destination.
     */
    open fun getValueForSaveInLastActivity(): String = Destination.MainScreen().toString()

    override fun onStart() {
        super.onStart()
        // Paired with stopRegularSynchronization in onStop, so sync is scheduled only while the
        // activity is visible.
        startRegularSynchronization()
    }

    override fun onStop() {
        super.onStop()
        stopRegularSynchronization()
        // clear() cancels pending dial requests and share lookups but leaves the composite usable,
        // so later calls after a restart can still add to it.
        disposables.clear()
    }

    override fun onDestroy() {
        // The settings write from the last onPause stays active until here.
        settingDisposables.clear()
        super.onDestroy()
    }

    /**
     * Back handling goes only to the router; super.onBackPressed is not called.
     */
    override fun onBackPressed() = router.goBack()

    @SuppressLint("CheckResult")
    protected fun startCall(
        number: String,
        video: Boolean,
        gsm: Boolean = false
    ) {
        // Video calls also need CAMERA, while audio-only calls need only RECORD_AUDIO.
        val permissions = if (video) {
            arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        } else {
            arrayOf(Manifest.permission.RECORD_AUDIO)
        }

        RuntimePermission.askPermission(this, *permissions)
            .onDenied { result ->
                Timber.tag(
                    LOG_TAG_SIPCALL
                ).d("Permissions denied, not calling anywhere")
                toast(getString(R.string.call_missing_permissions_message))
                // A toast is shown in both cases; forever-denied permissions open the settings
                // screen, others are requested again.
                if (result.hasForeverDenied()) {
                    result.goToSettings()
                } else {
                    result.askAgain()
                }
            }
            .onAccepted {
                Timber.tag(
                    LOG_TAG_SIPCALL
                ).d("Starting audio call to $number")
                // The number is cleaned before dialling, so "+7 (900) 123" is sent as "7 900 123".
                val dialNumber = number.replace(NUMBERS_ONLY_REGEXP, "")
                // Each request carries a new random UUID, and the third argument is 1 for GSM and
                // 0 otherwise; on success the call screen opens before makeCall publishes the
                // command.
                pSipService
                    .dialRequest(dialNumber, UUID.randomUUID().toString(), if(gsm) 1 else 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = {
                            Timber.tag(
                                LOG_TAG_SIPCALL
                            ).e(it, "Exception while starting a call")
                        },
                        onSuccess = { dialParams ->
                            navigator.navigate(Destination.CallScreen)
                            makeCall(dialParams, video, gsm)
                        }
                    )
                    .addTo(disposables)
            }
            .ask()
    }

    /**
     * No scheduler is set, so the lookup runs on the calling thread; the resolved destination is
     * passed straight to the navigator, and the subscription is cancelled in onStop.
     */
    protected fun handleShareIntent(intent: Intent) {
        Timber.tag("APP.LIFEBASEACTIVITY").d("handleShareIntent()")
        shareInteractor.destinationByIntent(intent)
            .subscribeBy(
                onError = {
                    Timber.tag("APP.LIFEBASEACTIVITY").e(it, "handleShareIntent() error")
                },
                onSuccess = navigator::navigate
            )
            .addTo(disposables)
    }

    /**
     * Same pattern as handleShareIntent, but the destination comes from the multi-message forward
     * lookup.
     */
    protected fun handleForwardMultiMessageIntent(intent: Intent) {
        Timber.tag("APP.LIFEBASEACTIVITY").d("handleForwardMultiMessageIntent()")
        shareInteractor.destinationForwardMultiMessagesByIntent(intent)
            .subscribeBy(
                onError = {
                    Timber.tag("APP.LIFEBASEACTIVITY").e(it, "handleForwardMultiMessageIntent() error")
                },
                onSuccess = {
                    navigator.navigate(it)
                }
            )
            .addTo(disposables)
    }

    /**
     * Same pattern, using the list-share lookup, and the resolved destination is logged before
     * navigating.
     */
    protected fun handleListShareIntent(intent: Intent) {
        Timber.tag("APP.LIFEBASEACTIVITY").d("handleListShareIntent()")
        shareInteractor.destinationListByIntent(intent)
            .subscribeBy(
                onError = {
                    Timber.tag("APP.LIFEBASEACTIVITY").e(it, "handleListShareIntent() error")
                },
                onSuccess = {
                    Timber.tag("APP.LIFEBASEACTIVITY").d("handleListShareIntent -> onSuccess: %s", it)
                    navigator.navigate(it)
                }
            )
            .addTo(disposables)
    }

    protected fun handleListForwardIntent(intent: Intent) {
        Timber.tag("APP.LIFEBASEACTIVITY").d("handleListShareIntent()")
        shareInteractor.destinationForwardListByIntent(intent)
            .subscribeBy(
                onError = {
                    Timber.tag("APP.LIFEBASEACTIVITY").e(it, "handleListShareIntent() error")
                },
                onSuccess = {
                    Timber.tag("APP.LIFEBASEACTIVITY").d("handleListShareIntent -> onSuccess: %s", it)
                    navigator.navigate(it)
                }
            )
            .addTo(disposables)
    }

    /**
     * Same pattern, using the list multi-message forward lookup.
     */
    protected fun handleListForwardMultiMessagesIntent(intent: Intent) {
        Timber.tag("APP.LIFEBASEACTIVITY").d("handleListForwardMultiMessagesIntent()")
        shareInteractor.destinationForwardListMultiMessagesByIntent(intent)
            .subscribeBy(
                onError = {
                    Timber.tag("APP.LIFEBASEACTIVITY").e(it, "handleListForwardMultiMessagesIntent() error")
                },
                onSuccess = {
                    Timber.tag("APP.LIFEBASEACTIVITY").d("handleListForwardMultiMessagesIntent -> onSuccess: %s", it)
                    navigator.navigate(it)
                }
            )
            .addTo(disposables)
    }

    internal fun makeCall(
        dialParams: Dial.Params,
        isVideo: Boolean,
        isGsm: Boolean
    ) {
        // If the call id string cannot be parsed, no command is published, even though startCall
        // has already opened the call screen.
        CallId.fromString(dialParams.callId)?.let { callId ->
            callCommandPublisher.onNext(
                CallInteractor.CallCommand.Call(
                    callee = dialParams.dstNumber,
                    callId = callId,
                    me = dialParams.srcNumber,
                    voice = dialParams.voiceServer,
                    video = isVideo,
                    gsm = isGsm,
                )
            )
        }
    }
}
