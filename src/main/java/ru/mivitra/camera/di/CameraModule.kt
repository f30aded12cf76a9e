/*
 * Koin module for the camera feature. A named factory builds CameraFragment from a lens flag, and
 * the host activity is cast to CameraNavigator. Camera is a single, and CameraViewModel takes the
 * view and lens flag as parameters.
 */
package ru.mivitra.camera.di

import androidx.fragment.app.Fragment
import io.fotoapparat.view.CameraView
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module.module
import androidx.appcompat.app.AppCompatActivity
import ru.mivitra.camera.camera.Camera
import ru.mivitra.camera.modules.CameraFragment
import ru.mivitra.camera.modules.CameraViewModel
import ru.mivitra.camera.navigation.CameraNavigator

val cameraModule = module(override = false) {
    factory<Fragment>("CameraModuleStartFragment") {
        (isBackCamera: Boolean) ->
        CameraFragment.newInstance(isBackCamera)
    }

    // Throws ClassCastException if the activity does not implement CameraNavigator.
    factory { (activity: AppCompatActivity) -> activity as CameraNavigator}
    single { Camera() }

    // get() resolves the single Camera, so every view model built here shares one instance.
    factory { (cameraView: CameraView, isBackCamera: Boolean) -> CameraViewModel(this.androidApplication(), cameraView,  get(), isBackCamera) }
}
