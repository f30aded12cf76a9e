/*
 * Checks a version string such as "1.2.3" by splitting it into dot-separated parts with
 * parseStringBuildVersion. The part count is first tested against
 * IntMinValueValidator(minSizeVersion). The first three parts must then each convert to Int. The
 * result is Ok holding the unchanged input, or Error with "not_full" or "incorrect_value".
 */
package ru.mivitra.torronor.appbase.validators

import ru.mivitra.torronor.appbase.utils.parseStringBuildVersion
import ru.mivitra.shared.lib.validators.IntMinValueValidator
import ru.mivitra.shared.lib.validators.StringConvertToIntValidator
import ru.mivitra.shared.lib.validators.Validated
import ru.mivitra.shared.lib.validators.validateAgainst
import ru.mivitra.shared.lib.validators.Validator

class BuildVersionValidator(
    private val minSizeVersion: Int
) : Validator<String> {
    override fun validate(value: String): Validated<String> {
        val versionParts = value.parseStringBuildVersion()
        // It is the number of parts, not the string length, that is compared with minSizeVersion.
        if (versionParts.size.validateAgainst(IntMinValueValidator(minSizeVersion)).isError) return Validated.Error("not_full")
        val major = versionParts[0].validateAgainst(StringConvertToIntValidator())
        val minor = versionParts[1].validateAgainst(StringConvertToIntValidator())
        // Any parts after the third are not checked.
        val revision = versionParts[2].validateAgainst(StringConvertToIntValidator())
        return if (major.isValid && minor.isValid && revision.isValid) {
            Validated.Ok(value)
        } else {
            Validated.Error("incorrect_value")
        }
    }
}
