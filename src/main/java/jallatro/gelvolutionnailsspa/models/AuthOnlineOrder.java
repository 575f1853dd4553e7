/*
 * Gson maps the authenticate reply onto these fields by their SerializedName keys. A key missing
 * from the JSON leaves its field null, so getRespMessage() can be null before getSaltKey() or
 * getSessionKey() is reached.
 */
package jallatro.gelvolutionnailsspa.models;

import com.google.gson.annotations.SerializedName;

/**
 * Online-order "_authenticate" reply: {"response_code":"0000","resp_message":{"salt_key":"...","session_key":"..."}}.
 */
public class AuthOnlineOrder {

    /**
     * Kept as a String so that a code such as "0000" keeps its leading zeros when compared.
     */
    @SerializedName("response_code")
    private String responseCode;

    @SerializedName("resp_message")
    private RespMessage respMessage;

    public String getResponseCode() {
        return responseCode;
    }

    public RespMessage getRespMessage() {
        return respMessage;
    }

    public static class RespMessage {

        @SerializedName("salt_key")
        private String saltKey;

        @SerializedName("session_key")
        private String sessionKey;

        public String getSaltKey() {
            return saltKey;
        }

        public String getSessionKey() {
            return sessionKey;
        }
    }
}
