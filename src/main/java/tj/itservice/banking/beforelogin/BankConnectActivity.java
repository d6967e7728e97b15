/*
 * Shows a screen of FAQ categories whose toolbar title comes from the launching intent. The
 * category list is read from the local database under the key "faqs" and shown through
 * FaqsCategoryAdapter. Tapping a category opens QuestionsActivity with that category's JSON, and
 * the toolbar's up arrow goes back.
 */
package tj.itservice.banking.beforelogin;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.snappydb.SnappydbException;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;
import tj.itservice.banking.adapter.FaqsCategoryAdapter;

public class BankConnectActivity extends androidx.appcompat.app.AppCompatActivity {
    ListView faqList;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_connect);
        Toolbar toolbar = findViewById(R.id.tcContactToolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The action bar's own title is cleared so that only the custom title view inside the
            // toolbar shows text.
            getSupportActionBar().setTitle("");

            ((TextView) toolbar.findViewById(R.id.tcToolbarTitle)).setText(getIntent().getStringExtra("title"));
        }
        loadFaqs();
    }
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow acts like the back button.
            case android.R.id.home:
                super.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    private void loadFaqs() {
        faqList = findViewById(R.id.faqList);
        try {
            // When the "faqs" key is absent, no adapter is set and the list stays empty; a
            // database error is only printed.
            if (ITSCore.getDatabase().exists("faqs")) {
                JSONArray faqsArray = ITSCore.getDatabase().getObject("faqs", JSONArray.class);
                // The adapter reports only the tapped position, so the same faqsArray is captured
                // here to look up that element.
                FaqsCategoryAdapter adapter = new FaqsCategoryAdapter(this, faqsArray, position -> {
                    openQuestion(faqsArray, position);
                });
                faqList.setAdapter(adapter);
            }
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }
    private void openQuestion(JSONArray faqsArray, int position) {
        try {
            Intent intent = new Intent(this, QuestionsActivity.class);
            // The chosen category is passed as the string form of its JSON element under "data".
            // An index outside the array throws JSONException, which is printed, and nothing
            // opens.
            intent.putExtra("data", faqsArray.get(position).toString());
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
