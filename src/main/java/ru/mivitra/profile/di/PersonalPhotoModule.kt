/*
 * Registers Koin factories for the personal photo screen: a fragment built from a caller-supplied
 * Uri, and a navigator cast from the passed activity, which must implement it.
 */
package ru.mivitra.profile.di

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import org.koin.dsl.module.module
import ru.mivitra.profile.modules.PersonalPhotoFragment
import ru.mivitra.profile.navigation.PersonalPhotoNavigator

val personalPhotoModule = module {
    factory<PersonalPhotoFragment>(name = "") { (uri: Uri) ->
        PersonalPhotoFragment.newInstance(uri)
    }
    factory<PersonalPhotoNavigator>(name = "") { (activity: AppCompatActivity) ->
        activity as PersonalPhotoNavigator
    }
}
