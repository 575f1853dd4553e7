/*
 * Realm row for one customer review of a merchant, keyed by id, that Gson fills from JSON. Getters
 * expose the reviewer's name and logo, the rating, the comment and the creation date, all as text.
 */
package jallatro.gelvolutionnailsspa.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RespReviews extends RealmObject {

    @PrimaryKey
    private String id;

    @SerializedName("merchant_id")
    private String merchantId;

    @SerializedName("customer_id")
    private String customerId;

    @SerializedName("customer_name")
    private String customerName;

    @SerializedName("merchant_name")
    private String merchantName;

    @SerializedName("customer_logo")
    private String customerLogo;

    /**
     * The rating is text such as "4", so it must be parsed before use as a number, and it is null
     * when the key is missing.
     */
    private String rating;

    private String comment;

    @SerializedName("create_date")
    private String createDate;

    public RespReviews() {
    }

    public String getId() {
        return id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerLogo() {
        return customerLogo;
    }

    public String getRating() {
        return rating;
    }

    public String getComment() {
        return comment;
    }

    public String getCreateDate() {
        return createDate;
    }
}
