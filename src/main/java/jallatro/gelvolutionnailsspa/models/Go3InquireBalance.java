/*
 * Simple XML maps a flat balance reply onto four string fields. Unknown elements are skipped, and
 * any absent element leaves its field null rather than failing the parse.
 */
package jallatro.gelvolutionnailsspa.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Gift-card balance inquiry reply (XML):
 * {@code <response><ResponseCode>0000</ResponseCode><TransactionID>...</TransactionID>
 * <CardBalance>25.00</CardBalance><MobileNumber>...</MobileNumber></response>}.
 */
@Root(name = "response", strict = false)
public class Go3InquireBalance {

    @Element(name = "ResponseCode", required = false)
    private String responseCode;

    @Element(name = "TransactionID", required = false)
    private String transactionID;

    /**
     * Kept as the text that was sent, for example "25.00", so it must be parsed before any
     * arithmetic. Parsing null or non-numeric text throws.
     */
    @Element(name = "CardBalance", required = false)
    private String cardBalance;

    @Element(name = "MobileNumber", required = false)
    private String mobileNumber;

    public String getResponseCode() {
        return responseCode;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public String getCardBalance() {
        return cardBalance;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
