/*
 * Realm-stored freebie as Gson reads it from the rewards API. Description, title and status use
 * keys equal to their field names; the rest use the snake_case keys named. Dates and points stay
 * strings as sent, and only five fields have getters.
 */
package jallatro.gelvolutionnailsspa.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Keyed on userFreebieId, the id of one customer's own freebie; rewardId and
 * merchantRewardFreebiesId name the reward offered, which several rows can share.
 */
public class RespRewards extends RealmObject {

    @SerializedName("reward_id")
    private String rewardId;

    @SerializedName("reward_name")
    private String rewardName;

    private String description;

    /**
     * The key here is goal_points, plural, while RespRewardBenefits reads goal_point.
     */
    @SerializedName("goal_points")
    private String goalPoints;

    @SerializedName("merchant_reward_freebies_id")
    private String merchantRewardFreebiesId;

    @SerializedName("customer_id")
    private String customerId;

    @PrimaryKey
    @SerializedName("user_freebie_id")
    private String userFreebieId;

    private String title;

    private String status;

    @SerializedName("start_date")
    private String startDate;

    @SerializedName("end_date")
    private String endDate;

    /**
     * Realm requires a public no-argument constructor to build managed copies.
     */
    public RespRewards() {
    }

    public String getRewardId() {
        return rewardId;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getDescription() {
        return description;
    }

    public String getGoalPoints() {
        return goalPoints;
    }

    public String getTitle() {
        return title;
    }
}
