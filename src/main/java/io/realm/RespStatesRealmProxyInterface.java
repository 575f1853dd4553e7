/*
 * Accessor pairs for a Realm-managed state record. countryId is text, while RespCountries holds
 * its states as a RealmList link.
 */
package io.realm;

public interface RespStatesRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$stateName();
    public void realmSet$stateName(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$countryId();
    public void realmSet$countryId(String value);
}
