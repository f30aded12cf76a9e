package ru.mivitra.profile

import android.Manifest
import android.hardware.Camera
import android.os.Environment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowEnvironment
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.Client
import ru.mivitra.cmp.plibwrapper.FS_GetAvatar_Req
import ru.mivitra.cmp.plibwrapper.FS_GetAvatar_Rsp
import ru.mivitra.component.MessengerData
import ru.mivitra.component.until
import ru.mivitra.life.MainScreen
import ru.mivitra.profile.modules.PersonalPhotoFragment
import ru.mivitra.profile.services.UpdateAvatarService
import androidx.fragment.app.FragmentActivity
import io.fotoapparat.view.CameraView

/**
 * Job: a photo taken in the app (the personal data screen's "take a photo", CameraFragment over the Fotoapparat
 * stand-in and Android's camera) is uploaded by UpdateAvatarService as the account's avatar, which then opens full
 * screen (PersonalPhotoFragment); others get the new avatar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class AvatarUploadTest {

    @After
    fun tearDown() {
        ShadowCamera.clearCameraInfo()
    }

    @Test
    fun photoTakenBecomesTheAvatar() = with(MainScreen) {
        val me = "992900000026"
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // a device with a back and a front camera
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT; orientation = 270 })

        val screen = openProfile(me)
        screen.step("click:personal_data")
        screen.step("click:action_tv")
        screen.step("click:make_photo_tv")
        screen.until("the camera opened") { ShadowCamera.getLastOpenedCameraId() == 1 }
        // turned while the camera shows: the recreated screen's camera view shows the preview
        screen.activity.recreate()
        screen.idle()
        val preview = CameraView::class.java.getDeclaredField("camera").apply { isAccessible = true }
        screen.until("the preview in the recreated camera view") { preview.get(screen.find("camera_view")) != null }
        screen.step("click:capture_button")
        screen.until("the photo's preview") { screen.find("preview_menu") != null }
        screen.step("click:done_button")

        // the personal data screen hands the photo to the upload service (the system starts it)
        val started = until("the upload started") { shadowOf(app).nextStartedService }
        assertEquals(UpdateAvatarService::class.java.name, started.component!!.className)
        Robolectric.buildService(UpdateAvatarService::class.java, started).create().startCommand(0, 1)
        // the "avatar updated" broadcast reaches the screen
        screen.until("the upload's end shown") { screen.find("progress_bar") == null }

        // the account's avatar on the backend is the (compressed) photo, and the session keeps its id
        val phone = MessengerData.phone("992900000027")
        phone.Send(Client.Request(7, FS_GetAvatar_Req().apply { number = me }))
        val avatar = until("the avatar from the backend") {
            phone.Receive(100).takeIf { it.event && it.id == 7L }?.let { FS_GetAvatar_Rsp(PlibEvent(it).rawObject) }
        }
        assertTrue(avatar.bin.isNotEmpty())
        assertEquals(avatar.hash, session()!!.avatarId)

        // the avatar full screen
        screen.step("click:action_tv")
        screen.step("click:open_photo_tv")
        screen.until("the photo screen") {
            (screen.activity as FragmentActivity).supportFragmentManager.fragments.lastOrNull() is PersonalPhotoFragment
        }
        // back on the personal data screen the photo is not uploaded again
        screen.step("back")
        screen.until("the personal data screen") { screen.find("name_item") != null }
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.none { it.component?.className == UpdateAvatarService::class.java.name })
    }
}
