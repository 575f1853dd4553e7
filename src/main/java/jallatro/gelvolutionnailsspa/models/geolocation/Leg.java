package jallatro.gelvolutionnailsspa.models.geolocation;

/**
 * One route leg of the Directions API: {"distance":{"text":"1.2 km","value":1200}}.
 */
public class Leg {

    private Distance distance;

    public Distance getDistance() {
        return distance;
    }

    public static class Distance {

        private String text;

        private int value;

        public String getText() {
            return text;
        }
    }
}
