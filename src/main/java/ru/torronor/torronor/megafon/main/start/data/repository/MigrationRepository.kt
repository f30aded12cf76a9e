/*
 * Gathers the migration data calls in one class: session reads and deletes go to LocalDataSource,
 * which is built from the Application, while the migration request goes to RemoteDataSource and
 * comes back wrapped in DataResponse.
 */
package ru.torronor.torronor.megafon.main.start.data.repository

import android.app.Application
import ru.torronor.torronor.megafon.main.start.data.datasource.LocalDataSource
import ru.torronor.torronor.megafon.main.start.data.datasource.RemoteDataSource
import ru.torronor.torronor.megafon.main.start.data.model.local.SessionInfo
import ru.torronor.torronor.megafon.main.start.data.model.remote.MigrationBody
import ru.torronor.torronor.megafon.main.start.data.model.remote.MigrationResponse
import ru.torronor.torronor.megafon.utills.enums.DataResponse

class MigrationRepository(application: Application) {

    /**
     * Each repository instance builds its own data sources, so two instances share no objects
     * here.
     */
    private val localDataSource = LocalDataSource(application = application)
    private val remoteDataSource = RemoteDataSource()

    suspend fun getSessionInfo(): SessionInfo? = localDataSource.getSessionInfo()

    suspend fun clearSessionInfo() = localDataSource.clearSessionInfo()

    suspend fun startRemoteMigration(migrationBody: MigrationBody): DataResponse<MigrationResponse> {
        return remoteDataSource.startRemoteMigration(migrationBody)
    }
}
