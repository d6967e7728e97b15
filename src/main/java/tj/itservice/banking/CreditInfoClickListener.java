/*
 * Opens CreditInfo for the tapped loan row through the fragment. It passes the row's APP and
 * Mnemonic fields, a localized title and a fixed ID extra.
 */
package tj.itservice.banking;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONArray;
import org.json.JSONException;

class CreditInfoClickListener implements AdapterView.OnItemClickListener {

    final BankingHomeFragment fragment;
    final JSONArray creditArray;

    CreditInfoClickListener(final BankingHomeFragment fragment, final JSONArray creditArray) {
        this.fragment = fragment;
        this.creditArray = creditArray;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // If the row lacks "APP" or "Mnemonic", the JSONException is logged and no screen
            // opens.
            final String app = creditArray.getJSONObject(position).getString("APP");
            final Intent intent = new Intent(fragment.getActivity(), CreditInfo.class);
            intent.putExtra("title", ITSCore.getLocalizedString(55));
            intent.putExtra("app", app);
            intent.putExtra("mnemonic", creditArray.getJSONObject(position).getString("Mnemonic"));
            intent.putExtra("ID", "55");
            fragment.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
