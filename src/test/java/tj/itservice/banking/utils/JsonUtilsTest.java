/*
 * Checks JsonUtils' reading helpers on Android's org.json under Robolectric. One test parses a
 * one-row array and reads strings and Y/N flags with defaults. The other feeds non-JSON text, a
 * null and an out-of-range index, and expects empty or null results.
 */
package tj.itservice.banking.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reading the server's JSON replies (JsonUtils) on Android's org.json, under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {
    private final JsonUtils json = JsonUtils.INSTANCE;

    @Test
    public void readsAReplyAndItsFlags() throws Exception {
        JSONArray rows = json.parseJsonArray("[{\"Name\":\"Card\",\"Note\":null,\"Main\":\"Y\",\"Closed\":\"N\"}]");
        JSONObject row = json.optJsonObject(rows, 0);
        assertEquals("Card", json.optString(row, "Name", ""));
        // Note is JSON null, so the default "-" is expected, not the text "null".
        assertEquals("-", json.optString(row, "Note", "-"));
        assertNull(json.optStringOrNull(row, "Note"));
        // the static form JsonUtils.optString(row, key) that the Kotlin screens call
        assertEquals("", json.optStringOf(row, "Note"));
        assertEquals("Card", json.optStringOf(row, "Name", "-"));
        // "Y" reads as true and "N" as false, each against the opposite default; a missing key
        // keeps its default.
        assertTrue(json.optBoolean(row, "Main", false));
        assertFalse(json.optBoolean(row, "Closed", true));
        assertTrue(json.optBoolean(row, "Missing", true));
    }

    @Test
    public void badTextGivesEmptyOrNull() {
        assertEquals(0, json.parseJsonArray("<html>error</html>").length());
        assertNull(json.parseJsonArrayOrNull("<html>error</html>"));
        assertEquals(0, json.parseJsonObject(null).length());
        // Index 3 of an empty array is expected to give an empty object, not null.
        assertTrue(json.isEmptyObject(json.optJsonObject(new JSONArray(), 3)));
    }
}
