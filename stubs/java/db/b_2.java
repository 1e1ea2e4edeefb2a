// Stand-in for Remote Config's ConfigCacheClient (c is the cached task): only the members the dispatchers call.
package db;

public class b_2 {
    public Object c;
}
