package ru.torronor.torronor.megafon.utills.map

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability

/** Which mobile services the device has: Google's (maps by Google) or Huawei's (maps by Huawei). */
object HmsGmsUtil {

    fun isHmsAvailable(context: Context): Boolean =
        HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) ==
            com.huawei.hms.api.ConnectionResult.SUCCESS

    fun isGmsAvailable(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
