/*
 * Builds one inflated section per payment group in onCreate and routes item taps to the matching
 * screen. loadGroups reads ChatState.dialogSubtitle once at that point. Within each section, the
 * tap and long-press handlers share one prepared child array. openPaymentItem picks the target by
 * Template_ID, and onActivityResult closes this list when a launched screen reports success.
 */
package tj.itservice.banking;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.adapter.PaymentItemAdapter;
import tj.itservice.banking.autopay.CreateAutopay;
import tj.itservice.banking.chat.ChatState;
import tj.itservice.banking.view.ExpandableHeightGridView;

/**
 * Lists payment groups from ChatState.dialogSubtitle. Each group gets a grid of its child items, and
 * tapping an item opens its service or autopay screen.
 */
public class ServicePaymentList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.servicePaymentList);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Guarded because getSupportActionBar can return null, in which case no title is set.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
            TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbarTitle);
            mTitle.setText(ITSCore.getLocalizedString(144));
        }

        loadGroups();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reads Template_ID for the tapped entry. A value of 23 opens the service group through
     * ITSCore without waiting for a result. A value of 0 opens GroupPaymentActivity with the
     * entry's Child list as JSON text and forAutoPay set. Any other value opens CreateAutopay with
     * the whole entry. A missing key throws JSONException, which is logged, and nothing opens.
     */
    private void openPaymentItem(JSONArray array, int position) {
        try {
            Intent intent;
            String templateId = array.getJSONObject(position).getString("Template_ID");
            if (templateId.equals("23")) {
                ITSCore.openServiceGroup(
                    array.getJSONObject(position).getString("ID"),
                    array.getJSONObject(position).getString("Name")
                );
            } else {
                if (templateId.equals("0")) {
                    intent = new Intent(this, GroupPaymentActivity.class);
                    intent.putExtra("data", array.getJSONObject(position).getString("Child"));
                    intent.putExtra("forAutoPay", "true");
                } else {
                    intent = new Intent(this, CreateAutopay.class);
                    intent.putExtra("Label", array.getJSONObject(position).getString("Label"));
                    intent.putExtra("dataAutoPay", array.getJSONObject(position).toString());
                }
                // Both launched screens receive mode 2, id and title, and use request code 50,
                // which onActivityResult checks.
                intent.putExtra("mode", "2");
                intent.putExtra("id", array.getJSONObject(position).getString("ID"));
                intent.putExtra("title", array.getJSONObject(position).getString("Name"));
                startActivityForResult(intent, 50);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void loadGroups() {
        try {
            // If the text is not a JSON array, the catch below logs it and no groups are shown.
            JSONArray paymentData = new JSONArray(ChatState.dialogSubtitle);
            LinearLayout container = findViewById(R.id.groupContainer);

            for (int i = 0; i < paymentData.length(); i++) {
                // isNull is true for both a missing Child key and a JSON null, so such groups get
                // no section.
                if (paymentData.getJSONObject(i).isNull("Child")) {
                    continue;
                }

                // Inflated without a parent, then attached by addView at the end of the loop.
                RelativeLayout itemLayout = (RelativeLayout) LayoutInflater
                        .from(ServicePaymentList.this)
                        .inflate(R.layout.paymentGroupItem, null, false);

                TextView groupTitle = itemLayout.findViewById(R.id.groupTitle);
                groupTitle.setText(paymentData.getJSONObject(i).getString("Name"));

                ImageView groupIcon = itemLayout.findViewById(R.id.groupIcon);
                Glide.with(ServicePaymentList.this)
                        .load(paymentData.getJSONObject(i).getString("Icon"))
                        .into(groupIcon);

                ExpandableHeightGridView gridView = itemLayout.findViewById(R.id.groupGrid);
                gridView.setExpanded(true);

                // The prepared array is captured by both the tap callback and the long-press
                // listener, so a grid position points to the same item in each.
                JSONArray childItems = GroupPaymentActivity.prepareItems(
                    paymentData.getJSONObject(i).getJSONArray("Child")
                );

                gridView.setAdapter(new PaymentItemAdapter(
                    this,
                    childItems,
                    true,
                    position -> openPaymentItem(childItems, position)
                ));

                gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        try {
                            // Shows the item's name in a long toast. Returning false leaves the
                            // long press unconsumed.
                            ITSCore.createStyledToast(ServicePaymentList.this, childItems.getJSONObject(position).getString("Name"), Toast.LENGTH_LONG).show();
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                });

                // Sections are appended in array order; if a later group throws, the sections
                // already added stay on screen.
                container.addView(itemLayout);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 50 comes from openPaymentItem, so success in either launched screen also closes
        // this list.
        if (requestCode == 50 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
