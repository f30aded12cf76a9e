/*
 * Maps the network ApiGeneralInfo and its nested ApiIdentificationInfo into domain objects,
 * throwing NullPointerException that names any required field found null.
 */
package ru.mivitra.finances.interactors.general

import ru.mivitra.finances.domain.general.GeneralInfo
import ru.mivitra.finances.domain.general.IdentificationInfo
import ru.mivitra.finances.retrofit.api.ApiGeneralInfo
import ru.mivitra.finances.retrofit.api.ApiIdentificationInfo

object GeneralInfoConverter {

    /**
     * Null balances default to 0.0, but a null currency or identificationInfo throws;
     * identificationUrl, identified and serviceProviderInfo are passed on as they are.
     */
    fun apiGeneralInfoToGeneralInfo(apiGeneralInfo: ApiGeneralInfo): GeneralInfo {
        return GeneralInfo(
                apiGeneralInfo.balance?.toDouble() ?: 0.0,
                apiGeneralInfo.balanceWallet?.toDouble() ?: 0.0,
                apiGeneralInfo.identificationUrl,
                apiGeneralInfo.currency ?: throw NullPointerException("currency=null."),
                apiGeneralInfo.identified,
                apiIdentificationInfoToIdentificationInfo(apiGeneralInfo.identificationInfo ?: throw NullPointerException("identificationInfo=null.")),
                apiGeneralInfo.serviceProviderInfo
        )
    }

    /**
     * Title and description are both required, and either being null throws.
     */
    fun apiIdentificationInfoToIdentificationInfo(apiInfo: ApiIdentificationInfo): IdentificationInfo {
        return IdentificationInfo(
                apiInfo.title ?: throw NullPointerException("title=null."),
                apiInfo.description ?: throw NullPointerException("description=null.")
        )
    }

}
