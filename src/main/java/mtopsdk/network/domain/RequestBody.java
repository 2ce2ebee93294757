package mtopsdk.network.domain;

import java.io.IOException;
import java.io.OutputStream;

/**
 * http request body
 */
public abstract class RequestBody {

    /**
     * Returns the Content-Type header for this body.
     */
    public abstract String contentType();

    /**
     * write data to outputStream
     */
    public abstract void writeTo(OutputStream outputStream) throws IOException;

    /**
     * return content length, -1 by default
     */
    public long contentLength() {
        // -1 means the length is unknown. Bodies that know their size override this, as
        // ParcelableRequestBodyImpl does.
        return -1;
    }

}
