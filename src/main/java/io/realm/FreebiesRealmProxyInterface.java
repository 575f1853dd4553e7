/*
 * Get/set pairs for the three String fields of a Realm-managed Freebies object, which
 * RespPunchCard links to through its freebies list.
 */
package io.realm;

public interface FreebiesRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$holeNo();
    public void realmSet$holeNo(String value);
}
