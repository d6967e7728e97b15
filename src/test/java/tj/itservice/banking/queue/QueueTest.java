package tj.itservice.banking.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import tj.itservice.banking.ITSCore;
import tj.itservice.banking.start.Screen;

/** The electronic queue: booking a ticket; the ticket with its office's map, sharing and the visit's mark. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class QueueTest {

    private final Screen screen = new Screen();

    /** From the launcher through the login to the queue's date and time step for the city, office and service(s) tapped. */
    private void toDateTime(String... taps) {
        screen.logInHome();
        screen.drawer("Очередь");
        screen.taps(taps);
    }

    /** The time picker of the field set to hour:minute as the user spins it, then OK. */
    private void pick(String field, int hour, int minute) {
        screen.taps(field);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(hour, minute);
        screen.taps("button1");
    }

    @Test
    public void bookATicketAndTheTimesItRefuses() {
        toDateTime("Душанбе", "Центральный офис", "Кредиты", "Потребительский кредит");
        // an end before the start: the screen refuses it
        pick("time_to_value", 0, 0);
        screen.taps("confirm_button");
        assertEquals(ITSCore.getLocalizedString(523), screen.newToast());
        // a window that has passed today: the bank refuses it
        pick("time_from_value", 0, 0);
        pick("time_to_value", 0, 1);
        screen.taps("confirm_button", "btnMakeRequest");
        assertEquals("Время записи должно быть в будущем, начало раньше конца", screen.newToast());
        screen.back();
        screen.settle();
        pick("time_to_value", 23, 59);
        screen.taps("confirm_button");
        assertEquals("Центральный офис", screen.text("tvOfficeValue"));
        assertEquals("Потребительский кредит", screen.text("tvServiceValue"));
        screen.taps("btnMakeRequest");
        assertEquals(ITSCore.getLocalizedString(519), screen.text("tvQueueCreatedTitle"));
        screen.taps("btnFinish");
        assertEquals("MainActivity", screen.current().getClass().getSimpleName());
    }

    @Test
    public void theTicketShowsItsOfficeOnTheMapIsSharedAndRated() {
        toDateTime("Худжанд", "Филиал Худжанд", "Денежные переводы");
        pick("time_to_value", 23, 59);
        screen.taps("confirm_button", "btnMakeRequest", "btnTicket");
        assertEquals(QueueTicketActivity.class, screen.current().getClass());
        assertEquals("Филиал Худжанд", screen.text("tvQueueService"));
        assertTrue(screen.text("tvCounterName").startsWith("П"));
        assertEquals(ITSCore.getLocalizedString(510) + ": 2", screen.text("tvPeopleAhead"));
        screen.taps(ITSCore.getLocalizedString(508));
        assertEquals("http://maps.google.com/maps?q=loc:40.2850,69.6231", screen.left().getDataString());
        screen.taps(ITSCore.getLocalizedString(213));
        Uri picture = screen.left().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("media", picture.getAuthority());
        screen.taps("btnRate");
        screen.tap("btnRatingSubmit"); // no star yet
        screen.settle();
        assertEquals("Поставьте оценку, пожалуйста!", screen.newToast());
        screen.tap("ivStar4");
        screen.taps("btnRatingSubmit");
        assertEquals("Спасибо за оценку", screen.newToast());
        assertFalse(screen.current().findViewById(tj.itservice.banking.R.id.btnRate).isShown());
    }
}
