/*
 * Accessor pairs for a Realm-managed transaction with ten String fields, amounts and points
 * included, so summing them needs parsing first.
 */
package io.realm;

public interface RespTransactionRealmProxyInterface {
    public String realmGet$transactionId();
    public void realmSet$transactionId(String value);
    public String realmGet$amount();
    public void realmSet$amount(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$pointsEarned();
    public void realmSet$pointsEarned(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    /**
     * transactionDate is a String, so sorting by it depends on its format.
     */
    public String realmGet$transactionDate();
    public void realmSet$transactionDate(String value);
    /**
     * transactionType and status are free text, and nothing at this level limits them to a set of
     * values.
     */
    public String realmGet$transactionType();
    public void realmSet$transactionType(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$reason();
    public void realmSet$reason(String value);
    public String realmGet$merchantName();
    public void realmSet$merchantName(String value);
}
