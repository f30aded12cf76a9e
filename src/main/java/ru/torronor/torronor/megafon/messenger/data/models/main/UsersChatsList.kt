/*
 * Mutable chat list row; mark, pin and id default to 0, nullable.
 */
package ru.torronor.torronor.megafon.messenger.data.models.main

data class UsersChatsList(
    var name: String,
    var image: String,
    var message:String,
    var date: String,
    var mark: Int? = 0,
    var pin:Int? = 0,
    var id:Int? = 0)
