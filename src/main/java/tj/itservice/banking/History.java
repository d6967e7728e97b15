/*
 * Shows a card's transaction history as an expandable list built from the JSON in the "data"
 * extra. The toolbar title and the card mnemonic also come from the intent. onCreate registers
 * this activity with ITSCore as the current one before the list is parsed, and the home button
 * goes back through onBackPressed.
 */
package tj.itservice.banking;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;
import java.util.Map;

import tj.itservice.banking.adapter.HistoryExpandableAdapter;

public class History extends AppCompatActivity {

    
    Map<Integer, int[]> groupStates = new HashMap<>(); // Хранение состояния групп

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        // getSupportActionBar is used without a null check, relying on setSupportActionBar having
        // just installed the toolbar.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setTitle("");
        TextView mTitle = toolbar.findViewById(R.id.index_dashboard_title);
        mTitle.setText(getIntent().getStringExtra("title"));
        ITSCore.setCurrentActivity(this);
        String data = getIntent().getStringExtra("data");
        TextView tvHistory_Date = findViewById(R.id.history_date);
        TextView tvHistory_Card = findViewById(R.id.history_card);

        tvHistory_Date.setText(ITSCore.getLocalizedString(49));
        tvHistory_Card.setText(ITSCore.getLocalizedString(48) + "(" + getIntent().getStringExtra("mnemonic") + ")");

        ExpandableListView expandableListView = findViewById(R.id.expandable_list_view);

        // Without a "data" extra no adapter is set and the list stays empty. Otherwise
        // ITSCore.parseJsonArray turns the string into the adapter's input.
        if (data != null) {
            HistoryExpandableAdapter expandGroup = new HistoryExpandableAdapter(this, ITSCore.parseJsonArray(data));

            expandableListView.setAdapter(expandGroup);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
