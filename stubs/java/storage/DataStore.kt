// Stand-in for FCM's SharedPreferencesQueue: the queue, its preferences key and separator.
package storage

import android.content.SharedPreferences
import java.util.ArrayDeque

class DataStore(
    @JvmField val preferences: SharedPreferences,
    @JvmField val key: String,
    @JvmField val separator: String,
) {
    @JvmField val queue: ArrayDeque<String> = ArrayDeque()
}
