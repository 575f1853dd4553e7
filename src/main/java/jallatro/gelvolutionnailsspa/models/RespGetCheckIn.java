/*
 * Plain Gson object for one check-in record that is not stored in Realm. Every field is text, the
 * setters let a record be built by hand, and only createDate has a getter.
 */
package jallatro.gelvolutionnailsspa.models;

import com.google.gson.annotations.SerializedName;

/**
 * One respmsg element of get_last_checked_in: {"id":"1","amount":"0","customer_id":"...",
 * "transaction_id":"...","create_date":"yyyy-MM-dd HH:mm:ss","create_by":"...","status":"..."}.
 */
public class RespGetCheckIn {

    private String id;

    /**
     * The amount arrives as text such as "0", so it needs parsing before arithmetic.
     */
    private String amount;

    @SerializedName("customer_id")
    private String customerId;

    @SerializedName("transaction_id")
    private String transactionId;

    /**
     * The documented format is fixed-width with the largest unit first, so two such strings
     * compare with compareTo in the same order as the times they hold. A different format would
     * break that ordering.
     */
    @SerializedName("create_date")
    private String createDate;

    @SerializedName("create_by")
    private String createBy;

    private String status;

    public void setId(String id) {
        this.id = id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
