/*
 * Stand-in for ksoap2's HttpResponseException (the ksoap2 library is not available here), written
 * from the app's callers: an HTTP reply whose status is not 200, with that status.
 */
package org.ksoap2.transport;

import java.io.IOException;

public class HttpResponseException extends IOException {

    private final int statusCode;

    public HttpResponseException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
