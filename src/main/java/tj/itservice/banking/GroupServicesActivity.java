/*
 * Displays service groups from the "services" intent extra in a RecyclerView and opens the service
 * the user taps. onCreate builds the MenuAdapter over serviceGroups before loadServices parses the
 * extra. populateServices then refills that same list in place and notifies the adapter. A tap
 * arrives as a group index and a service index: entries whose Template_ID is "0" are ignored and
 * the rest go to PaymentRouter. A child result with code 50 or 51 and RESULT_OK closes this screen
 * with RESULT_OK.
 */
package tj.itservice.banking;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import payment.launcher.PaymentRouter;
import tj.itservice.banking.adapter.MenuAdapter;
import tj.itservice.banking.utils.OtherUtils;
import tj.itservice.banking.utils.StringChecks;

/**
 * GroupServiceActivity
 *
 * Displays a list of services using a MenuAdapter.
 * Handles item clicks, keyboard hiding, and JSON parsing.
 */
public class GroupServicesActivity extends AppCompatActivity {



    TextView titleView;
    MenuAdapter adapter;
    ProgressDialog loadingDialog;
    Rect windowFrame;

    // Holds all service groups loaded from JSON
    ArrayList<JSONArray> serviceGroups = new ArrayList<>();

    /**
     * Hides the soft keyboard.
     */
    public static void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager)
                    ITSCore.getCurrentActivity().getSystemService(INPUT_METHOD_SERVICE);
            // Acts on ITSCore's current activity and needs a focused view there, because the
            // window token is taken from it.
            boolean canHide = (imm != null & ITSCore.getCurrentActivity().getCurrentFocus() != null);
            if (canHide) {
                imm.hideSoftInputFromWindow(ITSCore.getCurrentActivity().getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles click event on a service item in the adapter.
     */
    private Unit onServiceItemClick(Integer groupIndex, Integer serviceIndex) {
        // The Unit return lets this method reference serve as a Kotlin function callback; the null
        // it returns carries nothing. An entry without Template_ID throws here and is only logged.
        try {
            JSONObject service = serviceGroups.get(groupIndex).getJSONObject(serviceIndex);
            if (!service.getString("Template_ID").equals("0")) {
                openService(service);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Resolves and launches the activity for the given service.
     */
    public void openService(JSONObject service) {
        try {
            android.content.Intent intent = PaymentRouter.INSTANCE.buildIntent(this, service);
            if (intent != null) {
                // The intent is started from ITSCore's current activity with request code 0, so
                // its result goes to that activity's onActivityResult. A null intent means nothing
                // is opened.
                ITSCore.getCurrentActivity().startActivityForResult(intent, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads service data from intent and populates the RecyclerView.
     */
    void loadServices() {
        titleView.setText(getIntent().getStringExtra("title"));
        try {
            // A missing or malformed extra, or any group without a "Services" array, is caught
            // here and leaves the list as it was.
            populateServices(new JSONArray(getIntent().getStringExtra("services")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the JSON array and populates the adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    void populateServices(JSONArray array) {
        ArrayList<JSONArray> services = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject serviceObj = array.getJSONObject(i);
                services.add(serviceObj.getJSONArray("Services"));
            } catch (JSONException e) {
                // Rethrowing aborts the whole load before serviceGroups is touched, so a partial
                // list is never shown. For example, a second group without "Services" also
                // discards the first group.
                throw new RuntimeException(e);
            }
        }
        // The list is cleared and refilled in place rather than reassigned, so the list passed to
        // MenuAdapter's constructor is the one that changes.
        serviceGroups.clear();
        serviceGroups.addAll(services);
        adapter.notifyDataSetChanged();
    }

    /**
     * Handle result from started activities.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 50 and 51 with RESULT_OK pass success on to the caller and close this screen.
        if ((requestCode == 50 || requestCode == 51)
                && resultCode == RESULT_OK) {
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    /**
     * Initializes views and adapter when activity is created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);

        if (StringChecks.isMatch("amonatbonk")) {
            OtherUtils.INSTANCE.setWindowStyle(0);
        }

        windowFrame = new Rect();
        ITSCore.getCurrentActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(windowFrame);

        // Loading dialog setup
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(ITSCore.getLocalizedString(90));
        loadingDialog.setCancelable(false);

        if (StringChecks.isMatch("cbt")) {
            OtherUtils.INSTANCE.setWindowStyle(0);
        }

        // Toolbar setup
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        titleView = toolbar.findViewById(R.id.index_dashboard_title);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
        }

        // Search field
        EditText searchField = findViewById(R.id.search_EditText);
        searchField.setHint(ITSCore.getLocalizedString(349));
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(40);

        searchField.setFilters(FilterArray);
        Button clearBtn = findViewById(R.id.reset_search_button);

        // The clear button only empties the field and hides the keyboard.
        clearBtn.setOnClickListener((view) -> {
            searchField.setText("");
            hideKeyboard();
        });

        // Adapter for grouped list
        adapter = new MenuAdapter(
                serviceGroups,
                this::onServiceItemClick
        );

        // RecyclerView setup
        RecyclerView recyclerView = findViewById(R.id.MenuList_rec);
        // The adapter must exist before loadServices runs, because populateServices calls
        // notifyDataSetChanged on it.
        recyclerView.setAdapter(adapter);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Load data into adapter
        loadServices();
    }

    /**
     * Handles toolbar back navigation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home finishes the activity and still falls through to the value returned by super.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                this.finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
