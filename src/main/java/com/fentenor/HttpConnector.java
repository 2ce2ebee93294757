package com.fentenor;

import java.io.IOException;
import java.net.Proxy;

/**
 * Interface for http connector.
 */
public interface HttpConnector {

    /**
     * Both methods take a java.net.Proxy; I/O failures are thrown as IOException.
     */
    HttpResponse connect(final Proxy proxy, final HttpRequest req) throws IOException;

    HttpResponse connectSecure(final Proxy proxy, final HttpRequest req) throws IOException;

}
