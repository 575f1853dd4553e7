package jallatro.gelvolutionnailsspa.models;

/**
 * Reply of reward_api.php: {"respcode":"0000","respmsg":[{...}] or "text","status":"..."}.
 * respmsg stays an Object: Gson gives a String for a message or a list of maps for records.
 */
public class UniversalModel {

    private String respcode;

    private Object respmsg;

    private String status;

    public String getRespcode() {
        return respcode;
    }

    public Object getRespmsg() {
        return respmsg;
    }

    public String getStatus() {
        return status;
    }
}
