// Stand-in for an internal file-download slave (f file, g result, h callback): only the members the dispatchers call.
package p4;

import java.io.File;

public class d_2 {
    public b_2 g;
    public File f;
    public Runnable h;
}
