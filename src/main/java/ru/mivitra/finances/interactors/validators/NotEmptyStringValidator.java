/*
 * Accepts any non-null, non-empty string, whitespace included, and reports both null and "" as
 * error "empty".
 */
package ru.mivitra.finances.interactors.validators;

import ru.mivitra.finances.utils.Validated;

public class NotEmptyStringValidator {

	public static Validated<String> validate(String value) {
		if (value != null && !value.isEmpty()) {
			return Validated.ok(value);
		} else {
			return Validated.error("empty");
		}
	}

}
