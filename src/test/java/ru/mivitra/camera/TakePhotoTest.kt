package ru.mivitra.camera

import android.Manifest
import android.app.Application
import android.hardware.Camera
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.startKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera
import ru.mivitra.camera.di.cameraModule
import ru.mivitra.camera.navigation.CameraNavigator
import ru.mivitra.component.until
import ru.mivitra.torronor.shared.android.storage.FilemanagerStorageUtils

/** Job: take a photo in the app (CameraFragment over the Fotoapparat stand-in and Android's camera). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TakePhotoTest {

    /** The profile's host (BaseProfileActivity): it gets the photo taken. */
    class Host : AppCompatActivity(), CameraNavigator {
        var photo: File? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
        override fun cameraStartFirstScreen() = Unit
        override fun cameraComplete() = Unit
        override fun cameraTakePhotoComplete(file: File) {
            photo = file
        }
    }

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
        ShadowCamera.clearCameraInfo()
    }

    @Test
    fun photoTakenAndHandedOver() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // a device with a back and a front camera
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT; orientation = 270 })
        val storage = FilemanagerStorageUtils.getFilemanagerStorageParams(app)
        val koin = app.startKoin(app, listOf(cameraModule, module { single { storage } }))

        // as BaseProfileActivity opens it: the camera module's start screen, its camera parameter false
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val camera = koin.koinContext.get<Fragment>(name = "CameraModuleStartFragment", parameters = { parametersOf(false) })
        host.supportFragmentManager.beginTransaction().replace(android.R.id.content, camera).commitNow()
        until("the camera opened") { ShadowCamera.getLastOpenedCameraId().takeIf { it == 1 } }

        host.findViewById<View>(R.id.capture_button).performClick()
        until("the photo's preview") { host.findViewById<View>(R.id.preview_menu).takeIf { it.visibility == View.VISIBLE } }
        host.findViewById<View>(R.id.done_button).performClick()

        val photo = until("the photo handed over") { host.photo?.takeIf { it.exists() } }
        assertEquals(File(storage.imageDir, storage.sentSubDir), photo.parentFile)
    }
}
