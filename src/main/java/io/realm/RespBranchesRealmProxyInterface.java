/*
 * Declares the realmGet$/realmSet$ accessor pair that Realm's proxy uses for each field of a
 * managed branch record. Every field is a String except isSelected. Coordinates and business hours
 * are therefore stored as text, and callers that need numbers or times must parse them.
 */
package io.realm;

public interface RespBranchesRealmProxyInterface {
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$contactNumber();
    public void realmSet$contactNumber(String value);
    public String realmGet$longitude();
    public void realmSet$longitude(String value);
    public String realmGet$latitude();
    public void realmSet$latitude(String value);
    public String realmGet$businessHoursIn();
    public void realmSet$businessHoursIn(String value);
    public String realmGet$businessHoursOut();
    public void realmSet$businessHoursOut(String value);
    /**
     * isDefault is held as a String, not a boolean, so any test on it compares text.
     */
    public String realmGet$isDefault();
    public void realmSet$isDefault(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$merchantId();
    public void realmSet$merchantId(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$createDate();
    public void realmSet$createDate(String value);
    public String realmGet$createBy();
    public void realmSet$createBy(String value);
    public String realmGet$updateDate();
    public void realmSet$updateDate(String value);
    public String realmGet$updateBy();
    public void realmSet$updateBy(String value);
    /**
     * isSelected is the only boolean in this record.
     */
    public boolean realmGet$isSelected();
    public void realmSet$isSelected(boolean value);
}
