package ru.mivitra.torronor.appbase.di

import com.google.firebase.iid.FirebaseInstanceId
import org.koin.android.viewmodel.ext.koin.viewModel
import org.koin.dsl.module.module
import ru.mivitra.torronor.appbase.common.errorhandling.RxUncaughtErrorsConsumer
import ru.mivitra.torronor.appbase.interactors.ChatInfoInteractor
import ru.mivitra.torronor.appbase.viewmodel.CallViewModel
import ru.mivitra.torronor.appbase.viewmodel.ContactProfileViewModel
import ru.mivitra.torronor.appbase.viewmodel.SyncViewModel
import ru.mivitra.torronor.appbase.viewmodel.SystemSettingsViewModel
import ru.mivitra.torronor.appbase.viewmodel.session.SessionViewModel
import ru.mivitra.settings.modules.base.entity.SettingId

val appBaseEnvironment = module {
    // Koin creates a single lazily, so the instance id is read on first request and reused for the
    // rest of the process.
    single("DeviceId") { FirebaseInstanceId.getInstance().id }
    // These definitions are looked up by their string names, so consumers must ask for exactly
    // "DeviceId", "SupportedRegionList" and the like.
    single("SupportedRegionList") { listOf("RU") }
    single("SupportedLanguageList") { listOf("en", "ru") }
    single("SupportedSettingList") {
        listOf<SettingId>(
            SettingId.Language,
            SettingId.Agreement,
            SettingId.Blocking,
            SettingId.Sorting,
            SettingId.Loading,
            SettingId.AttachmentChatBot
        )
    }
}

val appBaseModule = module {

    single<RxUncaughtErrorsConsumer> {
        object : RxUncaughtErrorsConsumer {
            /**
             * Every Throwable passed to this consumer is discarded.
             */
            override fun accept(t: Throwable) = Unit
        }
    }

    viewModel {
        CallViewModel(get())
    }

    viewModel {
        SystemSettingsViewModel(get(), get())
    }

    viewModel {
        SyncViewModel(get())
    }

    viewModel {
        ContactProfileViewModel(get(), get())
    }

    viewModel {
        SessionViewModel(get())
    }

    // A single instance is shared by every holder.
    single {
        ChatInfoInteractor(get())
    }

}


val appBaseModules = listOf(
    appBaseEnvironment,
    appBaseModule,
    plibServices,
)
