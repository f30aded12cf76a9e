/*
 * Holds one tariff's data, which Gson fills from JSON through the SerializedName keys, and lets it
 * be passed between Android components as a Parcelable. writeToParcel flattens every field into
 * the Parcel in declaration order. The secondary constructor, reached through
 * CREATOR.createFromParcel, reads the fields back in that same order, so the two methods together
 * define one wire format. A 0/1 presence flag comes before nullable nested objects and nullable
 * Ints, while strings rely on Parcel.writeString and readString carrying null themselves.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.tariff

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TariffNew(
    val items: List<Tariff>?,
    @SerializedName("free_service_icon_urls") val freeServiceIconUrl: ImageLightAndDark?,
    val packs: List<TariffPacks>,
    @SerializedName("rtpl_id") val rtplId: Int,
    val name: String,
    val image: String?,
    val constructor: Boolean = false,
    @SerializedName("expired_date") val expiredDate: String? = null,
    @SerializedName("expired_time") val expiredTime: String? = null,
    @SerializedName("price_value") val priceValue: String? = null,
    @SerializedName("valid_period") val validPeriod: String? = null,
    @SerializedName("constructor_add_service") val constructorAddService: Int? = null,
    @SerializedName("constructor_mb_volume") val constructorMbVolume: Int? = null,
    @SerializedName("constructor_sms_volume") val constructorSmsVolume: Int? = null,
    @SerializedName("constructor_min_volume") val constructorMinVolume: Int? = null,
    @SerializedName("night_unlimited") var nightUnlimited: String? = null,
    @SerializedName("discount") var discount: String? = null,
    @SerializedName("type_rateplane") var typeRateplane: Int? = null,
    @SerializedName("type_constructor") var typeConstructor: Int? = null,
    val isMyTariff: Boolean? = false
) : Parcelable {
    /**
     * Each read here must match the type and position of the corresponding write in writeToParcel.
     * Adding, removing or reordering a field on only one side shifts every later value and
     * rebuilds a corrupted object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            // A zero flag restores a null list, while any other value means a count and that many
            // Tariff entries follow.
            if (it == 0) null else ArrayList<Tariff>().apply {
                // The range end is read once, before the loop starts, so the count is consumed
                // before the first Tariff is read.
                for (x in 0 until parcel.readInt()) {
                    this.add(Tariff.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else ImageLightAndDark.CREATOR.createFromParcel(parcel),
        ArrayList<TariffPacks>().apply {
            // packs cannot be null, so only its size is read, with no presence flag in front of
            // it.
            val n = parcel.readInt()
            for (i in 0 until n)
                // Entries are rebuilt with the kotlinx.parcelize creator, while writeToParcel
                // writes them through each entry's own writeToParcel.
                this.add(parcelableCreator<TariffPacks>().createFromParcel(parcel))
        },
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0}?.let{ parcel.readInt()  },
        parcel.readInt().takeIf { it != 0}?.let{ parcel.readInt()  },
        parcel.readInt().takeIf { it != 0}?.let{ parcel.readInt()  },
        parcel.readInt().takeIf { it != 0}?.let{ parcel.readInt()  },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0}?.let{ parcel.readInt()  },
        parcel.readInt().takeIf { it != 0}?.let{ parcel.readInt()  },
        parcel.readInt().takeIf { it != 0 }?.let {  parcel.readInt() != 0  }

    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (items == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            items.forEach { tariff ->
                tariff.writeToParcel(parcel, flags)
            }
        }

        if (freeServiceIconUrl == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            freeServiceIconUrl.writeToParcel(parcel, flags)
        }

        // No presence flag is written here, which matches the reader in the constructor.
        parcel.writeInt(packs.size)
        packs.forEach { tariff ->
            tariff.writeToParcel(parcel, flags)
        }
        parcel.writeInt(rtplId)
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeInt(if (constructor) 1 else 0)
        parcel.writeString(expiredDate)
        parcel.writeString(expiredTime)
        parcel.writeString(priceValue)
        parcel.writeString(validPeriod)

        if (constructorAddService == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(constructorAddService)
        }
        // For example, constructorMbVolume = 500 writes 1 and then 500, and reads back as 500. A
        // null writes only 0, and the reader then skips the value read, which keeps later fields
        // aligned.
        if (constructorMbVolume == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(constructorMbVolume)
        }
        if (constructorSmsVolume == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(constructorSmsVolume)
        }
        if (constructorMinVolume == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(constructorMinVolume)
        }
        parcel.writeString(nightUnlimited)
        parcel.writeString(discount)

        if (typeRateplane == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The !! is needed because typeRateplane is a var, and Kotlin cannot smart-cast a
            // mutable property to Int after a null check.
            parcel.writeInt(typeRateplane!!)
        }

        if (typeConstructor == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(typeConstructor!!)
        }

        // Writing a flag followed by a value keeps all three states distinct: null, true and
        // false.
        if (isMyTariff == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isMyTariff) 1 else 0)
        }
    }

    /**
     * Returning 0 signals that the flattened contents include no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static CREATOR field, and a companion object with this
     * name provides that field.
     */
    companion object CREATOR : Parcelable.Creator<TariffNew> {
        override fun createFromParcel(parcel: Parcel): TariffNew {
            return TariffNew(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for Parcel readers that fill typed
         * arrays.
         */
        override fun newArray(size: Int): Array<TariffNew?> {
            return arrayOfNulls(size)
        }
    }
}
