/*
 * Lists the offices of one city and lets the user filter them by name or address, open an office's
 * location in a maps app, or load that office's queue services and move on to ServiceListFragment.
 * The city arrives as a serialized QueueGroup. offices is the adapter's list, and resetOffices
 * refills it from the city before every filter. Tapping an office clears services and calls
 * loadServices, which fills services from the get_Queue_Service SOAP reply and opens the next
 * screen only when at least one service came back. Failures at each stage end in a toast and leave
 * the user on this list.
 */
package tj.itservice.banking.queue.new_queue;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.queue.QueueApplicationActivity;

public class OfficeListFragment extends Fragment implements SearchListener {

    /**
     * Key under which newInstance stores the QueueGroup and onCreate reads it back.
     */
    private static final String ARG_CITY = "param_city";
    ListView listView;
    OfficeAdapter adapter;
    QueueGroup city;
    ProgressDialog progressDialog;
    /**
     * Backing list of OfficeAdapter. It is only changed in place, so the adapter keeps the same
     * reference.
     */
    ArrayList<Office> offices = new ArrayList<>();
    /**
     * Filled by loadServices. It is cleared before each load because loadServices only appends.
     */
    ArrayList<QueueInfo> services = new ArrayList<>();
    String cityName = "";

    FragmentManager fragmentManager;

    public static OfficeListFragment newInstance(QueueGroup city) {
        OfficeListFragment fragment = new OfficeListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CITY, city);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSearchTextChanged(String text) {
        // Starting from the city's full office list lets a shorter query bring back offices that a
        // longer one removed.
        resetOffices();
        ArrayList<Office> newOffices = new ArrayList<>();
        for (int position = 0; position < offices.size(); position++) {
            String name = text.toLowerCase();
            String mName = offices.get(position).name.toLowerCase();
            String mAddress = offices.get(position).address.toLowerCase();
            // Matches case-insensitively on either the name or the address; empty text matches
            // every office.
            if (mName.contains(name) || mAddress.contains(name)) {
                newOffices.add(offices.get(position));
            }
        }
        offices.clear();
        offices.addAll(newOffices);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the progress dialog, records the office id on the host activity's intent as Office_ID,
     * then sends the request. The callback dismisses the dialog first, whatever the outcome.
     */
    public void loadServices(String officeId, String officeName) {
        progressDialog.show();
        getActivity().getIntent().putExtra("Office_ID", officeId);
        new CallSoap("get_Queue_Service", new SoapListener() {
            @Override
            public void onFinished(String[] result) {
                progressDialog.dismiss();
                // result[0] holds the call status. A value of 1 means a reply arrived and
                // result[1] is its JSON body; for any other status result[1] is shown in the toast
                // below.
                if (Integer.parseInt(result[0]) == 1) {
                    try {
                        JSONObject json_result = new JSONObject(result[1]);
                        String result_code = json_result.getString("Code");
                        String result_message = json_result.getString("Message");
                        // Code "1" marks success; for any other code the server's Message text is
                        // shown instead.
                        if (result_code.equals("1")) {
                            JSONArray jsonArray = json_result.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject service = jsonArray.getJSONObject(i);
                                String serviceId = service.getString("service_id");
                                String serviceImage = service.getString("service_image");
                                String serviceName = service.getString("service_name");
                                // Each service keeps its raw child array, which is passed unparsed
                                // to QueueInfo.
                                JSONArray children = service.getJSONArray("child");
                                QueueInfo queueInfo = new QueueInfo(serviceId, serviceImage, serviceName, children);
                                services.add(queueInfo);
                            }
                            // An empty data array shows a localized message instead of opening an
                            // empty service list.
                            if (services.size() > 0) {
                                ServiceListFragment fragment = ServiceListFragment.newInstance(services, officeId, cityName, officeName);
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                                fragmentTransaction.replace(R.id.fragment_container, fragment, "QueueServiceFragment");
                                fragmentTransaction.addToBackStack("QueueServiceFragment");
                                fragmentTransaction.commit();
                            } else {
                                ITSCore.createStyledToast(getActivity(), ITSCore.getLocalizedString(459), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            ITSCore.createStyledToast(getActivity(), result_message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        ITSCore.createStyledToast(getActivity(), ITSCore.getLocalizedString(499), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    } catch (Exception e) {
                        ITSCore.createStyledToast(getActivity(), ITSCore.getLocalizedString(499), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                } else {
                    ITSCore.createStyledToast(getActivity(), result[1], Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Restores offices to the city's complete list, in the order the city holds them.
     */
    public void resetOffices() {
        offices.clear();
        offices.addAll(city.items);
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
            // city is dereferenced right away, so the arguments must carry a QueueGroup under this
            // key.
            city = (QueueGroup) getArguments().get(ARG_CITY);
            cityName = city.groupName;
            resetOffices();
            ((QueueApplicationActivity) getActivity()).getSupportActionBar().setTitle(ITSCore.getLocalizedString(505));
            ((QueueApplicationActivity) getActivity()).searchView.setQuery("", false);
            ((QueueApplicationActivity) getActivity()).searchView.clearFocus();
            ((QueueApplicationActivity) getActivity()).searchView.setIconified(true);
            ((QueueApplicationActivity) getActivity()).searchView.setQueryHint(ITSCore.getLocalizedString(522) + "...");
        }

        // The dialog is not cancelable, so it stays up until the loadServices callback dismisses
        // it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(ITSCore.getLocalizedString(90));
        progressDialog.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_queue_office_list, container, false);
        listView = view.findViewById(R.id.office_list_view);
        adapter = new OfficeAdapter(getActivity().getBaseContext(), offices, new OfficeAdapter.OfficeClickListener() {
            @Override
            public void onItemClick(int position) {
                // Emptied before each load so that services from a previously tapped office are
                // not carried over.
                services.clear();
                String officeId = offices.get(position).id;
                String officeName = offices.get(position).name;
                loadServices(officeId, officeName);
            }

            @Override
            public void onItemAction(int position) {
                // The coordinates go into the query as loc:latitude,longitude, using the office's
                // strings unchanged.
                String navigationUrl = "http://maps.google.com/maps?q=loc:" + offices.get(position).latitude + "," + offices.get(position).longitude;
                openInMaps(requireContext(), navigationUrl);
            }
        });
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers on each resume, so search text reaches this list again after coming back
        // from the service list.
        QueueApplicationActivity.setSearchListener(this);
    }

    /**
     * setPackage restricts the intent to the Google Maps app. When that app is not installed, the
     * intent is opened again without the package restriction.
     */
    public static void openInMaps(Context context, String url) {
        Intent navigationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        navigationIntent.setPackage("com.google.android.apps.maps");
        try {
            context.startActivity(navigationIntent);
        } catch (ActivityNotFoundException e) {
            navigationIntent.setPackage(null);
            // If no app at all handles the URL, the second failure is ignored and the tap has no
            // visible effect.
            try {
                context.startActivity(navigationIntent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
