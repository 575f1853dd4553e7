/*
 * Accessors for a Realm-managed country: name holds a RealmList of RespStates objects rather than
 * text, while countryName holds the text.
 */
package io.realm;

import jallatro.gelvolutionnailsspa.models.RespStates;

public interface RespCountriesRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$countryName();
    public void realmSet$countryName(String value);
    public RealmList<RespStates> realmGet$name();
    public void realmSet$name(RealmList<RespStates> value);
}
