// Stand-in for an internal download result: only the members the dispatchers call.
package p4;

public class b_2 {
}
