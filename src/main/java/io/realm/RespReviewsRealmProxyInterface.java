/*
 * Accessor pairs for a Realm-managed review with all nine fields as Strings. rating is text too,
 * so averaging reviews means parsing it first.
 */
package io.realm;

public interface RespReviewsRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$merchantId();
    public void realmSet$merchantId(String value);
    public String realmGet$customerId();
    public void realmSet$customerId(String value);
    public String realmGet$customerName();
    public void realmSet$customerName(String value);
    public String realmGet$merchantName();
    public void realmSet$merchantName(String value);
    public String realmGet$customerLogo();
    public void realmSet$customerLogo(String value);
    public String realmGet$rating();
    public void realmSet$rating(String value);
    public String realmGet$comment();
    public void realmSet$comment(String value);
    /**
     * createDate is text, so ordering reviews by it relies on the date string format.
     */
    public String realmGet$createDate();
    public void realmSet$createDate(String value);
}
