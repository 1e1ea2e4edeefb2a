// Stand-in for datatransport's Priority enum: only the members the dispatchers call.
package l5;

public enum c_2 {
    DEFAULT, VERY_LOW, HIGHEST
}
