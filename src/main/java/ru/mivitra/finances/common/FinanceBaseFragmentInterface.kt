/*
 * Both hooks default to doing nothing; implementers override only what they need.
 */
package ru.mivitra.finances.common

interface FinanceBaseFragmentInterface {
    fun clickActionBarHomeIcon() {}
    fun goBack() {}
}
