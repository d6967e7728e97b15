/*
 * Lets the user pick a day and a from/to time window for a queue booking at an already chosen
 * office, then opens QueueConfirmFragment with both ends as date-time strings. Office, service and
 * city values come in through newInstance's arguments and are read back in onCreate. onCreateView
 * fills the time fields with now and now plus one hour and wires the three listeners. The calendar
 * listener writes selectedDate, the time listener writes the two text views, and the confirm
 * listener reads all three: it checks the order with isBefore, builds each end with buildDateTime
 * and replaces the fragment container. Times are shown and parsed in the spaced "HH : mm" pattern
 * throughout.
 */
package tj.itservice.banking.queue.new_queue;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.R;
import tj.itservice.banking.queue.QueueApplicationActivity;

public class BookingDateTimeFragment extends Fragment {

    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_OFFICE_ID = "office_id";
    private static final String ARG_OFFICE_NAME = "office_name";
    private static final String ARG_SERVICE_ID = "service_id";
    private static final String ARG_SERVICE_NAME = "service_name";
    private static final String ARG_CITY_NAME = "city_name";
    private String officeId;
    private String officeName;
    private String serviceId;
    private String serviceName;

    Button confirmButton;
    TextView timeFromView;
    TextView timeToView;
    CalendarView calendarView;
    FragmentManager fragmentManager;
    TextView titleLabel;
    TextView subtitleLabel;
    /**
     * Day picked in the calendar, as dd-MM-yyyy. It stays empty until the user changes the day,
     * and while it is empty buildDateTime uses today.
     */
    private String selectedDate = "";
    private String cityName = "";

    /**
     * Both time fields share this listener. The dialog opens at the current clock time in 24-hour
     * mode, and the clicked view's tag decides which field gets the result.
     */
    public View.OnClickListener timeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            Calendar currentTime = Calendar.getInstance();
            int hour = currentTime.get(Calendar.HOUR_OF_DAY);
            int minute = currentTime.get(Calendar.MINUTE);

            TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    String viewTag = view.getTag().toString();
                    String time = formatTime(selectedHour, selectedMinute);
                    // Only the tag "tvTimeFromValue" targets the from-field; a view with any other
                    // tag updates the to-field.
                    if (viewTag.equals("tvTimeFromValue")) {
                        timeFromView.setText(time);
                    } else {
                        timeToView.setText(time);
                    }
                }
            }, hour, minute, true);
            timePickerDialog.setTitle("Select Time");
            timePickerDialog.show();
        }
    };

    /**
     * Compares only times of day, parsing both with the pattern the fields display. Equal times
     * give false, and so does text that fails to parse, so the confirm step treats unreadable
     * input like a wrong order. For example "09 : 00" against "10 : 30" gives true, while "10 :
     * 30" against "10 : 30" gives false.
     */
    private boolean isBefore(String from, String to) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("HH : mm");
        try {
            Date fromTime = dateFormat.parse(from);
            Date toTime = dateFormat.parse(to);
            if (fromTime != null && toTime != null) {
                return fromTime.before(toTime);
            }
            return false;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Produces the spaced display form: for hour 9 and minute 5 it returns "09 : 05". Seconds and
     * the date come from the current clock but do not appear in the output.
     */
    @SuppressLint("SimpleDateFormat")
    private String formatTime(int hour, int minute) {
        Calendar currentTime = Calendar.getInstance();
        currentTime.set(Calendar.HOUR_OF_DAY, hour);
        currentTime.set(Calendar.MINUTE, minute);
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH : mm");
        return dateFormat.format(currentTime.getTime());
    }

    /**
     * The first parameter is stored under the office-id key, so callers pass the office id there.
     */
    public static BookingDateTimeFragment newInstance(String companyId, String serviceId, String cityName, String officeName, String serviceName) {
        BookingDateTimeFragment fragment = new BookingDateTimeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_OFFICE_ID, companyId);
        args.putString(ARG_OFFICE_NAME, officeName);
        args.putString(ARG_SERVICE_ID, serviceId);
        args.putString(ARG_SERVICE_NAME, serviceName);
        args.putString(ARG_CITY_NAME, cityName);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SimpleDateFormat")
    public String buildDateTime(String time) {
        try {
            String workingDate;
            Date workingTime;
            if (selectedDate.isEmpty()) {
                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                Calendar date = Calendar.getInstance();
                workingDate = format.format(date.getTime());
            } else {
                workingDate = selectedDate;
            }
            SimpleDateFormat stringDateTimeFormatter = new SimpleDateFormat("HH : mm", Locale.ENGLISH);
            workingTime = stringDateTimeFormatter.parse(time);
            String workingDateTime = new SimpleDateFormat("HH:mm:00").format(workingTime);
            return workingDate + " " + workingDateTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // isBefore runs first, so buildDateTime only sees texts that already parsed. A wrong
            // or equal order shows a localized message and keeps the user on this screen.
            if (isBefore(timeFromView.getText().toString(), timeToView.getText().toString())) {
                String dateTimeFrom = buildDateTime(timeFromView.getText().toString());
                String dateTimeTo = buildDateTime(timeToView.getText().toString());
                // Both strings must be non-empty, because buildDateTime returns empty on a parse
                // failure; otherwise the click does nothing.
                if (!dateTimeFrom.isEmpty() && !dateTimeTo.isEmpty()) {
                    QueueConfirmFragment fragment = QueueConfirmFragment.newInstance(officeId, serviceId, dateTimeFrom, dateTimeTo, cityName, officeName, serviceName);
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                    // Replacing the container and adding to the back stack lets Back return to
                    // this screen from the confirmation.
                    fragmentTransaction.replace(R.id.fragment_container, fragment, "QueueResultFragment");
                    fragmentTransaction.addToBackStack("QueueResultFragment");
                    fragmentTransaction.commit();
                }
            } else {
                ITSCore.createStyledToast(getActivity(), ITSCore.getLocalizedString(523), Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * CalendarView reports a zero-based month, which Calendar.set also expects, so the month is
     * passed through unchanged. The result is kept as dd-MM-yyyy for buildDateTime.
     */
    public CalendarView.OnDateChangeListener dateChangeListener = new CalendarView.OnDateChangeListener() {
        @Override
        public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy");
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, dayOfMonth);
            selectedDate = dateFormatter.format(calendar.getTime());
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The confirm listener builds its transaction from this manager, so this callback must
        // have run before the first confirm click.
        fragmentManager = getFragmentManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the ids stay null and the activity's title and search view are left as
        // they were. With arguments the host is cast to QueueApplicationActivity, so this fragment
        // must run inside it; the search view is cleared and hidden here.
        if (getArguments() != null) {
            officeId = getArguments().getString(ARG_OFFICE_ID);
            officeName = getArguments().getString(ARG_OFFICE_NAME);
            serviceId = getArguments().getString(ARG_SERVICE_ID);
            serviceName = getArguments().getString(ARG_SERVICE_NAME);
            cityName = getArguments().getString(ARG_CITY_NAME);

            ((QueueApplicationActivity) getActivity()).getSupportActionBar().setTitle(ITSCore.getLocalizedString(507));
            ((QueueApplicationActivity) getActivity()).searchView.setQuery("", false);
            ((QueueApplicationActivity) getActivity()).searchView.clearFocus();
            ((QueueApplicationActivity) getActivity()).searchView.setIconified(true);
            ((QueueApplicationActivity) getActivity()).searchView.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_queue_date_time, container, false);
        calendarView = view.findViewById(R.id.calendar_view);
        // Days before today cannot be picked in the calendar.
        calendarView.setMinDate(System.currentTimeMillis());
        calendarView.setOnDateChangeListener(dateChangeListener);

        // Initial times use the same spaced pattern that isBefore and buildDateTime parse.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH : mm");
        String currentDateTime = simpleDateFormat.format(Calendar.getInstance().getTime());

        titleLabel = view.findViewById(R.id.title_label);
        titleLabel.setText(ITSCore.getLocalizedString(317));
        subtitleLabel = view.findViewById(R.id.subtitle_label);
        subtitleLabel.setText(ITSCore.getLocalizedString(318));

        timeFromView = view.findViewById(R.id.time_from_value);
        timeFromView.setText(currentDateTime);
        timeFromView.setOnClickListener(timeClickListener);
        timeToView = view.findViewById(R.id.time_to_value);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(Calendar.getInstance().getTime());
        // The to-time starts one hour after the from-time. Only the time of day is shown, so from
        // 23 : 30 it reads 00 : 30, which isBefore compares as the earlier time.
        calendar.add(Calendar.HOUR, 1);
        String laterDateTime = simpleDateFormat.format(calendar.getTime());
        timeToView.setText(laterDateTime);
        timeToView.setOnClickListener(timeClickListener);
        confirmButton = view.findViewById(R.id.confirm_button);
        confirmButton.setText(ITSCore.getLocalizedString(343));
        confirmButton.setOnClickListener(confirmClickListener);
        return view;
    }
}
