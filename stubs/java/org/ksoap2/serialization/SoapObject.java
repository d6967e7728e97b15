/*
 * Stand-in for ksoap2's SoapObject (the ksoap2 library is not available here), written from the
 * app's callers: an element with a namespace, a name and ordered child properties, each a simple
 * value or another SoapObject. Requests are built from it and replies are read into it.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

    protected final String namespace;
    protected final String name;
    protected final List<PropertyInfo> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getName() {
        return name;
    }

    public SoapObject addProperty(PropertyInfo propertyInfo) {
        properties.add(propertyInfo);
        return this;
    }

    public SoapObject addProperty(String name, Object value) {
        PropertyInfo pi = new PropertyInfo();
        pi.setName(name);
        pi.setValue(value);
        return addProperty(pi);
    }

    /** Adds a nested object as a child element named like the object. */
    public SoapObject addSoapObject(SoapObject soapObject) {
        PropertyInfo pi = new PropertyInfo();
        pi.setName(soapObject.getName());
        pi.setNamespace(soapObject.getNamespace());
        pi.setValue(soapObject);
        return addProperty(pi);
    }

    public int getPropertyCount() {
        return properties.size();
    }

    public Object getProperty(int index) {
        return properties.get(index).getValue();
    }

    public PropertyInfo getPropertyInfo(int index) {
        return properties.get(index);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        for (PropertyInfo pi : properties) {
            sb.append(pi.getName()).append('=').append(pi.getValue()).append("; ");
        }
        return sb.append('}').toString();
    }
}
