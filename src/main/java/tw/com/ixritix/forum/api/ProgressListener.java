package tw.com.ixritix.forum.api;

/**
 * Type of ProgressRequestBody.listener; it declares no methods.
 */
public interface ProgressListener {
}
