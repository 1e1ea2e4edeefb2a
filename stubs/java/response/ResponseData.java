// Stand-in for ZXing's BitMatrix under its renamed name, as api.parser.RequestParser (ZXing's Writer) returns it:
// no members are called.
package response;

public class ResponseData {
}
