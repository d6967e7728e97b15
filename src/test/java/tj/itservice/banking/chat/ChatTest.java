package tj.itservice.banking.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import bankserver.BankServer;
import tj.itservice.banking.start.Screen;
import tj.itservice.banking.start.Shade;

/** The chat with the bank through the program's screens, from the launcher and the login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // the phone of the start command
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picture is a real JPEG
public class ChatTest {

    private final Screen screen = new Screen();

    @After
    public void serverBack() {
        BankServer.start();
    }

    private void openChats() {
        screen.logInHome();
        screen.taps("More options", "Поддержка", "supportButton");
        assertEquals(MainChat.class, screen.current().getClass());
    }

    @Test
    public void chatsListedAndOneStartedOnASubject() {
        openChats();
        int chats = screen.rows("chatList");
        assertTrue(chats >= 2);
        screen.taps("writeButton", "Кредиты");
        assertEquals(chats + 1, screen.rows("chatList"));
        screen.taps("Кредиты");
        assertEquals(MessDialog.class, screen.current().getClass());
        screen.find("Z6"); // a new chat is open: the user can write
    }

    @Test
    public void messagesAndAPictureSentAndTheBankAnswers() {
        openChats();
        screen.taps("Карты");
        assertEquals(MessDialog.class, screen.current().getClass());
        screen.find("В центральном офисе");
        int rows = screen.rows("Vh");
        screen.taps("B1"); // nothing typed: nothing is sent
        assertEquals(rows, screen.rows("Vh"));

        screen.type("Z6", "Где получить карту?");
        screen.taps("B1", "Kl");
        screen.taps("Галерея"); // the phone's gallery gives a picture
        assertEquals(rows + 2, screen.rows("Vh"));

        // the bank's push of its answers: the open chat fetches them
        Shade.push(screen, Map.of("code", "001", "value", ChatState.token, "title", "Чат", "message", "Новое сообщение"));
        screen.settle(2000, () -> false); // the chat looks for news every 1.5 s
        screen.settle();
        assertEquals(rows + 4, screen.rows("Vh"));
        screen.find("«Где получить карту?» получено");
        screen.find("изображение");
    }

    @Test
    public void aClosedChatShowsItsHistoryButTakesNoMessage() {
        openChats();
        screen.taps("Переводы");
        screen.find("Перевод зачислен");
        assertTrue(!screen.describe().contains("Z6"));
    }
}
