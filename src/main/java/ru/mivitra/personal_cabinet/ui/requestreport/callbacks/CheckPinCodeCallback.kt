/*
 * Turns the Retrofit reply to a PIN check into one of two outcomes: onSuccess with no data, or
 * onFailure with a Throwable. Retrofit calls onFailure for transport errors and onResponse for any
 * HTTP reply. onResponse wraps the reply in ApiResponse and routes it on the isSuccessful flag. A
 * reply counts as a success only when its body exists and its code equals ApiContract's SUCCESS
 * code.
 */
package ru.mivitra.personal_cabinet.ui.requestreport.callbacks

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ru.mivitra.personal_cabinet.repository.remote.ApiContract
import ru.mivitra.personal_cabinet.repository.remote.ApiResponse
import ru.mivitra.personal_cabinet.repository.remote.ApiResponseBody

class CheckPinCodeCallback (
    private val onSuccess: () -> Unit,
    private val onFailure: (Throwable) -> Unit
) : Callback<ApiResponseBody<Any>> {

    override fun onFailure(call: Call<ApiResponseBody<Any>>, throwable: Throwable) {
        // With one argument, this call resolves to the constructor's lambda, because the override
        // takes two arguments.
        onFailure(throwable)
    }

    override fun onResponse(
        call: Call<ApiResponseBody<Any>>,
        response: Response<ApiResponseBody<Any>>
    ) {
        val apiResponse = ApiResponse(response)
        if (apiResponse.isSuccessful) {
            onSuccessResponse(apiResponse)
        } else {
            onFailureResponse(apiResponse)
        }
    }

    private fun onSuccessResponse(apiResponse: ApiResponse<ApiResponseBody<Any>>) {
        val body = apiResponse.body
        if (null == body) {
            val throwable = Throwable()
            onFailure(throwable)
            return
        }
        // When the body code is not SUCCESS, the body message goes into the Throwable so the
        // caller can show it.
        if (ApiContract.ResponseBodyCode.SUCCESS.code == body.code) {
            onSuccess()
            return
        }
        val message = body.message
        val throwable = Throwable(message)
        onFailure(throwable)
    }

    private fun onFailureResponse(apiResponse: ApiResponse<ApiResponseBody<Any>>) {
        // Whether or not the status is -1, the caller gets a Throwable with no message.
        if (-1 == apiResponse.httpStatusCode) {
            val throwable = Throwable()
            onFailure(throwable)
            return
        }
        val throwable = Throwable()
        onFailure(throwable)
    }
}
