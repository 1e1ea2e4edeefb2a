// Stand-in for firebase-messaging's internal direct executor: only the members the dispatchers call.
package ma;

public class g_2 {
}
