/*
 * Assigns each theme choice a distinct itemCheckNum, counting 0 to 2.
 */
package ru.mivitra.components.coredata.entity

enum class ThemeSetting(val itemCheckNum: Int) {
    AUTO(0), LIGHT(1), DARK(2);
}
