/*
 * Shows the user's payment limits as swipeable pages. onCreate sets up the toolbar, the pager and
 * a progress dialog the user cannot cancel, then runs loadLimits 200 ms later. The
 * Get_Payment_Limits reply fills a LimitPagerAdapter with one page per limit group and opens the
 * page of the first group whose Status_Identification is true.
 */
package tj.itservice.banking.identification_and_limit.limit;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;
import tj.itservice.banking.http.CallSoap;

public class LimitActivity extends AppCompatActivity {
    ProgressDialog progressDialog;
    ViewPager pager;
    /**
     * Stays 0 when no group has Status_Identification true, so the first page then opens and
     * carries the self-status marker.
     */
    int selectedIndex = 0;

    /**
     * Code 1 carries a JSON array of limit groups in result[1]; 0 shows the message; any other
     * code only dismisses the dialog.
     */
    private void onLimitsLoaded(String[] result) {
        progressDialog.dismiss();

        switch (Integer.parseInt(result[0])) {
        case 1:
            try {
                // findIdentifiedIndex must run first, because the adapter and setCurrentItem both
                // read selectedIndex; the array text is parsed twice, once for each use.
                findIdentifiedIndex(new JSONArray(result[1]));
                // Behavior 1 is FragmentStatePagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                // so only the visible page is resumed.
                LimitPagerAdapter pagerAdapter = new LimitPagerAdapter(getSupportFragmentManager(),
                        1, selectedIndex, new JSONArray(result[1]));
                pager.setAdapter(pagerAdapter);
                pager.setCurrentItem(selectedIndex);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            break;
        case 0:
            ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
            break;
        }
    }

    private void loadLimits() {
        progressDialog.show();
        new CallSoap("Get_Payment_Limits", result -> onLimitsLoaded(result));
    }

    /**
     * Records the first group whose Status_Identification is true and stops there. An entry
     * without that key is logged and skipped, and selectedIndex keeps its value when no entry
     * matches.
     */
    public void findIdentifiedIndex(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            try {
                if (array.getJSONObject(i).getBoolean("Status_Identification")) {
                    selectedIndex = i;
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void scheduleLoad() {
        // The load runs after onCreate has returned; the Handler is created on the main thread, so
        // the callback runs there too.
        new Handler().postDelayed(() -> loadLimits(), 200);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limits);

        Toolbar t = findViewById(R.id.toollbar);
        setSupportActionBar(t);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            ((TextView) t.findViewById(R.id.toolbar_titlee)).setText(ITSCore.getLocalizedString(402));
        }


        pager = findViewById(R.id.pager);
        // The dialog cannot be cancelled, so the screen stays blocked until onLimitsLoaded
        // dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getLocalizedString(90));
        progressDialog.setCancelable(false);
        scheduleLoad();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as the back button.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
