/*
 * Gives the limit pager one LimitItemFragment per group in the JSON array, and tells each page
 * whether its position equals selfIndex. FragmentStatePagerAdapter calls getCount and getItem and
 * creates the fragments as pages are needed.
 */
package tj.itservice.banking.identification_and_limit.limit;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LimitPagerAdapter extends FragmentStatePagerAdapter {
    JSONArray items;
    int selfIndex;

    public LimitPagerAdapter(@NonNull FragmentManager fm, int behavior, int selfIndex, JSONArray items) {
        super(fm, behavior);
        this.selfIndex = selfIndex;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        JSONObject current = null;
        try {
            current = items.getJSONObject(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return LimitItemFragment.newInstance(position, selfIndex, current);
    }
}
