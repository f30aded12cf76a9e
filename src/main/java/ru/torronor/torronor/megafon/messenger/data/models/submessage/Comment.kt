package ru.torronor.torronor.megafon.messenger.data.models.submessage

import com.google.gson.annotations.SerializedName

// Comment class representing the comment state of a message
data class Comment(
    @SerializedName("comment")
    val comment: String
) : SubmessageContent()
