// Stand-in for androidx.core ContentInfoCompat.Compat (absent from core 1.5.0): the platform
// ContentInfo behind a ContentInfoCompat.
package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoBridge {
    ContentInfo getContentInfo();
    int getSource();
    int getFlags();
    ClipData clipData();
}
