/*
 * Copies fields between local cache entities, such as BonusPackageData, ServicePackageData,
 * TariffPackageData, ExpensesPackageData and PackagePackageData, and view objects, such as
 * PackageForItem, Package, Service, TariffPlan and ExpensesEntry. Bonus and service rows both pass
 * through PackageForItem, which is also the bridge between Package or Service and the cache. Every
 * constructor is called positionally, so the argument order must match each target class's
 * parameter order. Values a side lacks, such as status, acceptable, date, version and type, are
 * filled from caller arguments or fixed values.
 */
package ru.mivitra.personal_cabinet.commons

import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.BonusPackageData
import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.ExpensesPackageData
import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.PackagePackageData
import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.ServicePackageData
import ru.mivitra.android.torronor.life.feature.billingcache.entity.mlpc.TariffPackageData
import ru.mivitra.personal_cabinet.vo.ExpensesEntry
import ru.mivitra.personal_cabinet.vo.Package
import ru.mivitra.personal_cabinet.vo.PackageForItem
import ru.mivitra.personal_cabinet.vo.Service
import ru.mivitra.personal_cabinet.vo.TariffPlan

class DtoToEntityToDto {
    companion object {
        /**
         * Convert Bonus Package Data in Local Base entity to general packageForItem class
         */
        fun bonusPackageDataToPackageItems(bonusPackageData: BonusPackageData): PackageForItem {
            return PackageForItem(
                bonusPackageData.packId,
                bonusPackageData.packName,
                bonusPackageData.groupId,
                bonusPackageData.groupName,
                bonusPackageData.hasAbonFee,
                bonusPackageData.abonFeeIInfo,
                bonusPackageData.info,
                bonusPackageData.link,
                bonusPackageData.status,
                bonusPackageData.order,
                bonusPackageData.packVersion,
                bonusPackageData.enable
            )
        }

        /**
         * Maps the same fields in the same order as bonusPackageDataToPackageItems; the parameter
         * is a ServicePackageData despite its name.
         */
        fun servicePackageDataToPackageItems(bonusPackageData: ServicePackageData): PackageForItem {
            return PackageForItem(
                bonusPackageData.packId,
                bonusPackageData.packName,
                bonusPackageData.groupId,
                bonusPackageData.groupName,
                bonusPackageData.hasAbonFee,
                bonusPackageData.abonFeeIInfo,
                bonusPackageData.info,
                bonusPackageData.link,
                bonusPackageData.status,
                bonusPackageData.order,
                bonusPackageData.packVersion,
                bonusPackageData.enable
            )
        }

        /**
         * A non-null acceptable overrides pack.acceptable; leaving it null keeps the item's own
         * value. For example, passing false stores false even if the item had true.
         */
        fun packageForItemToBonusPackageData(pack: PackageForItem, acceptable: Boolean? = null): BonusPackageData {
            return BonusPackageData(
                pack.id,
                pack.name,
                pack.groupId,
                pack.groupName,
                pack.isHasSubscriptionFee,
                pack.subscriptionFeeValue,
                pack.description,
                pack.link,
                pack.status,
                pack.order,
                pack.version,
                acceptable ?: pack.acceptable)
        }

        /**
         * Unlike the bonus variant, always copies acceptable unchanged from the item.
         */
        fun packageForItemToServicePackageData(pack: PackageForItem): ServicePackageData {
            return ServicePackageData(
                pack.id,
                pack.name,
                pack.groupId,
                pack.groupName,
                pack.isHasSubscriptionFee,
                pack.subscriptionFeeValue,
                pack.description,
                pack.link,
                pack.status,
                pack.order,
                pack.version,
                pack.acceptable
            )
        }

        /**
         * Maps each item in order; an empty list gives an empty list.
         */
        fun packageForItemToServicePackageDataList(packs: List<PackageForItem>): List<ServicePackageData> {
            return packs.map { packageForItemToServicePackageData(it) }
        }

        /**
         * Package has no status, so status is set to an empty string; acceptable must come from
         * the caller.
         */
        fun packageToPackageForItem(pack: Package, acceptable: Boolean): PackageForItem {
            return PackageForItem(
                pack.id,
                pack.name,
                pack.groupId,
                pack.groupName,
                pack.isHasSubscriptionFee,
                pack.subscriptionFeeValue,
                pack.description,
                pack.link,
                "",
                pack.order,
                pack.version,
                acceptable
            )
        }

        /**
         * Service status is not read here; the caller supplies both status and acceptable.
         */
        fun serviceToPackageForItem(pack: Service, status: String, acceptable: Boolean): PackageForItem {
            return PackageForItem(
                pack.id,
                pack.name,
                pack.groupId,
                pack.groupName,
                pack.isHasSubscriptionFee,
                pack.subscriptionFeeValue,
                pack.description,
                pack.link,
                status,
                pack.order,
                pack.version,
                acceptable
            )
        }

        /**
         * Drops status and acceptable, which Package does not hold; every other field survives a
         * round trip through packageToPackageForItem.
         */
        fun packageForItemToPackage(pack: PackageForItem): Package {
            return Package(
                pack.id,
                pack.name,
                pack.groupId,
                pack.groupName,
                pack.isHasSubscriptionFee,
                pack.subscriptionFeeValue,
                pack.description,
                pack.link,
                pack.order,
                pack.version
            )
        }

        /**
         * Service takes its arguments in a different order: group fields before name, and
         * description and link before the fee fields. Reordering them to match PackageForItem
         * would silently swap values of the same type.
         */
        fun packageForItemToService(pack: PackageForItem): Service {
            return Service(
                pack.id,
                pack.groupId,
                pack.groupName,
                pack.name,
                pack.description,
                pack.link,
                pack.isHasSubscriptionFee,
                pack.subscriptionFeeValue,
                pack.status,
                pack.order,
                pack.version
            )
        }

        /**
         * Convert Tariff Package Data in Local Base entity to existing class Tariff Plan
         */
        fun tariffPackageDataToTariffPlan(pack: TariffPackageData): TariffPlan {
            // TariffPlan also expects group fields before name, then info and link before the fee
            // fields, unlike the cache entity's own order.
            return TariffPlan(
                pack.packId,
                pack.groupId,
                pack.groupName,
                pack.packName,
                pack.info,
                pack.link,
                pack.hasAbonFee,
                pack.abonFeeIInfo,
                pack.order,
                pack.packVersion
            )
        }

        /**
         * TariffPlan carries no status or enabled flag, so the cache row always gets null status
         * and false as its last argument.
         */
        fun tariffPlanToTariffPackageData(pack: TariffPlan): TariffPackageData {
            return TariffPackageData(
                pack.id,
                pack.name,
                pack.groupId,
                pack.groupName,
                pack.isHasSubscriptionFee,
                pack.subscriptionFeeValue,
                pack.description,
                pack.link,
                null,
                pack.order,
                pack.version,
                false
            )
        }

        /**
         * Convert single Expense Data in Local Base to general Expense Entry
         */
        fun expensesPackageDataToExpensesEntry(pack: ExpensesPackageData): ExpensesEntry {
            // Keeps only name, group and amount; the row's date and version are dropped.
            return ExpensesEntry(pack.packName, pack.groupId, pack.groupName, pack.amount)
        }

        fun expensesEntryToExpensesPackageDataList(list: List<ExpensesEntry>, date: String, version: Int): List<ExpensesPackageData> {
            // Every entry in the list is stamped with the same date and version; an empty list
            // yields an empty list.
            return list.map { expensesEntryToExpensesPackageData(it, date, version) }
        }

        fun expensesEntryToExpensesPackageData(pack: ExpensesEntry, date: String, version: Int): ExpensesPackageData {
            // The date and version arguments lead here, followed by group fields, then the entry's
            // name and amount.
            return ExpensesPackageData(date, version, pack.groupId, pack.groupName, pack.name, pack.amount)
        }

        /**
         * Convert single Package Data in Local Base to general Package
         */
        fun packagePackageDataToPackage(pack: PackagePackageData): Package {
            // Cache fields map one-to-one onto Package; the stored type value is not carried over.
            return Package(
                pack.packId,
                pack.packName,
                pack.groupId,
                pack.groupName,
                pack.hasAbonFee,
                pack.abonFeeIInfo,
                pack.info,
                pack.link,
                pack.order,
                pack.packVersion
            )
        }

        /**
         * type is supplied by the caller and stored as the last field; Package itself has no such
         * value.
         */
        fun packageToPackagePackageData(pack: Package, type: Int): PackagePackageData {
            return PackagePackageData(
                pack.id,
                pack.name,
                pack.groupId,
                pack.groupName,
                pack.isHasSubscriptionFee,
                pack.subscriptionFeeValue,
                pack.description,
                pack.link,
                pack.order,
                pack.version,
                type
            )
        }
    }
}
