/*
 * Top-level functions that turn vendor and category models from the remote package into the Room
 * entity classes that WalletDao stores. Each function copies every field one to one, with no
 * conversion, validation or defaults added. Each call builds one new entity, so a list is mapped
 * element by element.
 */
package ru.torronor.torronor.megafon.wallet.data.mapper

import ru.torronor.torronor.megafon.wallet.data.models.local.VendorCategoryEntity
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity
import ru.torronor.torronor.megafon.wallet.data.models.remote.vendor.Vendor
import ru.torronor.torronor.megafon.wallet.data.models.remote.vendor.VendorCategory

/**
 * The remote id becomes the entity's primary key, so inserting a remapped category through
 * insertVendorCategories replaces any stored row with the same id.
 */
fun vendorCategoryToVendorCategoryEntity(vendorCategory: VendorCategory): VendorCategoryEntity{
    return VendorCategoryEntity(
        id = vendorCategory.id,
        name = vendorCategory.name,
        forOrder = vendorCategory.forOrder,
        category_icon = vendorCategory.category_icon,
        isMobile = vendorCategory.isMobile
    )
}

/**
 * Fields are copied by name. A field added to Vendor is not stored until it is also added here and
 * to VendorEntity.
 */
fun vendorToVendorEntity(vendor: Vendor): VendorEntity {
    return VendorEntity(
        id = vendor.id,
        name = vendor.name,
        prefix = vendor.prefix,
        walletCommission = vendor.walletCommission,
        cardCommission = vendor.cardCommission,
        fixPrice = vendor.fixPrice,
        minAmount = vendor.minAmount,
        maxAmount = vendor.maxAmount,
        keyboardType = vendor.keyboardType,
        hasCheck = vendor.hasCheck,
        example = vendor.example,
        hasTransh = vendor.hasTransh,
        category = vendor.category,
        categoryId = vendor.categoryId,
        icon = vendor.icon,
        forOrder = vendor.forOrder,
        vendorOrder = vendor.vendorOrder,

        showComment = vendor.showComment,
        autoFill = vendor.autoFill,
        currency = vendor.currency,
        changeId = vendor.changeId,
        subCategoryId = vendor.subCategoryId,
        subCategoryName = vendor.subCategoryName,
        description = vendor.description,
        placeholder = vendor.placeholder,
        categoryIcon = vendor.categoryIcon,
        minLength = vendor.minLength,
        maxLength = vendor.maxLength,
        isMobile = vendor.isMobile,
        hasOrzuPayment = vendor.hasOrzuPayment
    )
}
