// Stand-in for Crashlytics' key/value sanitizer (not served here): trims a value and cuts it to the maximum length.
package app.strings;

public final class StringTruncator {
    private StringTruncator() {}

    public static String truncate(int maxLength, String value) {
        if (value == null) return null;
        String trimmed = value.trim();
        return trimmed.length() > maxLength ? trimmed.substring(0, maxLength) : trimmed;
    }
}
