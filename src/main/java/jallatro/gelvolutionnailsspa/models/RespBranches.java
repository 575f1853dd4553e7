/*
 * Realm row for one branch, keyed by id, that Gson fills from JSON with snake_case keys mapped to
 * camel-case fields. Contact details, coordinates and business hours are all kept as text, and
 * isSelected carries a per-row selection flag that setSelected changes.
 */
package jallatro.gelvolutionnailsspa.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RespBranches extends RealmObject {

    private String name;

    private String address;

    @SerializedName("contact_number")
    private String contactNumber;

    /**
     * Longitude and latitude are strings, so they must be parsed to numbers before use as
     * coordinates. Null or malformed text makes Double.parseDouble throw.
     */
    private String longitude;

    private String latitude;

    @SerializedName("business_hours_in")
    private String businessHoursIn;

    @SerializedName("business_hours_out")
    private String businessHoursOut;

    @SerializedName("is_default")
    private String isDefault;

    @PrimaryKey
    private String id;

    @SerializedName("merchant_id")
    private String merchantId;

    private String status;

    @SerializedName("create_date")
    private String createDate;

    @SerializedName("create_by")
    private String createBy;

    @SerializedName("update_date")
    private String updateDate;

    @SerializedName("update_by")
    private String updateBy;

    /**
     * Filled from is_selected when the JSON carries that key and false otherwise; unlike the
     * is_default string, it is a boolean.
     */
    @SerializedName("is_selected")
    private boolean isSelected;

    public RespBranches() {
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getBusinessHoursIn() {
        return businessHoursIn;
    }

    public String getBusinessHoursOut() {
        return businessHoursOut;
    }

    public String getId() {
        return id;
    }

    /**
     * On a row managed by Realm, this setter must run inside a write transaction or Realm throws
     * IllegalStateException.
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
