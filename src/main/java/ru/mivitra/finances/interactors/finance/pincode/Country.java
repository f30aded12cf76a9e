/*
 * Holds one country's code, dial prefix and expected phone length, and builds a full number by
 * putting the dial prefix in front of a local number.
 */
package ru.mivitra.finances.interactors.finance.pincode;

public class Country {
    private String code;
    private String phoneCode;
    private int phoneLength;
    private String phoneCodeForSearch;

    public String getCode() {
        return code;
    }
    public String getPhoneCode() {
        return phoneCode;
    }
    public int getPhoneLength() {
        return phoneLength;
    }

    public Country(String code, String phoneCode, int phoneLength, String phoneCodeForSearch) {
        this.code = code;
        this.phoneCode = phoneCode;
        this.phoneLength = phoneLength;
        this.phoneCodeForSearch = phoneCodeForSearch;
    }

    /**
     * Plain concatenation with no separator: prefix "+1" and "5551234" give "+15551234".
     */
    public String createPhoneNumberWithCode(String phoneNumber) {
        return phoneCode.concat(phoneNumber);
    }

    /**
     * Falls back to the dial prefix when no separate search prefix was given.
     */
    public String getPhoneCodeForSearch() {
        return phoneCodeForSearch == null
                ? getPhoneCode()
                : phoneCodeForSearch;
    }
}
