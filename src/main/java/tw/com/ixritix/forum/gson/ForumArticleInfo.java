/*
 * Maps one article reply: alliance, push and tracing counts, flags for push, trace and reply
 * notices, the URL, the title and the list of replies, on top of BaseResponse. Most fields have
 * setters, so a caller can change pushes, tracing or the reply list in place after parsing. The
 * title and both reply-notify flags have no setter and come only from the JSON.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ForumArticleInfo extends BaseResponse {

    /**
     * The key is all lower case ("allianceid") while the Java name is camel case, so renaming the
     * field is safe but changing the annotation is not.
     */
    @SerializedName("allianceid")
    private int allianceId;

    @SerializedName("pushCount")
    private int pushCount;

    @SerializedName("tracingPostUserAmount")
    private int tracingPostUserAmount;

    /**
     * The field keeps the "is" prefix, while the setter drops it (setPushed), so the key, the
     * getter and the setter names all differ.
     */
    @SerializedName("isPushed")
    private boolean isPushed;

    @SerializedName("articleUrl")
    private String articleUrl;

    @SerializedName("isTraced")
    private boolean isTraced;
    @SerializedName("title")
    private String title;
    @SerializedName("isShowingReplyNotify")
    private boolean isShowingReplyNotify;
    @SerializedName("isOpenReplyNotify")
    private boolean isOpenReplyNotify;
    /**
     * Stays null when the reply has no "list" key; getList hands back this same list object, so
     * changes a caller makes show up here too.
     */
    @SerializedName("list")
    private List<ReplyPost> list;
    public int getAllianceId() {
        return allianceId;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public boolean isOpenReplyNotify() {
        return isOpenReplyNotify;
    }

    public boolean isPushed() {
        return isPushed;
    }

    public boolean isShowingReplyNotify() {
        return isShowingReplyNotify;
    }

    public boolean isTraced() {
        return isTraced;
    }

    public List<ReplyPost> getList() {
        return list;
    }

    public int getPushCount() {
        return pushCount;
    }

    public String getTitle() {
        return title;
    }

    public int getTracingPostUserAmount() {
        return tracingPostUserAmount;
    }

    // Setters

    public void setAllianceId(int allianceId) {
        this.allianceId = allianceId;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    /**
     * Callers can flip this after a push succeeds and raise the count with setPushCount; the two
     * are set separately and nothing keeps them in step.
     */
    public void setPushed(boolean pushed) {
        isPushed = pushed;
    }

    public void setTraced(boolean traced) {
        isTraced = traced;
    }

    public void setList(List<ReplyPost> list) {
        this.list = list;
    }

    public void setPushCount(int pushCount) {
        this.pushCount = pushCount;
    }
}
