/*
 * Gson-mapped body that groups car, policyholder and policy objects under those keys; each
 * property starts as a new default instance, though it also accepts null.
 */
package ru.torronor.torronor.megafon.service.bima.model

import com.google.gson.annotations.SerializedName

data class BodyCreatePolicy(
    @SerializedName("car") var car: Car? = Car(),
    @SerializedName("policyholder") var policyholder: Policyholder? = Policyholder(),
    @SerializedName("policy") var policy: Policy? = Policy()
)
