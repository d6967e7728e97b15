/*
 * Builds the payment services screen. Service groups parsed from the JSON in ChatState.dialogTitle
 * become titled icon grids, and their services are gathered into a list that backs search. When
 * not told to use the cache, loadServices draws any cached copy first and asks the server with
 * get_Payment_Service; a status "1" reply replaces ChatState.dialogTitle, is cached and drawn
 * again. The container, service list and dialog are static, so the static loading and rendering
 * methods work on the view of whichever instance was created last. filterServices and
 * setupSearchResults swap the groups for a single results grid.
 */
package tj.itservice.banking;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import model.ChatMessage;

import java.util.Arrays;

import payment.launcher.PaymentRouter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.adapter.GridViewFavAdapter;
import tj.itservice.banking.adapter.PaymentGridAdapter;
import tj.itservice.banking.chat.ChatState;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.view.ExpandableHeightGridView;

@SuppressLint("ValidFragment")
public class PaymentServicesFragment extends Fragment {

    /**
     * Static so the static loaders can reach it. Each onCreateView replaces it, and rendering
     * always goes to the newest container.
     */
    static LinearLayout servicesContainer;
    static ProgressDialog progressDialog;
    /**
     * Holds every group's direct children, unfiltered, and is rebuilt on each render. Search
     * flattens it, and the search box sends it to GroupPaymentActivity.
     */
    static JSONArray allServices;
    static Rect windowFrame;
    /**
     * Filled by flattenServices; getFlattenedServices resets it first, so repeated searches do not
     * pile up entries.
     */
    JSONArray flattenedServices;
    FrameLayout searchLayout;
    ExpandableHeightGridView resultsGrid;
    JSONArray filteredServices;
    View rootView;
    View searchResultsLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_payservice, container, false);
        servicesContainer = rootView.findViewById(R.id.PaymentServicesLayout);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(ITSCore.getLocalizedString(90));
        progressDialog.setCancelable(false);
        windowFrame = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(windowFrame);
        // Built once per view creation and reused each time setupSearchResults runs.
        searchResultsLayout = ((RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.view_payment_group, null, false));
        ((TextView) searchResultsLayout.findViewById(R.id.txtTitle)).setText(ITSCore.getLocalizedString(132));
        (resultsGrid = searchResultsLayout.findViewById(R.id.GridView)).setExpanded(true);

        searchLayout = rootView.findViewById(R.id.SearchViewLayout);
        searchLayout.setVisibility(View.VISIBLE);

        final EditText txtSearch = rootView.findViewById(R.id.SearchText);
        txtSearch.setHint(ITSCore.getLocalizedString(349));
        // Tapping the search box opens GroupPaymentActivity instead of filtering here.
        txtSearch.setOnClickListener(this::openGroupPayment);

        Button btnClear = rootView.findViewById(R.id.ClearSearch);
        btnClear.setOnClickListener(v -> clearSearch(txtSearch, v));

        servicesContainer.removeAllViews();
        // false means the cache is checked and the server is asked as well.
        loadServices(false);
        return rootView;
    }

    private static void fetchPaymentServices() {
        new CallSoap("get_Payment_Service", paymentServiceData -> {
            try {
                // Arrays.toString joins the response into one JSON text. For example {"1",
                // "[{\"Name\":\"A\"}]"} becomes [1, [{"Name":"A"}]], and get(1) is the services
                // array. A status other than 1 keeps the services shown.
                if (!"1".equals(paymentServiceData[0])) return;
                JSONArray servicesArray = new JSONArray(Arrays.toString(paymentServiceData));
                // Must be set before renderServiceGroups, which parses ChatState.dialogTitle.
                ChatState.dialogTitle = servicesArray.get(1).toString();
                ITSCore.cachePaymentService();
                renderServiceGroups();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    static void loadServices(Boolean fromCache) {
        // Emptied here and refilled by renderServiceGroups, so it stays empty until a render
        // succeeds.
        allServices = new JSONArray();
        if (fromCache) {
            renderServiceGroups();
        } else {
            // The "Node" extra is put on the current activity's intent before any request is made.
            ITSCore.getCurrentActivity().getIntent().putExtra("Node", "001");
            String cachedServices = ITSCore.getCachedPaymentService();
            // With an empty cache nothing is shown until the server answers. Otherwise the cached
            // copy is drawn at once and the request still goes out to update it.
            if (cachedServices.equals("")) {
                fetchPaymentServices();
            } else {
                ChatState.dialogTitle = cachedServices;
                renderServiceGroups();
                fetchPaymentServices();
            }
        }
    }

    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // getCurrentFocus is null when no view has focus; the resulting exception is swallowed
            // and the keyboard is left as is.
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

    // --- Listeners ---

    private void onSearchItemClick(GridViewFavAdapter adapter, AdapterView<?> parent, View view, int position, long id) {
        // This adapter's items are ChatMessage objects whose data field holds a service as JSON
        // text.
        ChatMessage item = (ChatMessage) adapter.getItem(position);
        try {
            JSONObject serviceData = new JSONObject(item.data);
            Intent intent = PaymentRouter.INSTANCE.buildIntent(requireContext(), serviceData);
            if (intent != null) {
                // Request code 0, started from the fragment, brings the result to onActivityResult
                // below.
                startActivityForResult(intent, 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void openFilteredService(int position) {
        try {
            Intent intent = PaymentRouter.INSTANCE.buildIntent(requireContext(), filteredServices.getJSONObject(position));
            if (intent != null) {
                // Started with plain startActivity on the host, so no result comes back.
                getActivity().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean showFilteredServiceName(AdapterView<?> parent, View view, int position, long id) {
        try {
            ITSCore.createStyledToast(getActivity(), filteredServices.getJSONObject(position).getString("Name"), Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void openGroupPayment(View v) {
        try {
            Intent intent = new Intent(ITSCore.getCurrentActivity(), GroupPaymentActivity.class);
            // The services go as the bytes of their JSON text, with isByteArray marking which form
            // "data" takes.
            intent.putExtra("data", String.valueOf(allServices).getBytes());
            intent.putExtra("title", ITSCore.getLocalizedString(40));
            intent.putExtra("isByteArray", true);
            startActivity(intent);
        } catch (Exception e) {
            // Any failure is rethrown unchecked instead of being logged.
            throw new RuntimeException(e);
        }
    }

    private void clearSearch(EditText editText, View v) {
        editText.setText("");
        hideKeyboard(getActivity());
    }

    // --- Rendering ---

    static void renderServiceGroups() {
        try {
            // Rebuilt from scratch, so a cached render followed by the server render does not
            // double the entries.
            allServices = new JSONArray();
            JSONArray dataChat = new JSONArray(ChatState.dialogTitle);

            ITSCore.handleDeepLinks();
            // Cleared before adding, so the second render replaces the first set of groups instead
            // of adding to it.
            servicesContainer.removeAllViews();
            for (int i = 0; i < dataChat.length(); i++) {
                if (!dataChat.getJSONObject(i).isNull("Child")) {
                    // All children are collected, visible or not; only the grid below uses the
                    // filtered subset.
                    for (int child = 0; child < dataChat.getJSONObject(i).getJSONArray("Child").length(); child++) {
                        allServices.put(dataChat.getJSONObject(i).getJSONArray("Child").getJSONObject(child));
                    }
                    View groupView = ((RelativeLayout) LayoutInflater.from(ITSCore.getCurrentActivity())
                            .inflate(R.layout.view_payment_group, null, false));
                    ((TextView) groupView.findViewById(R.id.txtTitle))
                            .setText(dataChat.getJSONObject(i).getString("Name"));
                    ImageView groupIcon = groupView.findViewById(R.id.GroupImage);
                    RequestBuilder<Drawable> iconRequest = Glide
                            .with(ITSCore.getCurrentActivity())
                            .load(dataChat.getJSONObject(i).getString("Icon"))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                    iconRequest.into(groupIcon);
                    ExpandableHeightGridView grid = groupView.findViewById(R.id.GridView);
                    grid.setExpanded(true);
                    final JSONArray items = GroupPaymentActivity.filterVisibleItems(dataChat.getJSONObject(i).getJSONArray("Child"));
                    // The current activity serves as context because this method is static and has
                    // no fragment of its own.
                    grid.setAdapter(new PaymentGridAdapter(ITSCore.getCurrentActivity(), items, true,
                            position -> {
                                try {
                                    Intent intent = PaymentRouter.INSTANCE.buildIntent(ITSCore.getCurrentActivity(), items.getJSONObject(position));
                                    if (intent != null) {
                                        // Started from the activity with code 33, so the result
                                        // reaches that activity and not this fragment's
                                        // onActivityResult.
                                        ITSCore.getCurrentActivity().startActivityForResult(intent, 33);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                    ));
                    grid.setOnItemLongClickListener((parent, view, position, id) -> {
                        try {
                            ITSCore.createStyledToast(ITSCore.getCurrentActivity(),
                                    items.getJSONObject(position).getString("Name"), Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return false;
                    });

                    servicesContainer.addView(groupView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds elements depth first, each parent before its children: [A{Child:[B,C]}, D] gives A, B,
     * C, D. The children of the element with ID "031" are not entered. An element without "ID" is
     * still added, but its exception ends the loop over the rest of that array.
     */
    public void flattenServices(JSONArray jsonArray) {
        try {
            for (int index = 0; index < jsonArray.length(); index++) {
                JSONObject element = jsonArray.getJSONObject(index);
                flattenedServices.put(element);
                String id = element.getString("ID");
                if (element.has("Child") && !element.isNull("Child") && !id.equals("031")) {
                    JSONArray child = element.getJSONArray("Child");
                    if (child.length() > 0) {
                        flattenServices(child);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public JSONArray getFlattenedServices() {
        flattenedServices = new JSONArray();
        flattenServices(allServices);
        return flattenedServices;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 2 with any returned intent closes the host activity.
        if (data != null && resultCode == 2) {
            getActivity().finish();
        }
    }

    public void setupSearchResults() {
        try {
            GridViewFavAdapter adapter = new GridViewFavAdapter(getContext(), ChatState.dialogItems);
            resultsGrid.setAdapter(adapter);
            resultsGrid.setOnItemClickListener((parent, view, position, id) ->
                    onSearchItemClick(adapter, parent, view, position, id));
            // Removing all views first also detaches searchResultsLayout, which could not be added
            // again while it still had a parent.
            servicesContainer.removeAllViews();
            servicesContainer.addView(searchResultsLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void filterServices(String query) {
        // Lower-cased, then trimmed; an empty or blank query matches every visible service.
        query = query.toLowerCase();
        query = query.trim();
        filteredServices = new JSONArray();

        try {
            JSONArray services = getFlattenedServices();
            for (int i = 0; i < services.length(); i++) {
                String serviceName = services.getJSONObject(i).getString("Name").toLowerCase();
                // getBoolean throws when "Visible" is missing or not boolean-like, and the search
                // is then abandoned without changing the screen.
                boolean isVisible = services.getJSONObject(i).getBoolean("Visible");
                if (serviceName.contains(query) && isVisible) {
                    filteredServices.put(services.getJSONObject(i));
                }
            }

            // A fresh group view is built for each search; nothing from the previous result grid
            // is reused.
            final View searchGroup = ((RelativeLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.view_payment_group, null, false));
            ((TextView) searchGroup.findViewById(R.id.txtTitle))
                    .setText(ITSCore.getLocalizedString(350));
            ExpandableHeightGridView grid = searchGroup.findViewById(R.id.GridView);
            grid.setExpanded(true);
            grid.setAdapter(new PaymentGridAdapter(getContext(),
                    GroupPaymentActivity.filterVisibleItems(filteredServices), true,
                    this::openFilteredService));
            grid.setOnItemLongClickListener((parent, view, position, id) ->
                    showFilteredServiceName(parent, view, position, id));
            servicesContainer.removeAllViews();
            servicesContainer.addView(searchGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
