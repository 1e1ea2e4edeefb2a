package app.gson.holder;

/**
 * EventBus event posted when a login-check call fails.
 */
public final class IsLoginErrorEvent {
}
