/*
 * Supplies the OsVendor by delegating to VendorFactory.getVendor on every invoke. As a stateless
 * object, it needs no dependencies from the container.
 */
package ru.mivitra.torronor.appbase.di

import ru.mivitra.torronor.appbase.data.os.vendor.OsVendor
import ru.mivitra.torronor.appbase.data.os.vendor.factory.VendorFactory

internal object OsVendorFactory : (org.koin.core.parameter.ParameterList) -> OsVendor {
    override fun invoke(it: org.koin.core.parameter.ParameterList): OsVendor {
        return VendorFactory.getVendor()
    }
}
