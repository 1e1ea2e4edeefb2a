package tw.com.ixritix.forum.api;

/**
 * The arguments of one API call, kept so the call can be sent again (after a token refresh, or
 * after the user logs in again). Field names follow the server's parameter names.
 */
public final class RequestParams {
    public String facebookToken;
    public String googleToken;
    public String lineToken;
    public String account;
    public String password;
    public int mode;
    public String logAction;
    public String logRemark;
    public int allianceid;
    public String title;
    public String content;
    public String subjectid;
    public String articleid;
    public String reason;
    public String userid;
    public int isTrace;
    public String type;
}
