/*
 * Converts a search result (SearchWord) into tariff, service, accessible-service or pack models by
 * copying the matching fields. Most missing optional texts are replaced with empty strings. Ids
 * are converted with toInt().
 */
package ru.torronor.torronor.megafon.personal_cab.data.mapper

import ru.torronor.torronor.megafon.personal_cab.data.models.remains.AccessiblePack
import ru.torronor.torronor.megafon.personal_cab.data.models.search.SearchWord
import ru.torronor.torronor.megafon.personal_cab.data.models.service.Service
import ru.torronor.torronor.megafon.personal_cab.data.models.service.ServiceV2
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.TariffOld

/**
 * A missing rtplId becomes -1. Unlike the other optional fields, name, image, pdf and constructor
 * are passed through without defaults.
 */
fun SearchWord.mapSearchWordToTariff(): TariffOld {
    return TariffOld(
        rtplId = if (rtplId != null) {
            rtplId.toInt()
        } else {
            -1
        },
        unitPrice = unitPrice ?: "",
        name = name,
        mbVolume = mbVolume ?: "",
        minVolumeWithin = minVolumeWithin ?: "",
        minVolumeRt = minVolumeRt ?: "",
        freeServs = freeServs ?: "",
        additionalMbVolume = additionalMbVolume ?: "",
        smsVolume = smsVolume ?: "",
        orderBy = orderBy ?: "",
        image = image,
        pdf = pdf,
        constructor = constructor
    )
}

/**
 * A search result carries no category or connection state.
 */
fun SearchWord.mapSearchWordToService(): Service {
    // Only the fields a Service shares with a search hit are set. A missing description,
    // unitPrice, unit or price becomes an empty string.
    return Service(
        packId = id.toInt(),
        name = name,
        description = description ?: "",
        unitPrice = unitPrice ?: "",
        unit = unit ?: "",
        price = price ?: "",
        servLogo = image
    )
}

/**
 * Search results are always mapped as not subscribed (status false).
 */
fun SearchWord.mapSearchWordToAccessibleService(): ServiceV2 {
    // Unlike mapSearchWordToService, unitPrice is not carried over.
    return ServiceV2(
        packId = id.toInt(),
        name = name,
        description = description ?: "",
        unit = unit ?: "",
        price = price ?: "",
        status = false,
        servLogo = image
    )
}

/**
 * A null status becomes false, and a missing unit or purpose becomes empty.
 */
fun SearchWord.mapSearchWordToAccessiblePack(): AccessiblePack {
    // The search name becomes the pack title, and typeId is passed through unchanged.
    return AccessiblePack(
        typeId = typeId,
        title = name,
        description = description ?: "",
        packId = id.toInt(),
        price = price ?: "",
        status = status ?: false,
        unit = unit ?: "",
        purpose = purpose ?: ""
    )
}
