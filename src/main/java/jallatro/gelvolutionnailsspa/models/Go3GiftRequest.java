/*
 * Simple XML maps the gift-card login reply onto these fields. strict = false skips elements that
 * have no matching field, and required = false leaves a field null when its element is absent.
 */
package jallatro.gelvolutionnailsspa.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Gift-card login reply (XML):
 * {@code <response><ResponseCode>0000</ResponseCode><ResponseMessage><SessionID>...</SessionID></ResponseMessage></response>}.
 */
@Root(name = "response", strict = false)
public class Go3GiftRequest {

    @Element(name = "ResponseCode", required = false)
    private String responseCode;

    @Element(name = "ResponseMessage", required = false)
    private ResponseMessage responseMessage;

    public String getResponseCode() {
        return responseCode;
    }

    public ResponseMessage getResponseMessage() {
        return responseMessage;
    }

    /**
     * The session id sits one level down, so getResponseMessage() must be checked for null before
     * getSessionID() is called.
     */
    @Root(strict = false)
    public static class ResponseMessage {

        @Element(name = "SessionID", required = false)
        private String sessionID;

        public String getSessionID() {
            return sessionID;
        }
    }
}
