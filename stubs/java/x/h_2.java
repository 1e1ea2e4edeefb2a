// Stand-in for CameraX's SurfaceRequest.TransformationInfo (obfuscated x.h_2): no members are called.
package x;

public class h_2 {
}
