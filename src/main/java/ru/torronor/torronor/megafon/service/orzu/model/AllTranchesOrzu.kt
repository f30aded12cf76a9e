/*
 * Holds one page of tranches parsed by Gson, with the paging counters mapped from snake_case keys.
 */
package ru.torronor.torronor.megafon.service.orzu.model

import com.google.gson.annotations.SerializedName

data class AllTranchesOrzu(
    val page: Int = 0,
    @SerializedName("per_page")
    val perPage: Int = 0,
    @SerializedName("total_count")
    val totalCount: Int = 0,
    @SerializedName("total_pages")
    val totalPages: Int = 0,
    @SerializedName("tranches")
    val tranches: List<OrzuTranches>? = null
)
