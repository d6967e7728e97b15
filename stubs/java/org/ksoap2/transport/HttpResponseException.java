/*
 * Stand-in for ksoap2's HttpResponseException (the ksoap2 library is not available here), written
 * from the app's callers: an HTTP reply whose status is not 200, with that status.
 */
package org.ksoap2.transport;

import org.ksoap2.HeaderProperty;

import java.io.IOException;
import java.util.List;

public class HttpResponseException extends IOException {

    private final int statusCode;
    private final List<HeaderProperty> responseHeaders;

    public HttpResponseException(String message, int statusCode, List<HeaderProperty> responseHeaders) {
        super(message);
        this.statusCode = statusCode;
        this.responseHeaders = responseHeaders;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public List<HeaderProperty> getResponseProperties() {
        return responseHeaders;
    }
}
