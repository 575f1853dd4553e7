/*
 * Accessor pairs through which Realm's proxy reads and writes the fields of a managed punch card;
 * every field is text apart from the freebies list.
 */
package io.realm;

import jallatro.gelvolutionnailsspa.models.Freebies;

public interface RespPunchCardRealmProxyInterface {
    public String realmGet$merchantId();
    public void realmSet$merchantId(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public String realmGet$startDate();
    public void realmSet$startDate(String value);
    public String realmGet$punchcardLogo();
    public void realmSet$punchcardLogo(String value);
    public String realmGet$pin();
    public void realmSet$pin(String value);
    public String realmGet$endDate();
    public void realmSet$endDate(String value);
    /**
     * numberOfPunch and accumulatedHole are text counts, so compare them only after parsing. For
     * example, "10" and "7" give a gap of 3, while a string comparison would rank "7" above "10".
     */
    public String realmGet$numberOfPunch();
    public void realmSet$numberOfPunch(String value);
    public String realmGet$punchCode();
    public void realmSet$punchCode(String value);
    public String realmGet$accumulatedHole();
    public void realmSet$accumulatedHole(String value);
    public String realmGet$cost();
    public void realmSet$cost(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$createDate();
    public void realmSet$createDate(String value);
    public String realmGet$updateBy();
    public void realmSet$updateBy(String value);
    public String realmGet$updateDate();
    public void realmSet$updateDate(String value);
    /**
     * freebies links to Freebies objects, each with its own id, description and holeNo, rather
     * than storing ids.
     */
    public RealmList<Freebies> realmGet$freebies();
    public void realmSet$freebies(RealmList<Freebies> value);
}
