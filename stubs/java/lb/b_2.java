// Stand-in for a library-internal encoder interface (a Data Matrix codeword encoder) that
// AppServiceHub implements; the library's own type is not public.
package lb;

public interface b_2 {
    void g(c_2 encoderContext);
}
