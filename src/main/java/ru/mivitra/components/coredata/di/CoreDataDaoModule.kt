/*
 * Registers every DAO of PDatabase as a Koin singleton, so all consumers of a given DAO share one
 * instance taken from the single PDatabase in the container.
 */
package ru.mivitra.components.coredata.di

import org.koin.dsl.context.ModuleDefinition
import ru.mivitra.components.coredata.db.PDatabase

internal object CoreDataDaoModule : Function1<ModuleDefinition, Unit> {
    override fun invoke(module: ModuleDefinition) {
        // run makes the module the receiver, so single and get need no prefix.
        module.run {

            // Each lambda runs when its DAO is first requested, so PDatabase only has to be
            // resolvable by then.
            single { get<PDatabase>().callLogDao() }
            single { get<PDatabase>().chatInfoDao() }
            single { get<PDatabase>().sessionInfoDao() }
            single { get<PDatabase>().settingsDao() }
            single { get<PDatabase>().contactsDao() }
            single { get<PDatabase>().phonesDao() }
            single { get<PDatabase>().hIndexDao() }
            single { get<PDatabase>().messageDao() }
            single { get<PDatabase>().smartSearchDao() }
            single { get<PDatabase>().messageSendingDao() }
            single { get<PDatabase>().syncDao() }
            single { get<PDatabase>().syncAvatarDao() }
            single { get<PDatabase>().blackListDao() }
            single { get<PDatabase>().contactsExtraItemsDao() }
            // Adding a DAO to PDatabase needs a matching line here before it can be injected.
            single { get<PDatabase>().notificationDao() }

        }
    }
}
