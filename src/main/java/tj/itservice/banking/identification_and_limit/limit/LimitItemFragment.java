/*
 * Renders one limit group as a page: a title, an optional marker for the user's own identification
 * level, and one row per limit showing current and maximum amounts with a progress bar.
 * newInstance packs the group's title and its Limit_Parameter JSON text into the arguments.
 * onCreateView parses that text and adds one row per entry.
 */
package tj.itservice.banking.identification_and_limit.limit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;

public class LimitItemFragment extends Fragment {
    /**
     * Set in onCreateView before any addLimitRow call, because each row is appended to it.
     */
    LinearLayout container;

    /**
     * The flag is stored only when the page's index equals selfIndex, so getBoolean reads false on
     * every other page. Both putString calls share one try, so a missing Title_Identification also
     * leaves params unset.
     */
    public static Fragment newInstance(int index, int selfIndex, JSONObject item) {
        Fragment fragment = new LimitItemFragment();
        Bundle args = new Bundle();
        try {
            args.putString("title", item.getString("Title_Identification"));
            args.putString("params", item.getString("Limit_Parameter"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (index == selfIndex) {
            args.putBoolean("isSelfStatus", true);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows current/limit followed by the Mnemonic and a percentage bar. For example, 250 of 1000
     * gives 25, and 333 of 1000 gives 33.3, which the cast truncates to 33. A limit of 0 gives
     * Infinity, or NaN for 0/0, which the int cast turns into Integer.MAX_VALUE or 0. A missing
     * key throws to the caller before the row is added.
     */
    public void addLimitRow(JSONObject item) throws JSONException {
        View view = getLayoutInflater().inflate(R.layout.limit_paramset, null, false);
        TextView message = view.findViewById(R.id.limit_title);
        TextView amount = view.findViewById(R.id.limit_paramset_amount);
        ProgressBar progress = view.findViewById(R.id.limit_paramset_progress);
        String limitMsg = item.getString("Limit_Message");
        String limitAmt = item.getString("Limit_Amount");
        String currAmt = item.getString("Current_Amount");
        String mnemonic = item.getString("Mnemonic");
        message.setText(limitMsg);
        amount.setText(currAmt + "/" + limitAmt + " " + mnemonic);
        progress.setProgress((int) ((Float.parseFloat(currAmt) * 100) / Float.parseFloat(limitAmt)));
        container.addView(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.limit_fragment, container, false);
        TextView selfident = root.findViewById(R.id.text_limits_identified);
        selfident.setText(ITSCore.getLocalizedString(407));
        TextView title = root.findViewById(R.id.limit_title);
        this.container = root.findViewById(R.id.limit_container);
        title.setText(getArguments().getString("title"));
        if (getArguments().getBoolean("isSelfStatus")) {
            selfident.setVisibility(View.VISIBLE);
        }
        JSONArray params = null;
        // Malformed params text, or a row with a missing key, stops the loop at the first failure;
        // rows added before it stay on screen.
        try {
            params = new JSONArray(getArguments().getString("params"));
            for (int i = 0; i < params.length(); i++) {
                addLimitRow(params.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root;
    }
}
