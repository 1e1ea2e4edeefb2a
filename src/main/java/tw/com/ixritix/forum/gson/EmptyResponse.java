/*
 * Carries only the inherited status fields, for replies that have no payload.
 */
package tw.com.ixritix.forum.gson;

public final class EmptyResponse extends BaseResponse {
    public EmptyResponse()
    {
    }
}
