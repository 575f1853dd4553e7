/*
 * Accessor pairs for a Realm-managed reward tier; all fields are Strings except benefits, a
 * RealmList of Benefit objects.
 */
package io.realm;

import jallatro.gelvolutionnailsspa.models.Benefit;

public interface RespRewardBenefitsRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$rewardCode();
    public void realmSet$rewardCode(String value);
    public String realmGet$rewardName();
    public void realmSet$rewardName(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$requiredPoints();
    public void realmSet$requiredPoints(String value);
    /**
     * statusLevel is a String here but an int on Benefit, so comparing the two needs one side
     * converted, e.g. Integer.parseInt("2") == 2.
     */
    public String realmGet$statusLevel();
    public void realmSet$statusLevel(String value);
    public String realmGet$goalPoint();
    public void realmSet$goalPoint(String value);
    /**
     * pointAmountConversion and amountPointConversion are separate text fields, and neither is
     * derived from the other here.
     */
    public String realmGet$pointAmountConversion();
    public void realmSet$pointAmountConversion(String value);
    public String realmGet$amountPointConversion();
    public void realmSet$amountPointConversion(String value);
    public String realmGet$requiredAmount();
    public void realmSet$requiredAmount(String value);
    public String realmGet$equivalentAmount();
    public void realmSet$equivalentAmount(String value);
    public RealmList<Benefit> realmGet$benefits();
    public void realmSet$benefits(RealmList<Benefit> value);
}
