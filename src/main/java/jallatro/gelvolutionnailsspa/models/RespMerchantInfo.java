/*
 * Realm row for one merchant's profile, keyed by id, that Gson fills from JSON with snake_case
 * keys mapped to camel-case fields. Every field is text, including colors, rates and notification
 * settings. Six getters expose the name, default color, logo, banner, check-in rate and video URL;
 * the other fields are stored with the row but have no accessors here.
 */
package jallatro.gelvolutionnailsspa.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RespMerchantInfo extends RealmObject {

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("merchant_name")
    private String merchantName;

    private String address;

    private String city;

    private String state;

    private String zip;

    private String country;

    private String email;

    private String telephone;

    private String mobile;

    private String fax;

    @SerializedName("agent_id")
    private String agentId;

    @SerializedName("business_type_id")
    private String businessTypeId;

    @SerializedName("iso_id")
    private String isoId;

    /**
     * Colors arrive as text and must be parsed by whatever draws with them, so a null or malformed
     * value fails there rather than here.
     */
    @SerializedName("bg_color")
    private String bgColor;

    private String status;

    @SerializedName("create_date")
    private String createDate;

    @SerializedName("create_by")
    private String createBy;

    @SerializedName("update_date")
    private String updateDate;

    @PrimaryKey
    private String id;

    private String longitude;

    private String latitude;

    private String sound;

    @SerializedName("default_color")
    private String defaultColor;

    @SerializedName("merchant_logo")
    private String merchantLogo;

    @SerializedName("merchant_banner")
    private String merchantBanner;

    @SerializedName("update_by")
    private String updateBy;

    @SerializedName("merchant_code")
    private String merchantCode;

    /**
     * The same JSON key also appears on RespMsgMerchantBal. The two copies live in separate rows,
     * and nothing here keeps them in step.
     */
    @SerializedName("check_in_rate")
    private String checkInRate;

    @SerializedName("video_message")
    private String videoMessage;

    @SerializedName("video_url")
    private String videoUrl;

    @SerializedName("custom_app")
    private String customApp;

    /**
     * Without SerializedName, Gson reads this from the JSON key "fcmtoken" exactly as spelled.
     */
    private String fcmtoken;

    @SerializedName("punch_card_notification")
    private String punchCardNotification;

    @SerializedName("promo_notification")
    private String promoNotification;

    public RespMerchantInfo() {
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getDefaultColor() {
        return defaultColor;
    }

    public String getMerchantLogo() {
        return merchantLogo;
    }

    public String getMerchantBanner() {
        return merchantBanner;
    }

    public String getCheckInRate() {
        return checkInRate;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
