/*
 * Realm row for one punch card, keyed by id, that Gson fills from JSON. Its freebies list links
 * Freebies rows, so copying a card into Realm also copies the freebies it holds. Punch totals,
 * dates and cost are kept as text.
 */
package jallatro.gelvolutionnailsspa.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RespPunchCard extends RealmObject {

    @SerializedName("merchant_id")
    private String merchantId;

    private String title;

    private String description;

    private String status;

    @SerializedName("start_date")
    private String startDate;

    @SerializedName("punchcard_logo")
    private String punchcardLogo;

    private String pin;

    @SerializedName("end_date")
    private String endDate;

    /**
     * Both punch counts are text, so values such as "3" and "10" must be parsed before comparing;
     * as strings, "10" sorts before "3".
     */
    @SerializedName("number_of_punch")
    private String numberOfPunch;

    @SerializedName("punch_code")
    private String punchCode;

    @SerializedName("accumulated_hole")
    private String accumulatedHole;

    private String cost;

    @PrimaryKey
    private String id;

    @SerializedName("create_date")
    private String createDate;

    @SerializedName("update_by")
    private String updateBy;

    @SerializedName("update_date")
    private String updateDate;

    private RealmList<Freebies> freebies;

    public RespPunchCard() {
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPunchcardLogo() {
        return punchcardLogo;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getNumberOfPunch() {
        return numberOfPunch;
    }

    public String getAccumulatedHole() {
        return accumulatedHole;
    }

    /**
     * On a managed row this is a live Realm list. On an object straight from Gson, it is null when
     * the JSON had no freebies key.
     */
    public RealmList<Freebies> getFreebies() {
        return freebies;
    }
}
