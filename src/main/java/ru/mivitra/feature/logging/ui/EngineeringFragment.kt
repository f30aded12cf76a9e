/*
 * Builds a preference screen with one switch per logger scope plus a "Send logs" item, and turns
 * user input into view-model intents. Each switch change rebuilds the whole set of enabled tags
 * from the stored switch values and posts SyncTags. States are observed only between onStart and
 * onStop. Rendering toggles the send item, and on ShareZip it renames the archive with a
 * timestamp, shares it through a FileProvider URI and posts Idle.
 */
package ru.mivitra.feature.logging.ui

import android.content.Intent
import android.os.Bundle

import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.mivitra.feature.logging.domain.EngineerLogger

import timber.log.Timber

class EngineeringFragment : PreferenceFragmentCompat(),
    Preference.OnPreferenceChangeListener {

    /**
     * Lazy because requireContext only works once the fragment is attached; both
     * onCreatePreferences and render use this same instance.
     */
    private val sendLogsItem by lazy { Preference(requireContext()) }
    private val viewModel: EngineeringViewModel by viewModel()
    private val engineerLogger: EngineerLogger by inject()

    /**
     * Cleared rather than disposed in onStop, so the same container can take the new subscription
     * on the next onStart.
     */
    private val disposable = CompositeDisposable()

    override fun onStart() {
        super.onStart()
        // Subscribes anew on every start; bindTo delivers states on the main thread, so render can
        // touch preferences.
        bindTo(viewModel.observeStates()) { render(it) }.also { disposable.add(it) }
    }

    override fun onStop() {
        super.onStop()
        disposable.clear()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val context = preferenceManager.context
        val screen = preferenceManager.createPreferenceScreen(context)

        engineerLogger.scopes.forEach { scope ->
            SwitchPreferenceCompat(context).apply {
                // The scope name is both the key of the stored boolean in the default
                // SharedPreferences and the value onPreferenceChange matches to find the scope.
                key = scope.name
                title = scope.title
                onPreferenceChangeListener = this@EngineeringFragment
            }.also {
                screen.addPreference(it)
            }
        }

        sendLogsItem.apply {
            key = "send_logs"
            title = "Send logs"
            summary = "Send collected logs to the devs"
            // Stays disabled until an Idle state is rendered.
            isEnabled = false
            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                viewModel.postIntent(Engineering.Intent.SendLogs)
                true
            }
            screen.addPreference(this)
        }

        preferenceScreen = screen
    }

    override fun onPreferenceChange(
        preference: Preference,
        newValue: Any?
    ): Boolean {
        // The listener runs before the new value is saved, so the changed switch is skipped in the
        // stored lookup and newValue is used for it instead. Example: scope A (tags "x|y") is on
        // and B (tags "z") is off; turning B on gives {x, y, z}, and turning A off gives an empty
        // set.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
        mutableSetOf<String>().apply {
            val res = engineerLogger.scopes.filter { preference?.key != it.name }.filter {
                sharedPreferences.getBoolean(it.name, false).also { res ->
                    Timber.tag("EngineerLogger2").d("$it, $res")
                }
            }.flatMap {
                it.tags.split("|")
            }
            addAll(res)
            // Tags of the changed scope are added only when it is switched on. The set drops tags
            // that several scopes share.
            if (newValue == true) engineerLogger.scopes.first { preference?.key == it.name }
                .let { filter ->
                    val tags = filter.tags.split("|")
                    addAll(tags)
                }
            viewModel.postIntent(Engineering.Intent.SyncTags(this))

        }
        // Returning true lets the switch persist its new value.
        return true
    }

    private fun render(state: Engineering.State) {
        Timber
            .tag("EngineeringMVI")
            .d("render ${state::class.java.simpleName}")
        when (state) {
            is Engineering.State.Idle -> {
                sendLogsItem.isEnabled = true
            }
            is Engineering.State.ShareZip -> {
                sendLogsItem.isEnabled = false
                val logfilePath = state.zipfile.absolutePath
                // Keeps the archive's directory and replaces its name with "log_" plus a
                // yyyy.MM.dd-HH.mm.ss.SSS timestamp and ".zip".
                val newName = logfilePath.substringBeforeLast("/") + "/log_$timeStamp.zip"
                val newFile =
                    File(newName).also { state.zipfile.renameTo(it) }
                val context = requireActivity()
                // The authority string is resolved from Koin by the qualifier name.
                val authority = get<String>("FILE_PROVIDER_AUTHORITY")
                val uri = FileProvider.getUriForFile(context, authority, newFile).normalizeScheme()
                // The chooser gets read permission on the content URI, so the receiving app can
                // open the archive.
                val zipIntent = ShareCompat.IntentBuilder.from(requireActivity())
                    .setType(Intent.normalizeMimeType("binary/*"))
                    .addStream(uri)
                    .setChooserTitle("Logs")
                    .createChooserIntent()
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Posts Idle before starting the chooser; rendering the Idle state re-enables the
                // send item.
                viewModel.postIntent(Engineering.Intent.Idle)
                startActivity(zipIntent)
            }

            is Engineering.State.SendingLogs -> {
            }
            is Engineering.State.Zipping -> {
                sendLogsItem.isEnabled = false
            }
        }
    }

    /**
     * A getter, so each read formats the current time.
     */
    private val timeStamp get() = System.currentTimeMillis().asLogTimeString

    private companion object {
        private val Long.asLogTimeString
            get() =
                SimpleDateFormat("yyyy.MM.dd-HH.mm.ss.SSS", Locale.getDefault()).format(
                    Date(
                        this
                    )
                )

        /**
         * Subscription work runs on the io scheduler, while each item is delivered to the consumer
         * on the main thread.
         */
        private fun <T : Any> bindTo(source: ObservableSource<T>, consumer: (T) -> Unit): Disposable {
            return Observable.wrap(source)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(onNext = consumer)
        }
    }

}
