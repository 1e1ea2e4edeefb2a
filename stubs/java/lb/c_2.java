// Stand-in for the library-internal encoder context that AppServiceHub's encoder reads and writes:
// the message a, the read position d, the codewords written and the encoder change e.
package lb;

public final class c_2 {
    public final String a;
    public int d;
    public int e = -1;
    public final StringBuilder codewords = new StringBuilder();

    public c_2(String message) {
        this.a = message;
    }

    /** The character at the read position. */
    public char a() {
        return a.charAt(d);
    }

    /** Writes one codeword. */
    public void d(char codeword) {
        codewords.append(codeword);
    }
}
