package ru.torronor.torronor.megafon.personal_cab.data.datasource

import ru.torronor.torronor.megafon.personal_cab.data.models.feedback.FeedbackBody
import ru.torronor.torronor.megafon.personal_cab.data.models.game.TransactionGameBody
import ru.torronor.torronor.megafon.personal_cab.data.models.game.TransactionGameResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge.LevelList
import ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge.MainMegaChallengeResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.response.ResponseItem
import ru.torronor.torronor.megafon.registration.data.network.LoginResponse
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.retrofit.ApiCall
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

// Calls the personal cabinet API for game tokens, game subscriptions, appeals,
// mega challenge levels and rewards, and wraps each call in a safe API call.
class RemoteDataSource {
    /**
     * Every call goes through this one personalCabApi instance, which is read once when the data
     * source is created.
     */
    private val api = RetrofitClient.personalCabApi


    /**
     * Callers pass the bare token. Methods that build the header add the "Bearer " prefix
     * themselves, so a token that already carries it would go out as "Bearer Bearer ...".
     */
    suspend fun getTokenGame(
        token: String
    ): DataResponse<LoginResponse> {

        return ApiCall.safeApiCall {
            // The token, destroy and transaction game calls all send the same fixed "GameActivity"
            // string as their second argument.
            api.getTokenGame("Bearer $token", "GameActivity")
        }
    }

    suspend fun destroyTokenGame(
        token: String
    ): DataResponse<LoginResponse> {

        return ApiCall.safeApiCall {
            api.destroyTokenGame("Bearer $token", "GameActivity")
        }
    }

    suspend fun transactionGame(
        token: String,
        transactionGameBody: TransactionGameBody
    ): DataResponse<TransactionGameResponse> {

        return ApiCall.safeApiCall {
            api.transactionGame("Bearer $token", "GameActivity", transactionGameBody)
        }
    }

    suspend fun subscriptionOnGame(
        serviceId: Int,
        token: String
    ): DataResponse<TransactionGameResponse> {

        return ApiCall.safeApiCall {
            api.subscriptionOnGame(serviceId, token)
        }
    }

    suspend fun subscriptionOffGame(
        serviceId: Int,
        token: String
    ): DataResponse<TransactionGameResponse> {

        return ApiCall.safeApiCall {
            api.subscriptionOffGame(serviceId, token)
        }
    }

    suspend fun registerAppeal(
        token: String,
        feedbackBody: FeedbackBody
    ): DataResponse<ResponseItem> {

        return ApiCall.safeApiCall {
            // The appeal call sends "MapFeedbackFragment" in that same argument slot.
            api.registerAppeal("Bearer $token", "MapFeedbackFragment", feedbackBody)
        }
    }

    suspend fun getMegaChallengeMain(
        token: String
    ): DataResponse<MainMegaChallengeResponse> {

        return ApiCall.safeApiCall {
            api.getMainMegaChallenge("Bearer $token")
        }
    }

    suspend fun getLevelProgressByLevelId(
        token: String,
        id: Int
    ): DataResponse<LevelList> {

        return ApiCall.safeApiCall {
            api.getLevelProgressByLevelId("Bearer $token", id)
        }
    }

    /**
     * activeLevel, deactivateLevel and claimReward each take an id and return the response body as
     * a plain String.
     */
    suspend fun activeLevel(
        token: String,
        id: Int
    ): DataResponse<String> {

        return ApiCall.safeApiCall {
            api.activeLevel("Bearer $token", id)
        }
    }

    suspend fun deactivateLevel(
        token: String,
        id: Int
    ): DataResponse<String> {

        return ApiCall.safeApiCall {
            api.deactivateLevel("Bearer $token", id)
        }
    }

    suspend fun claimReward(
        token: String,
        id: Int
    ): DataResponse<String> {

        return ApiCall.safeApiCall {
            api.claimReward("Bearer $token", id)
        }
    }

}
