package tj.itservice.banking.identification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import bankserver.BankServer;
import tj.itservice.banking.ITSCore;
import tj.itservice.banking.MainActivity;
import tj.itservice.banking.SmsConfirmActivity;
import tj.itservice.banking.identification_and_limit.IdentificationOptionActivity;
import tj.itservice.banking.identification_and_limit.OnlineIdentificationActivity;
import tj.itservice.banking.identification_and_limit.WebIdentificationActivity;
import tj.itservice.banking.start.Screen;

/**
 * Identification and limits through the program's screens from the launcher,
 * against the replacement server: online identification with the document photos from the
 * phone's camera and an SMS code (four photos needed, a taken one zoomed and taken again, a wrong code
 * refused); identification by an employee asked for on the bank's page (an unknown client refused, a
 * second request while one waits too). LimitsTest: the limits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // a phone: the toolbar shows its drawer button
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the documents' photos are decoded and cropped
public class IdentificationTest {

    private final Screen screen = new Screen();

    @After
    public void logOut() {
        ITSCore.headers.clear();
    }

    @Test
    public void getsIdentifiedOnlineWithFourPhotosAndTheSmsCode() {
        screen.logInHome("900000280");
        screen.drawer(ITSCore.getLocalizedString(403));
        assertEquals(IdentificationOptionActivity.class, screen.current().getClass());
        screen.taps("second_row", "actionCard2", "actionButton"); // the document of type 1: four photos
        assertEquals(OnlineIdentificationActivity.class, screen.current().getClass());
        for (String slot : new String[]{"makePhotoFirst", "makePhotoSecond", "makePhotoThird"})
            screen.taps(slot, "Обрезать", "accept_button");
        screen.taps("button1");
        assertEquals(ITSCore.getLocalizedString(452), ShadowToast.getTextOfLatestToast());
        // a taken photo: its thumbnail opens it zoomed, its label takes it again
        screen.taps("ivFirstOnlineI");
        assertTrue(screen.find("fC").isShown()); // the editor's zoom view
        screen.back();
        Drawable first = ((ImageView) screen.find("ivFirstOnlineI")).getDrawable();
        screen.taps("tvMakePhotoFirstOnlineI", "Обрезать", "accept_button");
        assertNotSame(first, ((ImageView) screen.find("ivFirstOnlineI")).getDrawable());
        screen.taps("makePhotoFourth", "Обрезать", "accept_button", "button1");
        assertEquals(SmsConfirmActivity.class, screen.current().getClass());
        screen.settle(20000, () -> ((TextView) screen.find("inputEditText")).length() > 0);
        screen.type("inputEditText", "0000");
        screen.taps("actionButton");
        assertEquals("Неверный код подтверждения", ShadowToast.getTextOfLatestToast());
        screen.type("inputEditText", BankServer.lastSmsCode("900000280"));
        screen.taps("actionButton");
        assertEquals(MainActivity.class, screen.current().getClass());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Заявка на идентификацию от"));
        // the request waits at the bank: online is no longer offered, the office still is
        screen.drawer(ITSCore.getLocalizedString(403));
        assertEquals(View.GONE, screen.current().findViewById(tj.itservice.banking.R.id.second_row).getVisibility());
        screen.taps("first_row");
        assertEquals("LocationActivity", screen.current().getClass().getSimpleName());
    }

    @Test
    public void asksForAnEmployeeOnTheBanksPage() {
        screen.logInHome("900000281");
        screen.drawer(ITSCore.getLocalizedString(565));
        assertEquals(WebIdentificationActivity.class, screen.current().getClass());
        screen.type("phone", "900000999");
        screen.type("address", "ул. Рудаки 10");
        screen.taps("Вызвать сотрудника");
        assertTrue(screen.describe().contains("Клиент с номером 900000999 не найден"));
        screen.type("phone", "900000281");
        screen.taps("Вызвать сотрудника"); // the request kept: the page sends the screen to its success address
        assertEquals(MainActivity.class, screen.current().getClass());
        screen.drawer(ITSCore.getLocalizedString(565));
        screen.type("phone", "900000281");
        screen.type("address", "ул. Рудаки 10");
        screen.taps("Вызвать сотрудника");
        assertTrue(screen.describe().contains("уже ждёт сотрудника"));
    }
}
