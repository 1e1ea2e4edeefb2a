// Stand-in for Remote Config's internal config value holder: only the members the dispatchers call.
package db;

public class f {
}
