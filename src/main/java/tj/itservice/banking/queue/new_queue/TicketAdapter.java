/*
 * Binds a list of QueueTicket entries to rows that show wait time, service name, counter, a
 * colored status line, a five-star rating and an image loaded by Glide. Each bind resets every
 * part of the row that depends on the ticket, so rows reused through the TicketViewHolder tag
 * never keep a previous ticket's divider, colors or stars. Rows carry no click handling here.
 */
package tj.itservice.banking.queue.new_queue;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;
import tj.itservice.banking.queue.QueueTicket;

public class TicketAdapter extends BaseAdapter {
    private final ArrayList<QueueTicket> tickets;
    private final Context context;
    /**
     * Static and shared by all instances; each constructor replaces it with one from its own
     * context.
     */
    private static LayoutInflater inflater = null;

    public TicketAdapter(Context context, ArrayList<QueueTicket> items) {
        this.tickets = items;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return tickets.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the ticket.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View vi, ViewGroup parent) {
        // Replaced by the stored holder when a row is reused.
        TicketViewHolder holder = new TicketViewHolder();

        if (vi == null) {
            vi = inflater.inflate(R.layout.itemQueueTicket, null);

            holder.nameView = vi.findViewById(R.id.tvWaitingTime);
            holder.codeView = vi.findViewById(R.id.tvTicketService);
            holder.dateView = vi.findViewById(R.id.tvTicketCounter);
            holder.statusView = vi.findViewById(R.id.tvTicketStatus);
            holder.imageView = vi.findViewById(R.id.ivTicketImage);
            holder.ratingLabel = vi.findViewById(R.id.tvRatingLabel);
            holder.star1 = vi.findViewById(R.id.ivStar1);
            holder.star2 = vi.findViewById(R.id.ivStar2);
            holder.star3 = vi.findViewById(R.id.ivStar3);
            holder.star4 = vi.findViewById(R.id.ivStar4);
            holder.star5 = vi.findViewById(R.id.ivStar5);
            holder.ratingLayout = vi.findViewById(R.id.ratingLayout);
            holder.divider = vi.findViewById(R.id.divider);

            vi.setTag(holder);
        } else
            holder = (TicketViewHolder) vi.getTag();

        // Gathered in order so index i matches star i+1 in the loops below.
        ArrayList<ImageView> stars = new ArrayList<>();
        stars.add(holder.star1);
        stars.add(holder.star2);
        stars.add(holder.star3);
        stars.add(holder.star4);
        stars.add(holder.star5);

        holder.nameView.setText(tickets.get(position).waitingTime);
        holder.codeView.setText(tickets.get(position).serviceName);

        // Only the last row hides its divider. The others set it visible again because a reused
        // row may have hidden it.
        if (position == tickets.size() - 1)
            holder.divider.setVisibility(View.GONE);
        else
            holder.divider.setVisibility(View.VISIBLE);

        int color;
        String serviceCode = tickets.get(position).serviceCode;
        String statusCode = tickets.get(position).statusCode;

        // Status "0" picks one color and hides the rating row; any other status, including
        // null-free unknown codes, picks the other color and shows the rating row.
        if (statusCode.equals("0")) {
            color = Color.parseColor("#D44242");
            holder.ratingLayout.setVisibility(View.GONE);
        } else {
            color = Color.parseColor("#5DB075");
            holder.ratingLayout.setVisibility(View.VISIBLE);
        }

        // The line pairs a localized label with serviceCode, while the color comes from
        // statusCode.
        String statusText = ITSCore.getLocalizedString(98) + ": " + serviceCode;

        String firstStatus = statusText.split(":")[0];
        int indexOfColon = firstStatus.length();
        Spannable codeString = new SpannableStringBuilder(statusText);
        // Starting at the colon plus 2 skips ": ", so only the code is bold and colored. With a
        // six-character label and code "1", the span covers index 8 to 9. The office line below
        // starts at the colon itself instead.
        codeString.setSpan(new StyleSpan(Typeface.BOLD), indexOfColon + 2, statusText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        codeString.setSpan(new ForegroundColorSpan(color), indexOfColon + 2, statusText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.statusView.setText(codeString);

        String officeText = ITSCore.getLocalizedString(527) + ": " + tickets.get(position).counterName;

        String firstTerm = officeText.split(":")[0];
        int secondIndexOfColon = firstTerm.length();
        Spannable officeString = new SpannableStringBuilder(officeText);
        // Bolds from the colon to the end, so ": " plus the counter name is bold.
        officeString.setSpan(new StyleSpan(Typeface.BOLD), secondIndexOfColon, officeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.dateView.setText(officeString);
        holder.ratingLabel.setText("Оценка:");
        int rating = 0;

        // A rating that does not parse is printed and stays 0, so all stars show empty.
        try {
            rating = Integer.parseInt(tickets.get(position).rating);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Every star is emptied first, so a reused row does not keep the previous ticket's filled
        // stars.
        for (int i = 0; i < 5; i++)
            stars.get(i).setImageResource(R.drawable.starEmpty);

        // Stars are filled only for status "1" with a positive rating, and the rating is expected
        // to fall within 1 to 5 to match the five stars.
        if (statusCode.equals("1") && rating > 0) {
            for (int i = 0; i < rating; i++)
                stars.get(i).setImageResource(R.drawable.starFilled);
        }

        // A failed image load shows the placeholder; DATA caches only the fetched source data on
        // disk.
        Glide.with(context)
                .load(tickets.get(position).imageUrl)
                .error(R.drawable.imagePlaceholder)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(holder.imageView);

        return vi;
    }

    public static class TicketViewHolder {
        TextView nameView, codeView, dateView, statusView, ratingLabel;
        LinearLayout ratingLayout;
        ImageView imageView, star1, star2, star3, star4, star5;
        View divider;
    }
}
