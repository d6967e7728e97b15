package tj.itservice.banking.queue;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.queue.new_queue.CityListFragment;
import tj.itservice.banking.queue.new_queue.SearchListener;

/**
 * The queue booking (MainActivity's "queue"): its steps are fragments in R.id.fragment_container, city,
 * office, service, date and time, confirmation (each step opens the next). The toolbar's search field
 * hands its text to the step that registered itself with setSearchListener; each step sets the title
 * and the search field when it shows.
 */
public class QueueApplicationActivity extends AppCompatActivity {

    private static SearchListener searchListener;

    public SearchView searchView;
    public MenuItem menuItem;

    public static void setSearchListener(SearchListener listener) {
        searchListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ITSCore.setCurrentActivity(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        root.addView(toolbar);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        searchView = new SearchView(this);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (searchListener != null) searchListener.onSearchTextChanged(newText);
                return true;
            }
        });
        getSupportActionBar().setTitle(ITSCore.getLocalizedString(502));
        // The cities with their offices (JSON array "data") come from get_Queue_User; no location is known here.
        if (savedInstanceState == null) new CallSoap("get_Queue_User", this::onCities);
    }

    private void onCities(String[] result) {
        try {
            JSONObject reply = new JSONObject(result[1]);
            if (!result[0].equals("1") || !reply.getString("Code").equals("1")) {
                ITSCore.createStyledToast(this, reply.getString("Message"), Toast.LENGTH_SHORT).show();
                return;
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, CityListFragment.newInstance(reply.getJSONArray("data").toString(), new double[]{0, 0}),
                            "QueueCityFragment").commit();
        } catch (JSONException e) {
            ITSCore.createStyledToast(this, result[1], Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menuItem = menu.add(ITSCore.getLocalizedString(522));
        menuItem.setActionView(searchView);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    /** A step was left backwards (the confirmation's edit icons): the search comes back for it. */
    public void onStepChanged(boolean forward, String fragmentTag) {
        if (menuItem != null) menuItem.setVisible(true);
        searchView.setVisibility(android.view.View.VISIBLE);
    }
}
