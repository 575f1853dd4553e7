/*
 * Shows a Google MapView and, once the map is ready, marks the branch whose coordinates, name and
 * address are held as strings in AppConstant, centring the camera on it. The MapView has to get
 * the fragment's lifecycle calls forwarded, which the overrides here do. onMapReady can run again
 * with the same map, and each run replaces the earlier marker.
 */
package jallatro.gelvolutionnailsspa.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import jallatro.gelvolutionnailsspa.R;
import jallatro.gelvolutionnailsspa.activities.MainActivity;
import jallatro.gelvolutionnailsspa.base.BaseFragment;
import jallatro.gelvolutionnailsspa.helper.AppConstant;
import jallatro.gelvolutionnailsspa.helper.LogHelper;

/**
 * "Location" page of the home screen: a map marking the branch chosen in HomeFragment's spinner,
 * whose details HomeFragment keeps in AppConstant.BRANCH_LOCATION_*. HomeFragment calls
 * onMapReady again when another branch is chosen.
 */
public class LocationFragment extends BaseFragment<MainActivity> implements OnMapReadyCallback {

    /**
     * Set in onCreateView. The later lifecycle methods forward to it, so they assume the view
     * exists.
     */
    private MapView mapView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location, container, false);
        mapView = (MapView) view.findViewById(R.id.map);
        // The MapView needs its own onCreate with the saved state before any other call.
        mapView.onCreate(savedInstanceState);
        // Loading is asynchronous; onMapReady runs once the map is ready.
        mapView.getMapAsync(this);
        return view;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            // The coordinates are kept as strings, so a text such as "40.7" parses to 40.7.
            LatLng branch = new LatLng(Double.parseDouble(AppConstant.BRANCH_LOCATION_LATITUDE),
                    Double.parseDouble(AppConstant.BRANCH_LOCATION_LONGITUDE));
            // Clearing first leaves only one marker after the branch changes.
            googleMap.clear();
            googleMap.addMarker(new MarkerOptions().position(branch)
                    .title(AppConstant.BRANCH_LOCATION_NAME)
                    .snippet(AppConstant.BRANCH_LOCATION_ADDRESS));
            // Zoom level 15 centres a street-level view on the branch.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(branch, 15));
        } catch (NumberFormatException e) {
            // No branch chosen yet, or one stored without coordinates.
            LogHelper.log("map", "branch location >> " + e.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // Forwarded before super, in the reverse order of onResume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Destroyed with the view, since a new MapView is created if the view is built again.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        // Passes the system's low-memory signal on to the map.
        super.onLowMemory();
        mapView.onLowMemory();
    }
}
