/*
 * Declares the get/set pairs through which a Realm-managed Benefit reads and writes its four
 * fields; statusLevel alone is an int.
 */
package io.realm;

public interface BenefitRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$rewardId();
    public void realmSet$rewardId(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public int realmGet$statusLevel();
    public void realmSet$statusLevel(int value);
}
