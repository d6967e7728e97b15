package bankserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;
import org.junit.Test;

/**
 * Drives the replacement bank server over HTTPS, by the app's host name and the certificate that
 * the build's trust store names, with hand-made SOAP 1.2 requests through the login family.
 */
public class BankServerTest {

    private static final String DATE_TOKEN = "2026-Dec-16 >>> 10:00:00 12345";
    private String cookie;
    private PublicKey serverKey;

    @Test
    public void loginNeedsPasswordAndSmsCode() throws Exception {
        BankServer.start();
        JSONObject content = new JSONObject(Crypto.aesDecrypt(call("get_Content", "Language_ID", "1"), DATE_TOKEN));
        assertTrue(content.getJSONObject("dictionary").length() > 0);
        String pem = content.getString("key").replaceAll("-----[A-Z ]+-----|\\s", "");
        serverKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(pem)));

        JSONObject unknown = login("999999999", "123456", "");
        assertEquals(0, unknown.getInt("Code"));
        JSONObject wrongPassword = login("900000001", "12345x", "");
        assertEquals(0, wrongPassword.getInt("Code"));
        assertEquals("Неверный пароль", wrongPassword.getString("Message"));

        JSONObject sent = login("900000001", "123456", "");
        assertEquals(2, sent.getInt("Code"));
        String code = BankServer.lastSmsCode("+992900000001");
        String wrong = (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);
        JSONObject refused = login("900000001", "123456", wrong);
        assertEquals(3, refused.getInt("Code"));
        assertEquals("Неверный код подтверждения", refused.getString("Message"));

        JSONObject in = login("900000001", "123456", code);
        assertEquals(4, in.getInt("Code"));
        String token = new String(Base64.getDecoder().decode(in.getString("Token")), StandardCharsets.UTF_8);
        assertEquals(content.getString("key"), Crypto.aesDecrypt(in.getString("Key"), token));
        assertEquals(5, in.getJSONObject("Menu").getJSONObject("Account").getJSONArray("Data").length());
        assertNotEquals("", in.getJSONObject("JWT_Token").getString("Access_Token"));
    }

    private JSONObject login(String login, String password, String smsCode) throws Exception {
        return new JSONObject(Crypto.aesDecrypt(call("login", "Country_Code", "+992", "Login", login,
                "Password", password, "Security_SMS", smsCode), DATE_TOKEN));
    }

    /** One SOAP call as ksoap2 writes it; fields RSA-encrypted once the server's key is known. */
    private String call(String method, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2)
            body.append('<').append(fields[i]).append('>').append(serverKey == null ? fields[i + 1] : rsa(fields[i + 1]))
                    .append("</").append(fields[i]).append('>');
        String xml = "<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:v=\"http://www.w3.org/2003/05/soap-envelope\">"
                + "<v:Header><n0:MyHeader xmlns:n0=\"MB/\"><n0:Request>" + DATE_TOKEN.replace(">", "&gt;") + "</n0:Request></n0:MyHeader></v:Header>"
                + "<v:Body><" + method + " xmlns=\"MB/\">" + body + "</" + method + "></v:Body></v:Envelope>";
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://mobile.examplebank.example/v35/mainservice.asmx").openConnection();
        c.setConnectTimeout(10_000);
        c.setReadTimeout(10_000);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/soap+xml;charset=utf-8");
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        try (OutputStream out = c.getOutputStream()) {
            out.write(xml.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        cookie = c.getHeaderField("Set-Cookie").split(";")[0];
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(reply);
        }
        Matcher m = Pattern.compile("<" + method + "Result>(.*)</" + method + "Result>").matcher(reply.toString("UTF-8"));
        assertTrue(m.find());
        return m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    private String rsa(String text) throws Exception {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.ENCRYPT_MODE, serverKey);
        return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
