/*
 * Holds one named group of product responses, with the JSON key "products" mapped onto
 * productResponseModels. It converts to a domain ProductCatalogModel through a mapping function
 * the caller supplies, or to a PaykarProductCatalogResponseModel with the same products and title.
 * Its Parcelable code writes the product count, then each product, then the title and id. The
 * Creator reads these back in that exact order, so both sides must change together.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.main

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.UUID
import kotlinx.parcelize.parcelableCreator
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product_catalog.PaykarProductCatalogResponseModel
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel
import ru.torronor.torronor.megafon.service.paykar.domain.model.product_catalog.ProductCatalogModel

data class Selection(
    @SerializedName("products")
    val productResponseModels: List<ProductResponseModel>,
    val title: String,
    val id: String = UUID.randomUUID().toString()
) : Parcelable {

    /**
     * Mapping the products is left to the caller's suspend function, so this must run inside a
     * coroutine; the title passes through unchanged.
     */
    suspend fun toProductCatalogModel(products: suspend (List<ProductResponseModel>) -> List<PaykarProductModel>): ProductCatalogModel {
        return ProductCatalogModel(title, products(productResponseModels))
    }

    /**
     * No mapping takes place here: the response-level product list and title go straight into the
     * catalog response model.
     */
    fun toProductCatalog(): PaykarProductCatalogResponseModel {
        return PaykarProductCatalogResponseModel(
            products = productResponseModels,
            title = title
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The list is written as its size followed by each element's contents
        parcel.writeInt(productResponseModels.size)
        for (model in productResponseModels) {
            // Each product is written inline with no type tag or null marker, so the list cannot
            // hold null elements.
            model.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Selection> {
        override fun createFromParcel(parcel: Parcel): Selection {
            // The size comes first. For example, with two products the parcel holds 2, then two
            // product blocks, and repeat runs twice.
            val size = parcel.readInt()
            val productResponseModels = ArrayList<ProductResponseModel>(size)
            repeat(size) {
                // This creator must read exactly the layout that
                // ProductResponseModel.writeToParcel wrote.
                productResponseModels.add(parcelableCreator<ProductResponseModel>().createFromParcel(parcel))
            }
            return Selection(
                productResponseModels,
                parcel.readString()!!,
                parcel.readString() ?: UUID.randomUUID().toString()
            )
        }

        override fun newArray(size: Int): Array<Selection?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Selection> = Creator()
    }
}
