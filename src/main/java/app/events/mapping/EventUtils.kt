/*
 * Combines an abstract big-integer arithmetic base with a companion of unrelated static helpers.
 * Subclasses supply toBigInteger and the raw operations, and the base builds hex printing, bit
 * tests and the fused multiply forms from them. The companion reads a whole stream through growing
 * chunks that joinChunks stitches into one array. It also parses event-mapping JSON into an
 * EventBinding, dispatches script calls, hashes to hex, finds the emoji block in a mapped table
 * directory, and wraps small Android tasks such as toasts, preferences and editor extras. The
 * helpers share only the logLevel flag and the application instance.
 */
package app.events.mapping

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.m1_2
import com.facebook.internal.Logger
import app.bridge.TaggedHolder
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import app.net.ScriptScope
import com.facebook.appevents.codeless.internal.EventBinding
import com.facebook.appevents.codeless.internal.EventBinding.ActionType
import com.facebook.appevents.codeless.internal.EventBinding.MappingMethod
import com.facebook.appevents.codeless.internal.ParameterComponent
import com.facebook.appevents.codeless.internal.PathComponent
import com.google.android.gms.internal.measurement.i_2
import com.google.android.gms.internal.measurement.k_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.r_2
import java.io.IOException
import java.math.BigInteger
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.Locale
import org.bouncycastle.math.ec.ECConstants
import metadata.MetadataBlock
import org.json.JSONException
import org.json.JSONObject
import script.ArgumentChecks
import script.evaluate
import java.io.InputStream
import tw.com.ixritix.forum.MainApplication

/**
 * Every open method here rests only on toBigInteger and the abstract operations, so a subclass
 * changes all of them by redefining those.
 */
abstract class EventUtils : ECConstants {
    /**
     * fieldType is fixed at 4, so toString always takes the hex branch: a value of 255 prints as
     * "ff" and -255 as "-ff".
     */
    val fieldType: Int = 4

    override fun toString(): String {
        return when (fieldType) {
            4 -> toBigInteger().toString(16)
            else -> super.toString()
        }
    }

    open fun bitLength(): Int {
        return toBigInteger().bitLength()
    }

    /**
     * True only when the bit length is 1, which for a non-negative value means exactly 1; zero has
     * bit length 0 and 2 has bit length 2.
     */
    open fun isOne(): Boolean {
        return bitLength() == 1
    }

    open fun isZero(): Boolean {
        return toBigInteger().signum() == 0
    }

    /**
     * Tests the lowest bit, so 5 is odd and 4 is not.
     */
    open fun isOdd(): Boolean {
        return toBigInteger().testBit(0)
    }

    abstract fun toBigInteger(): BigInteger

    abstract fun negateRaw(): EventUtils

    abstract fun addRaw(b: EventUtils): EventUtils

    abstract fun mulRaw(b: EventUtils): EventUtils

    abstract fun subtractRaw(b: EventUtils): EventUtils

    abstract fun divide(b: EventUtils): EventUtils

    abstract fun addOne(): EventUtils

    abstract fun square(): EventUtils

    abstract fun invert(): EventUtils

    abstract fun sqrt(): EventUtils

    abstract fun getFieldSize(): Int

    /**
     * Computes this² + b·c by squaring first, then adding the product; subclasses can override it
     * with a fused form.
     */
    open fun squarePlusProduct(b: EventUtils, c: EventUtils): EventUtils {
        return square().addRaw(b.mulRaw(c))
    }

    /**
     * Computes this·b − c·d, forming both products before the single subtraction.
     */
    open fun mulSubtractRaw(b: EventUtils, c: EventUtils, d: EventUtils): EventUtils {
        return mulRaw(b).subtractRaw(c.mulRaw(d))
    }

    /**
     * Computes this·b + c·d in the same order as mulSubtractRaw.
     */
    open fun mulAddRaw(b: EventUtils, c: EventUtils, d: EventUtils): EventUtils {
        return mulRaw(b).addRaw(c.mulRaw(d))
    }

    companion object {

        @JvmField
        var debugEnabled = false

        @JvmField
        var logLevel = 3

        @JvmStatic
        @Throws(IOException::class)
        fun readAllBytes(input: InputStream): ByteArray {
            val DEFAULT_BUFFER_SIZE = 8192

            var capacity =
                Math.min(
                    DEFAULT_BUFFER_SIZE,
                    Math.max(128, Integer.highestOneBit(0) *
                            2)
                )
            val bufs = ArrayDeque<ByteArray>(20)

            var totalRead = 0
            // 2147483639 is Int.MAX_VALUE minus 8; the last chunk is trimmed so that totalRead
            // lands exactly on it and never passes it.
            while (totalRead < 2147483639) {
                val c =
                    Math.min(
                        capacity,
                        2147483639 - totalRead
                    )
                val buf = ByteArray(c)
                bufs.add(buf)
                var nread = 0
                while (nread < c) {
                    // read may return fewer bytes than asked, so this inner loop keeps filling the
                    // same chunk until it is full or the stream ends.
                    val n = input.read(buf, nread, c - nread)
                    if (n == -1) {
                        // Example: 300 bytes fill the 128-byte chunk and then 172 bytes of a
                        // 512-byte chunk before -1, so joinChunks gets two chunks and length 300.
                        // An empty stream also ends here, with length 0, and yields an empty
                        // array.
                        return joinChunks(bufs, totalRead)
                    }
                    nread += n
                    totalRead += n
                }
                // Each next chunk grows, saturating at the Int range
                val grown = capacity.toLong() * (if (capacity < 4096) 4 else 2)
                capacity = if (grown > 2147483647L) {
                    Int.MAX_VALUE
                } else if (grown < -2147483648L) {
                    Int.MIN_VALUE
                } else {
                    grown.toInt()
                }
            }
            // Any byte left means the input exceeds the largest array size
            if (input.read() != -1) {
                throw OutOfMemoryError("input is too large to fit in a byte array")
            }
            return joinChunks(bufs, 2147483639)
        }

        @JvmStatic
        fun showToast(context: Context, message: String?) {
            // Does nothing when the application context or the message is null. The toast uses the
            // application context, so it is not bound to the caller's activity.
            if (context.applicationContext == null) {
                return
            }
            if (message == null) {
                return
            }
            Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
        }



        @JvmStatic
        fun joinChunks(bufs: ArrayDeque<ByteArray>, length: Int): ByteArray {
            var result: ByteArray
            var bufLength: Int
            if (bufs.isEmpty()) {
                return byteArrayOf()
            }
            result = bufs.remove()
            if (result.size == length) {
                return result
            }
            bufLength = length - result.size
            result = result.copyOf(length)
            // Example: length 300 with chunks of 128 and 512 leaves bufLength at 172. The copy
            // takes 172 bytes of the second chunk into offset 128, and the loop ends.
            while (bufLength > 0) {
                val buf: ByteArray = bufs.remove()
                val readSize: Int = Math.min(bufLength, buf.size)
                System.arraycopy(buf, 0, result, length
                        - bufLength, readSize)
                bufLength -= readSize
            }
            return result
        }


        /**
         * Calls the function named by [call] in [env]; "hasOwnProperty" is handled as a built-in
         * that checks whether [env] holds the name given by the single argument.
         */
        @JvmStatic
        fun callFunction(env: k_2, call: r_2, context: ScriptScope, args: ArrayList<o_2>): o_2 {
            val funcName = call.b
            // Handle normal functions
            if (env.d(funcName)) {
                val func: o_2 = env.h(funcName)
                if (!(func is i_2)) {
                    throw IllegalArgumentException("$funcName is not a function")
                }
                return func.e(context, args)
            } else if ("hasOwnProperty" == funcName) {
                // The argument count is checked against 1 before args[0] is read. The argument is
                // evaluated through the interpreter, which must be a TaggedHolder, and its c()
                // result is the name tested with env.d.
                ArgumentChecks.requireCount(
                    "hasOwnProperty", 1, args)
                val key = args[0]
                val variableName: String = (context.interpreter as TaggedHolder).evaluate(context, key).c()
                return if (env.d(variableName)) {
                    o_2.W
                } else o_2.a0
            }

            // Any other name that env.d rejects raises IllegalArgumentException instead of
            // returning a value.
            throw IllegalArgumentException("Object has no function $funcName")
        }


        @JvmStatic
        fun addTextChangedAction(
            editText: EditText, textChangedAction: Function1<*, *>
        ) {
            // Each call adds one more listener wrapping the action, and earlier listeners on the
            // same EditText stay attached.
            editText.addTextChangedListener(m1_2(3, textChangedAction))
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseEventMapping(mapping: JSONObject): EventBinding {
            // event_name, method, event_type, app_version and path are required, so a missing key
            // throws JSONException. path_type defaults to "absolute", a missing parameters array
            // gives an empty list, and component_id and activity_name fall back to optString's
            // empty string.
            val eventName = mapping.getString("event_name")

            val methodRaw = mapping.getString("method")
            // Uppercasing with Locale.ENGLISH gives the same constant name on every device locale,
            // so "click" always becomes "CLICK". valueOf throws IllegalArgumentException for a
            // name that has no constant.
            val method = methodRaw.uppercase(Locale.ENGLISH)
            val methodType = MappingMethod.valueOf(method)

            val eventTypeRaw = mapping.getString("event_type")
            val eventType = eventTypeRaw.uppercase(Locale.ENGLISH)
            val eventTypeEnum = ActionType.valueOf(eventType)

            val appVersion = mapping.getString("app_version")

            val pathArray = mapping.getJSONArray("path")
            val pathLength = pathArray.length()
            val pathList: MutableList<PathComponent> = ArrayList()
            for (i in 0 until pathLength) {
                val pathData = pathArray.getJSONObject(i)
                // facebook-core declares this constructor internal: called as its own codeless parser does.
                @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
                pathList.add(PathComponent(pathData))
            }

            val pathType = mapping.optString("path_type", "absolute")

            val parameterArray = mapping.optJSONArray("parameters")
            val parameterLen = if (parameterArray != null) parameterArray!!.length() else 0
            val parameterList: MutableList<ParameterComponent> = ArrayList()
            for (i in 0 until parameterLen) {
                val pd = parameterArray!!.getJSONObject(i)
                parameterList.add(ParameterComponent(pd))
            }

            val componentId = mapping.optString("component_id")
            val currentActivity = mapping.optString("activity_name")

            return EventBinding(
                eventName,
                methodType,
                eventTypeEnum,
                appVersion,
                pathList,
                parameterList,
                componentId,
                pathType,
                currentActivity
            )
        }

        @JvmStatic
        fun md5(s: String): String {
            // Hashes the string's UTF-8 bytes with MD5 and writes the 16-byte digest as 32
            // lower-case hex characters. Returns an empty string only when the platform has no MD5
            // provider.
            try {
                // Create MD5 Hash
                val digest = MessageDigest
                    .getInstance("MD5")
                digest.update(s.toByteArray())
                val messageDigest = digest.digest()

                // Create Hex String
                val hexString = StringBuffer()
                for (i in messageDigest.indices) {
                    // Masking with 0xFF turns a signed byte such as -1 into 255, written "ff". A
                    // byte of 10 gives "a", which the loop pads to "0a", so every byte takes two
                    // characters.
                    var h =
                        Integer.toHexString(0xFF and messageDigest[i].toInt())
                    while (h.length < 2) h = "0$h"
                    hexString.append(h)
                }
                return hexString.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            return ""
        }


        @JvmStatic
        fun getRoundedDensityScale(): Float {
            // Divides scaledDensity by density and rounds to two decimals by multiplying by 100,
            // applying rint and dividing by 100. Example: 2.625 / 2.0 = 1.3125, times 100 is
            // 131.25, rint gives 131, and the result is 1.31. rint rounds an exact half to the
            // even neighbour, so 130.5 gives 1.30.
            return (java.lang.Math.rint(
                (MainApplication.instance.resources.displayMetrics.scaledDensity
                        / MainApplication.instance.resources.displayMetrics.density * 100).toDouble()
            ) / 100).toFloat()
        }

        @JvmStatic
        fun getAppVersion(): String? {
            // The value starts as "", so an unknown package returns "" after the stack trace is
            // printed; versionName itself may be null, hence the nullable result.
            var verName: String? = ""
            try {
                verName = MainApplication.instance.packageManager.getPackageInfo(MainApplication.instance.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return verName
        }

        @JvmStatic
        fun isLoggable(tag: String): Boolean {
            // With the default logLevel of 3 this is true for every tag without asking Log; only a
            // logLevel above 3 defers to Log.isLoggable at DEBUG.
            return logLevel <= 3 || Log.isLoggable(tag, Log.DEBUG)
        }

        @JvmStatic
        fun isAppReady(): Boolean {
            // True only while the application instance exists and is not shutting down.
            return MainApplication.instance != null && !MainApplication.instance.isShuttingDown()
        }

        @JvmStatic
        fun isTopActivity(cmdName: String?): Boolean {
            // Compares the class name of the first running task's top activity with cmdName, so
            // only a fully qualified class name can match. A null cmdName gives false. Any
            // exception, including one raised by an empty task list or a null top activity, is
            // printed and also gives false.
            try {
                val am =
                    MainApplication.instance.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val runningTasks = am.getRunningTasks(1)

                val cn = if (runningTasks != null) runningTasks[0].topActivity!!
                    .className else null

                return if (cn == null) false
                else cn == cmdName
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

        }


        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(buffer: MappedByteBuffer): MetadataBlock {
            // Works on a duplicate, so the caller's buffer keeps its position and byte order. The
            // header is read big-endian: 4 version bytes are skipped, an unsigned 16-bit table
            // count over 100 is rejected, and 6 more bytes are skipped. Each table record is 16
            // bytes of tag, checksum, offset and length, and only tag and offset are used.
            val dup = buffer.duplicate()
            dup.order(ByteOrder.BIG_ENDIAN)
            (dup as Buffer).position(dup.position() + 4) // version
            val tableCount = dup.getShort().toInt() and 0xFFFF
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }

            (dup as Buffer).position(dup.position() + 6) // rest of the table directory header

            // minimumVersion holds the absolute offset of the META table once its record is found;
            // -1 means no record matched.
            var minimumVersion = -1L
            for (i in 0 until tableCount) {
                val tag = dup.getInt()
                (dup as Buffer).position(dup.position() + 4) // checksum
                val offset = dup.getInt().toLong() and 0xffffffffL
                (dup as Buffer).position(dup.position() + 4) // length
                // META
                if (0x6d657461 == tag) {
                    minimumVersion = offset
                    break
                }
            }

            if (minimumVersion != -1L) {
                // This moves relative to the current position, so the duplicate ends up exactly at
                // the META table's offset.
                val pos: Int = (minimumVersion - dup.position()).toInt()
                (dup as Buffer).position(dup.position() + pos)

                (dup as Buffer).position(dup.position() + 12) // header
                // After the 12-byte META header, each of the numDataMaps records is 12 bytes: a
                // tag, an offset from the start of META, and a length.
                val numDataMaps = dup.getInt().toLong() and 0xffffffffL
                for (i in 0 until numDataMaps) {
                    val dataTag = dup.getInt()
                    val dataOffset = dup.getInt().toLong() and 0xffffffffL
                    dup.getInt() // data length, not needed
                    // Emji / emji
                    if (0x456d6a69 == dataTag || 0x656d6a69 == dataTag) {
                        (dup as Buffer).position((dataOffset + minimumVersion).toInt())
                        val block = MetadataBlock()
                        // The block is read little-endian. The int at its start is a forward
                        // offset to the table, and the int at the table is subtracted from it to
                        // find the vtable, whose first short is its size. Example: META at 1000
                        // and a data offset of 40 put the block at 1040. A first int of 12 gives
                        // tablePosition 1052, and an int of 8 there gives vtableStart 1044.
                        dup.order(ByteOrder.LITTLE_ENDIAN)
                        val offset = dup.getInt(dup.position())
                        val i2: Int = (offset + dup.position())
                        block.buffer = dup
                        block.tablePosition = i2
                        block.vtableStart = i2 - dup.getInt(i2)
                        block.vtableSize = (block.buffer as ByteBuffer).getShort(block.vtableStart)
                        return block
                    }
                }

            }
            // Reached when no META record exists or none of its data maps carries either emji tag.
            throw IOException("Cannot read metadata.")
        }


        @JvmStatic
        fun saveCloudBridgeSettings(cloudBridgeCredentials: HashMap<String, Any?>) {
            // Stores the three values only when dataset_id, endpoint and access_key are all
            // non-null, and otherwise neither stores nor logs anything. Each value is saved
            // through toString, so a number 42 becomes "42". apply() updates the in-memory
            // preferences at once and writes to disk in the background.
            val pref = FacebookSdk.getApplicationContext()
                .getSharedPreferences(
                    "com.facebook.sdk.CloudBridgeSavedCredentials", Context.MODE_PRIVATE
                ) ?: return

            val datasetID: Any? = cloudBridgeCredentials.get("dataset_id")
            val url: Any? = cloudBridgeCredentials.get("endpoint")
            val key: Any? = cloudBridgeCredentials.get("access_key")
            if (datasetID == null || url == null || key == null) {
                return
            }
            val editor: SharedPreferences.Editor = pref.edit()
            editor.putString("dataset_id", datasetID.toString())
            editor.putString("endpoint", url.toString())
            editor.putString("access_key", key.toString())
            editor.apply()

            // The access key itself is never written to the log
            Logger.log(
                LoggingBehavior.APP_EVENTS, "i4.c",
                " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ",
                datasetID, url, "<hidden>"
            )
        }


        @JvmStatic
        fun EditorInfo.setSurroundingText(
            text: CharSequence?, selectionStart: Int, selectionEnd: Int
        ) {
            // Writes the surrounding text and the selection into the extras under the androidx
            // EditorInfoCompat key names, first creating the Bundle when there is none. A null
            // text stores a null entry; any other text is wrapped in a new SpannableStringBuilder.
            // The selection values are stored without checks. Because it is declared in the
            // companion, it can be called as an extension only where the companion is in scope.
            if (extras == null) {
                extras = Bundle()
            }
            val spannableStringBuilder: SpannableStringBuilder? =
                if (text != null) SpannableStringBuilder(text) else null
            extras.putCharSequence(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", spannableStringBuilder
            )
            extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionStart
            )
            extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd
            )
        }
    }
}
