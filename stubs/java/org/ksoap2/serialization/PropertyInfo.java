/*
 * Stand-in for ksoap2's PropertyInfo (the ksoap2 library is not available here), written from the
 * app's callers: the name, value and declared type of one child element of a request.
 */
package org.ksoap2.serialization;

public class PropertyInfo {

    private String name;
    private String namespace;
    private Object value;
    private Object type;

    public PropertyInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /** The declared type: a Class (String.class, Double.class ...); null means the value's own. */
    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
