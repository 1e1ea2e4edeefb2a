// Stand-in for CameraX's Quirk (obfuscated z.o0_2): the elements of a quirks list.
package z;

public interface o0_2 {
}
