/*
 * Realm-stored state of a country, keyed on id and read by Gson: state_name and country_id come
 * from snake_case keys, id and code from keys of the same name.
 */
package jallatro.gelvolutionnailsspa.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RespStates extends RealmObject {

    @PrimaryKey
    private String id;

    @SerializedName("state_name")
    private String stateName;

    private String code;

    @SerializedName("country_id")
    private String countryId;

    public RespStates() {
    }

    public String getId() {
        return id;
    }

    public String getStateName() {
        return stateName;
    }

    public String getCode() {
        return code;
    }
}
