// Stand-in for androidx.activity 1.7's PickVisualMediaRequest (the build's activity 1.2.4 has none): only the members the avatar picker calls.
// Activity 1.7.x is served but can't load here: it needs androidx.core 1.8.0 (and lifecycle 2.6.1), and core 1.8.0's resources
// declare android:lStar (API 31), which Debian's aapt (API 29 framework) rejects ("unable to find attribute android:lStar").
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
