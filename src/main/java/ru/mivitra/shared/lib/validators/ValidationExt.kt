/*
 * Lets a String or primitive call validateAgainst(validator) as a receiver; each overload only
 * forwards to validator.validate, so the result and any error message come entirely from the
 * Validator passed in.
 */
package ru.mivitra.shared.lib.validators

/**
 * For example, "12345".validateAgainst(StringMaxLengthValidator(3)) returns an Error with
 * "too_long".
 */
fun String.validateAgainst(validator: Validator<String>): Validated<String> {
    return validator.validate(this)
}

fun Short.validateAgainst(validator: Validator<Short>): Validated<Short> {
    return validator.validate(this)
}

fun Int.validateAgainst(validator: Validator<Int>): Validated<Int> {
    return validator.validate(this)
}

fun Long.validateAgainst(validator: Validator<Long>): Validated<Long> {
    return validator.validate(this)
}

fun Float.validateAgainst(validator: Validator<Float>): Validated<Float> {
    return validator.validate(this)
}

fun Double.validateAgainst(validator: Validator<Double>): Validated<Double> {
    return validator.validate(this)
}

fun Char.validateAgainst(validator: Validator<Char>): Validated<Char> {
    return validator.validate(this)
}

fun Boolean.validateAgainst(validator: Validator<Boolean>): Validated<Boolean> {
    return validator.validate(this)
}
