/*
 * Gson-mapped shop list with Index and NotChanged, buildable through its constructor.
 */
package ru.mivitra.finances.retrofit.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiShopsList {
    @SerializedName("Shops")
    private List<ApiShop> shops;

    @SerializedName("Index")
    private Integer index;

    @SerializedName("NotChanged")
    private Boolean notChanged;

    public ApiShopsList(List<ApiShop> shops, Integer index, Boolean notChanged) {
        this.shops = shops;
        this.index = index;
        this.notChanged = notChanged;
    }

    public List<ApiShop> getShops() {
        return shops;
    }

    /**
     * Returns null when Index is missing, since the field is an Integer.
     */
    public Integer getIndex() {
        return index;
    }

    /**
     * A null field, from a missing NotChanged key or a null argument, reports false, so the result
     * here is never null.
     */
    public Boolean getNotChanged() {
        return notChanged == null ? false : notChanged;
    }
}
