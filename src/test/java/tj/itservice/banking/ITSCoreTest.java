package tj.itservice.banking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;

/** The protocol's encryption and the words get_Content stores, under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class ITSCoreTest {

    @Test
    public void protocolEncryptionRoundTrips() throws Exception {
        // A reply encrypted with the per-process dateToken decrypts with it; a plain-text reply
        // (the server's {"Code":-1,...}) throws, which is what lets the parsers fall back to it.
        String reply = "{\"Code\":4,\"Message\":\"Добро пожаловать\"}";
        assertEquals(reply, ITSCore.decryptAes(ITSCore.encPub(reply, "2025-Jan-05 >>> 14:03:22 12345"),
                "2025-Jan-05 >>> 14:03:22 12345"));
        try {
            ITSCore.decryptAes("{\"Code\":-1,\"Message\":\"expired\"}", "any");
            fail("plain text must not decrypt");
        } catch (IllegalArgumentException expected) {
            // falls back
        }

        // A request field encrypted with the server's PEM key opens with its private key.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        String pem = "-----BEGIN PUBLIC KEY-----\n"
                + Base64.getMimeEncoder().encodeToString(pair.getPublic().getEncoded())
                + "\n-----END PUBLIC KEY-----";
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        String field = ITSCore.rsaEncrypt("992900000001", pem);
        assertEquals("992900000001", new String(rsa.doFinal(Base64.getDecoder().decode(field)), StandardCharsets.UTF_8));
        assertNull(ITSCore.rsaEncrypt(null, pem));
    }

    @Test
    public void wordsComeFromTheStoredDictionaryWithTheCallersDefault() throws Exception {
        ITSCore.setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get());
        ITSCore.getDatabase().put("dictionary", new JSONObject().put("ID90", "Загрузка").put("Purpose", "Назначение"));
        ITSCore.initDictionary();

        assertEquals("Загрузка", ITSCore.getLocalizedString(90));
        assertEquals("", ITSCore.getLocalizedString(91));
        assertEquals("Мужской", ITSCore.getLocalizedStringOrDefault(278, "Мужской"));
        assertEquals("Назначение", ITSCore.getDictionaryValue("Purpose"));
        assertNull(ITSCore.getDictionaryValue("Bo_Cr"));
    }
}
