/*
 * Realm row for one country, keyed by id, with country_name mapped to countryName.
 */
package jallatro.gelvolutionnailsspa.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RespCountries extends RealmObject {

    @PrimaryKey
    private String id;

    @SerializedName("country_name")
    private String countryName;

    /**
     * Filled from the JSON key "name" as a list of RespStates, not as the country's name, and it
     * has no getter.
     */
    private RealmList<RespStates> name;

    public RespCountries() {
    }

    public String getId() {
        return id;
    }

    public String getCountryName() {
        return countryName;
    }
}
