/*
 * Shows a list of cities, each holding its offices, built from a JSON directory string and an
 * optional device position passed through newInstance. onCreate parses the string into the cities
 * array. parseCities turns that array into cityItems, the list GroupAdapter shows, and computes
 * distances with distanceMeters when a position is known. Search text reaches onSearchTextChanged,
 * which rebuilds cityItems from the array and keeps matching names, so each query filters the full
 * set. Tapping a city that has offices opens OfficeListFragment for it.
 */
package tj.itservice.banking.queue.new_queue;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;
import tj.itservice.banking.queue.QueueApplicationActivity;

public class CityListFragment extends Fragment implements SearchListener {

    /**
     * Argument keys written by newInstance and read in onCreate.
     */
    private static final String ARG_DIRECTORY = "param_directory";
    private static final String ARG_LOCATION_LIST = "param_location_list";
    ListView listView;
    GroupAdapter adapter;
    FragmentManager fragmentManager;
    /**
     * Device position as {latitude, longitude}. A latitude of exactly 0 is read as no position,
     * and then every distance stays 0.
     */
    double[] location;
    /**
     * The raw directory is kept for the fragment's lifetime so parseCities can rebuild cityItems
     * from it on every search. It stays an empty array if the string does not parse.
     */
    private JSONArray cities = new JSONArray();
    /**
     * Backing list of the adapter. It is cleared and refilled in place rather than replaced, so
     * the adapter keeps seeing the same list.
     */
    ArrayList<QueueGroup> cityItems = new ArrayList<>();

    public static CityListFragment newInstance(String directory, double[] locations) {
        CityListFragment fragment = new CityListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DIRECTORY, directory);
        args.putDoubleArray(ARG_LOCATION_LIST, locations);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSearchTextChanged(String text) {
        // Re-parsing first restores the full city list, so a shorter query widens the results
        // again instead of filtering what the previous query left.
        parseCities(cities);
        ArrayList<QueueGroup> newCityItems = new ArrayList<>();
        for (int position = 0; position < cityItems.size(); position++) {
            String name = cityItems.get(position).groupName.toLowerCase();
            // Case-insensitive substring match on the city name; empty text keeps every city.
            if (name.contains(text.toLowerCase())) {
                newCityItems.add(cityItems.get(position));
            }
        }
        cityItems.clear();
        cityItems.addAll(newCityItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * Straight-line distance in meters from the stored position to the given coordinates, via
     * Location.distanceTo. The coordinates arrive as JSON strings and are parsed here.
     */
    public double distanceMeters(String latitude, String longitude) {
        Location locationA = new Location("locationA");
        locationA.setLatitude(location[0]);
        locationA.setLongitude(location[1]);

        Location locationB = new Location("locationB");
        locationB.setLatitude(Double.parseDouble(latitude));
        locationB.setLongitude(Double.parseDouble(longitude));

        return locationA.distanceTo(locationB);
    }

    public void parseCities(JSONArray cities) {
        cityItems.clear();
        // Each city is read inside its own try, so a city missing one of the keys is logged and
        // skipped while the others still load.
        for (int i = 0; i < cities.length(); i++) {
            try {
                String cityId = cities.getJSONObject(i).getString("city_id");
                String cityName = cities.getJSONObject(i).getString("city_name");
                String cityLatitude = cities.getJSONObject(i).getString("city_latitude");
                String cityLongitude = cities.getJSONObject(i).getString("city_longitude");
                double distance = 0;
                if (location[0] != 0) {
                    distance = distanceMeters(cityLatitude, cityLongitude);
                }

                JSONArray officeArray = cities.getJSONObject(i).getJSONArray("office");
                ArrayList<Office> offices = new ArrayList<>();
                for (int j = 0; j < officeArray.length(); j++) {
                    String officeId = officeArray.getJSONObject(j).getString("office_id");
                    String officeName = officeArray.getJSONObject(j).getString("office_name");
                    String officeAddress = officeArray.getJSONObject(j).getString("office_address");
                    String officeLatitude = officeArray.getJSONObject(j).getString("office_latitude");
                    String officeLongitude = officeArray.getJSONObject(j).getString("office_longitude");
                    // Each office keeps its own distance, so the city's distance stays its own
                    double officeDistance = 0;
                    if (location[0] != 0) {
                        officeDistance = distanceMeters(officeLatitude, officeLongitude);
                    }
                    Office office = new Office(officeId, officeName, officeAddress, officeLatitude, officeLongitude, officeDistance);
                    offices.add(office);
                }
                // Nearest office first. With no position all distances are 0, and because
                // Collections.sort is stable the offices keep their JSON order.
                Collections.sort(offices, new Comparator<Office>() {
                    @Override
                    public int compare(Office officeA, Office officeB) {
                        return Double.compare(officeA.distance, officeB.distance);
                    }
                });
                QueueGroup queueGroup = new QueueGroup(cityId, cityName, cityLatitude, cityLongitude, distance, offices);
                cityItems.add(queueGroup);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Cities are ordered ascending by score, the city's distance computed above.
        Collections.sort(cityItems, new Comparator<QueueGroup>() {
            @Override
            public int compare(QueueGroup group1, QueueGroup group2) {
                return Double.compare(group1.score, group2.score);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragmentManager = getFragmentManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String directory = getArguments().getString(ARG_DIRECTORY);
            location = getArguments().getDoubleArray(ARG_LOCATION_LIST);
            try {
                cities = new JSONArray(directory);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_queue_city_list, container, false);
        listView = view.findViewById(R.id.city_list_view);
        parseCities(cities);
        adapter = new GroupAdapter(getActivity().getBaseContext(),
                cityItems,
                new GroupAdapter.GroupClickListener() {
                    @Override
                    public void onGroupClick(int position) {
                        // A city without offices shows a localized message instead of opening an
                        // empty office list.
                        if (cityItems.get(position).items.size() > 0) {
                            // The whole QueueGroup, offices included, is passed to the next
                            // screen.
                            OfficeListFragment fragment = OfficeListFragment.newInstance(cityItems.get(position));
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                            fragmentTransaction.replace(R.id.fragment_container, fragment, "QueueOfficeFragment");
                            fragmentTransaction.addToBackStack("QueueOfficeFragment");
                            fragmentTransaction.commit();
                        } else {
                            ITSCore.createStyledToast(getActivity(), ITSCore.getLocalizedString(524), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume, so that coming back from the office list with Back routes
        // search text here again.
        QueueApplicationActivity.setSearchListener(this);
    }
}
