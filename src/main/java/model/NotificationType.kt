package model

/**
 * The notification lists. [value] is the type as the server and the push payload name it.
 * The notification tabs are in declaration order: tracing first, then reply.
 */
enum class NotificationType(val value: String) {
    TRACING("tracing"),
    REPLY("reply"),
    NONE("");

    fun isTracing(): Boolean = this == TRACING

    fun isReply(): Boolean = this == REPLY

    fun isNotification(): Boolean = this != NONE

    companion object {
        /**
         * The type of the notification tab at [position]; position 1 is reply, any other tracing.
         */
        @JvmStatic
        fun fromPosition(position: Int): NotificationType = if (position == 1) REPLY else TRACING
    }
}
