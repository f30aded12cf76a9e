/*
 * Picks the OsVendor on each call: a new XiaomiVendor when VendorOsVersionUtils reports MIUI,
 * otherwise a new DefaultVendor. No instance is cached.
 */
package ru.mivitra.torronor.appbase.data.os.vendor.factory

import ru.mivitra.torronor.appbase.data.os.vendor.DefaultVendor
import ru.mivitra.torronor.appbase.data.os.vendor.OsVendor
import ru.mivitra.torronor.appbase.data.os.vendor.XiaomiVendor
import ru.mivitra.shared.android.utils.VendorOsVersionUtils

object VendorFactory {

    fun getVendor(): OsVendor {
        return if (VendorOsVersionUtils.isMIUI()) {
            XiaomiVendor()
        } else {
            DefaultVendor()
        }
    }
}
