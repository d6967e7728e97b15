/*
 * Shows service centers, read as a JSON array from the local SnappyDB store, as clustered markers
 * on a Google map on one tab and as a list on the other. onCreate builds the tabs and parses the
 * array into the centers table, then 500 ms later startMap requests the map and setupMap places
 * the camera, adds the markers and fills the list. The centers table is shared state: parseCenters
 * creates it, computeDistances writes distances into it and reorders it on the first location fix,
 * and setupList writes distance labels into it. Location permission is requested when missing, and
 * the permission result handler turns on location tracking.
 */
package tj.itservice.banking;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.snappydb.SnappydbException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.adapter.OperationListAdapter;
import tj.itservice.banking.adapter.ServiceCenterInfoWindowAdapter;
import tj.itservice.banking.map.MapClusterRenderer;
import tj.itservice.banking.map.MapMarkerItem;

public class LocationActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Set in setupTabs and read through the static getters; flipper child index equals tab
     * position.
     */
    private ViewFlipper viewFlipper;
    private TabLayout tabLayout;
    /**
     * The map field is assigned in setupMap, so every method that moves the camera must run after
     * the map callback.
     */
    MapView mapView;
    GoogleMap map;
    // Columns: 0 name, 1 address, 2 lat, 3 lng, 4 distance in meters, 5 distance label, 6 icon URL, 7 type
    String[][] centers;

    /**
     * Index 0 is latitude and index 1 is longitude; it stays null until the first location fix in
     * enableMyLocation.
     */
    double[] userLocation;
    /**
     * Created in setupMap before addMarkers runs, since addMarkers clears and fills it.
     */
    private ClusterManager<MapMarkerItem> clusterManager;

    /**
     * Turns column 4 (meters) into a kilometer label with two decimals and rebuilds the list
     * adapter from the whole table, so calling it again after sorting shows the new order.
     */
    private void setupList() {
        ListView listView = (ListView) findViewById(R.id.service_center_list);
        for (int i = 0; i < centers.length; i++) {
            String str = "";
            double distanceKm = 0;
            try {
                // Example: "12345.0" gives 12.345 km, then 1234.5 rounds to 1235, then 12.35, so
                // the label is "12.35км"; an empty column 4, as before any location fix, fails to
                // parse and leaves the label empty.
                distanceKm = Double.parseDouble(centers[i][4]);
                distanceKm /= 1000;
                distanceKm = Math.round(distanceKm * 100);
                distanceKm /= 100;
                str = distanceKm + "км";
            } catch (Exception x) {
                // error conversion string to double
            }
            // Written even when parsing failed, so an old label is replaced by an empty one.
            centers[i][5] = str;
        }
        listView.setAdapter(new OperationListAdapter(this, centers));

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The clicked position is used directly as a row index into centers.
            focusCenter(parent, view, position, id);
        });
    }

    /**
     * Rebuilds the cluster items from every row, resetting the zoom first; showType 0 keeps all
     * rows, any other value keeps only rows whose type equals it.
     */
    private void addMarkers(int showType) {
        clusterManager.clearItems();
        adjustZoom();
        for(int i = 0; i < centers.length; i++) {
            double lat = Double.parseDouble(centers[i][2]);
            double lng = Double.parseDouble(centers[i][3]);
            int type = 3;
            // Column 7 must be an integer string; an empty value counts as type 3, while
            // parseCenters fills a missing Type with "0".
            if (!centers[i][7].equals("")) type = Integer.parseInt(centers[i][7]);
            String IconUrl = centers[i][6];
            String Text = centers[i][0];

            // The marker id is the row index as a string, tied to the row order at this moment.
            MapMarkerItem marker = new MapMarkerItem(String.valueOf(i), centers[i]);
            // An empty URL gives a null load model instead of a GlideUrl.
            GlideUrl glideUrl = IconUrl.isEmpty() ? null : new GlideUrl(IconUrl, Headers.DEFAULT);

            Glide
                    .with(this)
                    .asBitmap()
                    .load(glideUrl)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The bitmap arrives asynchronously, so the icon may be set after the
                            // marker was already added and clustered.
                            marker.setIcon(resource);
                        }

                        @Override public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });

            // Type 0 shows every center
            if(type == showType)
                clusterManager.addItem(marker);
            else if(showType == 0)
                clusterManager.addItem(marker);
            // Re-clusters after each row rather than once after the loop.
            clusterManager.cluster();
        }
    }

    /**
     * Always changes the zoom: any level other than 8 goes to 8, and exactly 8 goes to 7, so for
     * example 12 becomes 8 and 8 becomes 7.
     */
    private void adjustZoom() {
        if (map.getCameraPosition().zoom > 8f) {
            map.moveCamera(CameraUpdateFactory.zoomTo(8f));
        } else if (map.getCameraPosition().zoom < 8f) {
            map.moveCamera(CameraUpdateFactory.zoomTo(8f));
        } else if(map.getCameraPosition().zoom == 8f) {
            map.moveCamera(CameraUpdateFactory.zoomTo(7f));
        }
    }

    /**
     * Returns true only when each listed permission is granted; with no permissions passed it
     * returns true.
     */
    static public boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being on is enough.
        if(lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return true;
        } else return false;
    }

    /**
     * Switches to tab 0, whose listener shows the map in the flipper, then animates to the clicked
     * row at zoom 16.
     */
    private void focusCenter(AdapterView parent, View view, int position, long id) {
        // Переносится на вкладку с картами.
        TabLayout tabs = (TabLayout) getTabLayout(this);
        tabs.getTabAt(0).select();

        double lat = Double.parseDouble(centers[position][2]);
        double lng = Double.parseDouble(centers[position][3]);

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(lat, lng))
                .zoom(16)
                .build();
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * The last known location can be null, in which case the camera goes to row 0 instead.
     */
    private void moveToLocation(Location location) {
        if(location != null) {
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(lat, lng), 10f));
        } else
            moveToFirstCenter();

    }

    /**
     * A new info window adapter with this item's title and snippet is set before each click is
     * handled, so the window shows the clicked item; returning false leaves the click unconsumed
     * so default marker handling still runs.
     */
    private boolean onMarkerClick(MapMarkerItem item) {
        ServiceCenterInfoWindowAdapter adapter = new ServiceCenterInfoWindowAdapter(item.getTitle(), item.getSnippet(), this);
        clusterManager.getMarkerCollection().setInfoWindowAdapter(adapter);

        map.animateCamera(CameraUpdateFactory.newLatLng(item.getPosition()));

        return false;
    }

    /**
     * Below zoom 20 the camera centers on the cluster and zooms in by 2 levels, for example 9 to
     * 11; at 20 or above nothing moves.
     */
    private boolean onClusterClick(Cluster cluster) {
        float currentZoom = map.getCameraPosition().zoom;

        if (currentZoom < 20f) {
            map.animateCamera(CameraUpdateFactory.newLatLng(cluster.getPosition()));
            map.moveCamera(CameraUpdateFactory.zoomTo(currentZoom + 2));
        }
        return false;
    }

    /**
     * The order matters: the map field is stored first because the camera helpers read it, the
     * cluster manager must exist before addMarkers, and the list is built last from the parsed
     * table.
     */
    private void setupMap(GoogleMap map) {
        this.map = map;

        this.map.getUiSettings().setZoomControlsEnabled(false);
        this.map.getUiSettings().setMapToolbarEnabled(true);

        // The last known location path needs both fine and coarse permission plus an enabled
        // provider; every other case starts at row 0.
        if(ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if(isLocationEnabled()) {
                this.map.setMyLocationEnabled(true);
                FusedLocationProviderClient fusedLocationProviderClient =
                        LocationServices.getFusedLocationProviderClient(this);
                // moveToLocation runs later, when the location task succeeds, so it can move the
                // camera after showDefaultLocation below.
                fusedLocationProviderClient.getLastLocation()
                        .addOnSuccessListener(this::moveToLocation);
            } else
                moveToFirstCenter();
        } else
            moveToFirstCenter();

        clusterManager = new ClusterManager<>(this, this.map);

        addMarkers(0);

        // Camera idle events go to the cluster manager, which re-clusters after each pan or zoom.
        this.map.setOnCameraIdleListener(clusterManager);

        clusterManager.setRenderer(new MapClusterRenderer(this, this.map, clusterManager));
        clusterManager.setOnClusterItemClickListener(this::onMarkerClick);
        clusterManager.setOnClusterClickListener(this::onClusterClick);



        showDefaultLocation();
        setupList();

        // requestLocationPermission returns true when it had to ask, and then enabling location is
        // left to onRequestPermissionsResult.
        if (!requestLocationPermission()) {
            enableMyLocation(map);
        }
    }

    /**
     * Needs at least one row; it jumps to row 0 at zoom 10 without animation.
     */
    private void moveToFirstCenter() {
        double lat = Double.parseDouble(centers[0][2]);
        double lng = Double.parseDouble(centers[0][3]);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(lat, lng), 10f));
    }

    /**
     * Static accessors used by the tab listener and by focusCenter.
     */
    static TabLayout getTabLayout(LocationActivity activity) {
        return activity.tabLayout;
    }

    static ViewFlipper getViewFlipper(LocationActivity activity) {
        return activity.viewFlipper;
    }






    /**
     * Bubble sort in place, ascending by column 4 parsed as a double, with length minus one
     * passes; for example distances 500, 200, 900 become 200, 500, 900. Every row's column 4 must
     * parse, and the same array is returned.
     */
    public static String[][] sortByDistance(String[][] array) {
        for(int i = 0; i < array.length - 1; i++)
            for(int j = 0; j < array.length - 1; j++)
                if(Double.parseDouble(array[j][4]) > Double.parseDouble(array[j+1][4])) {
                    String[] k = array[j];
                    array[j] = array[j+1];
                    array[j+1] = k;
                }
        return array;
    }

    public void startMap() {
        // onResume, onPause and onDestroy forward the MapView lifecycle; the map starts 500 ms
        // after onCreate, so it is resumed here as well.
        mapView.onResume();
        MapsInitializer.initialize(this);

        // setupMap runs once the map is ready, after this method returns.
        mapView.getMapAsync(googleMap -> setupMap(googleMap));
    }

    static void updateList(LocationActivity activity) {
        activity.setupList();
    }


    /**
     * Adds two tabs, map at position 0 and list at position 1; that order must match the flipper
     * children in the layout.
     */
    public void setupTabs() {
        viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        this.tabLayout = tabLayout;
        tabLayout.addTab(tabLayout.newTab().setText(ITSCore.getLocalizedString(4)));
        tabLayout.addTab(tabLayout.newTab().setText(ITSCore.getLocalizedString(5)));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ViewFlipper flipper = (ViewFlipper) getViewFlipper(LocationActivity.this);
                TabLayout tabLayout = (TabLayout) getTabLayout(LocationActivity.this);

                // The selected tab position is used directly as the flipper child index.
                flipper.setDisplayedChild(tabLayout.getSelectedTabPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Asks only for fine location, with request code 1, which onRequestPermissionsResult matches;
     * returns true when a request was made.
     */
    public boolean requestLocationPermission() {
        String[] params = {android.Manifest.permission.ACCESS_FINE_LOCATION};
        if(!hasPermissions(this, params)) {
            androidx.core.app.ActivityCompat.requestPermissions(this, params, 1);
            return true;
        }
        return false;
    }

    /**
     * Haversine distance on a sphere of radius 6371 km, returned as whole meters. Example: two
     * points 0.01 degrees of latitude apart give c of about 0.00017453, so 1.11195 km, which
     * rounds to 1112 m.
     */
    public double distanceMeters(LatLng u1, LatLng u2) {
        // Приводим в радианы
        double lat1 = u1.latitude;
        double lat2 = u2.latitude;
        double lng1 = u1.longitude;
        double lng2 = u2.longitude;

        double radiusEarth = 6371;
        double diffLat = Math.toRadians(lat2 - lat1);
        double diffLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(diffLat / 2) * Math.sin(diffLat / 2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                        Math.sin(diffLng / 2) * Math.sin(diffLng / 2);
        double c = 2 * Math.asin(Math.sqrt(a));
        double distance = radiusEarth * c;
        distance = Math.round(distance * 1000);

        return distance;
    }

    public void showDefaultLocation() {
        // The fixed distance gives 204731.7 / 500 = 409.46, log2 of about 8.68, 16 - 8.68 = 7.32,
        // truncated to 7, so zoom 6.5.
        float zoom = zoomForDistance(204731.70132073737);
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(40.2838066, 69.6440914))
                .zoom(zoom)
                .build();
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Needs userLocation set; writes each row's distance in meters into column 4, then reorders
     * the rows so row 0 is the nearest.
     */
    public void computeDistances() {
        for (int i = 0; i < centers.length; i++) {
            double d = distanceMeters(
                    new LatLng(userLocation[0], userLocation[1]),
                    new LatLng(Double.parseDouble(centers[i][2]), Double.parseDouble(centers[i][3])));
            centers[i][4] = "" + d;
        }
        centers = sortByDistance(centers);
    }

    /**
     * Centers on the user at the zoom that fits the given distance in meters.
     */
    public void moveToUser(double distance) {
        float zoom = zoomForDistance(distance);
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(userLocation[0], userLocation[1]))
                .zoom(zoom)
                .build();
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    public void enableMyLocation(GoogleMap map) {
        // Either fine or coarse permission is enough here, and a null map skips everything.
        if ((ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
                (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            if(map != null) {
                map.setMyLocationEnabled(true);
                map.setOnMyLocationChangeListener( new GoogleMap.OnMyLocationChangeListener() {
                    // Only the first location fix is handled
                    Boolean left = false;
                    @Override
                    public void onMyLocationChange(Location location) {
                        if(!left) {
                            left = true;
                            // A new array is made on the first fix, so userLocation becomes
                            // non-null only here.
                            userLocation = new double[2];
                            userLocation[0] = location.getLatitude();
                            userLocation[1] = location.getLongitude();

                            computeDistances();
                            // The list is rebuilt so its labels and order follow the new
                            // distances.
                            updateList(LocationActivity.this);
                            // With fewer than two centers the camera stays where it is. After
                            // sorting, row 1 is the second-nearest center, and its distance sets
                            // the zoom so the user and that center both fit.
                            if (centers.length > 1) moveToUser(Double.parseDouble(centers[1][4]));
                        }
                    }
                });
            }
        }
    }

    public void parseCenters(JSONArray array) {
        try {
            // Column 5 is filled later by setupList, and column 4 by computeDistances. Address,
            // Lat and Lng are required: a row missing one is left incomplete (column 3 null) and
            // dropped after parsing, so the other rows are still shown.
            centers = new String[array.length()][8];
            // Row order follows the JSON array; Name and Icon default to empty, and Type defaults
            // to "0".
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);

                try {
                    centers[i][0] = (obj.has("Name")) ? obj.getString("Name") : "";
                    centers[i][1] = obj.getString("Address");
                    centers[i][2] = obj.getString("Lat");
                    centers[i][3] = obj.getString("Lng");
                    centers[i][4] = "";
                    centers[i][6] = (obj.has("Icon")) ? obj.getString("Icon"): "";
                    centers[i][7] = (obj.has("Type")) ? obj.getString("Type") : "0";
                } catch(JSONException e) {
                }
            }
        } catch(JSONException e) {

        }
        java.util.ArrayList<String[]> complete = new java.util.ArrayList<>();
        // A row whose parsing stopped before Lng keeps column 3 null and is skipped; if no row is
        // complete the table ends up empty.
        for (String[] center : centers) if (center[3] != null) complete.add(center);
        centers = complete.toArray(new String[0][]);
    }

    // Zoom level at which the given distance in meters fits on screen
    public float zoomForDistance(double distance) {
        // Truncates 16 minus log2(distance / 500) and subtracts half a level; for example 1000 m
        // gives 16 - 1 = 15, so 14.5.
        return (int)(16 - Math.log( distance/500) / Math.log(2)) - .5f;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");
        TextView tv = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tv.setText(ITSCore.getLocalizedString(263));

        mapView = (MapView) findViewById(R.id.map_view);
        // The MapView must receive onCreate before any other lifecycle call or getMapAsync.
        mapView.onCreate(savedInstanceState);

        JSONArray array;
        try {
            array = ITSCore.getDatabase().getObject("service_center", JSONArray.class);
            // Tabs are set up and centers parsed before the delayed map start, which needs both.
            setupTabs();
            parseCenters(array);
            // The Handler uses this thread's looper, so startMap runs on the main thread 500 ms
            // later.
            new Handler().postDelayed(this::startMap, 500);
        } catch (SnappydbException e) {
            // If the store read fails, no tabs, centers or map are set up.
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the lifecycle so the MapView resumes its rendering.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The MapView is paused before the activity's own pause.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed before the activity's own destroy.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button acts as back.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Request code 1 comes from requestLocationPermission; an empty grant array, as
                // when the request is interrupted, enables nothing.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
                    enableMyLocation(map);
                break;
            default:
                break;
        }
    }
}
