/*
 * Accessor pairs for the four String fields of a Realm-managed gallery entry, including the
 * merchantId it carries as text.
 */
package io.realm;

public interface RespGalleryRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$fileName();
    public void realmSet$fileName(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$merchantId();
    public void realmSet$merchantId(String value);
}
