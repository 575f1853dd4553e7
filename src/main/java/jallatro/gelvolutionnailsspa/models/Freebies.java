/*
 * Realm row for one freebie held in RespPunchCard's freebies list; Gson maps hole_no to holeNo as
 * text, and only the description and hole number are read back.
 */
package jallatro.gelvolutionnailsspa.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Freebies extends RealmObject {

    @PrimaryKey
    private String id;

    private String description;

    @SerializedName("hole_no")
    private String holeNo;

    public Freebies() {
    }

    public String getDescription() {
        return description;
    }

    public String getHoleNo() {
        return holeNo;
    }
}
