package ru.mivitra.finances.interactors.validators;

import android.util.Patterns;

import ru.mivitra.finances.utils.Validated;

public class EmailValidator {

	/**
	 * An empty address gives "empty_email", one that is not an e-mail address "wrong_email".
	 */
	public static Validated<String> validate(String value) {
		if (value == null || value.trim().isEmpty()) {
			return Validated.error("empty_email");
		}
		String email = value.trim();
		if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			return Validated.error("wrong_email");
		}
		return Validated.ok(email);
	}
}
