/*
 * Gathers the remote API's wire constants in nested holder classes: integer request codes,
 * parameter names, language and package type ids, and the key strings for each kind of response
 * object. Only ResponseBodyCode carries behaviour. It pairs each numeric result code with a string
 * resource that describes it, and it looks a constant up by its number. Every nested holder is a
 * final class with a private constructor, so none of them can be instantiated. Several Java names
 * differ from the strings they hold, so search by string value when tracing a key found in a
 * payload.
 */
package ru.mivitra.personal_cabinet.repository.remote;

import ru.mivitra.personal_cabinet.R;

public final class ApiContract {
    /**
     * Private so the holder cannot be instantiated; each nested holder below repeats the pattern
     * with its own private constructor.
     */
    private ApiContract() {}

    public static final class ApiVersion {
        /**
         * Both version codes are private, so only LATEST_API_VERSION_CODE can be read from other
         * classes, and it currently holds 1.
         */
        private static final int API_VERSION_CODE_0 = 0;
        private static final int API_VERSION_CODE_1 = 1;

        /**
         * Pointing this one assignment at a new private code changes the value that every
         * reference through LATEST_API_VERSION_CODE sees.
         */
        public static final int LATEST_API_VERSION_CODE = API_VERSION_CODE_1;
    }

    /**
     * All request codes are distinct, but the range is not dense: 0 to 23 are consecutive, then
     * come 42, 43, 46 and 48. Do not treat a code as an array index or loop over it as a range,
     * and check the full list before picking a new value.
     */
    public static final class RequestCode {
        public static final int GET_BALANCE = 0;
        public static final int GET_LOYALTY_PROGRAM_BONUSES = 1;
        public static final int GET_ACTIVATED_PACKAGES = 2;
        public static final int GET_ACTIVATED_SERVICES = 3;
        public static final int ACTIVATE_PACKAGE = 4;
        public static final int DEACTIVATE_PACKAGE = 5;
        public static final int ACTIVATE_SERVICE = 6;
        public static final int DEACTIVATE_SERVICE = 7;
        public static final int GET_PACKAGE_STATUS = 8;
        public static final int GET_SERVICE_STATUS = 9;
        public static final int ACTIVATE_LOYALTY_PROGRAM_PACKAGE = 10;
        public static final int GET_LOYALTY_PROGRAM_ACCEPTABLE_PACKAGES_FOR_ACTIVATION = 11;
        public static final int GET_ACCEPTABLE_PACKAGES_FOR_ACTIVATION_DEACTIVATION = 12;
        public static final int GET_ACCEPTABLE_SERVICES_FOR_ACTIVATION_DEACTIVATION = 13;
        public static final int GET_ACCEPTABLE_TARIFF_PLANS = 14;
        public static final int CHANGE_TARIFF_PLAN = 15;
        public static final int REQUEST_TO_INITIALIZE_CALL = 16;
        public static final int GET_COMPLETE_INFO_OF_PACKAGES_SERVICES_TARIFF_PLANS = 17;
        public static final int GET_HISTORY_OF_USING_LOYALTY_PROGRAM_BONUSES_LAST_30_DAYS = 18;
        public static final int GET_CURRENT_TARIFF_PLAN = 19;
        public static final int GET_REMAINDERS_OF_ACTIVATED_PACKAGES = 20;
        public static final int GET_BALANCE_RECHARGE_HISTORY_FOR_MONTH = 21;
        public static final int GET_EXPENSES_FOR_MONTH = 22;
        public static final int GET_PACKAGES_FOR_DEACTIVATE_TO_ACTIVATE_SELECTED_PACKAGE = 23;

        /**
         * The constants are listed out of numeric order: GET_REPORT_COST is 48 while
         * GET_LINK_TO_APPEAL below it is 46. Sort by value, not by position, when looking for a
         * free code.
         */
        public static final int GET_REPORT_TYPES = 42;
        public static final int REQUEST_REPORT = 43;
        public static final int GET_REPORT_COST = 48;

        public static final int GET_LINK_TO_APPEAL = 46;

        private RequestCode() {}
    }

    /**
     * Each parameter string equals its constant's own Java name except REPORT_TYPE_ID. For every
     * other parameter, searching for the wire name finds the constant directly.
     */
    public static final class RequestParam {
        public static final String API_VERSION = "API_VERSION";
        public static final String CODE = "CODE";
        public static final String LANG_ID = "LANG_ID";
        public static final String MSISDN = "MSISDN";
        public static final String VERIFY_CODE = "VERIFY_CODE";
        public static final String START_DATE = "START_DATE";
        public static final String END_DATE = "END_DATE";
        public static final String PACK_ID = "PACK_ID";
        public static final String VERSION = "VERSION";
        public static final String MONTH_DATE = "MONTH_DATE";
        public static final String RTPL_ID = "RTPL_ID";
        public static final String SRLS_ID = "SRLS_ID";
        public static final String DIALED_NUMBER = "DIALED_NUMBER";
        public static final String TYPE_ID = "TYPE_ID";
        public static final String EMAIL = "EMAIL";

        /**
         * The string here is CATEGORY_ID, so a request built with REPORT_TYPE_ID sends the name
         * CATEGORY_ID. Renaming the constant does not change what is sent; changing the string
         * does.
         */
        public static final String REPORT_TYPE_ID = "CATEGORY_ID";

        private RequestParam() {}
    }

    /**
     * Language ids are held as the strings "1" to "3" rather than ints, so they go into a
     * string-valued parameter with no conversion.
     */
    public static final class LangId {
        public static final String RU = "1";
        public static final String EN = "2";
        public static final String TJ = "3";

        private LangId() {}
    }

    /**
     * Package type ids run from 0 to 6 with UNDEFINED as 0, so an int field left at Java's default
     * value reads as UNDEFINED.
     */
    public static final class TypeId {
        public static final int UNDEFINED = 0;
        public static final int MINUTES = 1;
        public static final int SMS = 2;
        public static final int INTERNET = 3;
        public static final int SERVICES = 4;
        public static final int TECHNOLOGICAL = 5;
        public static final int MIXED = 6;

        private TypeId() {}
    }

    /**
     * These are the keys of the common response envelope. ApiResponseBody binds its three fields
     * to them through Gson's SerializedName, so changing a string here changes which JSON key
     * fills that field.
     */
    public static final class ResponseBody {
        public static final String KEY_CODE = "Code";
        public static final String KEY_MESSAGE = "Message";
        public static final String KEY_RESULT = "Result";

        private ResponseBody() {}
    }

    /**
     * Result codes for the envelope's Code field, each tied to an Android string resource that
     * describes it. The codes run consecutively from 100 (SUCCESS) to 122, and UNKNOWN_ERROR sits
     * in the middle at 111 rather than at either end.
     */
    public enum ResponseBodyCode {
        SUCCESS(100, R.string.mlpc_server_api_response_body_code_success),
        INVALID_MSISDN(101, R.string.mlpc_server_api_response_body_code_invalid_msisdn),
        INVALID_REQUEST_CODE(102, R.string.mlpc_server_api_response_body_code_invalid_request_code),
        SUBSCRIBER_IS_NOT_REGISTERED_IN_IBS(103, R.string.mlpc_server_api_response_body_code_subscriber_is_not_registered_in_ibs),
        BASIC_SERVICE_IS_DISABLED(104, R.string.mlpc_server_api_response_body_code_basic_service_is_disabled),
        INVALID_SUBSCRIBER_TARIFF_PLAN(105, R.string.mlpc_server_api_response_body_code_invalid_subscriber_tariff_plan),
        SUBSCRIBER_IS_NOT_ATTACHED_TO_CLIENT(106, R.string.mlpc_server_api_response_body_code_subscriber_is_not_attached_to_client),
        INVALID_CLIENT_STATUS(107, R.string.mlpc_server_api_response_body_code_invalid_client_status),
        INVALID_CLIENT_TYPE(108, R.string.mlpc_server_api_response_body_code_invalid_client_type),
        INVALID_CLIENT_BALANCE(109, R.string.mlpc_server_api_response_body_code_invalid_client_balance),
        ACTIVATION_OF_PACKAGES_SERVICES_IS_BANNED(110, R.string.mlpc_server_api_response_body_code_activation_of_packages_services_is_banned),
        UNKNOWN_ERROR(111, R.string.mlpc_server_api_response_body_code_unknown_error),
        INVALID_PACKAGE_FOR_ACTIVATION_DEACTIVATION(112, R.string.mlpc_server_api_response_body_code_invalid_package_for_activation_deactivation),
        INVALID_PACKAGE_ON_SUBSCRIBERS_TARIFF_PLAN(113, R.string.mlpc_server_api_response_body_code_invalid_package_on_subscribers_tariff_plan),
        INCOMPATIBLE_PACKAGE(114, R.string.mlpc_server_api_response_body_code_incompatible_package),
        INVALID_SERVICE_FOR_ACTIVATION_DEACTIVATION(115, R.string.mlpc_server_api_response_body_code_invalid_service_for_activation_deactivation),
        SERVICE_ALREADY_ACTIVATED(116, R.string.mlpc_server_api_response_body_code_service_already_activated),
        INVALID_SERVICE_ON_SUBSCRIBERS_TARIFF_PLAN(117, R.string.mlpc_server_api_response_body_code_invalid_service_on_subscribers_tariff_plan),
        SERVICE_ALREADY_DISABLED(118, R.string.mlpc_server_api_response_body_code_service_already_disabled),
        STATUS_IS_ACTIVE(119, R.string.mlpc_server_api_response_body_code_status_is_active),
        STATUS_IS_NOT_ACTIVE(120, R.string.mlpc_server_api_response_body_code_status_is_not_active),
        PROHIBITION_TO_ACTIVATE_PACKAGES_SERVICES(121, R.string.mlpc_server_api_response_body_code_prohibition_to_activate_packages_services),
        INVALID_LOYALTY_PROGRAM_BONUS_BALANCE(122, R.string.mlpc_server_api_response_body_code_invalid_loyalty_program_bonus_balance),
        ;

        private final int mCode;
        /**
         * Holds an Android string resource id, not the text itself; the text is resolved from a
         * Context at the point of use.
         */
        private final int mDescriptionStringRes;

        /**
         * Scans values() linearly, which copies the constant array on each call, and returns the
         * constant whose code matches. For example, 113 gives
         * INVALID_PACKAGE_ON_SUBSCRIBERS_TARIFF_PLAN. Any code outside 100 to 122, including 0,
         * returns null, so check for null before calling getDescriptionStringRes.
         */
        public static ResponseBodyCode getInstanceByCode(int code) {
            for (ResponseBodyCode responseBodyCode : ResponseBodyCode.values()) {
                if (responseBodyCode.getCode() == code) {
                    return responseBodyCode;
                }
            }
            return null;
        }

        /**
         * Enum constructors are implicitly private, so the set of codes is fixed to the constants
         * declared above.
         */
        ResponseBodyCode(int code, int descriptionStringRes) {
            mCode = code;
            mDescriptionStringRes = descriptionStringRes;
        }

        public int getCode() {
            return mCode;
        }

        public int getDescriptionStringRes() {
            return mDescriptionStringRes;
        }
    }

    /**
     * Balance and LoyaltyProgramBonuses both use the key Info, so the key alone does not tell the
     * two payloads apart.
     */
    public static final class Balance {
        public static final String KEY_VALUE = "Info";

        private Balance() {}
    }

    /**
     * These three keys are lower case, unlike the PascalCase keys in the other groups, so copying
     * a neighbouring class's spelling would change the string used.
     */
    public static final class Link {
        public static final String KEY_URL = "url";
        public static final String KEY_REDIRECT = "redirect";
        public static final String KEY_TIMEOUT = "timeout";

        private Link() {}
    }

    public static final class LoyaltyProgramBonuses {
        public static final String KEY_VALUE = "Info";

        private LoyaltyProgramBonuses() {}
    }

    /**
     * ExpensesCombo uses the same Array string, alongside its own Version key.
     */
    public static final class ValueObjects {
        public static final String KEY_ARRAY = "Array";

        private ValueObjects() {}
    }

    /**
     * Two Java names here differ from their strings: KEY_DESCRIPTION holds Info and
     * KEY_SUBSCRIPTION_FEE_VALUE holds AbonFeeInfo. Package names the same two strings KEY_INFO
     * and KEY_ABON_FEE_INFO.
     */
    public static final class TariffPlan {
        public static final String KEY_ID = "Id";
        public static final String KEY_NAME = "Name";
        public static final String KEY_LINK = "Link";
        public static final String KEY_DESCRIPTION = "Info";

        public static final String KEY_ORDER = "Order";
        public static final String KEY_GROUP_ID = "GroupId";
        public static final String KEY_GROUP_NAME = "GroupName";

        public static final String KEY_SUBSCRIPTION_FEE_VALUE = "AbonFeeInfo";
        public static final String KEY_HAS_SUBSCRIPTION_FEE = "HasAbonFee";

        public static final String KEY_VERSION = "Version";

        private TariffPlan() {}
    }

    /**
     * Service shares the Id, Name, Link, Info, Status, Order, group, fee and Version strings with
     * Package, but it has no Acceptable or TypeId key.
     */
    public static final class Service {
        public static final String KEY_ID = "Id";
        public static final String KEY_NAME = "Name";
        public static final String KEY_LINK = "Link";
        public static final String KEY_DESCRIPTION = "Info";
        public static final String KEY_STATUS = "Status";

        public static final String KEY_ORDER = "Order";
        public static final String KEY_GROUP_ID = "GroupId";
        public static final String KEY_GROUP_NAME = "GroupName";

        public static final String KEY_HAS_SUBSCRIPTION_FEE = "HasAbonFee";
        public static final String KEY_SUBSCRIPTION_FEE_VALUE = "AbonFeeInfo";

        public static final String KEY_VERSION = "Version";

        private Service() {}
    }

    /**
     * Package is the only object key set that has both Acceptable and TypeId.
     */
    public static final class Package {
        public static final String KEY_ID = "Id";
        public static final String KEY_NAME = "Name";
        public static final String KEY_LINK = "Link";
        public static final String KEY_INFO = "Info";
        public static final String KEY_STATUS = "Status";
        public static final String KEY_ACCEPTABLE = "Acceptable";
        public static final String KEY_TYPE_ID = "TypeId";

        public static final String KEY_ORDER = "Order";
        public static final String KEY_GROUP_ID = "GroupId";
        public static final String KEY_GROUP_NAME = "GroupName";

        public static final String KEY_HAS_ABON_FEE = "HasAbonFee";
        public static final String KEY_ABON_FEE_INFO = "AbonFeeInfo";

        public static final String KEY_VERSION = "Version";

        private Package() {}
    }

    /**
     * PackageIdStatus and PackageIdName reuse the Id string. PackagePackIdTypeId names its id
     * PackId instead, so one id key cannot read all three shapes.
     */
    public static final class PackageIdStatus {
        public static final String KEY_ID = "Id";
        public static final String KEY_STATUS = "Status";

        private PackageIdStatus() {}
    }

    public static final class PackageIdName {
        public static final String KEY_ID = "Id";
        public static final String KEY_NAME = "Name";

        private PackageIdName() {}
    }

    public static final class PackagePackIdTypeId {
        public static final String KEY_PACK_ID = "PackId";
        public static final String KEY_TYPE_ID = "TypeId";
        public static final String KEY_VERSION = "Version";

        private PackagePackIdTypeId() {}
    }

    public static final class ActivatedPackageRemainder {
        public static final String KEY_HEADER = "Header";
        public static final String KEY_BODY = "Body";
        /**
         * The Java name says tariff plan, but the string it holds is IsRate; search for that
         * string when matching payloads.
         */
        public static final String KEY_IS_TARIFF_PLAN = "IsRate";

        private ActivatedPackageRemainder() {}
    }

    /**
     * BonusPack, ServicePack and TariffPack each pair one id key (PackId, SrlsId or RtplId) with
     * Version. These id strings differ in case and form from the PACK_ID, SRLS_ID and RTPL_ID
     * request parameters.
     */
    public static final class BonusPack {
        public static final String KEY_PACK_ID = "PackId";
        public static final String KEY_ENABLE = "Enable";
        public static final String KEY_VERSION = "Version";

        private BonusPack() {}
    }

    public static final class ServicePack {
        public static final String KEY_SRLS_ID = "SrlsId";
        public static final String KEY_VERSION = "Version";

        private ServicePack() {}
    }

    public static final class TariffPack {
        public static final String KEY_RTPL_ID = "RtplId";
        public static final String KEY_VERSION = "Version";

        private TariffPack() {}
    }

    /**
     * ExpensesCombo pairs a Version with an Array, and each ExpensesEntry carries its own Version
     * key as well.
     */
    public static final class ExpensesCombo {
        public static final String KEY_VERSION = "Version";
        public static final String KEY_ARRAY = "Array";

        private ExpensesCombo() {}
    }

    public static final class ExpensesEntry {
        public static final String KEY_VERSION = "Version";

        public static final String KEY_GROUP_ID = "GroupId";
        public static final String KEY_GROUP_NAME = "GroupName";

        public static final String KEY_NAME = "Name";
        public static final String KEY_AMOUNT = "Amount";

        private ExpensesEntry() {}
    }

    /**
     * Amount is the same string used by ExpensesEntry and LoyaltyProgramBonusSpendingEntry.
     */
    public static final class BalanceReplenishmentEntry {
        public static final String KEY_DATE = "Date";
        public static final String KEY_AMOUNT = "Amount";

        private BalanceReplenishmentEntry() {}
    }

    public static final class LoyaltyProgramBonusSpendingEntry {
        public static final String KEY_MSISDN_A = "MsisdnA";
        public static final String KEY_MSISDN_B = "MsisdnB";
        public static final String KEY_AMOUNT = "Amount";

        /**
         * PackId is the same string used by BonusPack and PackagePackIdTypeId.
         */
        public static final String KEY_PACK_ID = "PackId";
        public static final String KEY_PACK_NAME = "PackName";

        /**
         * The Java names carry a USING_ prefix that the strings lack; the keys themselves are
         * StartDate and EndDate.
         */
        public static final String KEY_USING_START_DATE = "StartDate";
        public static final String KEY_USING_END_DATE = "EndDate";

        private LoyaltyProgramBonusSpendingEntry() {}
    }
}
