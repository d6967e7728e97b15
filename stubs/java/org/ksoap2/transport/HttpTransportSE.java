/*
 * Stand-in for ksoap2's HttpTransportSE (the ksoap2 library is not available here), written from
 * the app's callers and the SOAP 1.2 HTTP binding: call() POSTs the envelope as
 * application/soap+xml (UTF-8) with the given extra headers, and reads the reply into the
 * envelope. It returns the reply's headers, their names in canonical case ("Set-Cookie"), one
 * HeaderProperty per value. A status other than 200 throws HttpResponseException. XML is
 * written and read with kxml2.
 */
package org.ksoap2.transport;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class HttpTransportSE {

    protected final URL url;
    protected final int timeout;

    protected HttpTransportSE(URL url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /** Sends the envelope and parses the reply into it; returns the reply headers. */
    public List<HeaderProperty> call(String soapAction, SoapEnvelope envelope, List<HeaderProperty> headers)
            throws IOException, XmlPullParserException {
        byte[] request = createRequestData(envelope);
        HttpURLConnection connection = openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        String contentType = "application/soap+xml;charset=utf-8";
        if (soapAction != null && !soapAction.isEmpty())
            contentType += ";action=\"" + soapAction + "\"";
        connection.setRequestProperty("Content-Type", contentType);
        connection.setRequestProperty("Accept-Encoding", "gzip");
        if (headers != null) {
            for (HeaderProperty hp : headers) {
                // Empty placeholders (a name with no value) are not sent.
                if (hp != null && hp.getKey() != null && hp.getValue() != null && !hp.getValue().isEmpty())
                    connection.setRequestProperty(hp.getKey(), hp.getValue());
            }
        }
        connection.setFixedLengthStreamingMode(request.length);
        try (OutputStream os = connection.getOutputStream()) {
            os.write(request);
        }

        int status = connection.getResponseCode();
        List<HeaderProperty> responseHeaders = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : connection.getHeaderFields().entrySet()) {
            if (e.getKey() == null) continue;
            for (String v : e.getValue()) responseHeaders.add(new HeaderProperty(canonical(e.getKey()), v));
        }
        InputStream is = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        byte[] body = is == null ? new byte[0] : readAll(
                "gzip".equalsIgnoreCase(connection.getContentEncoding()) ? new GZIPInputStream(is) : is);
        connection.disconnect();

        if (status != HttpURLConnection.HTTP_OK)
            throw new HttpResponseException("HTTP request failed, HTTP status: " + status, status);
        parseResponse(envelope, body);
        return responseHeaders;
    }

    protected HttpURLConnection openConnection() throws IOException {
        return (HttpURLConnection) url.openConnection();
    }

    protected byte[] createRequestData(SoapEnvelope envelope) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        KXmlSerializer xw = new KXmlSerializer();
        xw.setOutput(bos, "UTF-8");
        xw.startDocument("UTF-8", null);
        envelope.write(xw);
        xw.endDocument();
        xw.flush();
        return bos.toByteArray();
    }

    protected void parseResponse(SoapEnvelope envelope, byte[] body) throws IOException, XmlPullParserException {
        KXmlParser p = new KXmlParser();
        p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        p.setInput(new java.io.ByteArrayInputStream(body), null);
        envelope.parse(p);
    }

    /** "set-cookie" and "SET-COOKIE" become "Set-Cookie". */
    private static String canonical(String name) {
        StringBuilder sb = new StringBuilder(name.length());
        boolean up = true;
        for (char c : name.toCharArray()) {
            sb.append(up ? Character.toUpperCase(c) : Character.toLowerCase(c));
            up = c == '-';
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream is) throws IOException {
        try (InputStream in = is) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
            return bos.toByteArray();
        }
    }
}
