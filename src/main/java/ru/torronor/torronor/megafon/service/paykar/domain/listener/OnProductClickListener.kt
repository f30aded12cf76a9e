/*
 * Adds plus and minus product callbacks to a generic click listener.
 */
package ru.torronor.torronor.megafon.service.paykar.domain.listener

import ru.torronor.torronor.megafon.utills.listener.OnClickListener

interface OnProductClickListener<T>: OnClickListener<T> {

    /**
     * Both callbacks do nothing by default, and position defaults to 0.
     */
    fun onClickPlus(
        model: T,
        position: Int = 0
    ) {}

    fun onClickMinus(
        model: T,
        position: Int = 0
    ) {}
}
