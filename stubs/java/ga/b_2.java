// Stand-in for a library-internal visited target: only the members the dispatchers call.
package ga;

public class b_2 {
}
