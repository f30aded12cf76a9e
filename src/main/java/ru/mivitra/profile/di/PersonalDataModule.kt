/*
 * Registers Koin factories for the personal data screen: two named fragment variants, one built
 * from a caller-supplied Uri, plus a navigator taken from the host activity and the view model,
 * each created fresh on every request.
 */
package ru.mivitra.profile.di

import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module.module
import ru.mivitra.profile.modules.PersonalDataFragment
import ru.mivitra.profile.modules.PersonalDataViewModel
import ru.mivitra.profile.navigation.PersonalDataNavigator

val personalDataModule = module {
    factory<Fragment>(name = "personalDataModuleStartFragmentWithAvatar") { (uri: Uri) ->
        PersonalDataFragment.newInstance(uri)
    }
    factory<Fragment>(name = "personalDataModuleStartFragment") {
        PersonalDataFragment()
    }

    // The activity passed as a parameter must implement PersonalDataNavigator, otherwise this cast
    // throws ClassCastException.
    factory<PersonalDataNavigator>(name = "") { (activity: AppCompatActivity) ->
        activity as PersonalDataNavigator
    }
    factory<PersonalDataViewModel>(name = "") {
        PersonalDataViewModel(
            androidApplication(),
            get(),
            get(),
            get()
        )
    }
}
