// Stand-in for androidx.activity 1.7's PickVisualMediaRequest (the served activity 1.2.4 has none): only the members the avatar picker calls.
package androidx.activity.result;

public final class PickVisualMediaRequest {

    /** What may be picked, as a MIME type ("image/*"). */
    public interface MediaType {
        String getMimeType();
    }

    private final MediaType mediaType;

    private PickVisualMediaRequest(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public static final class Builder {
        private MediaType mediaType;

        public Builder setMediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public PickVisualMediaRequest build() {
            return new PickVisualMediaRequest(mediaType);
        }
    }
}
