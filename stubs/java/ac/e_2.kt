// Stand-in for facebook-share's ShareMedia.Builder under its merged name e_2: the media type and the params bundle b.
package ac

import android.os.Bundle

open class e_2(@JvmField val type: Int) {
    @JvmField val b: Bundle = Bundle()
}
