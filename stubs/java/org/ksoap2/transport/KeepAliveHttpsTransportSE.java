/*
 * Stand-in for ksoap2's KeepAliveHttpsTransportSE (the ksoap2 library is not available here),
 * written from the app's callers: HttpTransportSE over HTTPS to host:port/file (the JVM keeps
 * connections alive by itself). Certificates are checked by the platform's default trust store.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.net.URL;

public class KeepAliveHttpsTransportSE extends HttpTransportSE {

    public KeepAliveHttpsTransportSE(String host, int port, String file, int timeout) throws IOException {
        super(new URL("https", host, port, file), timeout);
    }
}
