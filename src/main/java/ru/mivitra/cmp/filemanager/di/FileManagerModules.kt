/*
 * Wires the file manager into Koin: one database backs both DAOs, the cache DAO and the low-level
 * file service feed GetFileInfoUseCase, and PlibFileManager combines that service with the use
 * case. Definitions resolve on lookup, so their order here does not matter.
 */
package ru.mivitra.cmp.filemanager.di

import java.io.File

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module.module

import ru.mivitra.cmp.filemanager.GetFileInfoUseCase
import ru.mivitra.cmp.filemanager.api.FileManager
import ru.mivitra.cmp.filemanager.api.PlibFileManager
import ru.mivitra.cmp.filemanager.data.dao.CacheDao
import ru.mivitra.cmp.filemanager.data.dao.QueueDao
import ru.mivitra.cmp.filemanager.data.db.FileManagerDatabase
import ru.mivitra.cmp.filemanager.helpers.compressor.Compressor
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.torronor.shared.android.storage.FilemanagerStorageParams
import ru.mivitra.torronor.shared.android.storage.FilemanagerStorageUtils

val fileManagerModule = module {

    //interface inject
    single<FileManager> {
        PlibFileManager(
            get<TorronorBackend.FileServiceLowLevel>(),
            get<GetFileInfoUseCase>()
        )
    }

    single<FileManagerDatabase> {
        // Both DAOs below come from this one instance, so they share the pfmanager.db file.
        FileManagerDatabase.get(androidContext(), "pfmanager.db")
    }

    single<CacheDao> {
        get<FileManagerDatabase>().cacheDao()
    }

    single<QueueDao> {
        get<FileManagerDatabase>().queueDao()
    }

    single<GetFileInfoUseCase> {
        GetFileInfoUseCase(
            cacheDao =  get<CacheDao>(),
            fsBkend = get<TorronorBackend.FileServiceLowLevel>()
        )
    }

    factory<Compressor> {
        // A factory, so each lookup builds a new Compressor on the shared cache directory.
        Compressor(cacheDir = get<File>(name = "FileManagerCacheDir"))
    }

    single<File>(name = "FileManagerCacheDir") {
        // Only names a pfman subfolder of the app cache; File does not create it.
        File(androidContext().cacheDir, "pfman")
    }

    single<FilemanagerStorageParams>(name = "default") {
        FilemanagerStorageUtils.getFilemanagerStorageParams(androidContext())
    }
}
