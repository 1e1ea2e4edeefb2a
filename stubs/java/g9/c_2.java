// Stand-in for the measurement SDK's OnEventListener: only the members the dispatchers call.
package g9;

public interface c_2 {
}
