// Stand-in for Remote Config's ConfigContainer: only the members the dispatchers call.
package db;

public class c_2 {
}
