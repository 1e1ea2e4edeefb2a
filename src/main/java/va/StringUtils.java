package va;

/**
 * Stands for the app's shrunk string-building helper (obfuscated package va): appends the parts to
 * the builder in order and returns the text.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String concat(StringBuilder builder, String middle, String end) {
        builder.append(middle);
        builder.append(end);
        return builder.toString();
    }
}
