/*
 * Shows the final summary of a queue booking (city, office, service, date and time range) built
 * from fragment arguments, and lets the user submit it, cancel the whole flow, or go back to an
 * earlier step. One click handler routes on each view's tag string. The edit icons pop the
 * fragment back stack and tell the hosting QueueApplicationActivity which step is next. The
 * request button puts the ids and times on the activity's intent and calls the SOAP method
 * "get_Queue". A successful reply is parsed into a QueueTicket, and a dialog that cannot be
 * dismissed from outside offers to open the ticket screen or finish the activity with RESULT_OK.
 * Both dialogs are sized from windowFrame, which onCreateView fills, so they depend on the view
 * having been created.
 */
package tj.itservice.banking.queue.new_queue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;
import tj.itservice.banking.http.CallSoap;
import tj.itservice.banking.http.SoapListener;
import tj.itservice.banking.queue.QueueApplicationActivity;
import tj.itservice.banking.queue.QueueTicket;
import tj.itservice.banking.queue.QueueTicketActivity;

public class QueueConfirmFragment extends Fragment implements View.OnClickListener {

    private String city;
    private String officeId;
    private String officeName;
    private String serviceId;
    private String serviceName;
    private String dateTimeFrom;
    private String dateTimeTo;
    /**
     * Assigned only in showQueueCreatedDialog after a full parse of the reply; if that parse fails
     * it keeps its previous value (null if never set), and the ticket button passes whatever it
     * holds.
     */
    QueueTicket queueData;

    /**
     * Static, so it is shared by every instance; onClick sets it just before returnToStep, which
     * hands it to the host's onStepChanged.
     */
    private static String nextFragmentTag = "";

    /**
     * Keys written by newInstance and read back in onCreate; both sides must use the same
     * constants.
     */
    private static final String KEY_CITY_NAME = "city_name";
    private static final String KEY_OFFICE_ID = "office_id";
    private static final String KEY_OFFICE_NAME = "office_name";
    private static final String KEY_SERVICE_ID = "service_id";
    private static final String KEY_SERVICE_NAME = "service_name";
    private static final String KEY_DATE_TIME_FROM = "date_time_from";
    private static final String KEY_DATE_TIME_TO = "date_time_to";

    /**
     * Visible display frame of the activity window, captured in onCreateView; both dialogs take
     * 80% of its width, e.g. a 1080 px frame gives 864 px after the int cast truncates.
     */
    Rect windowFrame;

    /**
     * Taken in onCreate and used by returnToStep to pop the stack this fragment was added to.
     */
    FragmentManager fragmentManager;

    TextView cityTitle;
    TextView cityValue;
    TextView officeTitle;
    TextView officeValue;
    TextView serviceTitle;
    TextView serviceValue;
    TextView dateTitle;
    TextView dateValue;
    TextView timeTitle;
    TextView timeValue;

    Button makeRequestButton;
    Button cancelRequestButton;

    ImageView editServiceIcon;
    ImageView editOfficeIcon;
    ImageView editCityIcon;
    ImageView editDateIcon;
    ImageView editTimeIcon;

    /**
     * Public no-argument constructor so the framework can recreate the fragment; values arrive
     * through newInstance and the arguments Bundle.
     */
    public QueueConfirmFragment() {}

    // Showing canceling dialog
    private void showCancelConfirmDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
        View dialogView = View.inflate(ITSCore.getCurrentActivity(), R.layout.dialog_cancel_queue, null);

        TextView title = dialogView.findViewById(R.id.tvCancelDialogTitle);
        title.setText(ITSCore.getLocalizedString(521));

        Button btnContinue = dialogView.findViewById(R.id.btnCancelDialogYes);
        btnContinue.setText(ITSCore.getLocalizedString(73));

        Button btnCancel = dialogView.findViewById(R.id.btnCancelDialogNo);
        btnCancel.setText(ITSCore.getLocalizedString(74));

        alertDialogBuilder.setView(dialogView);
        // Not cancelable, so only the two buttons can close the dialog.
        alertDialogBuilder.setCancelable(false);
        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();

        // The window size is set after show(), once the dialog window exists.
        alertDialog.getWindow().setLayout((int) (windowFrame.width() * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);

        // Yes dismisses and finishes the whole activity, abandoning the booking; No only closes
        // the dialog and stays on the summary.
        btnContinue.setOnClickListener(v -> confirmCancel(alertDialog, v));
        btnCancel.setOnClickListener(v -> alertDialog.dismiss());
    }

    // Date and time formatting stuff

    @SuppressLint("SimpleDateFormat")
    private String formatDate (String text) {

        // Expects the server format day-month-year with a 24-hour time and seconds, and outputs
        // day, full month name, year and weekday name in the default locale.
        String inputFormat = "dd-MM-yyyy HH:mm:ss";
        String outputFormat = "dd MMMM yyyy, EEEE";
        DateFormat inputDateFormat = new SimpleDateFormat(inputFormat);
        Date date;
        String result = "";

        // On a ParseException the result stays empty, so the date field is shown blank instead of
        // failing.
        try {
            date = inputDateFormat.parse(text);
            outputFormat = new SimpleDateFormat(outputFormat).format(date);
            result = outputFormat;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    @SuppressLint("SimpleDateFormat")
    private String formatTimeRange (String timeFrom, String timeTo) {

        // Both times start empty; if the first parse fails neither is set, and if only the second
        // fails the end time stays empty.
        String result = "";
        String outputFormat = "HH:mm";
        String outputTimeFrom = "";
        String outputTimeTo = "";
        String inputFormat = "dd-MM-yyyy HH:mm:ss";
        DateFormat inputDateFormat = new SimpleDateFormat(inputFormat);
        DateFormat dateFormat = new SimpleDateFormat(outputFormat);
        Date date;

        try {
            date = inputDateFormat.parse(timeFrom);
            outputTimeFrom = dateFormat.format(date);
            date = inputDateFormat.parse(timeTo);
            outputTimeTo = dateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The label text from strings 317 and 318 is always added, even when a time failed to
        // parse; e.g. start 09:00 and end 09:30 give "<317> 09:00 <318> 09:30".
        result = ITSCore.getLocalizedString(317) + " " + outputTimeFrom + " " + ITSCore.getLocalizedString(318) + " " + outputTimeTo;

        return result;
    }

    private void confirmCancel(AlertDialog alertDialog, View v) {
        // Dismissed before finishing; the null check covers a fragment that is no longer attached.
        alertDialog.dismiss();

        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    // Submitting data to server

    private void submitQueueRequest() {

        // The request parameters travel only on the hosting activity's intent under these keys;
        // CallSoap itself is given just the method name and the listener.
        getActivity().getIntent().putExtra("Office_ID", officeId);
        getActivity().getIntent().putExtra("Service_ID", serviceId);
        getActivity().getIntent().putExtra("Date_Time_From", dateTimeFrom);
        getActivity().getIntent().putExtra("Date_Time_End", dateTimeTo);

        new CallSoap("get_Queue", new SoapListener() {
            @Override
            public void onFinished(String[] data) {

                // data[0] equal to "1" marks a successful call with the JSON reply in data[1];
                // otherwise data[1] is shown as the error text in a long toast.
                if (data[0].equals("1")) {

                    try {
                        JSONObject jsonObject = new JSONObject(data[1]);
                        String code = jsonObject.getString("Code");
                        String message = jsonObject.getString("Message");
                        // "data" is read before Code is checked, so a reply without it ends in the
                        // generic error toast whatever Code holds.
                        JSONObject jsonData = jsonObject.getJSONObject("data");

                        // Code "1" opens the success dialog; any other code shows the server's
                        // Message.
                        if (code.equals("1")) {

                            showQueueCreatedDialog(jsonData);

                        } else {
                            ITSCore.createStyledToast(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        ITSCore.createStyledToast(getActivity(), ITSCore.getLocalizedString(499), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    } catch (Exception e) {
                        ITSCore.createStyledToast(getActivity(), ITSCore.getLocalizedString(499), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                    
                } else {
                    ITSCore.createStyledToast(getActivity(), data[1], Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Ids and date-time strings come first, display names last; the Bundle holds them all as
     * strings under the KEY_ constants.
     */
    public static QueueConfirmFragment newInstance(String officeId, String serviceId, String dateTimeFrom, String dateTimeTo, String city, String officeName, String serviceName) {

        QueueConfirmFragment fragment = new QueueConfirmFragment();
        
        Bundle args = new Bundle();
        args.putString(KEY_CITY_NAME, city);
        args.putString(KEY_OFFICE_ID, officeId);
        args.putString(KEY_OFFICE_NAME, officeName);
        args.putString(KEY_SERVICE_ID, serviceId);
        args.putString(KEY_SERVICE_NAME, serviceName);
        args.putString(KEY_DATE_TIME_FROM, dateTimeFrom);
        args.putString(KEY_DATE_TIME_TO, dateTimeTo);
        fragment.setArguments(args);
        
        return fragment;
    }

    // Returning to selected step: 0 pops only the last entry, otherwise pops back to the given entry inclusively
    private void returnToStep(int currentStepFragment) {

        // A positive number is treated as a back stack entry id, the value commit() returned, so
        // steps 1 to 3 rely on those ids matching the order in which the city, office and service
        // steps were committed.
        if (currentStepFragment == 0) {
            fragmentManager.popBackStack();
        } else {
            fragmentManager.popBackStack(currentStepFragment, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        ((QueueApplicationActivity) getActivity()).onStepChanged(false, nextFragmentTag);
    }

    // Showing success dialog
    public void showQueueCreatedDialog(JSONObject jsonData) {
        // Parse failures are only logged; the success dialog below is still shown.
        try {
            int queueId;
            String serviceImageUrl;
            String serviceName;
            String officeName;
            String officeLatitude;
            String officeLongitude;
            String queueNumber;
            String queueDate;
            String windowNum;
            String queueStatus;
            String queueStatusText;
            String queueMark;

            // getInt throws if queue_id is missing or not numeric, and every key below is required
            // for queueData to be rebuilt.
            queueId = jsonData.getInt("queue_id");
            serviceImageUrl = jsonData.getString("service_image");
            serviceName = jsonData.getString("service_name");
            officeName = jsonData.getString("office_name");
            officeLatitude = jsonData.getString("office_latitude");
            officeLongitude = jsonData.getString("office_longitude");
            queueNumber = jsonData.getString("queue_number");
            queueDate = jsonData.getString("queue_date");
            windowNum = jsonData.getString("window_number");
            queueStatus = jsonData.getString("queue_status");
            queueStatusText = jsonData.getString("queue_status_text");
            queueMark = jsonData.getString("queue_mark");

            queueData = new QueueTicket(queueId, serviceImageUrl, serviceName, officeName, queueNumber, queueDate, windowNum, queueStatus, officeLatitude, officeLongitude, queueStatusText, queueMark);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
        View dialogView = View.inflate(ITSCore.getCurrentActivity(), R.layout.dialog_queue_created, null);

        TextView title = dialogView.findViewById(R.id.tvQueueCreatedTitle);
        title.setText(ITSCore.getLocalizedString(519));

        Button btnTicket = dialogView.findViewById(R.id.btnTicket);
        // Both buttons use this fragment as their listener and are told apart in onClick by their
        // tag strings "btnTicket" and "btnFinish".
        btnTicket.setOnClickListener(this);
        btnTicket.setText(ITSCore.getLocalizedString(429));

        Button btnFinish = dialogView.findViewById(R.id.btnFinish);
        btnFinish.setOnClickListener(this);
        btnFinish.setText(ITSCore.getLocalizedString(520));

        alertDialogBuilder.setView(dialogView);
        alertDialogBuilder.setCancelable(false);
        Dialog alertDialogQueueCreated = alertDialogBuilder.create();

        alertDialogQueueCreated.show();

        // Same 80% width rule as the cancel dialog, applied after show().
        alertDialogQueueCreated.getWindow().setLayout((int) (windowFrame.width() * 0.8f), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    // Clicks processing
    @Override
    public void onClick(View view) {

        // Routing uses each view's tag, not its id; a tag that matches no case is ignored.
        switch (view.getTag().toString()) {
            case "ivEditCity":
                nextFragmentTag = "QueueCityFragment";
                returnToStep(1);
                break;
            case "ivEditOffice":
                nextFragmentTag = "QueueOfficeFragment";
                returnToStep(2);
                break;
            case "ivEditService":
                nextFragmentTag = "QueueServiceFragment";
                returnToStep(3);
                break;
            case "ivEditDate":
            case "ivEditTime":
                nextFragmentTag = "QueueDateTimeFragment";
                // Step 0 pops only the top entry, leaving this summary and returning to the
                // date/time step.
                returnToStep(0);
                break;
            case "btnMakeRequest":
                submitQueueRequest();
                break;
            case "btnCancelRequest":
                showCancelConfirmDialog();
                break;

            case "btnFinish":
                if (getActivity() != null) {
                    // RESULT_OK with an empty intent tells the calling screen that a queue entry
                    // was created before this activity finishes.
                    getActivity().setResult(Activity.RESULT_OK, new Intent());
                }
                getActivity().finish();
                break;
            case "btnTicket":
                Intent ticketIntent = new Intent(getActivity(), QueueTicketActivity.class);
                // The cast requires QueueTicket to be Parcelable; the ticket is passed under the
                // key "dataQueueApplication".
                ticketIntent.putExtra("dataQueueApplication", (Parcelable) queueData);
                startActivity(ticketIntent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host's menu item, title and search view are changed only when arguments exist; the
        // search is cleared, collapsed and hidden because this screen has nothing to filter.
        if (getArguments() != null) {

            city = getArguments().getString(KEY_CITY_NAME);
            officeId = getArguments().getString(KEY_OFFICE_ID);
            officeName = getArguments().getString(KEY_OFFICE_NAME);
            serviceId = getArguments().getString(KEY_SERVICE_ID);
            serviceName = getArguments().getString(KEY_SERVICE_NAME);
            dateTimeFrom = getArguments().getString(KEY_DATE_TIME_FROM);
            dateTimeTo = getArguments().getString(KEY_DATE_TIME_TO);

            ((QueueApplicationActivity)getActivity()).menuItem.setVisible(false);
            ((QueueApplicationActivity) getActivity()).getSupportActionBar().setTitle(ITSCore.getLocalizedString(501));
            ((QueueApplicationActivity)getActivity()).searchView.setQuery("",false);
            ((QueueApplicationActivity)getActivity()).searchView.clearFocus();
            ((QueueApplicationActivity)getActivity()).searchView.setIconified(true);
            ((QueueApplicationActivity)getActivity()).searchView.setVisibility(View.GONE);
        }

        // Returns the manager holding this fragment, so returnToStep pops the same stack the
        // booking steps were pushed on.
        fragmentManager = getFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view;
        view = inflater.inflate(R.layout.fragment_queue_confirm, container, false);

        windowFrame = new Rect();
        // Must run before either dialog is shown, since both read windowFrame.width().
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(windowFrame);

        makeRequestButton = (Button) view.findViewById(R.id.btnMakeRequest);
        makeRequestButton.setText(ITSCore.getLocalizedString(514));
        makeRequestButton.setOnClickListener(this);

        cancelRequestButton = (Button) view.findViewById(R.id.btnCancelRequest);
        cancelRequestButton.setText(ITSCore.getLocalizedString(515));
        cancelRequestButton.setOnClickListener(this);

        editServiceIcon = (ImageView) view.findViewById(R.id.ivEditService);
        editServiceIcon.setOnClickListener(this);

        editOfficeIcon = (ImageView) view.findViewById(R.id.ivEditOffice);
        editOfficeIcon.setOnClickListener(this);

        editCityIcon = (ImageView) view.findViewById(R.id.ivEditCity);
        editCityIcon.setOnClickListener(this);

        editDateIcon = (ImageView) view.findViewById(R.id.ivEditDate);
        editDateIcon.setOnClickListener(this);

        editTimeIcon = (ImageView) view.findViewById(R.id.ivEditTime);
        editTimeIcon.setOnClickListener(this);

        // Data

        cityTitle = (TextView) view.findViewById(R.id.tvCityTitle);
        cityTitle.setText(ITSCore.getLocalizedString(516));

        cityValue = (TextView) view.findViewById(R.id.tvCityValue);
        cityValue.setText(city);

        officeTitle = (TextView) view.findViewById(R.id.tvOfficeTitle);
        officeTitle.setText(ITSCore.getLocalizedString(517));

        officeValue = (TextView) view.findViewById(R.id.tvOfficeValue);
        officeValue.setText(officeName);

        serviceTitle = (TextView) view.findViewById(R.id.tvServiceTitle);
        serviceTitle.setText(ITSCore.getLocalizedString(511));

        serviceValue = (TextView) view.findViewById(R.id.tvServiceValue);
        serviceValue.setText(serviceName);

        dateTitle = (TextView) view.findViewById(R.id.tvDateTitle);
        dateTitle.setText(ITSCore.getLocalizedString(49));

        dateValue = (TextView) view.findViewById(R.id.tvDateValue);
        // Both the date line and the time range come from the same pair of argument strings,
        // dateTimeFrom and dateTimeTo.
        dateValue.setText(formatDate(dateTimeFrom));

        timeTitle = (TextView) view.findViewById(R.id.tvTimeTitle);
        timeTitle.setText(ITSCore.getLocalizedString(518));

        timeValue = (TextView) view.findViewById(R.id.tvTimeValue);
        timeValue.setText(formatTimeRange(dateTimeFrom, dateTimeTo));

        return view;
    }
}
