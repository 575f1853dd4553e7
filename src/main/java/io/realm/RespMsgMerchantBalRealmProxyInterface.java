/*
 * Accessor pairs for a Realm-managed merchant balance record in which every field is a String,
 * including points, amounts, rates and goals. Callers that add or compare these values must parse
 * them first, because text comparison orders "9" after "10".
 */
package io.realm;

public interface RespMsgMerchantBalRealmProxyInterface {
    public String realmGet$rewardLevel();
    public void realmSet$rewardLevel(String value);
    public String realmGet$pointsEarned();
    public void realmSet$pointsEarned(String value);
    public String realmGet$accuPointsEarned();
    public void realmSet$accuPointsEarned(String value);
    public String realmGet$amountEarned();
    public void realmSet$amountEarned(String value);
    public String realmGet$rewardCode();
    public void realmSet$rewardCode(String value);
    public String realmGet$giftCardAdded();
    public void realmSet$giftCardAdded(String value);
    /**
     * checkInRate repeats the field of the same name in RespMerchantInfo, and each record holds
     * its own value.
     */
    public String realmGet$checkInRate();
    public void realmSet$checkInRate(String value);
    public String realmGet$requiredAmount();
    public void realmSet$requiredAmount(String value);
    public String realmGet$pointConversion();
    public void realmSet$pointConversion(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$merchantName();
    public void realmSet$merchantName(String value);
    public String realmGet$rewardName();
    public void realmSet$rewardName(String value);
    public String realmGet$updateDate();
    public void realmSet$updateDate(String value);
    /**
     * goalPoint is text like pointsEarned, so measuring progress toward it needs both parsed.
     */
    public String realmGet$goalPoint();
    public void realmSet$goalPoint(String value);
    public String realmGet$a();
    public void realmSet$a(String value);
    public String realmGet$b();
    public void realmSet$b(String value);
}
