/*
 * Fetches Firebase Remote Config, activates it, and turns four string values into an UpdateModel
 * passed to a caller's callback. The constructor applies settings first, then fetchUpdateInfo
 * starts fetch-and-activate, and the completion listener parses values only after a successful
 * task. Parsing picks one of two key sets and returns null if any version string can't become a
 * BuildVersion. In that case the callback is not called.
 */
package ru.mivitra.torronor.appbase.firebase

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import ru.mivitra.torronor.appbase.data.models.BuildVersion
import ru.mivitra.torronor.appbase.data.models.UpdateModel
import timber.log.Timber

class RemoteConfigProvider {

    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    init {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .build()
        // The builder sets no options, so library defaults apply, and the returned task is not
        // awaited before later fetches.
        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    fun fetchUpdateInfo(onSuccessAction: (UpdateModel) -> Unit) {
        // The listener runs on completion whether the fetch failed or succeeded. The callback
        // itself is reached only through the success branch.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task -> fetchUpdateInfoCompleteListener(task, onSuccessAction) }
    }

    private fun fetchUpdateInfoCompleteListener(
        task: Task<Boolean>,
        onSuccessAction: (UpdateModel) -> Unit
    ) {
        if (task.isSuccessful) {
            // A failed parse yields null, so the safe call skips the callback. A non-null model is
            // passed as the callback's argument.
            parseUpdateInfo()?.apply(onSuccessAction)
            Timber.tag(TAG_APP_REMOTE_CONFIG).d("Remote config data: $remoteConfig")
        } else {
            Timber.tag(TAG_APP_REMOTE_CONFIG).d("Config params failed")
        }
    }

    private fun parseUpdateInfo(): UpdateModel? {
        // isDebugBuild returns the constant false, so only the unprefixed keys are read.
        return if (isDebugBuild()) {
            parseUpdateModel("DEBUG_market_url",
                "DEBUG_current_version",
                "DEBUG_update_version",
                "DEBUG_update_version_optional")
        } else {
            parseUpdateModel("market_url",
                "current_version",
                "update_version",
                "update_version_optional")
        }
    }

    private fun parseUpdateModel(keyMarketUrl: String,
                                 keyCurrentVersion: String,
                                 keyUpdateVersion: String,
                                 keyUpdateVersionOptional: String
    ): UpdateModel? {
        val marketUrlSource = remoteConfig.getString(keyMarketUrl)
        // The market URL is passed into the model as read, without validation.
        val marketUrl = marketUrlSource
        val currentVersion = remoteConfig.getString(keyCurrentVersion)
        val updateVersion = remoteConfig.getString(keyUpdateVersion)
        val updateVersionOptional = remoteConfig.getString(keyUpdateVersionOptional)
        Timber.tag(TAG_APP_REMOTE_CONFIG).d("Values: $currentVersion, $updateVersion,"
                + " $updateVersionOptional, $marketUrl")
        // Each conversion returns early on null, so no UpdateModel is ever built from a partial
        // set of versions. For example, a bad update_version string stops the parse even when
        // current_version parsed.
        val currentVersionModel = BuildVersion.createModel(currentVersion) ?: return null
        val updateVersionModel = BuildVersion.createModel(updateVersion) ?: return null
        val updateVersionOptionalModel = BuildVersion.createModel(updateVersionOptional) ?: return null
        return UpdateModel(
            currentVersion = currentVersionModel,
            updateVersion = updateVersionModel,
            updateVersionOptional = updateVersionOptionalModel,
            marketUrl = marketUrl)
    }

    /**
     * Fixed at false, which makes the DEBUG_ keys unreachable.
     */
    private fun isDebugBuild(): Boolean = false

    companion object {
        private const val TAG_APP_REMOTE_CONFIG = "App.RemoteConfig"
    }
}
