/*
 * Realm-stored transaction of the member's account, read by Gson. Amount, description, status,
 * title and reason come from keys equal to their field names; the others come from the snake_case
 * keys named. Figures and the date stay strings as sent.
 */
package jallatro.gelvolutionnailsspa.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RespTransaction extends RealmObject {

    /**
     * Keyed on transaction_id, so the transaction's server id identifies its stored row.
     */
    @PrimaryKey
    @SerializedName("transaction_id")
    private String transactionId;

    private String amount;

    private String description;

    /**
     * Points earned stay text; parse them before summing.
     */
    @SerializedName("points_earned")
    private String pointsEarned;

    private String status;

    @SerializedName("transaction_date")
    private String transactionDate;

    @SerializedName("transaction_type")
    private String transactionType;

    private String title;

    private String reason;

    @SerializedName("merchant_name")
    private String merchantName;

    public RespTransaction() {
    }

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getPointsEarned() {
        return pointsEarned;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getTitle() {
        return title;
    }

    public String getReason() {
        return reason;
    }
}
