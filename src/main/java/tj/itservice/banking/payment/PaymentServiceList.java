/*
 * Lists payment services fetched by the get_Payment_Info call and opens the next step for a tapped
 * row. onCreate shows a non-cancelable progress dialog and starts the call. onFinished dismisses
 * the dialog and, on any status other than -2 or -1, fills the list from the JSON array in
 * result[1]. A row with Template_ID "0" opens another instance of this screen for a nested level,
 * and a row with "5" opens PaymentSotovaya. When a child returns code 1, each level passes code 1
 * up to its parent and closes.
 */
package tj.itservice.banking.payment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;
import tj.itservice.banking.Splash;
import tj.itservice.banking.adapter.ServiceListAdapter;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.payment.form.PaymentSotovaya;

public class PaymentServiceList extends  AppCompatActivity implements SoapListener {

    ListView listView;

    /**
     * Shown from onCreate until onFinished runs, and not cancelable, so the list cannot be used
     * before a result arrives.
     */
    ProgressDialog progressDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a result intent nothing is passed up, even if resultCode is 1.
        if (data == null) {
            return;
        }

        // Code 1 unwinds the stack: a list two levels deep gets 1 from its child, returns 1 to its
        // parent with a new intent, and the parent does the same, so every list level closes in
        // turn.
        if(resultCode == 1) {
            setResult(1, new Intent());
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_service_list);

        Toolbar bar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("");

        TextView mTitle = (TextView) bar.findViewById(R.id.toolbar_title);
        // A nested level gets this from the tapped row's Name; the first level gets it from
        // whatever started the screen.
        mTitle.setText(getIntent().getStringExtra("title"));

        // Registered before the call is started.
        ITSCore.setCurrentActivity(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getLocalizedString(90));
        progressDialog.setCancelable(false);
        progressDialog.show();

        listView = (ListView) findViewById(R.id.service_list);

        // The response comes back through onFinished, because this activity is passed as the
        // SoapListener.
        new CallSoap("get_Payment_Info", PaymentServiceList.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onFinished(String[] result) {
        // Dismissed first so every status, including an unparsable array, leaves the screen
        // usable.
        progressDialog.dismiss();
        // result[0] must be an integer string; -2 only shows the message, -1 also restarts at
        // Splash, and any other value is treated as data.
        switch (Integer.parseInt(result[0])) {
            case -2:
                ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                break;
            case -1:
                ITSCore.createStyledToast(getApplicationContext(), result[1], Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getApplicationContext(), Splash.class);
                // NEW_TASK with CLEAR_TASK removes every activity in the task, so back cannot
                // return to this list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
               break;
            default:
                try {
                    // If result[1] is not a JSON array, the exception is only logged and the list
                    // stays empty.
                    final JSONArray array = new JSONArray(result[1]);
                    String item = result[1];

                    listView.setAdapter(new ServiceListAdapter(getApplicationContext(), array));

                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                        @Override
                        public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                            try {
                                // position indexes the same array the adapter was built from;
                                // Template_ID values other than "0" and "5" do nothing on tap.
                                if ("0".equals(array.getJSONObject(position).getString("Template_ID"))) {
                                    Intent intent = new Intent(getApplicationContext(), PaymentServiceList.class);
                                    intent.putExtra("title", array.getJSONObject(position).getString("Name"));
                                    intent.putExtra("data", array.getJSONObject(position).toString());
                                    intent.putExtra("id", array.getJSONObject(position).getString("ID"));
                                    // Request code 0 is not checked in onActivityResult; only the
                                    // result code matters.
                                    startActivityForResult(intent, 0);
                                } else if ("5".equals(array.getJSONObject(position).getString("Template_ID"))) {
                                    Intent intent = new Intent(getApplicationContext(), PaymentSotovaya.class);
                                    intent.putExtra("data", array.getJSONObject(position).toString());
                                    intent.putExtra("title", array.getJSONObject(position).getString("Name"));
                                    intent.putExtra("id", array.getJSONObject(position).getString("ID"));
                                    startActivityForResult(intent, 0);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow behaves like back, so no result is set and the parent's onActivityResult
        // gets a null intent and returns early.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
