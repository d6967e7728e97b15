/*
 * Shows one queue ticket received through the intent and lets the user open its location in maps,
 * share a screenshot of the ticket, or rate the service with one to five stars. onCreate reads the
 * ticket and parses its status and rating, then initViews fills the labels and decides whether the
 * rate button appears. For rating, showRatingDialog fills starViews, star taps reach setRating
 * through onClick, submitRating sends the SOAP call, and onRatingResult handles the reply. Every
 * click from the screen and the dialog goes through one onClick, keyed by the view's tag string.
 */
package tj.itservice.banking.queue;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.queue.new_queue.OfficeListFragment;
import tj.itservice.banking.utils.ImageUtils;

public class QueueTicketActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the five stars of the dialog currently shown, index 0 being the first star; setRating
     * indexes it from 0 to 4.
     */
    private final ArrayList<ImageView> starViews = new ArrayList<>();
    TextView titleView, labelView, valueView, numberView, dateView, serviceView;
    Button mapButton, shareButton, rateButton;
    QueueTicket ticket;
    ConstraintLayout ticketLayout;
    ProgressDialog progressDialog;
    AlertDialog ratingDialog;
    Rect displayFrame;
    /**
     * These defaults stay in place when the ticket extra is missing or its fields do not parse.
     */
    String queueId = "";
    /**
     * Parsed from ticket.statusCode; a value of 0 hides the rate button in initViews.
     */
    int status = 0;
    /**
     * Starts as the ticket's stored rating, then holds the star count picked in the dialog, which
     * submitRating sends.
     */
    int rating = 0;
    /**
     * Static, so the value is shared by every instance of the activity; onRatingResult sets it
     * when the reply Code is not "0".
     */
    public static boolean finished = false;

    private void initViews() {
        ticketLayout = findViewById(R.id.ticketLayout);

        // When the ticket is null, only the layout and the three buttons are set up.
        if (ticket != null) {
            titleView = findViewById(R.id.tvQueueService);
            titleView.setText(ticket.serviceName);

            labelView = findViewById(R.id.tvCounterLabel);
            labelView.setText(ITSCore.getLocalizedString(512) + ": ");

            valueView = findViewById(R.id.tvCounterName);
            valueView.setText(ticket.counterName);

            numberView = findViewById(R.id.tvTicketNumber);
            String ticketText = ITSCore.getLocalizedString(511) + ": " + ticket.ticketNumber;

            // The text before the first colon gives the bold start: with a five-character label,
            // "Label: 7" is bolded from index 5, covering ": 7". A colon inside the label would
            // move the start earlier. The next two fields use the same pattern.
            String firstTerm = ticketText.split(":")[0];
            int indexOfColon = firstTerm.length();
            Spannable ticketString = new SpannableStringBuilder(ticketText);
            ticketString.setSpan(new StyleSpan(Typeface.BOLD), indexOfColon, ticketText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            numberView.setText(ticketString);

            dateView = findViewById(R.id.tvPeopleAhead);
            String aheadText = ITSCore.getLocalizedString(510) + ": " + ticket.peopleAhead;

            String aheadFirstTerm = aheadText.split(":")[0];
            int aheadIndexOfColon = aheadFirstTerm.length();
            Spannable aheadString = new SpannableStringBuilder(aheadText);
            aheadString.setSpan(new StyleSpan(Typeface.BOLD), aheadIndexOfColon, aheadText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            dateView.setText(aheadString);

            serviceView = findViewById(R.id.tvWaitingTime);
            String timeText = ITSCore.getLocalizedString(509) + ": " + ticket.waitingTime;

            String timeFirstTerm = timeText.split(":")[0];
            int timeIndexOfColon = timeFirstTerm.length();
            Spannable timeString = new SpannableStringBuilder(timeText);
            timeString.setSpan(new StyleSpan(Typeface.BOLD), timeIndexOfColon, timeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            serviceView.setText(timeString);
        }

        mapButton = findViewById(R.id.btnMap);
        mapButton.setText(ITSCore.getLocalizedString(213));
        mapButton.setOnClickListener(this);

        shareButton = findViewById(R.id.btnShare);
        shareButton.setText(ITSCore.getLocalizedString(508));
        shareButton.setOnClickListener(this);

        rateButton = findViewById(R.id.btnRate);
        rateButton.setText("Оценить");
        rateButton.setOnClickListener(this);

        // Hidden for status 0, and for status 1 when a rating above 0 already exists; any other
        // status keeps it visible.
        if (status == 0 || (status == 1 && rating > 0))
            rateButton.setVisibility(View.GONE);
    }

    private void setRating(String starName) {
        // The tag "ivStar_3" becomes 3. Filling stars 0 to 2 then needs starViews to hold all five
        // dialog stars.
        rating = Integer.parseInt(starName.replace("ivStar_", ""));

        // All stars are emptied first, so choosing a lower rating clears the stars above it.
        for (int i = 0; i < 5; i++)
            starViews.get(i).setImageResource(R.drawable.starEmpty);

        for (int i = 0; i < rating; i++)
            starViews.get(i).setImageResource(R.drawable.starFilled);
    }

    private void onRatingResult(String[] result) {
        // Dismissed before parsing, so the progress dialog closes even when the reply is not valid
        // JSON.
        progressDialog.dismiss();
        try {
            // result[1] must be a JSON object with "Code" and "Message". A missing key throws
            // JSONException, which is only printed, so no toast appears.
            JSONObject responseObject = new JSONObject(result[1]);
            String code = responseObject.getString("Code");
            String message = responseObject.getString("Message");

            // With any Code other than "0", the dialog and rate button go away. With "0" the
            // dialog stays open and only the message is shown.
            if (!code.equals("0")) {
                ratingDialog.dismiss();
                rateButton.setVisibility(View.GONE);
                finished = true;
            }

            ITSCore.createStyledToast(this, message, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void openMap() {
        // The coordinates are pasted into the query as text, so a null field appears as "null" in
        // the URL.
        String url = "http://maps.google.com/maps?q=loc:" + ticket.latitude + "," + ticket.longitude;
        OfficeListFragment.openInMaps(this, url);
    }

    public void showRatingDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.dialogTheme);
        // Inflated against ITSCore's current activity with no parent; the window size is set after
        // show() below.
        @SuppressLint("InflateParams") View dialogView = View.inflate(ITSCore.getCurrentActivity(), R.layout.dialogQueueRating, null);

        // only the stars of the dialog being shown are kept
        starViews.clear();

        TextView dialogTitle = dialogView.findViewById(R.id.tvDialogTitle);
        dialogTitle.setText("Качество Обслуживания");
        ImageView star1 = dialogView.findViewById(R.id.ivStar1);
        star1.setOnClickListener(this);
        starViews.add(star1);
        ImageView star2 = dialogView.findViewById(R.id.ivStar2);
        star2.setOnClickListener(this);
        starViews.add(star2);
        ImageView star3 = dialogView.findViewById(R.id.ivStar3);
        star3.setOnClickListener(this);
        starViews.add(star3);
        ImageView star4 = dialogView.findViewById(R.id.ivStar4);
        star4.setOnClickListener(this);
        starViews.add(star4);
        ImageView star5 = dialogView.findViewById(R.id.ivStar5);
        star5.setOnClickListener(this);
        starViews.add(star5);

        // This local variable shadows the field rateButton; it is the dialog's button, not the one
        // on the screen.
        Button rateButton = dialogView.findViewById(R.id.btnRatingOption);
        rateButton.setOnClickListener(this);
        rateButton.setText(ITSCore.getLocalizedString(217));
        Button cancelButton = dialogView.findViewById(R.id.btnRatingSubmit);
        cancelButton.setOnClickListener(this);
        cancelButton.setText("Оценить");

        dialogBuilder.setView(dialogView);
        // Back presses and outside touches do not close the dialog, so it closes only through the
        // dismiss calls in onClick and onRatingResult.
        dialogBuilder.setCancelable(false);
        ratingDialog = dialogBuilder.create();
        ratingDialog.show();

        // Set after show() so the size applies to the live window: 80% of the frame width measured
        // in onCreate, so 1080 px gives 864 px.
        ratingDialog.getWindow().setLayout((int) (displayFrame.width() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void submitRating() {
        // A rating of 0 means no star has been picked yet, so only a toast is shown.
        if (rating > 0) {
            // Both values are put on the current activity's intent as strings before CallSoap is
            // created.
            ITSCore.getCurrentActivity().getIntent().putExtra("Mark_ID", String.valueOf(rating));
            ITSCore.getCurrentActivity().getIntent().putExtra("Queue_ID", String.valueOf(queueId));
            // Stays up until onRatingResult dismisses it.
            progressDialog.show();
            new CallSoap("set_Queue_Mark", this::onRatingResult);
        } else
            ITSCore.createStyledToast(this, "Поставьте оценку, пожалуйста!", Toast.LENGTH_SHORT).show();
    }

    public void shareTicket() {
        // Renders ticketLayout, the ticket card, into a bitmap.
        Bitmap bitmapScreen = ImageUtils.INSTANCE.captureView(ticketLayout);
        // insertImage returns null when the insert fails; the share intent then carries a null
        // stream.
        String screenshotPath = MediaStore.Images.Media.insertImage(getContentResolver(), bitmapScreen, "title", null);
        Uri screenshotUri = screenshotPath != null ? Uri.parse(screenshotPath) : null;

        String[] mimeTypes = {"image/jpeg", "image/png"};
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                .putExtra(Intent.EXTRA_STREAM, screenshotUri);

        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    @Override
    public void onClick(View v) {
        // Uses the tag instead of the id, so every view given this listener needs a non-null tag
        // string that matches a case; tags without a case are ignored.
        switch (v.getTag().toString()) {
            case "btnCancel":
                // Clears the choice so that a later submit without new star taps asks for a rating
                // again.
                rating = 0;
                ratingDialog.dismiss();
                break;
            case "btnRate":
                showRatingDialog();
                break;
            case "btnMap":
                openMap();
                break;
            case "btnShareTicket":
                shareTicket();
                break;
            case "btnRateRequest":
                submitRating();
                break;
            // All five star tags share one branch; setRating takes the star count from the tag.
            case "ivStar_1":
            case "ivStar_2":
            case "ivStar_3":
            case "ivStar_4":
            case "ivStar_5":
                setRating(v.getTag().toString());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activityQueueTicket);

        displayFrame = new Rect();
        // Measured once here; showRatingDialog uses its width to size the dialog.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(displayFrame);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(ITSCore.getLocalizedString(90));
        progressDialog.setCancelable(false);

        try {
            // Any failure here, such as a missing extra or a non-numeric status or rating, is only
            // printed. Fields assigned before the failure keep their values, and the rest keep
            // their defaults.
            ticket = (QueueTicket) getIntent().getSerializableExtra("dataQueueApplication");
            queueId = String.valueOf(ticket.queueId);
            status = Integer.parseInt(ticket.statusCode);
            rating = Integer.parseInt(ticket.rating);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");

            TextView titleBar = toolbar.findViewById(R.id.toolbarTitle);
            titleBar.setText(ITSCore.getLocalizedString(513) + " № " + queueId);
        }

        // Runs last because it reads ticket, status and rating.
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home arrow acts like the back button.
            super.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
