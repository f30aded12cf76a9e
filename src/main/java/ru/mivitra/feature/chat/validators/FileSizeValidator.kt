package ru.mivitra.feature.chat.validators

import ru.mivitra.shared.lib.validators.LongMaxValueValidator
import ru.mivitra.shared.lib.validators.Validated
import ru.mivitra.shared.lib.validators.Validator

/**
 * Checks that a file to send is at most [sizeBytes] bytes.
 */
class FileSizeValidator(private val sizeBytes: Long) : Validator<Long> {

    private val validator = LongMaxValueValidator(sizeBytes)

    override fun validate(value: Long): Validated<Long> = validator.validate(value)

    fun getMaxFileSize(): Long = sizeBytes
}
