/*
 * Wires the contacts synchronization layer into Koin. SynchronizationInteractor is the one
 * long-lived object: it receives the startup and ACP use cases, the ContactsSync scheduler and the
 * shared event buffer. Every use case is a factory, so each get builds a fresh instance with its
 * own dependencies. The EventBuffer<Boolean> is the only other single, so every injection point
 * shares one buffer.
 */
package ru.mivitra.contactsinteractor.di

import androidx.work.WorkManager
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module.module
import ru.mivitra.cmp.filemanager.api.FileManager
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.components.coredata.dao.ContactsDao
import ru.mivitra.components.coredata.dao.ContactsExtraItemsDao
import ru.mivitra.components.coredata.dao.PhonesDao
import ru.mivitra.components.coredata.dao.SyncContactsDao
import ru.mivitra.components.coredata.db.PDatabase
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.HIndexProvider
import ru.mivitra.components.coredata.provider.SettingsProvider
import ru.mivitra.components.coredata.provider.acp.AndroidContactsProvider
import ru.mivitra.contactsinteractor.config.ContactsSyncConfig
import ru.mivitra.contactsinteractor.synchronization.ContactsSync
import ru.mivitra.contactsinteractor.synchronization.SynchronizationInteractor
import ru.mivitra.contactsinteractor.synchronization.usecases.AvatarSynchronization
import ru.mivitra.contactsinteractor.synchronization.usecases.SynchronizationACP
import ru.mivitra.contactsinteractor.synchronization.usecases.SynchronizationBlackList
import ru.mivitra.contactsinteractor.synchronization.usecases.SynchronizationOnStartup
import ru.mivitra.contactsinteractor.synchronization.usecases.SynchronizationRegular
import ru.mivitra.contactsinteractor.synchronization.usecases.acp.ACPChangedEventBuffer
import ru.mivitra.contactsinteractor.synchronization.usecases.acp.ContactsContentObserver
import ru.mivitra.contactsinteractor.synchronization.workerbased.WorkerBasedContactsSync
import ru.mivitra.contactsinteractor.utils.EventBuffer
import ru.mivitra.contactsinteractor.utils.plib.PlibOnlineValidator
import ru.mivitra.contactsinteractor.utils.plib.PlibOnlineValidatorWithTimeout
import ru.mivitra.torronor.shared.android.bot.config.BotConfig

/**
 * The DAOs, providers, WorkManager, FileManager, BotConfig and ContactsSyncConfig resolved here by
 * get must be defined in other loaded modules, or resolution fails at runtime.
 */
val contactsInteractorModule = module {
  // As a single, its dependencies are resolved once on first use, so the factory-built
  // collaborators it holds stay fixed for its lifetime.
  single {
    SynchronizationInteractor(
      androidContext(),
      get<SynchronizationOnStartup>(),
      get<ContactsProvider>(),
      get<SettingsProvider>(),
      get<ContactsContentObserver>(),
      get<SyncContactsDao>(),
      get<SynchronizationACP>(),
      get<ContactsSync>(),
      get<EventBuffer<Boolean>>()
    )
  }

  // Bound by the EventBuffer<Boolean> type, so consumers request the interface and all receive the
  // same ACPChangedEventBuffer.
  single<EventBuffer<Boolean>> {
    ACPChangedEventBuffer()
  }

  // Resolved only through the interactor's constructor, so in practice one instance exists per
  // interactor.
  factory {
    SynchronizationOnStartup(
      get<SyncContactsDao>(),
      get<ContactsDao>(),
      get<PhonesDao>(),
      get<AndroidContactsProvider>(),
      get<ContactsExtraItemsDao>(),
      get<TorronorBackend.ContactService>(),
      get<HIndexProvider>(),
      get<SettingsProvider>(),
      get<ContactsProvider>(),
      get<SynchronizationBlackList>(),
      get<ContactsSyncConfig>(),
      get<BotConfig>(),
      get<PlibOnlineValidator>()
    )
  }

  factory {
    SynchronizationRegular(
      get<PDatabase>(),
      get<SyncContactsDao>(),
      get<ContactsProvider>(),
      get<HIndexProvider>(),
      get<SettingsProvider>(),
      get<SynchronizationBlackList>(),
      get<ContactsSyncConfig>(),
      get<ContactsSync>(),
      get<WorkManager>(),
      get<BotConfig>(),
      get<PlibOnlineValidator>()
    )
  }

  // As a factory, the interactor and SynchronizationRegular each receive a separate
  // WorkerBasedContactsSync, both backed by the same WorkManager type.
  factory<ContactsSync> {
    WorkerBasedContactsSync(
      get<WorkManager>(),
      get<SettingsProvider>()
    )
  }

  // A new observer per resolution, with no constructor dependencies.
  factory {
    ContactsContentObserver()
  }

  factory {
    SynchronizationACP(
      get<SyncContactsDao>(),
      get<ContactsDao>(),
      get<PhonesDao>(),
      get<ContactsExtraItemsDao>(),
      get<AndroidContactsProvider>(),
      get<TorronorBackend.ContactService>(),
      get<ContactsProvider>(),
      get<HIndexProvider>(),
      get<ContactsSyncConfig>(),
      get<WorkManager>(),
      get<PlibOnlineValidator>()
    )
  }

  // Both SynchronizationOnStartup and SynchronizationRegular get their own black-list instance
  // from this factory.
  factory {
    SynchronizationBlackList(
      get<PDatabase>(),
      get<TorronorBackend.ContactService>(),
      get<ContactsSyncConfig>()
    )
  }

  factory {
    AvatarSynchronization(
      get<FileManager>(),
      get<PDatabase>(),
      get<PlibOnlineValidator>())
  }

  // Each consumer (startup, regular, ACP and avatar synchronization) gets a separate validator
  // built with a 5-minute timeout on the io scheduler.
  factory<PlibOnlineValidator> {
    PlibOnlineValidatorWithTimeout(5, TimeUnit.MINUTES, Schedulers.io())
  }

}
