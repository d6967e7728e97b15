/*
 * Stand-in for ksoap2's HeaderProperty (the ksoap2 library is not available here), written from
 * the app's callers: one HTTP header, a name and a value.
 */
package org.ksoap2;

public class HeaderProperty {

    private final String key;
    private final String value;

    public HeaderProperty(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
