/*
 * Click callback: onClick is required, and genericClick defaults to doing nothing.
 */
package ru.torronor.torronor.megafon.utills.listener

interface OnClickListener<T> {
    fun onClick(model: T)
    fun genericClick(model: Any, tag: String, position: Int = -1) {}
}
