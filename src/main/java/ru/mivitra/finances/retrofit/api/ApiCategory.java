/*
 * Gson-mapped category record of id, name and logo, all strings.
 */
package ru.mivitra.finances.retrofit.api;

import com.google.gson.annotations.SerializedName;

public class ApiCategory {
    @SerializedName("CategoryId")
    private String CategoryId;

    @SerializedName("CategoryName")
    private String CategoryName;

    @SerializedName("CategoryLogo")
    private String CategoryLogo;

    /**
     * Gson skips this constructor when parsing, because there is no no-arg constructor, and writes
     * the fields directly, so parsed objects never pass through here.
     */
    public ApiCategory(String categoryId, String categoryName, String categoryLogo) {
        CategoryId = categoryId;
        CategoryName = categoryName;
        CategoryLogo = categoryLogo;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public String getCategoryLogo() {
        return CategoryLogo;
    }
}
