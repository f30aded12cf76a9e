/*
 * Returns false for null, otherwise whether the whole sequence matches Android's EMAIL_ADDRESS
 * pattern.
 */
package ru.mivitra.personal_cabinet.commons

import android.util.Patterns

class EmailValidator {
    companion object {
        fun isValidEmail(email: CharSequence?): Boolean {
            return !(email == null || !Patterns.EMAIL_ADDRESS.matcher(email)
                .matches())
        }
    }
}
