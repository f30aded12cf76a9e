/*
 * Checks a phone number and returns either the value wrapped in Validated or an error key.
 */
package ru.mivitra.finances.interactors.validators;

import ru.mivitra.finances.utils.Validated;

public class PhoneValidator {

	public static Validated<String> validate(String value, int len, String prefix, String over){

			// Checks run in this order: empty, length, digits, then the excluded number. For
			// example, len 10, prefix "+7", value "9001234567" and over "+79001234567" give
			// "exclude_phone".
			if (value != null && !value.isEmpty()) {
				if (value.length() != len) {
					return Validated.error("wrong_phone");
				}
				if (!isDigitsOnly(value)) {
					return Validated.error("wrong_phone");
				}
				// over must not be null, because equals is called on it.
				if ((over).equals(prefix+value)){
					return Validated.error("exclude_phone");

				}
				return Validated.ok(value);
			}

			return Validated.error("empty_phone");
	}

	private static boolean isDigitsOnly(String str) {
		final int len = str.length();
		// Steps through the string by code point and uses Character.isDigit, so non-ASCII Unicode
		// digits also pass.
		for (int cp, i = 0; i < len; i += Character.charCount(cp)) {
			cp = Character.codePointAt(str, i);
			if (!Character.isDigit(cp)) {
				return false;
			}
		}
		return true;
	}


}
