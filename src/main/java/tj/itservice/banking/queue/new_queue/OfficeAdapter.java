/*
 * Shows a list of Office entries, one card each with name, address, distance and an action label.
 * getView inflates a row only when none is recycled and keeps its child views in a holder stored
 * as the view's tag. On every call it rebinds the texts, the icons and both click listeners, and
 * passes the row position to the listener given at construction.
 */
package tj.itservice.banking.queue.new_queue;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.Locale;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;

/**
 * List adapter for offices. The card and the action area report clicks separately through
 * OfficeClickListener.
 */
public class OfficeAdapter extends BaseAdapter {
    private final OfficeClickListener listener;
    /**
     * The caller's own list is kept, not copied, so later changes to it show up in getCount and
     * getView.
     */
    private final ArrayList<Office> services;
    /**
     * Static, so every adapter shares one inflater, and each constructor replaces it with one from
     * its own context.
     */
    private static LayoutInflater inflater = null;

    public interface OfficeClickListener {
        void onItemClick(int position);

        void onItemAction(int position);
    }

    public OfficeAdapter(Context context, ArrayList<Office> items, OfficeClickListener listener) {
        this.services = items;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return services.size();
    }

    @Override
    public Object getItem(int position) {
        // The item is the position itself, boxed as an Integer, not the Office at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View vi, ViewGroup parent) {
        // A fresh holder is built on every call but kept only when a row is inflated; a recycled
        // row swaps it for the holder in its tag.
        OfficeViewHolder holder = new OfficeViewHolder();

        if (vi == null) {
            // No parent is passed, which is what the InflateParams suppression above covers.
            vi = inflater.inflate(R.layout.itemQueueOffice, null);

            holder.nameView = vi.findViewById(R.id.tvOfficeName);
            holder.addressView = vi.findViewById(R.id.tvOfficeAddress);
            holder.distanceView = vi.findViewById(R.id.tvOfficeDistance);
            holder.buttonView = vi.findViewById(R.id.tvOfficeAction);
            holder.imageView = vi.findViewById(R.id.ivChevron);
            holder.iconView = vi.findViewById(R.id.ivOfficeIcon);
            holder.cardView = vi.findViewById(R.id.cardOffice);
            holder.actionLayout = vi.findViewById(R.id.layoutOfficeAction);

            // Keeping the holder in the tag lets later binds of this recycled view skip the
            // findViewById lookups.
            vi.setTag(holder);
        } else
            holder = (OfficeViewHolder) vi.getTag();

        // An exception here skips the rest of the row's text and icons, but not the click
        // listeners below.
        try {
            holder.nameView.setText(services.get(position).name);
            holder.addressView.setText(services.get(position).address);
            // distance is divided by 1000 and shown with two decimals and the unit км. Locale.US
            // forces a dot, so 1234 gives "1.23 км".
            String distanceString = ITSCore.getLocalizedString(525) + ": " + String.format(Locale.US, "%.2f", services.get(position).distance / 1000.0) + " км";
            holder.distanceView.setText(distanceString);
            // The action label is the same localized string on every row.
            holder.buttonView.setText(ITSCore.getLocalizedString(508));
            holder.imageView.setImageResource(R.drawable.chevron);
            holder.iconView.setImageResource(R.drawable.officeIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both listeners are set on each bind, so a recycled row reports its current position.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured when this row was bound, not read at
                // click time.
                listener.onItemClick(position);
            }
        });

        holder.actionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemAction(position);
            }
        });

        return vi;
    }

    /**
     * The fields are package-private and are filled only in getView, once per inflated row.
     */
    public static class OfficeViewHolder {
        TextView nameView, addressView, distanceView, buttonView;
        LinearLayout actionLayout;
        ImageView imageView, iconView;
        CardView cardView;
    }
}
