/*
 * Gson-mapped pair of the Mail and Tel strings, read-only; missing keys give null.
 */
package ru.mivitra.finances.retrofit.api;

import com.google.gson.annotations.SerializedName;

public class ApiEmailPhone {
    @SerializedName("Mail")
    String email;

    @SerializedName("Tel")
    String phoneTel;

    public String getPhoneTel() {
        return phoneTel;
    }

    public String getEmail() {
        return email;
    }
}
