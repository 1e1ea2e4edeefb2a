// Stand-in for CameraX's Config (obfuscated z.j0_2): j = retrieveOption (IllegalArgumentException when unset).
package z;

public interface j0_2 {
    Object j(Object option);
}
