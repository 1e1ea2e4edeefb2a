// Stand-in for ZXing's WriterException under its renamed name, as api.parser.RequestParser throws it.
package api.parser;

public class ParseException extends Exception {
    public ParseException(String message) {
        super(message);
    }
}
