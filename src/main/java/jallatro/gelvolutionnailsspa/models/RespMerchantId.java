/*
 * Plain Gson object holding only the merchant name, which Gson fills from merchant_name or
 * setMerchantName sets by hand.
 */
package jallatro.gelvolutionnailsspa.models;

import com.google.gson.annotations.SerializedName;

/**
 * One respmsg element of get_merchant_by_id: {"merchant_name":"..."}.
 */
public class RespMerchantId {

    @SerializedName("merchant_name")
    private String merchantName;

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }
}
