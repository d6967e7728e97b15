/*
 * Binds a list of QueueGroup entries to rows that show the group name, the number of offices in it
 * and fixed icons. Taps are passed back only as a row position through GroupClickListener, so the
 * caller maps that position to its own list. Rows are reused through a view holder stored in the
 * view's tag.
 */
package tj.itservice.banking.queue.new_queue;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;

public class GroupAdapter extends BaseAdapter {
    private final GroupClickListener listener;
    /**
     * Static, so every adapter shares one inflater; each constructor replaces it with one from its
     * own context.
     */
    private static LayoutInflater inflater = null;
    private final ArrayList<QueueGroup> groups;

    public interface GroupClickListener {
        void onGroupClick(int position);
    }

    public GroupAdapter(Context context, ArrayList<QueueGroup> items, GroupClickListener listener) {
        this.groups = items;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the QueueGroup, so callers look the group up themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View vi, ViewGroup parent) {
        // On a recycled row, this fresh holder is replaced by the one stored in the tag.
        GroupViewHolder holder = new GroupViewHolder();

        if (vi == null) {
            vi = inflater.inflate(R.layout.itemQueueGroup, null);

            holder.titleView = vi.findViewById(R.id.tvGroupName);
            holder.countView = vi.findViewById(R.id.tvGroupCount);
            holder.iconView = vi.findViewById(R.id.ivGroupIcon);
            holder.chevronView = vi.findViewById(R.id.ivChevron);

            vi.setTag(holder);
        } else
            holder = (GroupViewHolder) vi.getTag();

        // A binding error is only printed, and the row is still returned with whatever was set
        // before the error.
        try {
            holder.titleView.setText(groups.get(position).groupName);
            // The size of the group's office list followed by a localized word, so 3 offices give
            // "3 " plus that word.
            String count = groups.get(position).items.size() + " " + ITSCore.getLocalizedString(526);
            holder.countView.setText(count);
            holder.iconView.setImageResource(R.drawable.groupIcon);
            holder.chevronView.setImageResource(R.drawable.chevron);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is replaced on every bind, so a recycled row reports its current position.
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGroupClick(position);
            }
        });

        return vi;
    }

    public static class GroupViewHolder {
        TextView titleView, countView;
        ImageView iconView, chevronView;
    }
}
