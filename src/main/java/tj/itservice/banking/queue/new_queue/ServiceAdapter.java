/*
 * Binds a list of QueueInfo entries to rows that show infoType as text, a fixed icon and an image
 * loaded by Glide from infoName. Taps are reported only as a row position through
 * ServiceClickListener. Rows are reused through a ViewHolder kept in the view's tag.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import tj.itservice.banking.R;


public class ServiceAdapter extends BaseAdapter {

    /**
     * Static and shared by all instances; each constructor replaces it.
     */
    private static LayoutInflater inflater;
    private final ArrayList<QueueInfo> services;
    private final ServiceClickListener listener;
    /**
     * Kept so Glide can tie image loads to this context.
     */
    private final Context context;

    public ServiceAdapter(Context context, ArrayList<QueueInfo> offices, ServiceClickListener serviceClickListener) {
        this.services = offices;
        this.listener = serviceClickListener;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return services.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself instead of the QueueInfo.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(final int position, View convertView, ViewGroup parent) {
        // On reuse, this new holder is replaced by the one stored in the row's tag.
        ViewHolder holder = new ViewHolder();
        View rowView = convertView;
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.queue_service_item, null);
            holder.nameView = (TextView) rowView.findViewById(R.id.service_name_text);
            holder.iconView = (ImageView) rowView.findViewById(R.id.service_icon);
            holder.photoView = (ImageView) rowView.findViewById(R.id.service_image);

            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        // A failure while binding is only printed, and the row is returned partly filled.
        try {
            holder.nameView.setText(services.get(position).infoType);
            holder.iconView.setImageResource(R.drawable.service_row_icon);

            // infoName is used as the image source. A failed load shows the placeholder, and DATA
            // caches only the fetched source data on disk, not resized results.
            Glide.with(context).load(services.get(position).infoName)
                    .error(R.drawable.image_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.photoView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is set again on each bind so a reused row reports its current position.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onServiceClick(position);
            }
        });
        return rowView;
    }

    public interface ServiceClickListener {
        void onServiceClick(int position);
    }

    public static class ViewHolder {
        TextView nameView;
        ImageView iconView;
        ImageView photoView;
    }
}
