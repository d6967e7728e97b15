/*
 * Exercises notifications, the bank's news before and after login, and the product list through
 * the Screen helper, checking which activity opens and what text it shows. The @After method
 * starts the server again after every test, because the last test stops it to drop the session.
 */
package tj.itservice.banking.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import bankserver.BankServer;
import tj.itservice.banking.InfoProduct;
import tj.itservice.banking.NewsDetails;
import tj.itservice.banking.beforelogin.PublicMain;
import tj.itservice.banking.news_and_push.NotificationAndNewsActivity;
import tj.itservice.banking.start.Screen;

/** Notifications, the bank's news and its products through the program's screens, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // the phone of the start command
public class NewsTest {

    private final Screen screen = new Screen();

    @After
    public void serverBack() {
        BankServer.start();
    }

    @Test
    public void notificationsThenNewsAndOneOpened() {
        screen.logInHome();
        screen.taps("action_notifications");
        assertEquals(NotificationAndNewsActivity.class, screen.current().getClass());
        // It asks for at least two rows and then looks up the two titles by text, so extra
        // notifications from the server don't break the test.
        assertTrue(screen.rows("listView") >= 2);
        screen.find("Пополнение счёта");
        screen.find("Оплата услуг");

        // taps takes several targets in order: first the news tab, then the item with this title.
        screen.taps("Новости", "Кешбэк за покупки");
        assertEquals(NewsDetails.class, screen.current().getClass());
        assertTrue(screen.describe().contains("кешбэк 1% начисляется"));
    }

    @Test
    public void productsAndOneOpened() {
        screen.startApp();
        // On the start screen the language entry is tapped before the news tab and the second
        // product card.
        screen.taps("languageName", "navigation_news", "content_second_card");
        assertEquals(InfoProduct.class, screen.current().getClass());
        // Exactly two product rows are expected, so any change in the server's product list fails
        // here.
        assertEquals(2, screen.rows("listView3"));
        screen.taps("Карта «Visa Classic»");
        assertEquals(NewsDetails.class, screen.current().getClass());
        assertEquals("Карта «Visa Classic»", screen.text("toolbar_title"));
        assertTrue(screen.describe().contains("Карта Visa Classic в сомони и долларах"));
    }

    @Test
    public void beforeLoginTheNewsTabOpensAnItem() {
        screen.startApp();
        screen.taps("languageName", "navigation_news");
        screen.find("Новая версия мобильного банка");
        screen.taps("Кешбэк за покупки");
        assertEquals(NewsDetails.class, screen.current().getClass());
        assertEquals("Кешбэк за покупки", screen.text("toolbar_title"));
        assertTrue(screen.describe().contains("кешбэк 1% начисляется"));
        screen.back();
        // Going back from the news item returns to PublicMain, the screen shown before login.
        screen.settle();
        assertEquals(PublicMain.class, screen.current().getClass());
    }

    @Test
    public void anEndedSessionSendsTheUserBackToTheStart() {
        screen.logInHome();
        BankServer.stop(); // the server forgets the session
        BankServer.start();
        // This result is thrown away, so the newToast below returns the toast that follows the
        // notifications tap.
        screen.newToast();
        screen.taps("action_notifications");
        assertEquals("Сессия истекла", screen.newToast());
        // After the expired-session toast, the app must have returned to PublicMain.
        assertEquals(PublicMain.class, screen.current().getClass());
    }
}
