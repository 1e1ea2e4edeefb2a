/*
 * Maps one quoted forum post: the shared status fields plus author, timing, floor, content and
 * ownership fields, each read by Gson from the key in its annotation. Getters and setters pass
 * values through unchanged, and toString renders most fields as one line.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class ForumQuoteArticle extends BaseResponse {

    /**
     * Like the other string fields, stays null if its key is missing.
     */
    @SerializedName("authorUrl")
    private String authorUrl;

    @SerializedName("nickname")
    private String nickname;

    /**
     * Kept as the raw string from the JSON; no date parsing happens here.
     */
    @SerializedName("postdate")
    private String postdate;

    /**
     * An int rather than a boolean, so any integer the server sends is kept as is.
     */
    @SerializedName("includePrediction")
    private int includePrediction;

    @SerializedName("avatar")
    private String avatar;

    /**
     * Defaults to 0 when the key is absent.
     */
    @SerializedName("floor")
    private int floor;

    @SerializedName("articleUrl")
    private String articleUrl;

    @SerializedName("content")
    private String content;

    @SerializedName("userid")
    private String userid;

    /**
     * Has a getter but no setter, so only Gson sets it.
     */
    @SerializedName("isArticleOwner")
    private boolean isArticleOwner;

    public String getArticleUrl() {
        return articleUrl;
    }

    public String getAuthorUrl() {
        return authorUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public int getFloor() {
        return floor;
    }

    public int getIncludePrediction() {
        return includePrediction;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPostdate() {
        return postdate;
    }

    public String getUserid() {
        return userid;
    }

    public boolean isArticleOwner() {
        return isArticleOwner;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    public void setAuthorUrl(String authorUrl) {
        this.authorUrl = authorUrl;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setIncludePrediction(int includePrediction) {
        this.includePrediction = includePrediction;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPostdate(String postdate) {
        this.postdate = postdate;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        // Wraps every value in single quotes, ints included; for example floor 3 appends ,floor =
        // '3' and a null nickname appends nickname = 'null'. The isArticleOwner flag is not part
        // of the output.
        StringBuilder builder = new StringBuilder();
        builder.append("GsonForumQuoteArticle{");
        builder.append("authorUrl = '");
        builder.append(this.authorUrl);
        builder.append("'");
        builder.append(",nickname = '");
        builder.append(this.nickname);
        builder.append("'");
        builder.append(",postdate = '");
        builder.append(this.postdate);
        builder.append("'");
        builder.append(",includePrediction = '");
        builder.append(this.includePrediction);
        builder.append("'");
        builder.append(",avatar = '");
        builder.append(this.avatar);
        builder.append("'");
        builder.append(",floor = '");
        builder.append(this.floor);
        builder.append("'");
        // userid is appended after floor, not in field declaration order.
        builder.append(",userid = '");
        builder.append(this.userid);
        builder.append("'");
        builder.append(",articleUrl = '");
        builder.append(this.articleUrl);
        builder.append("'");
        builder.append(",content = '");
        builder.append(this.content);
        builder.append("'");
        builder.append("}");
        return builder.toString();
    }
}
