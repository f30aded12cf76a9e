package ru.mivitra.components.coredata.di

import org.koin.dsl.module.module

import ru.mivitra.components.coredata.db.PDatabase

val coreDataDbInFileModule = module(createOnStart = false) { dbInFileDefinition() }
val coreDataDbInMemoryModule = module(createOnStart = false) { dbInMemoryDefinition() }

// Every DAO is taken from the shared PDatabase instance
val coreDataDaoModule = module(createOnStart = false) {
    // Each DAO is a single, so it is built once on first request and then reused. Resolving it
    // needs a PDatabase definition, such as one from the file or in-memory module, to be loaded
    // too. Otherwise the first lookup fails. With createOnStart = false, nothing here is built at
    // startup.
    single { get<PDatabase>().callLogDao() }
    single { get<PDatabase>().chatInfoDao() }
    single { get<PDatabase>().sessionInfoDao() }
    single { get<PDatabase>().settingsDao() }
    single { get<PDatabase>().contactsDao() }
    single { get<PDatabase>().phonesDao() }
    single { get<PDatabase>().messageSendingDao() }
    single { get<PDatabase>().syncDao() }
    single { get<PDatabase>().syncAvatarDao() }
    single { get<PDatabase>().blackListDao() }
    single { get<PDatabase>().contactsExtraItemsDao() }
    single { get<PDatabase>().notificationDao() }
}

val coreDataDbUserSessionProviderModule = module(createOnStart = false) { dbUserSessionProviderDefinition() }
val coreDataDbCallLogProviderModule = module { dbCallLogProviderDefinition() }
val coreDataDbSettingsProviderModule = module { dbSettingsProviderDefinition() }
val coreDataDbContactsProviderModule = module { dbContactsProviderDefinition() }
val coreDataDbHIndexProviderModule = module { dbHIndexProviderDefinition() }
val coreDataDbChatInfoProviderModule = module(createOnStart = false) { dbChatInfoProviderDefinition() }
val coreDataDbMessageProviderModule = module(createOnStart = false) { dbMessageProviderDefinition() }
val coreDataDbSmartSearchProviderModule = module(createOnStart = false) { dbSmartSearchProviderDefinition() }
val coreDataDbNotificationProviderModule = module { dbNotificationProviderDefinition() }
