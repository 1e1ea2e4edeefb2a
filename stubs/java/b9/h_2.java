// Stand-in for firebase-common's LibraryVersionComponent extractor (b picks the value): only the members the dispatchers call.
package b9;

public class h_2 {
    public int b;
}
