/*
 * Realm row for one promotion, keyed by id, filled by Gson from snake_case JSON keys. Dates,
 * thresholds and flags are all text. Getters expose the title, description, start and end dates,
 * and the required amount and points.
 */
package jallatro.gelvolutionnailsspa.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RespPromo extends RealmObject {

    @SerializedName("merchant_id")
    private String merchantId;

    private String title;

    private String description;

    private String status;

    /**
     * Dates are stored exactly as received, so any ordering or expiry check has to parse them
     * first.
     */
    @SerializedName("start_date")
    private String startDate;

    @SerializedName("deal_code")
    private String dealCode;

    @SerializedName("end_date")
    private String endDate;

    @SerializedName("required_amount")
    private String requiredAmount;

    @SerializedName("allow_gift")
    private String allowGift;

    @SerializedName("allow_other_payment")
    private String allowOtherPayment;

    @PrimaryKey
    private String id;

    @SerializedName("create_date")
    private String createDate;

    @SerializedName("create_by")
    private String createBy;

    /**
     * Flags and counts such as is_unlimited and number_of_use stay as text and have no getters in
     * this class.
     */
    @SerializedName("is_unlimited")
    private String isUnlimited;

    @SerializedName("number_of_use")
    private String numberOfUse;

    @SerializedName("required_points")
    private String requiredPoints;

    public RespPromo() {
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getRequiredAmount() {
        return requiredAmount;
    }

    public String getRequiredPoints() {
        return requiredPoints;
    }
}
