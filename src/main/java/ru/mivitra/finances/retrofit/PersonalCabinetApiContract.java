/*
 * Shared query parameter names for API interfaces, such as the language id key.
 */
package ru.mivitra.finances.retrofit;

@SuppressWarnings("unused")
public interface PersonalCabinetApiContract {

    interface RequestParam {
        String LANG_ID = "LANG_ID";
    }

}
