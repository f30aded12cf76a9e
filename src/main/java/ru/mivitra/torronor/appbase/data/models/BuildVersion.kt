/*
 * Wraps a version string with three integer parts that are parsed from it. Instances are built
 * only through createModel, which validates the string before parsing it and returns null when
 * validation fails. Equality and ordering use only the numeric parts and ignore the original text.
 */
package ru.mivitra.torronor.appbase.data.models

import ru.mivitra.torronor.appbase.utils.parseStringBuildVersion
import ru.mivitra.torronor.appbase.validators.BuildVersionValidator

class BuildVersion private constructor(
    val fullVersion: String,
    val majorVersion: Int,
    val subVersion: Int,
    val versionCode: Int
) {


    override fun toString(): String = fullVersion

    fun isEquals(version: BuildVersion): Boolean {
        return majorVersion == version.majorVersion &&
                subVersion == version.subVersion &&
                versionCode == version.versionCode
    }

    fun isLessOrEquals(version: BuildVersion): Boolean {
        if (isEquals(version)) return true
        // Parts are compared from left to right. For example, 1.2.5 against 1.3.0 has equal
        // majors, and 2 < 3 returns true before the codes are checked.
        if (majorVersion != version.majorVersion) return majorVersion < version.majorVersion
        if (subVersion != version.subVersion) return subVersion < version.subVersion
        return versionCode < version.versionCode
    }

    companion object {

        private const val MIN_SIZE_BUILD_VERSION = 3

        fun createModel(version: String): BuildVersion? {
            // get(0) to get(2) below run only after validation passes; any parts after the third
            // are ignored.
            return if (BuildVersionValidator(MIN_SIZE_BUILD_VERSION).validate(version).isValid) {
                version.parseStringBuildVersion().run {
                    BuildVersion(
                        fullVersion = version,
                        majorVersion = get(0).toInt(),
                        subVersion = get(1).toInt(),
                        versionCode = get(2).toInt(),
                    )
                }
            } else {
                null
            }
        }
    }
}
