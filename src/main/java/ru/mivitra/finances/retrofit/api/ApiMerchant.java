/*
 * Gson-mapped merchant with a description and an address, both strings, filled from JSON or
 * through the constructor.
 */
package ru.mivitra.finances.retrofit.api;

import com.google.gson.annotations.SerializedName;

public class ApiMerchant {
    @SerializedName("Description")
    private String Description;

    @SerializedName("Address")
    private String Address;

    public String getDescription() {
        return Description;
    }

    public String getAddress() {
        return Address;
    }


    public ApiMerchant(String description, String address) {
        Description = description;
        Address = address;
    }
}
