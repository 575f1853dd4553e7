/*
 * Accessor pairs for a Realm-managed reward entry with eleven String fields. None is a link, so
 * related records are referenced only by id text such as rewardId, customerId and userFreebieId.
 */
package io.realm;

public interface RespRewardsRealmProxyInterface {
    public String realmGet$rewardId();
    public void realmSet$rewardId(String value);
    public String realmGet$rewardName();
    public void realmSet$rewardName(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    /**
     * goalPoints is plural here while other types use goalPoint; each accessor name follows its
     * own field's spelling.
     */
    public String realmGet$goalPoints();
    public void realmSet$goalPoints(String value);
    public String realmGet$merchantRewardFreebiesId();
    public void realmSet$merchantRewardFreebiesId(String value);
    public String realmGet$customerId();
    public void realmSet$customerId(String value);
    public String realmGet$userFreebieId();
    public void realmSet$userFreebieId(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$startDate();
    public void realmSet$startDate(String value);
    public String realmGet$endDate();
    public void realmSet$endDate(String value);
}
