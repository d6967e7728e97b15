/*
 * Shows the card identification layout under a toolbar with a blank title, and its home button
 * finishes the activity. setupToolbar runs after setContentView because the toolbar is looked up
 * in that layout.
 */
package tj.itservice.banking;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class IdentifyCardActivity extends AppCompatActivity {

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Both the action bar title and the custom title view are emptied, so no title text
        // appears.
        this.getSupportActionBar().setTitle("");
        TextView mTitle = toolbar.findViewById(R.id.index_dashboard_title);
        mTitle.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_card);
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
