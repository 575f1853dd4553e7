/*
 * Gson target for the Directions reply: the status string and its routes, each route a list of Leg
 * records carrying a distance.
 */
package jallatro.gelvolutionnailsspa.models.geolocation;

import java.util.List;

/**
 * Directions API reply: {"status":"OK","routes":[{"legs":[{"distance":{"text":"1.2 km","value":1200}}]}]}.
 */
public class GeoLocation {

    private String status;

    private List<Route> routes;

    public String getStatus() {
        return status;
    }

    public List<Route> getRoutes() {
        return routes;
    }

    public static class Route {

        private List<Leg> legs;
    }
}
