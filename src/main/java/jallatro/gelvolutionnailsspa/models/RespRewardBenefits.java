/*
 * Realm-stored reward level with its benefits, filled by Gson. The annotated fields read the
 * snake_case keys named; id, description and benefits read keys equal to their field names. Point
 * and amount figures stay strings as sent, so callers parse them before any arithmetic.
 */
package jallatro.gelvolutionnailsspa.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RespRewardBenefits extends RealmObject {

    /**
     * Realm's primary key: no two stored levels share an id.
     */
    @PrimaryKey
    private String id;

    @SerializedName("reward_code")
    private String rewardCode;

    @SerializedName("reward_name")
    private String rewardName;

    private String description;

    @SerializedName("required_points")
    private String requiredPoints;

    @SerializedName("status_level")
    private String statusLevel;

    @SerializedName("goal_point")
    private String goalPoint;

    @SerializedName("point_amount_conversion")
    private String pointAmountConversion;

    @SerializedName("amount_point_conversion")
    private String amountPointConversion;

    @SerializedName("required_amount")
    private String requiredAmount;

    @SerializedName("equivalent_amount")
    private String equivalentAmount;

    /**
     * Benefit must itself be a Realm model for a RealmList to hold it.
     */
    private RealmList<Benefit> benefits;

    public RespRewardBenefits() {
    }

    public String getId() {
        return id;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getStatusLevel() {
        return statusLevel;
    }

    public String getGoalPoint() {
        return goalPoint;
    }

    public RealmList<Benefit> getBenefits() {
        return benefits;
    }
}
