/*
 * Hosts the profile, settings and personal-data screens by implementing their navigator callbacks,
 * with two ways to move. The router swaps Koin-resolved fragments inside this activity, while the
 * navigator moves to another Destination. A fresh start opens the profile start fragment, and back
 * on that fragment leaves for the main screen. Camera and gallery results unwind the router stack,
 * then reopen personal data with the chosen image URI as the avatar.
 */
package ru.mivitra.life.ui

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import java.io.File
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.torronor.appbase.common.MessageContentUtils
import ru.mivitra.torronor.appbase.navigation.Destination
import ru.mivitra.torronor.appbase.ui.BaseProfileActivity
import ru.mivitra.profile.modules.PersonalPhotoFragment
import ru.mivitra.profile.navigation.PersonalDataNavigator
import ru.mivitra.profile.navigation.PersonalPhotoNavigator
import ru.mivitra.settings.modules.base.navigation.SettingsNavigator
import ru.mivitra.shared.android.router.Router
import ru.torronor.gallery.models.remote.MediaDTO
import ru.torronor.torronor.megafon.R

class LifeProfileActivity : BaseProfileActivity(),
    SettingsNavigator, PersonalPhotoNavigator, PersonalDataNavigator {
    override fun cameraTakePhotoComplete(file: File) {
        with(router) {
            goBack()
            goBack()
            val uri = Uri.fromFile(file)
            showFragment(
                getKoin().get<Fragment>("personalDataModuleStartFragmentWithAvatar") {
                    parametersOf(uri)
                }
            )
        }
    }

    /**
     * Pops three entries, one more than the camera path. Only the first item's imageUri is used.
     * With an empty list or a null imageUri the screens are still popped, but nothing new is
     * shown.
     */
    override fun galleryComplete(mediaFiles: List<MediaDTO>) {
        with(router) {
            goBack()
            goBack()
            goBack()
            mediaFiles
                .getOrNull(0)
                ?.imageUri
                ?.let { imageUri ->
                    showFragment(
                        getKoin().get<Fragment>("personalDataModuleStartFragmentWithAvatar") {
                            parametersOf(imageUri)
                        }
                    )
                }
        }
    }

    /**
     * Resolves the same personal-data screen as the avatar flows, but under the qualifier that
     * takes no avatar parameter.
     */
    override fun profilePersonalDataScreen() {
        router.showFragment(
            getKoin().get<Fragment>("personalDataModuleStartFragment")
        )
    }

    /**
     * These profile selections leave this activity through navigator to fixed destinations instead
     * of stacking fragments on router.
     */
    override fun profileSelectedBonusesScreen() {
        navigator.navigate(Destination.BonusesScreen)
    }

    override fun profileSelectedChatScreen() {
        navigator.navigate(Destination.MainScreen())
    }

    override fun profileSelectedFinancesScreen() {
        navigator.navigate(Destination.FinancesScreen)
    }

    /**
     * Notifications open with the General settings scope.
     */
    override fun profileSelectedNotificationsScreen() {
        navigator.navigate(Destination.NotificationsSettings(SettingsScope.General))
    }

    override fun profileSelectedPersonalCabinetScreen() {
        navigator.navigate(Destination.PersonalCabinetScreen)
    }

    override fun profileSelectedSettingsScreen() {
        navigator.navigate(Destination.SettingsScreen)
    }

    /**
     * Uses the same qualifier that isRootScreen resolves to recognise this fragment on the stack.
     */
    override fun profileStartFirstScreen() {
        router.showFragment(
            getKoin().get<Fragment>("ProfileModuleStartFragment")
        )
    }

    /**
     * The profile start screen is shown only on a fresh start; on recreation the restored
     * fragment stack is kept.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.life_activity_nav_host)

        if (savedInstanceState == null) {
            profileStartFirstScreen()
        }
    }

    /**
     * On the root profile screen, this pops it from router and navigates to the plain main screen
     * instead of finishing. On any other screen the default back handling runs.
     */
    override fun onBackPressed() {
        if (isRootScreen()) {
            router.goBack()
            navigator.navigate(Destination.MainScreen())
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Resolves a fragment from Koin only to read its class's simple name, then looks up a fragment
     * tagged with that name. It returns true only when one is found and visible, so an absent tag
     * gives false.
     */
    private fun isRootScreen(): Boolean {
        val profileFragment = getKoin().get<Fragment>("ProfileModuleStartFragment")
        return supportFragmentManager.findFragmentByTag(profileFragment::class.java.simpleName)?.isVisible ?: false
    }

    override fun settingsStartFirstScreen() {
        router.showFragment(
            getKoin().get<Fragment>("SettingsModuleStartFragment")
        )
    }

    override fun settingsLanguageSelected() {
        // isRestart = true (the main screen starts anew in the chosen language, as from the
        // settings screen), unlike the plain MainScreen() used for the chat and back routes.
        navigator.navigate(Destination.MainScreen(isRestart = true))
    }

    override fun settingsStartSupportCallScreen() {
        navigator.navigate(Destination.SupportCallScreen)
    }

    override fun shareUriFile(uri: Uri) {
        MessageContentUtils.shareUriFile(activity = this, uri = uri)
    }

    /**
     * The saved value is the string form of a default-constructed ProfileScreen destination.
     */
    override fun getValueForSaveInLastActivity(): String = Destination.ProfileScreen().toString()

    override fun personalDataSelectAvatarScreen() {
        galleryStartFirstScreen()
    }

    override fun personalDataSelectCameraScreen() {
        cameraStartFirstScreen()
    }

    /**
     * Resolved by type rather than by a named qualifier, with the URI as its parameter.
     */
    override fun personalDataOpenAvatarScreen(uri: Uri) {
        router.showFragment(
            getKoin().get<PersonalPhotoFragment> {
                parametersOf(uri)
            }
        )
    }
}
