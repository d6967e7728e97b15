/*
 * Opens OverdraftInfoActivity for the tapped overdraft row, started through the fragment with the
 * whole row as JSON text under "data".
 */
package tj.itservice.banking;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONArray;
import org.json.JSONException;

import tj.itservice.banking.overdraft.OverdraftInfoActivity;

class OverdraftInfoClickListener implements AdapterView.OnItemClickListener {

    final BankingHomeFragment fragment;
    final JSONArray overdraftArray;

    OverdraftInfoClickListener(final BankingHomeFragment fragment, final JSONArray overdraftArray) {
        this.fragment = fragment;
        this.overdraftArray = overdraftArray;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            final Intent intent = new Intent(fragment.getActivity(), OverdraftInfoActivity.class);
            // A position outside the array throws JSONException, which is caught below, so the tap
            // does nothing.
            intent.putExtra("data", overdraftArray.getJSONObject(position).toString());
            fragment.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
