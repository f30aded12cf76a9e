/*
 * Pairs passport and person data, each defaulting to an empty instance rather than null.
 */
package ru.torronor.torronor.megafon.service.bima.model

import com.google.gson.annotations.SerializedName

data class UserInformationResponse(

    @SerializedName("passport")
    var passport: Passport? = Passport(),

    @SerializedName("person")
    var person: Person? = Person()

)
