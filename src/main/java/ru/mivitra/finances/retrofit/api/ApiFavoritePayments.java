/*
 * Wraps the Templates array of saved payments; the getter returns null when the key is absent.
 */
package ru.mivitra.finances.retrofit.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiFavoritePayments {

    @SerializedName("Templates")
    List<ApiFavoritePayment> Templates;

    public List<ApiFavoritePayment> getTemplates() {
        return Templates;
    }
}
