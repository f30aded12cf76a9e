/*
 * Gson-mapped shop: id, name, logo, client label, Regexp, description and KeyboardTypeId, with no
 * explicit constructor or setters, so only Gson fills it.
 */
package ru.mivitra.finances.retrofit.api;

import com.google.gson.annotations.SerializedName;

public class ApiShop {
    @SerializedName("ShopId")
    private String shopId;

    @SerializedName("ShopName")
    private String shopName;

    @SerializedName("ShopLogo")
    private String shopLogo;

    @SerializedName("ClientLabel")
    private String clientLabel;

    @SerializedName("Regexp")
    private String regexp;

    @SerializedName("Description")
    private String description;

    /**
     * Integer rather than int, so a missing key gives null instead of 0, and unboxing it without a
     * check throws NullPointerException.
     */
    @SerializedName("KeyboardTypeId")
    private Integer keyboardTypeId;


    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getClientLabel() {
        return clientLabel;
    }

    public String getRegexp() {
        return regexp;
    }

    public String getDescription() {
        return description;
    }

    public Integer getKeyboardTypeId() {
        return keyboardTypeId;
    }

}
