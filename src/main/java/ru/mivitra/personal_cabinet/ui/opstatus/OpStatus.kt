/*
 * Three status constants whose ordinals run 0, 1, 2 in declared order.
 */
package ru.mivitra.personal_cabinet.ui.opstatus

enum class OpStatus {
    IN_FLIGHT, SUCCESS, FAILURE
}
