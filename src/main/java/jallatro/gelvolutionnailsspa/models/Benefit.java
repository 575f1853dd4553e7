/*
 * Realm-stored benefit row that Gson fills from JSON, with reward_id and status_level mapped to
 * camel-case fields and id as the primary key, so at most one row exists per id.
 */
package jallatro.gelvolutionnailsspa.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Benefit extends RealmObject {

    @PrimaryKey
    private String id;

    @SerializedName("reward_id")
    private String rewardId;

    private String description;

    /**
     * Stored as an int, so a JSON object without status_level leaves it at 0, which reads the same
     * as a real level 0.
     */
    @SerializedName("status_level")
    private int statusLevel;

    /**
     * Realm requires a public no-argument constructor on model classes.
     */
    public Benefit() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRewardId() {
        return rewardId;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStatusLevel() {
        return statusLevel;
    }

    public void setStatusLevel(int statusLevel) {
        this.statusLevel = statusLevel;
    }
}
