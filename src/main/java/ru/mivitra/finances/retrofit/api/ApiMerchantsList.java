/*
 * Wraps the Shops array of merchants; the list is null when the key is missing.
 */
package ru.mivitra.finances.retrofit.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiMerchantsList {
    @SerializedName("Shops")
    private List<ApiMerchant> Shops;

    public List<ApiMerchant> getShops() {
        return Shops;
    }

    public ApiMerchantsList(List<ApiMerchant> shops) {
        Shops = shops;
    }
}
