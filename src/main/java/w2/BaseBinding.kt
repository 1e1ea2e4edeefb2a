package w2

/** A view binding handing out its root view (NotificationAdapter's name for it). */
typealias BaseBinding = bindingbase.BaseBinding
