/*
 * Holds one question-and-answer pair, filled by Gson from the JSON keys "question" and "answer".
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge

import com.google.gson.annotations.SerializedName

data class Faq (
    @SerializedName("question")
    var question: String,
    @SerializedName("answer")
    var answer: String
)
