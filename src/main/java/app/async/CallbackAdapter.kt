/*
 * Bundles three callbacks behind one class, all reading the shared owner field: an observer that
 * passes each value to a one-argument function, a Boolean result handler that starts the camera
 * preview on CameraPreviewActivity, and a tab configurator for MemberActivity. Each method casts
 * owner to the type it needs, so an instance works only in the role that matches what it was built
 * with, and any other call throws ClassCastException. Only onChanged reads kind.
 */
package app.async

import androidx.activity.result.ActivityResultCallback
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.tabs.TabConfigurator
import tw.com.ixritix.forum.activity.CameraPreviewActivity
import tw.com.ixritix.forum.activity.MemberActivity
import ui.binding.TotalTracingBinding

/**
 * Type erasure keeps the function casts from being fully checked at run time: only that owner is a
 * one-argument function is verified.
 */
@Suppress("UNCHECKED_CAST")
class CallbackAdapter(
    val kind: Int,
    val owner: Any
) : Observer<Any?>, ActivityResultCallback<Any?>, TabConfigurator {

    // Camera permission result: once granted, wait for the camera provider on the main thread.
    override fun onActivityResult(result: Any?) {
        val activity = owner as CameraPreviewActivity
        // A false result starts nothing and shows nothing.
        if (result as Boolean) {
            val cameraProviderFuture = ProcessCameraProvider.getInstance(activity)
            // The listener runs only after the future completes, so get() inside it does not
            // block.
            cameraProviderFuture.addListener(
                { activity.startCamera(cameraProviderFuture.get()) },
                ContextCompat.getMainExecutor(activity)
            )
        }
    }

    // Every kind forwards the observed value to the wrapped function.
    override fun onChanged(value: Any?) {
        // No kind changes the outcome. Values not listed, such as 2 or 18, reach else and are
        // forwarded the same way.
        when (kind) {
            1 -> (owner as (Any?) -> Unit)(value)
            0 -> (owner as (Any?) -> Unit)(value)
            3 -> (owner as (Any?) -> Unit)(value)
            4 -> (owner as (Any?) -> Unit)(value)
            5 -> (owner as (Any?) -> Unit)(value)
            6 -> (owner as (Any?) -> Unit)(value)
            7 -> (owner as (Any?) -> Unit)(value)
            8 -> (owner as (Any?) -> Unit)(value)
            9 -> (owner as (Any?) -> Unit)(value)
            10 -> (owner as (Any?) -> Unit)(value)
            11 -> (owner as (Any?) -> Unit)(value)
            12 -> (owner as (Any?) -> Unit)(value)
            13 -> (owner as (Any?) -> Unit)(value)
            14 -> (owner as (Any?) -> Unit)(value)
            15 -> (owner as (Any?) -> Unit)(value)
            16 -> (owner as (Any?) -> Unit)(value)
            17 -> (owner as (Any?) -> Unit)(value)
            19 -> (owner as (Any?) -> Unit)(value)

            20 -> (owner as (Any?) -> Unit)(value)

            21 -> (owner as (Any?) -> Unit)(value)

            22 -> (owner as (Any?) -> Unit)(value)

            23 -> (owner as (Any?) -> Unit)(value)

            24 -> (owner as (Any?) -> Unit)(value)

            25 -> (owner as (Any?) -> Unit)(value)

            26 -> (owner as (Any?) -> Unit)(value)

            27 -> (owner as (Any?) -> Unit)(value)

            28 -> (owner as (Any?) -> Unit)(value)

            else -> (owner as (Any?) -> Unit)(value)
        }
    }

    override fun configureTab(tab: com.google.android.material.tabs.b_2, position: Int) {
        val activity = owner as MemberActivity
        var binding: TotalTracingBinding?
        when (position) {
            0 -> {
                binding = activity.finishWithResult
                // Each tab binding must already be set on the activity, or the !! throws.
                tab.setCustomView(binding!!.tabView)
            }

            1 -> {
                binding = activity.secondTabBinding
                tab.setCustomView(binding!!.tabView)
            }

            2 -> {
                binding = activity.thirdTabBinding
                tab.setCustomView(binding!!.tabView)
            }
        }
        // The listener is attached for any position, so positions above 2 keep the default tab
        // view but still get a BottomBarClickListener.
        tab.view.setOnClickListener(BottomBarClickListener(position))
    }
}
