/*
 * Routes profile navigation between screens. Profile camera and avatar requests open the camera or
 * gallery start fragment, a finished camera flow returns to the profile's first screen, and logout
 * navigates to language selection.
 */
package ru.mivitra.torronor.appbase.ui

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import ru.mivitra.camera.navigation.CameraNavigator
import ru.mivitra.torronor.appbase.navigation.Destination
import ru.mivitra.profile.navigation.ProfileNavigator
import ru.torronor.gallery.di.GallerySelectMode
import ru.torronor.gallery.di.GalleryTypeMode
import ru.torronor.gallery.navigation.GalleryNavigator

abstract class BaseProfileActivity : LifeBaseActivity(), ProfileNavigator,
    GalleryNavigator, CameraNavigator {

    override fun profileSelectCameraScreen() {
        cameraStartFirstScreen()
    }

    override fun profileSelectAvatarScreen() {
        galleryStartFirstScreen()
    }

    override fun cameraStartFirstScreen() {
        // The fragment is resolved lazily from Koin by name when it is first read on the next
        // line, with false as its single parameter.
        val cameraModuleStartFragment by inject<Fragment>(
            name = "CameraModuleStartFragment",
            parameters = { parametersOf(false) }
        )
        router.showFragment(cameraModuleStartFragment)
    }

    override fun cameraComplete() {
        profileStartFirstScreen()
    }

    override fun galleryStartFirstScreen() {
        // The parameters request single selection of images only.
        val galleryFragment by inject<Fragment>(
            name = "GalleryModuleStartFragment",
            parameters = {
                parametersOf(
                    GallerySelectMode.SINGLE,
                    GalleryTypeMode.IMAGE
                )
            }
        )
        router.showFragment(galleryFragment)
    }

    override fun profileLogOutComplete() {
        navigator.navigate(Destination.LanguageSelection())
    }
}
