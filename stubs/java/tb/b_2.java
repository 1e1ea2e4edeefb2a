// Stand-in for LINE SDK's internal LineApiResponseCode: only the members the dispatchers call.
package tb;

public enum b_2 {
    SUCCESS, CANCEL, AUTHENTICATION_AGENT_ERROR, SERVER_ERROR, NETWORK_ERROR, INTERNAL_ERROR
}
