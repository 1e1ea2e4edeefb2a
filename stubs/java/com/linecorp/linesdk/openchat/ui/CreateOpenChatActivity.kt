// Stand-in for LINE SDK's CreateOpenChatActivity (the OpenChat create flow host): its step switch u(step, addToBackStack).
package com.linecorp.linesdk.openchat.ui

import androidx.appcompat.app.AppCompatActivity

open class CreateOpenChatActivity : AppCompatActivity() {
    @JvmField var currentStep = 0

    /** Moves the flow to the step (1 room info, 2 profile). */
    fun u(step: Int, addToBackStack: Boolean) {
        currentStep = step
    }

    companion object {
        @JvmField val M0 = 0
    }
}
