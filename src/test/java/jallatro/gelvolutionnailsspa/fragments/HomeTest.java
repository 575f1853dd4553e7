/*
 * Checks the home screen's branch picker, location map, reservation page and check-in against the
 * two branches the merchant has. Picking a spinner position updates the static AppConstant branch
 * fields; the map marker follows the pick, and check-in is measured against the picked branch, so
 * tests pick first and then act. The device's position is given as the GPS provider's last known
 * fix, and a session is ended, as elsewhere, by a second login_custom post.
 */
package jallatro.gelvolutionnailsspa.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.activities.SignedInTest;
import jallatro.gelvolutionnailsspa.helper.AppConstant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends SignedInTest {

    @Test
    public void branchPickerListsBranchesAndSetsTheChosenOne() {
        MainActivity main = startMain();
        Spinner spinner = main.findViewById(R.id.spinner_place);
        // There are two branches and the default sits at position 1, so picking position 0 always
        // changes the branch here.
        assertEquals(2, spinner.getAdapter().getCount());
        // The store lists the default branch last, and the spinner ends on it.
        assertEquals("Downtown", spinner.getSelectedItem());
        // The chosen branch is kept in static AppConstant fields, so it is checked there directly
        // and not through views.
        assertEquals("Downtown", AppConstant.BRANCH_LOCATION_NAME);
        pick(spinner, 0);
        assertEquals("Pasadena", AppConstant.BRANCH_LOCATION_NAME);
        assertEquals("45 Colorado Blvd, Pasadena, CA 91105", AppConstant.BRANCH_LOCATION_ADDRESS);
        assertEquals("(555) 213-0200", AppConstant.BRANCH_LOCATION_CONTACT_NUMBER);
        assertEquals("10:00 AM", AppConstant.BRANCH_LOCATION_TIME_IN);
        assertEquals("08:00 PM", AppConstant.BRANCH_LOCATION_TIME_OUT);
        assertEquals("34.145890,-118.150870", AppConstant.BRANCH_LOCATION_LATITUDE + "," + AppConstant.BRANCH_LOCATION_LONGITUDE);
    }

    @Test
    public void locationMapMarksTheChosenBranchAndFollowsIt() {
        MainActivity main = startMain();
        // The one-slot array lets the lambda hand the map out; idle runs the async callback before
        // map[0] is read.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) main.findViewById(R.id.map)).getMapAsync(googleMap -> map[0] = googleMap);
        idle();
        assertBranch(map[0], "Downtown", 34.052235, -118.243683);
        pick(main.findViewById(R.id.spinner_place), 0);
        // After the pick there must still be one marker, now on the new branch, with the camera
        // moved to it.
        assertBranch(map[0], "Pasadena", 34.145890, -118.150870);
    }

    @Test
    public void reservationPageCarriesTheMemberAndReloadsOnPull() {
        MainActivity main = startMain();
        WebView web = main.findViewById(R.id.web_view);
        // The member's names, email (with @ encoded as %40) and number go as query parameters of
        // the booking page, and mixed content is refused.
        assertEquals("https://reservation.example/merchant/appointments/11?last_name=Reyes&first_name=Maria"
                + "&email_address=maria.reyes%40example.com&phone_number=15551234567", shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        WebViewClient client = shadowOf(web).getWebViewClient();
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_reservation);
        pull(swipe);
        // A refresh installs a new WebViewClient, so a changed client shows that the reload
        // happened; the spinner must then stop.
        waitFor(() -> shadowOf(web).getWebViewClient() != client);
        assertFalse(swipe.isRefreshing());
    }

    /** The stand-in's directions give the great-circle distance between the device and the chosen branch. */
    @Test
    public void checkInOnlyAtTheSalonAndOncePerDay() {
        MainActivity main = startMain();
        pick(main.findViewById(R.id.spinner_place), 0);
        TextView checkIn = main.findViewById(R.id.tv_check_points);

        // This point is the other branch's coordinates, about 13 km from Pasadena (0.094° of
        // latitude and 0.093° of longitude apart), so check-in is refused as not at the salon.
        putDeviceAt(main, 34.052235, -118.243683);
        checkIn.performClick();
        waitFor(() -> main.getString(R.string.warn_check_in).equals(ShadowToast.getTextOfLatestToast()));

        // This point differs from Pasadena only by 0.00041° of latitude, about 46 m, close enough
        // to check in; the points go from 390 to 400.
        putDeviceAt(main, 34.146300, -118.150870);
        checkIn.performClick();
        TextView points = main.findViewById(R.id.tv_total_points);
        waitFor(() -> points.getText().toString().equals("400pts") && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("You got 10 point(s)", checkIn.getText().toString());

        // A second check-in on the same day is refused.
        checkIn.performClick();
        waitFor(() -> main.getString(R.string.warn_check_in_already).equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        idle();
    }

    private static void assertBranch(GoogleMap map, String name, double latitude, double longitude) {
        // Exactly one marker is allowed, so a pick must move the marker or replace it, never add a
        // second one.
        assertEquals(1, map.getStandInMarkers().size());
        Marker marker = map.getStandInMarkers().get(0);
        assertEquals(name, marker.getTitle());
        // The 1e-6 degree tolerance is about 0.1 m.
        assertEquals(latitude, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(longitude, map.getCameraPosition().target.longitude, 1e-6);
    }

    private static void putDeviceAt(MainActivity main, double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled and its last known fix is set; no location updates are pushed.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    @Test
    public void checkInWithoutLocationOrSessionEndsTheWait() {
        MainActivity main = startMain();
        TextView checkIn = main.findViewById(R.id.tv_check_points);

        // With no fix set, check-in gives the same warning as being too far away, and the progress
        // dialog closes.
        checkIn.performClick();
        waitFor(() -> main.getString(R.string.warn_check_in).equals(ShadowToast.getTextOfLatestToast())
                && !ShadowDialog.getLatestDialog().isShowing());

        // Once the session is ended elsewhere, check-in is refused with the invalid-session toast
        // and the wait still ends.
        post("login_custom", "15551234567", "908");
        checkIn.performClick();
        waitFor(() -> main.getString(R.string.warn_invalid_session).equals(ShadowToast.getTextOfLatestToast())
                && !ShadowDialog.getLatestDialog().isShowing());
    }
}
