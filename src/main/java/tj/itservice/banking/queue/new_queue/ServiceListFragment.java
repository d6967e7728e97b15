/*
 * Lists the services of a chosen office, filters them by the host's search text, and steps deeper
 * on a click. An item whose itemsJson is not empty opens a new instance of this fragment holding
 * those child services; a leaf opens BookingDateTimeFragment with the office and service. The full
 * list from the arguments stays in services, while filteredServices is the list the adapter shows,
 * rebuilt from services on each search. The fragment registers itself as the host's search
 * listener on every resume, so a list that comes back into view after a back press receives the
 * search text again.
 */
package tj.itservice.banking.queue.new_queue;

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

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;
import tj.itservice.banking.queue.QueueApplicationActivity;

public class ServiceListFragment extends Fragment implements SearchListener {

    String officeId;
    String cityName;
    String officeName;
    ArrayList<QueueInfo> services;
    ServiceAdapter adapter;
    FragmentManager fragmentManager;
    ListView serviceListView;
    /**
     * The same object is given to the adapter, so it is only cleared and refilled, never replaced;
     * a new list would no longer reach the adapter.
     */
    ArrayList<QueueInfo> filteredServices = new ArrayList<>();

    private static final String KEY_CITY_NAME = "city_name";
    private static final String KEY_OFFICE_ID = "office_id";
    private static final String KEY_SERVICE_LIST = "service_list";
    private static final String KEY_OFFICE_NAME = "office_name";

    /**
     * Restores the unfiltered view by copying every service back in.
     */
    private void resetFilteredServices() {
        filteredServices.clear();
        filteredServices.addAll(services);
    }

    public ServiceListFragment() {}

    @Override
    public void onResume() {
        super.onResume();
        // set listener for changing service search text
        QueueApplicationActivity.setSearchListener(this);
    }

    public static ServiceListFragment newInstance(ArrayList<QueueInfo> services, String officeId, String cityName, String officeName) {

        ServiceListFragment fragment = new ServiceListFragment();

        Bundle args = new Bundle();
        // String values are Serializable, so onCreate can read them back with getString.
        args.putSerializable(KEY_SERVICE_LIST, services);
        args.putSerializable(KEY_OFFICE_ID, officeId);
        args.putSerializable(KEY_OFFICE_NAME, officeName);
        args.putSerializable(KEY_CITY_NAME, cityName);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here rather than in onCreate; the click handler that uses it only runs once the view
        // exists.
        fragmentManager = getFragmentManager();
    }

    @Override
    public void onSearchTextChanged(String text) {

        // Each search starts from the full list, so deleting characters widens the result again.
        resetFilteredServices();

        ArrayList<QueueInfo> searchedServices = new ArrayList<>();

        for (int i = 0; i < filteredServices.size(); i++) {
            // Case-insensitive substring match on infoType, e.g. "card" matches "Card issue";
            // empty text keeps every item.
            if (filteredServices.get(i).infoType.toLowerCase().contains(text.toLowerCase())) {
                searchedServices.add(filteredServices.get(i));
            }
        }

        filteredServices.clear();
        filteredServices.addAll(searchedServices);

        // The list changed in place, so the adapter must be told to redraw.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            services = (ArrayList<QueueInfo>) getArguments().getSerializable(KEY_SERVICE_LIST);
            officeId = getArguments().getString(KEY_OFFICE_ID);
            officeName = getArguments().getString(KEY_OFFICE_NAME);
            cityName = getArguments().getString(KEY_CITY_NAME);

            // The first display shows every service.
            resetFilteredServices();

            ((QueueApplicationActivity) getActivity()).getSupportActionBar().setTitle(ITSCore.getLocalizedString(506));
            ((QueueApplicationActivity)getActivity()).searchView.setQuery("",false);
            ((QueueApplicationActivity)getActivity()).searchView.clearFocus();
            ((QueueApplicationActivity)getActivity()).searchView.setIconified(true);
            ((QueueApplicationActivity)getActivity()).searchView.setQueryHint(ITSCore.getLocalizedString(528) + "...");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view;

        view = inflater.inflate(R.layout.fragment_queue_service, container, false);

        // Item list

        serviceListView = (ListView) view.findViewById(R.id.lvServices);

        // Click positions refer to filteredServices, the list currently shown, not to the full
        // services list.
        adapter = new ServiceAdapter(getActivity().getBaseContext(), filteredServices, new ServiceAdapter.ServiceClickListener() {
            @Override
            public void onServiceClick(int clickedPosition) {

                // Non-empty itemsJson means a group whose children form another list level.
                if (filteredServices.get(clickedPosition).itemsJson.length() > 0) {

                    try {

                        ArrayList<QueueInfo> services = new ArrayList<>();
                        JSONArray listItems = filteredServices.get(clickedPosition).itemsJson;
                        String serviceId;
                        String serviceImageUrl;
                        String serviceName;
                        JSONArray jsonChild;

                        // Every child needs service_id, service_image, service_name and child; a
                        // missing key throws JSONException, shows the toast and cancels the whole
                        // navigation.
                        for (int i = 0; i < listItems.length(); i++) {
                            serviceId = listItems.getJSONObject(i).getString("service_id");
                            serviceImageUrl = listItems.getJSONObject(i).getString("service_image");
                            serviceName = listItems.getJSONObject(i).getString("service_name");
                            jsonChild = listItems.getJSONObject(i).getJSONArray("child");
                            services.add(new QueueInfo(serviceId, serviceImageUrl, serviceName, jsonChild));
                        }

                        ServiceListFragment serviceListFragment2 = ServiceListFragment.newInstance(services, officeId, cityName, officeName);
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.setCustomAnimations(R.anim.queue_enter, R.anim.queue_exit, R.anim.queue_pop_enter, R.anim.queue_pop_exit);
                        // Pushed under the tag and back stack name "QueueServiceFragment", with
                        // its own back stack entry, so Back returns to the parent level.
                        fragmentTransaction.replace(R.id.fragment_container, serviceListFragment2, "QueueServiceFragment");
                        fragmentTransaction.addToBackStack("QueueServiceFragment");
                        fragmentTransaction.commit();

                    } catch (JSONException e) {
                        ITSCore.createStyledToast(getActivity(), ITSCore.getLocalizedString(499), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                } else {

                    // A leaf's infoId and infoType become the service id and name passed on to the
                    // date/time step.
                    String serviceId = filteredServices.get(clickedPosition).infoId;
                    String serviceName = filteredServices.get(clickedPosition).infoType;

                    BookingDateTimeFragment bookingDateTimeFragment = BookingDateTimeFragment.newInstance(officeId, serviceId, cityName, officeName, serviceName);
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.queue_enter, R.anim.queue_exit, R.anim.queue_pop_enter, R.anim.queue_pop_exit);
                    // Added under the tag and back stack name "QueueDateTimeFragment", the same
                    // tag the confirm screen uses when returning to this step.
                    fragmentTransaction.replace(R.id.fragment_container, bookingDateTimeFragment, "QueueDateTimeFragment");
                    fragmentTransaction.addToBackStack("QueueDateTimeFragment");
                    fragmentTransaction.commit();
                }

            }
        });

        serviceListView.setAdapter(adapter);

        return view;
    }
}
