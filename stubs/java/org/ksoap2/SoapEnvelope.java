/*
 * Stand-in for ksoap2's SoapEnvelope (the ksoap2 library is not available here), written from the
 * app's callers and the SOAP 1.2 specification: it writes an Envelope with an optional Header of
 * kxml2 kdom elements and a Body, and reads the Body of a reply. Only SOAP 1.2 is used by the app.
 */
package org.ksoap2;

import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public class SoapEnvelope {

    /** SOAP 1.2. */
    public static final int VER12 = 120;

    public static final String ENV_12 = "http://www.w3.org/2003/05/soap-envelope";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";

    public final int version;
    public final String env;

    /** The reply body after parse: the first element of the Body, or an IOException for a Fault. */
    public Object bodyIn;
    /** The request body. */
    public Object bodyOut;
    /** Elements written into the request's Header; none when null. */
    public Element[] headerOut;
    /** Elements read from the reply's Header. */
    public Element[] headerIn;

    public SoapEnvelope(int version) {
        this.version = version;
        this.env = ENV_12;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    public void write(XmlSerializer xw) throws IOException {
        xw.setPrefix("soap", env);
        xw.setPrefix("xsi", XSI);
        xw.setPrefix("xsd", XSD);
        xw.startTag(env, "Envelope");
        if (headerOut != null && headerOut.length > 0) {
            xw.startTag(env, "Header");
            for (Element e : headerOut) {
                if (e != null) e.write(xw);
            }
            xw.endTag(env, "Header");
        }
        xw.startTag(env, "Body");
        writeBody(xw);
        xw.endTag(env, "Body");
        xw.endTag(env, "Envelope");
    }

    /** Writes bodyOut; this base class knows only kdom elements. */
    public void writeBody(XmlSerializer xw) throws IOException {
        if (bodyOut instanceof Node) ((Node) bodyOut).write(xw);
    }

    /** Reads a whole reply; the parser must have namespace processing on. */
    public void parse(XmlPullParser p) throws IOException, XmlPullParserException {
        p.nextTag();
        p.require(XmlPullParser.START_TAG, null, "Envelope");
        if (!env.equals(p.getNamespace()))
            throw new XmlPullParserException("not a SOAP 1.2 envelope: " + p.getNamespace(), p, null);
        p.nextTag();
        if (p.getEventType() == XmlPullParser.START_TAG && "Header".equals(p.getName())) {
            java.util.List<Element> list = new java.util.ArrayList<>();
            while (p.nextTag() == XmlPullParser.START_TAG) {
                Element e = new Element();
                e.parse(p);
                list.add(e);
            }
            headerIn = list.toArray(new Element[0]);
            p.nextTag();
        }
        p.require(XmlPullParser.START_TAG, env, "Body");
        parseBody(p);
    }

    /** Reads the Body; the parser stands on its start tag and ends on its end tag. */
    public void parseBody(XmlPullParser p) throws IOException, XmlPullParserException {
        p.nextTag();
        if (p.getEventType() == XmlPullParser.START_TAG) {
            Element e = new Element();
            e.parse(p);
            bodyIn = e;
            p.nextTag();
        }
        p.require(XmlPullParser.END_TAG, env, "Body");
    }
}
