/*
 * Realm row holding one merchant's reward balance, filled by Gson from JSON keys mapped to
 * camel-case fields. Every count and amount is text, so callers must parse it before doing
 * arithmetic. Any key missing from the JSON leaves its field null.
 */
package jallatro.gelvolutionnailsspa.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The id is the merchant id ("908"), so there is one balance row per merchant.
 */
public class RespMsgMerchantBal extends RealmObject {

    @SerializedName("reward_level")
    private String rewardLevel;

    /**
     * pointsEarned and accuPointsEarned come from separate keys, and each getter returns its text
     * unchanged.
     */
    @SerializedName("points_earned")
    private String pointsEarned;

    @SerializedName("accu_points_earned")
    private String accuPointsEarned;

    @SerializedName("amount_earned")
    private String amountEarned;

    @SerializedName("reward_code")
    private String rewardCode;

    @SerializedName("gift_card_added")
    private String giftCardAdded;

    /**
     * check_in_rate, required_amount, point_conversion and goal_point are stored with the row but
     * have no getters in this class.
     */
    @SerializedName("check_in_rate")
    private String checkInRate;

    @SerializedName("required_amount")
    private String requiredAmount;

    @SerializedName("point_conversion")
    private String pointConversion;

    @PrimaryKey
    private String id;

    @SerializedName("merchant_name")
    private String merchantName;

    @SerializedName("reward_name")
    private String rewardName;

    @SerializedName("update_date")
    private String updateDate;

    @SerializedName("goal_point")
    private String goalPoint;

    /**
     * Without SerializedName, these two fields map to the JSON keys a and b as spelled, and only b
     * has a getter.
     */
    private String a;

    private String b;

    public RespMsgMerchantBal() {
    }

    public String getRewardLevel() {
        return rewardLevel;
    }

    public String getPointsEarned() {
        return pointsEarned;
    }

    public String getAccuPointsEarned() {
        return accuPointsEarned;
    }

    public String getAmountEarned() {
        return amountEarned;
    }

    public String getGiftCardAdded() {
        return giftCardAdded;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getB() {
        return b;
    }
}
