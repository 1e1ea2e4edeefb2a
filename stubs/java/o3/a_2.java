// Stand-in for coil's BitmapPool (obfuscated o3.a_2): d() = getDirty. Only the members the dispatchers call.
package o3;

import android.graphics.Bitmap;

public interface a_2 {
    Bitmap d(int width, int height, Bitmap.Config config);
}
