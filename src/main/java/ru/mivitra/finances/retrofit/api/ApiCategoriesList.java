/*
 * Gson-mapped list of categories with an Index and a NotChanged flag, also buildable through its
 * constructor.
 */
package ru.mivitra.finances.retrofit.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiCategoriesList {
    @SerializedName("Index")
    private Integer index;
    @SerializedName("Categories")
    private List<ApiCategory> categories;

    @SerializedName("NotChanged")
    private Boolean notChanged;

    public ApiCategoriesList(Integer index, List<ApiCategory> categories, Boolean notChanged) {
        this.index = index;
        this.categories = categories;
        this.notChanged = notChanged;
    }

    public List<ApiCategory> getCategories() {
        return categories;
    }

    public Integer getIndex() {
        return index;
    }


    /**
     * A missing NotChanged key or a null argument leaves the field null, which is reported as
     * false, so only an explicit true returns true.
     */
    public Boolean getNotChanged() {
        return notChanged == null ? false : notChanged;
    }
}
