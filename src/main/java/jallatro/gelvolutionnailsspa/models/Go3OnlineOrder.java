package jallatro.gelvolutionnailsspa.models;

/**
 * Online-order "doencrypt" reply: {"ret":"<encrypted data>"}.
 */
public class Go3OnlineOrder {

    private String ret;

    public String getRet() {
        return ret;
    }
}
