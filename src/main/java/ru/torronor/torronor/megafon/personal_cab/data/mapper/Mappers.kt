package ru.torronor.torronor.megafon.personal_cab.data.mapper

import ru.torronor.torronor.megafon.personal_cab.data.models.remains.AccessiblePack
import ru.torronor.torronor.megafon.personal_cab.data.models.search.SearchWord
import ru.torronor.torronor.megafon.personal_cab.data.models.service.Service
import ru.torronor.torronor.megafon.personal_cab.data.models.service.ServiceV2
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.TariffOld

/**
 * A null rtplId becomes id -1, and absent text fields become empty strings.
 */
fun mapSearchWordToTariff(searchWord: SearchWord): TariffOld {
    return TariffOld(
        id = if (searchWord.rtplId != null) {
            searchWord.rtplId.toInt()
        } else {
            -1
        },
        unitPrice = searchWord.unitPrice ?: "",
        name = searchWord.name,
        internet = searchWord.mbVolume ?: "",
        orderBy = searchWord.minVolumeWithin ?: "",
        freeServs = searchWord.minVolumeRt ?: "",
        smsVolume = searchWord.freeServs ?: "",
        additional = searchWord.additionalMbVolume ?: "",
        priceOnNet = searchWord.smsVolume ?: "",
        price = searchWord.orderBy ?: "",
        imgMaster = searchWord.image,
        pdfInstall = searchWord.pdf,
        typeMaster = searchWord.constructor
    )
}

/**
 * conn_address_guid is always 0 here because a search result carries no address.
 */
fun mapSearchWordToService(searchWord: SearchWord): Service {
    return Service(
        id = searchWord.id.toInt(),
        name = searchWord.name,
        description = searchWord.description ?: "",
        ps_detail = searchWord.unitPrice ?: "",
        ps_regime = searchWord.unit ?: "",
        price = searchWord.price ?: "",
        conn_address_guid = 0,
        imgMaster = searchWord.image

    )
}

/**
 * Search results are always mapped as not subscribed (is_subscription = 0).
 */
fun mapSearchWordToAccessibleService(searchWord: SearchWord): ServiceV2 {
    return ServiceV2(
        ps_id = searchWord.id.toInt(),
        name = searchWord.name,
        extrenalName = searchWord.description ?: "",
        detail = searchWord.unit ?: "",
        price = searchWord.price ?: "",
        is_subscription = 0,
        image = searchWord.image
    )
}

/**
 * A null status leaves parseBackground false, and a missing unit or purpose leaves img or color
 * empty.
 */
fun mapSearchWordToAccessiblePack(searchWord: SearchWord): AccessiblePack {
    return AccessiblePack(
        id = searchWord.typeId,
        title = searchWord.name,
        header = searchWord.description ?: "",
        price = searchWord.id.toInt(),
        detail = searchWord.price ?: "",
        parseBackground = searchWord.status ?: false,
        img = searchWord.unit ?: "",
        color = searchWord.purpose ?: ""
    )
}
