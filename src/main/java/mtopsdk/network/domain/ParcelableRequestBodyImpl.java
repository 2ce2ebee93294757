/*
 * Holds a request body as a content type plus a byte array so it can cross Android process
 * boundaries. writeToParcel writes the type and then the bytes, and the Parcel constructor,
 * reached through CREATOR, must read them back in that same order.
 */
package mtopsdk.network.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.OutputStream;

public class ParcelableRequestBodyImpl extends RequestBody implements Parcelable {

    public static final Parcelable.Creator<ParcelableRequestBodyImpl> CREATOR = new ParcelableRequestBodyCreator();

    private byte[] content;

    private String contentType;

    protected ParcelableRequestBodyImpl(Parcel in) {
        contentType = in.readString();
        content = in.createByteArray();
    }

    public ParcelableRequestBodyImpl(String contentType, byte[] content) {
        this.content = content;
        this.contentType = contentType;
    }


    @Override
    public String contentType() {
        return contentType;
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        // A null array writes nothing and leaves the stream untouched.
        if (content != null) {
            outputStream.write(content);
        }
    }

    @Override
    public long contentLength() {
        // A null array falls back to RequestBody's default of -1; otherwise a 3-byte body reports
        // 3.
        return content != null ? content.length : super.contentLength();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentType);
        dest.writeByteArray(content);
    }
}
