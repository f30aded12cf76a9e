package ru.torronor.torronor.megafon.service.bima.model

import com.google.gson.annotations.SerializedName

/** The policyholder of a new policy: passport and person. */
data class Policyholder(
    @SerializedName("passport") var passport: PassportForPolicy? = PassportForPolicy(),
    @SerializedName("person") var person: PersonForPolicy? = PersonForPolicy()
)
