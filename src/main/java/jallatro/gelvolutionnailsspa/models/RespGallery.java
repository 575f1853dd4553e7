/*
 * Realm row for one gallery image, keyed by id, that Gson fills from JSON; fileName comes from
 * file_name, and merchantId ties the entry to a merchant.
 */
package jallatro.gelvolutionnailsspa.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RespGallery extends RealmObject {

    @PrimaryKey
    private String id;

    @SerializedName("file_name")
    private String fileName;

    private String description;

    @SerializedName("merchant_id")
    private String merchantId;

    public RespGallery() {
    }

    public String getFileName() {
        return fileName;
    }

    public String getDescription() {
        return description;
    }

    public String getMerchantId() {
        return merchantId;
    }
}
