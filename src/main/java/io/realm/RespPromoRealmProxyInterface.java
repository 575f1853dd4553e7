/*
 * Accessor pairs for a Realm-managed promotion record. Every field is a String, so dates, amounts,
 * points and flags all arrive as text.
 */
package io.realm;

public interface RespPromoRealmProxyInterface {
    public String realmGet$merchantId();
    public void realmSet$merchantId(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    /**
     * startDate and endDate are text, so comparing them as strings orders them correctly only if
     * every value shares one fixed-width format.
     */
    public String realmGet$startDate();
    public void realmSet$startDate(String value);
    public String realmGet$dealCode();
    public void realmSet$dealCode(String value);
    public String realmGet$endDate();
    public void realmSet$endDate(String value);
    public String realmGet$requiredAmount();
    public void realmSet$requiredAmount(String value);
    /**
     * allowGift, allowOtherPayment and isUnlimited are String flags rather than booleans, so
     * checks on them compare text.
     */
    public String realmGet$allowGift();
    public void realmSet$allowGift(String value);
    public String realmGet$allowOtherPayment();
    public void realmSet$allowOtherPayment(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$createDate();
    public void realmSet$createDate(String value);
    public String realmGet$createBy();
    public void realmSet$createBy(String value);
    public String realmGet$isUnlimited();
    public void realmSet$isUnlimited(String value);
    /**
     * numberOfUse and requiredPoints are text and must be parsed before counting or comparing.
     */
    public String realmGet$numberOfUse();
    public void realmSet$numberOfUse(String value);
    public String realmGet$requiredPoints();
    public void realmSet$requiredPoints(String value);
}
