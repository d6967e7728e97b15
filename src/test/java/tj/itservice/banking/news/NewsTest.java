package tj.itservice.banking.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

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

    private void start() {
        BankServer.start();
        screen.launch();
        screen.settle();
    }

    private void tap(String key) {
        screen.tap(key);
        screen.settle();
    }

    private String text(String key) {
        return ((TextView) screen.find(key)).getText().toString();
    }

    private void logIn() {
        start();
        screen.logIn("900000001", "123456");
        tap("button2"); // the PIN offer: not now
    }

    @Test
    public void notificationsThenNewsAndOneOpened() {
        logIn();
        tap("action_notifications");
        assertEquals(NotificationAndNewsActivity.class, screen.current().getClass());
        assertTrue(((ListView) screen.find("listView")).getAdapter().getCount() >= 2);
        screen.find("Пополнение счёта");
        screen.find("Оплата услуг");

        tap("Новости");
        tap("Кешбэк за покупки");
        assertEquals(NewsDetails.class, screen.current().getClass());
        assertTrue(screen.describe().contains("кешбэк 1% начисляется"));
    }

    @Test
    public void productsAndOneOpened() {
        start();
        tap("languageName");
        tap("navigation_news");
        tap("content_second_card");
        assertEquals(InfoProduct.class, screen.current().getClass());
        assertEquals(2, ((ListView) screen.find("listView3")).getAdapter().getCount());
        tap("Карта «Visa Classic»");
        assertEquals(NewsDetails.class, screen.current().getClass());
        assertEquals("Карта «Visa Classic»", text("toolbar_title"));
        assertTrue(screen.describe().contains("Карта Visa Classic в сомони и долларах"));
    }

    @Test
    public void beforeLoginTheNewsTabOpensAnItem() {
        start();
        tap("languageName");
        tap("navigation_news");
        screen.find("Новая версия мобильного банка");
        tap("Кешбэк за покупки");
        assertEquals(NewsDetails.class, screen.current().getClass());
        assertEquals("Кешбэк за покупки", text("toolbar_title"));
        assertTrue(screen.describe().contains("кешбэк 1% начисляется"));
        screen.back();
        screen.settle();
        assertEquals(PublicMain.class, screen.current().getClass());
    }

    @Test
    public void anEndedSessionSendsTheUserBackToTheStart() {
        logIn();
        BankServer.stop(); // the server forgets the session
        BankServer.start();
        screen.newToast();
        tap("action_notifications");
        assertEquals("Сессия истекла", screen.newToast());
        assertEquals(PublicMain.class, screen.current().getClass());
    }
}
