/*
 * Wraps a merchant from the API as a title and address, plus a lowercased "title address" search
 * index that from builds once and contains uses for case-insensitive matching.
 */
package ru.mivitra.finances.interactors.merchants;

import ru.mivitra.finances.retrofit.api.ApiMerchant;

public class MerchantModel {

    private String title;
    private String address;
    private String index;

    public static MerchantModel from(ApiMerchant merchant) {
        MerchantModel model = new MerchantModel();
        model.title = merchant.getDescription();
        model.address = merchant.getAddress();

        // Description and address must both be non-null here; e.g. "Cafe" and "Main St" give index
        // "cafe main st", so query "E M" also matches across the joined fields.
        model.index = String.format("%s %s", model.getTitle().toLowerCase(), model.getAddress().toLowerCase());
        return model;
    }

    /**
     * Case-insensitive substring match: the query is lowercased and matched against the lowercased index.
     */
    public boolean contains(String query) {
        return index.contains(query.toLowerCase());
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }
}
