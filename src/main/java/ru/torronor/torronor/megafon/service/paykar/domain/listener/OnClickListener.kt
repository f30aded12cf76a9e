/*
 * Single-method callback that hands the clicked model of type T to its receiver.
 */
package ru.torronor.torronor.megafon.service.paykar.domain.listener

interface OnClickListener<T> {
    fun onClick(model: T)
}
