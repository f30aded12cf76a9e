/*
 * Retrofit interface for the migration POST; returning Response lets callers check the HTTP status
 * and error body instead of getting an exception on non-2xx codes.
 */
package ru.torronor.torronor.megafon.main.start.data.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import ru.torronor.torronor.megafon.main.start.data.model.remote.MigrationBody
import ru.torronor.torronor.megafon.main.start.data.model.remote.MigrationResponse

interface MigrationApi {

    @POST("api/v1/auth/migration")
    suspend fun startMigration(@Body migrationBody: MigrationBody): Response<MigrationResponse>
}
