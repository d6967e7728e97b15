package tj.itservice.banking.start;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import bankserver.BankServer;

/**
 * The start command (README): the program under Robolectric, its host, with this class as the
 * phone's screen and finger. Starts the replacement bank server and the launcher activity, then
 * reads lines from the file named by -Dscript, else from standard input:
 * <pre>
 *   tap &lt;id or text&gt;      click the view (or the row or button that holds it)
 *   type &lt;id&gt; &lt;text&gt;     put the text into the input field
 *   back                  the back key
 *   scroll &lt;id&gt;           a swipe up on the list or scrolling view
 *   shot &lt;file.png&gt;      save the screen as a PNG image
 *   wait [ms]             let the program run (default 2000 ms)
 *   home                  the home key: the program goes to the background
 *   launch                tap the app's icon: back from the background, else a new start
 *   finger                the user's finger on the sensor, for the fingerprint prompt
 *   open &lt;link&gt;           a link opened from outside (a QR code the phone's camera read)
 *   push k=v k=v ...      a push from the bank with this data reaches the app (Firebase's delivery)
 *   notification          tap the newest notification in the phone's shade
 *   widget [id|file.png]  the currency widget on the home screen (put there the first time): tap its view, or shoot it
 * </pre>
 * After each line it prints the current activity, the visible views' ids and texts, new toasts
 * and the SMS codes that the server sent since the last print. Not a test: its name keeps it out
 * of the test run; the README's command runs main() in a JVM of its own that reads the terminal.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartCommand {

    private int smsSeen;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartCommand.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        BankServer.start(); // the replacement bank server, stubs/java/bankserver
        Screen screen = new Screen();
        screen.launch();
        screen.settle();
        print(screen);
        String script = System.getProperty("script", "");
        try (BufferedReader in = new BufferedReader(script.isEmpty() ? new InputStreamReader(System.in) : new FileReader(script))) {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                String[] w = line.split("\\s+", 3);
                try {
                    switch (w[0]) {
                        case "tap": screen.tap(line.substring(4).trim()); break;
                        case "type": screen.type(w[1], w.length > 2 ? w[2] : ""); break;
                        case "back": screen.back(); break;
                        case "scroll": screen.scroll(w[1]); break;
                        case "shot": screen.shot(w[1]); System.out.println("saved " + w[1]); break;
                        case "wait": screen.settle(w.length > 1 ? Long.parseLong(w[1]) : 2000, () -> false); break;
                        case "home": screen.home(); break;
                        case "launch": screen.launch(); break;
                        case "finger": screen.finger(); break;
                        case "open": screen.open(w[1]); break;
                        case "push": Shade.push(screen, data(line.substring(4))); break;
                        case "notification": Shade.tapNewest(); break;
                        case "widget": widget(screen, w.length > 1 ? w[1] : ""); break;
                        default: System.out.println("lines: tap <id or text> | type <id> <text> | scroll <id> | back | shot <file.png> | wait [ms] | open <link> | push k=v ... | notification | widget [id|file.png] | home | launch | finger");
                    }
                    screen.settle();
                } catch (Exception e) {
                    System.out.println("error: " + e);
                    e.printStackTrace(); // the trace on standard error
                }
                print(screen);
                if (screen.current() == null) System.out.println("(out of the program: launch starts it again)");
            }
        }
        BankServer.stop();
    }

    private HomeWidget widget;

    private void widget(Screen screen, String arg) throws Exception {
        if (widget == null) widget = new HomeWidget();
        if (!arg.isEmpty() && !arg.endsWith(".png")) widget.tap(arg);
        screen.settle(1000, () -> false); // the broadcasts and the widget's own call go out
        screen.settle(15000, () -> !widget.loading());
        if (arg.endsWith(".png")) {
            widget.shot(arg);
            System.out.println("saved " + arg);
        }
        System.out.print(widget.describe());
    }

    /** "code=002 title=Платёж прошёл" -> {code: 002, title: Платёж прошёл} */
    private static Map<String, String> data(String pairs) {
        Map<String, String> data = new LinkedHashMap<>();
        for (String pair : pairs.trim().split("\\s+(?=\\w+=)")) data.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        return data;
    }

    private void print(Screen screen) {
        System.out.print(screen.describe());
        for (String n : Shade.news()) System.out.println("  notification: " + n);
        String toast = screen.newToast();
        if (toast != null) System.out.println("  toast: " + toast);
        List<String> sms = BankServer.sentSms();
        for (; smsSeen < sms.size(); smsSeen++) System.out.println("  sms: " + sms.get(smsSeen));
        System.out.flush();
    }
}
