/*
 * Stand-in for ksoap2's SoapSerializationEnvelope (the ksoap2 library is not available here),
 * written from the app's callers and the SOAP 1.2 specification. It writes a SoapObject body as
 * an element tree (a null value as xsi:nil, a SoapObject value as a nested element, anything
 * else as text) and reads a reply body back into SoapObjects: an element with child elements
 * becomes a SoapObject, any other element its text (null when xsi:nil).
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /** Children of the body element are written in its namespace (default namespace style). */
    public boolean dotNet;
    /** No xsi:type attributes are written when true. */
    public boolean implicitTypes;
    /** Kept for the callers; this writer never adds id/root attributes. */
    private boolean addAdornments = true;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setAddAdornments(boolean addAdornments) {
        this.addAdornments = addAdornments;
    }

    /**
     * The first child of the reply's body element: its text for a simple element, or a
     * SoapObject. Throws when the reply was a SOAP Fault.
     */
    public Object getResponse() throws IOException {
        if (bodyIn instanceof IOException) throw (IOException) bodyIn;
        if (!(bodyIn instanceof SoapObject)) return bodyIn;
        SoapObject so = (SoapObject) bodyIn;
        return so.getPropertyCount() == 0 ? null : so.getProperty(0);
    }

    @Override
    public void writeBody(XmlSerializer xw) throws IOException {
        if (bodyOut instanceof SoapObject) {
            SoapObject so = (SoapObject) bodyOut;
            if (dotNet) xw.setPrefix("", so.getNamespace());
            writeObject(xw, so.getNamespace(), so.getName(), so);
        } else {
            super.writeBody(xw);
        }
    }

    private void writeObject(XmlSerializer xw, String ns, String name, SoapObject so) throws IOException {
        xw.startTag(ns, name);
        // With dotNet the children share the parent's namespace; otherwise they are unqualified.
        String childNs = dotNet ? ns : "";
        for (int i = 0; i < so.getPropertyCount(); i++) {
            PropertyInfo pi = so.getPropertyInfo(i);
            Object value = pi.getValue();
            if (value instanceof SoapObject) {
                SoapObject child = (SoapObject) value;
                String cns = child.getNamespace() != null ? child.getNamespace() : childNs;
                writeObject(xw, cns, pi.getName(), child);
                continue;
            }
            String pns = pi.getNamespace() != null ? pi.getNamespace() : childNs;
            xw.startTag(pns, pi.getName());
            if (value == null) {
                xw.attribute(XSI, "nil", "true");
            } else {
                if (!implicitTypes) xw.attribute(XSI, "type", "xsd:" + xsdType(pi.getType(), value));
                xw.text(value.toString());
            }
            xw.endTag(pns, pi.getName());
        }
        xw.endTag(ns, name);
    }

    private static String xsdType(Object declared, Object value) {
        Object t = declared instanceof Class ? declared : value.getClass();
        if (t == Integer.class) return "int";
        if (t == Long.class) return "long";
        if (t == Boolean.class) return "boolean";
        if (t == Double.class) return "double";
        if (t == Float.class) return "float";
        return "string";
    }

    @Override
    public void parseBody(XmlPullParser p) throws IOException, XmlPullParserException {
        p.nextTag();
        if (p.getEventType() == XmlPullParser.START_TAG) {
            if (env.equals(p.getNamespace()) && "Fault".equals(p.getName())) {
                bodyIn = new IOException("SOAP Fault: " + readFault(p));
            } else {
                bodyIn = readElement(p);
            }
            p.nextTag();
        }
        p.require(XmlPullParser.END_TAG, env, "Body");
    }

    /** Reads the element the parser stands on, up to its end tag. */
    private Object readElement(XmlPullParser p) throws IOException, XmlPullParserException {
        boolean nil = "true".equals(p.getAttributeValue(XSI, "nil"));
        SoapObject so = new SoapObject(p.getNamespace(), p.getName());
        StringBuilder text = new StringBuilder();
        boolean complex = false;
        int event;
        while ((event = p.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                complex = true;
                String ns = p.getNamespace();
                String childName = p.getName();
                Object child = readElement(p);
                PropertyInfo pi = new PropertyInfo();
                pi.setName(childName);
                pi.setNamespace(ns);
                pi.setValue(child);
                so.addProperty(pi);
            } else if (event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT
                    || event == XmlPullParser.ENTITY_REF) {
                text.append(p.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document", p, null);
            }
        }
        if (complex) return so;
        return nil ? null : text.toString();
    }

    /** The Reason text (SOAP 1.2) of a Fault, or its whole text. */
    private String readFault(XmlPullParser p) throws IOException, XmlPullParserException {
        StringBuilder sb = new StringBuilder();
        int depth = 1;
        while (depth > 0) {
            int event = p.next();
            if (event == XmlPullParser.START_TAG) depth++;
            else if (event == XmlPullParser.END_TAG) depth--;
            else if (event == XmlPullParser.TEXT) sb.append(p.getText().trim()).append(' ');
            else if (event == XmlPullParser.END_DOCUMENT) break;
        }
        return sb.toString().trim();
    }
}
