package ru.mivitra.profile

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.FS_GetAvatar_Req
import ru.mivitra.cmp.plibwrapper.FS_GetAvatar_Rsp
import ru.mivitra.component.MessengerData
import ru.mivitra.component.until
import ru.mivitra.components.coredata.di.coreDataDbUserSessionProviderModule
import ru.mivitra.components.coredata.provider.UserSessionProvider
import ru.mivitra.profile.core.TorronorProfileComponent
import ru.mivitra.profile.di.personalDataModule
import ru.mivitra.profile.di.profileModule
import ru.mivitra.profile.life.R
import ru.mivitra.profile.modules.PersonalDataFragment
import ru.mivitra.profile.navigation.PersonalDataNavigator
import ru.mivitra.profile.services.UpdateAvatarService
import ru.mivitra.shared.android.router.NavHostActivity
import ru.mivitra.shared.android.router.Router

/**
 * Job: a picked picture handed to the personal data screen is uploaded by UpdateAvatarService as the
 * account's avatar; the screen hears the "avatar updated" broadcast and others get the new avatar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class AvatarUploadTest {

    /** The profile's host (LifeProfileActivity). */
    class Host : AppCompatActivity(), NavHostActivity, PersonalDataNavigator {
        override val containerViewId: Int get() = android.R.id.content
        override val fragmentManager: FragmentManager get() = supportFragmentManager
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
        override fun personalDataSelectAvatarScreen() = Unit
        override fun personalDataSelectCameraScreen() = Unit
        override fun personalDataOpenAvatarScreen(avatarFileUri: Uri) = Unit
    }

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    @Test
    fun pickedPictureBecomesTheAvatar() {
        val me = "992900000023"
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val koin = MessengerData.start(app, me, listOf(coreDataDbUserSessionProviderModule, profileModule, personalDataModule, module {
            single("NicknameLengthLimit") { 32 }
            single { TorronorProfileComponent.Config() }
            factory { (activity: NavHostActivity) -> Router(activity) }
        }))
        val sessions = koin.get<UserSessionProvider>()
        sessions.createSession(me, "session-$me", "device-$me").subscribeOn(Schedulers.io()).blockingGet()
        val picture = File(app.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        Router(host).showFragment(PersonalDataFragment.newInstance(Uri.fromFile(picture)))
        // the screen hands the picture to the upload service (the system starts it)
        val started = until("the upload started") { shadowOf(app).nextStartedService }
        assertEquals(UpdateAvatarService::class.java.name, started.component!!.className)
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.progress_bar).visibility)
        Robolectric.buildService(UpdateAvatarService::class.java, started).create().startCommand(0, 1)

        // the "avatar updated" broadcast reaches the screen
        until("the upload's end shown") { host.findViewById<View>(R.id.progress_bar).takeIf { it.visibility == View.GONE } }

        // the account's avatar on the backend is the (compressed) picture, and the session keeps its id
        val phone = MessengerData.phone("992900000024")
        phone.Send(Client.Request(7, FS_GetAvatar_Req().apply { number = me }))
        val avatar = until("the avatar from the backend") {
            phone.Receive(100).takeIf { it.event && it.id == 7L }?.let { FS_GetAvatar_Rsp(PlibEvent(it).rawObject) }
        }
        assertTrue(avatar.bin.isNotEmpty())
        assertEquals(avatar.hash, sessions.getSessionInfo().subscribeOn(Schedulers.io()).blockingGet()!!.avatarId)
    }
}
