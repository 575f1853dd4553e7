/*
 * Declares the realmGet$/realmSet$ pair that Realm's proxy uses to read and write each field of a
 * managed merchant record. Every field is a String, including coordinates, colors, rates and the
 * notification settings. Any numeric, color or yes/no meaning therefore has to be parsed by the
 * caller. A new field needs a matched getter and setter of the same type, named after the field.
 */
package io.realm;

public interface RespMerchantInfoRealmProxyInterface {
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$merchantName();
    public void realmSet$merchantName(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$state();
    public void realmSet$state(String value);
    public String realmGet$zip();
    public void realmSet$zip(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$telephone();
    public void realmSet$telephone(String value);
    public String realmGet$mobile();
    public void realmSet$mobile(String value);
    public String realmGet$fax();
    public void realmSet$fax(String value);
    public String realmGet$agentId();
    public void realmSet$agentId(String value);
    public String realmGet$businessTypeId();
    public void realmSet$businessTypeId(String value);
    public String realmGet$isoId();
    public void realmSet$isoId(String value);
    /**
     * bgColor and defaultColor are plain Strings, and no format is checked at this level.
     */
    public String realmGet$bgColor();
    public void realmSet$bgColor(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$createDate();
    public void realmSet$createDate(String value);
    public String realmGet$createBy();
    public void realmSet$createBy(String value);
    public String realmGet$updateDate();
    public void realmSet$updateDate(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    /**
     * longitude and latitude are text, so any distance calculation needs them parsed first.
     */
    public String realmGet$longitude();
    public void realmSet$longitude(String value);
    public String realmGet$latitude();
    public void realmSet$latitude(String value);
    public String realmGet$sound();
    public void realmSet$sound(String value);
    public String realmGet$defaultColor();
    public void realmSet$defaultColor(String value);
    public String realmGet$merchantLogo();
    public void realmSet$merchantLogo(String value);
    public String realmGet$merchantBanner();
    public void realmSet$merchantBanner(String value);
    public String realmGet$updateBy();
    public void realmSet$updateBy(String value);
    public String realmGet$merchantCode();
    public void realmSet$merchantCode(String value);
    /**
     * checkInRate is a String here, as it is in RespMsgMerchantBal, so both copies hold text.
     */
    public String realmGet$checkInRate();
    public void realmSet$checkInRate(String value);
    public String realmGet$videoMessage();
    public void realmSet$videoMessage(String value);
    public String realmGet$videoUrl();
    public void realmSet$videoUrl(String value);
    public String realmGet$customApp();
    public void realmSet$customApp(String value);
    /**
     * fcmtoken keeps its lowercase spelling, because the accessor names follow the field name
     * exactly.
     */
    public String realmGet$fcmtoken();
    public void realmSet$fcmtoken(String value);
    /**
     * The two notification settings are Strings rather than booleans, so checks on them compare
     * text.
     */
    public String realmGet$punchCardNotification();
    public void realmSet$punchCardNotification(String value);
    public String realmGet$promoNotification();
    public void realmSet$promoNotification(String value);
}
