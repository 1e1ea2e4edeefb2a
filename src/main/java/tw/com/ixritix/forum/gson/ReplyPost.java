/*
 * Gson-mapped forum reply: author identity and avatar, content, floor, quote data, medal and
 * single badges, and flags such as manager, owner and canQuote. Quote data arrives two ways, as a
 * nested QuoteInfo and as flat quote_content and quote_articleid strings, and each is exposed
 * separately. The has* helpers only test whether the badge objects are null. Setters let code
 * build or patch a reply directly.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class ReplyPost {
    @SerializedName("userid")
    private String userId;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("isManager")
    private boolean isManager;

    @SerializedName("content")
    private String content;

    /** 引用訊息。 */
    @SerializedName("quote")
    private QuoteInfo quote;

    /** 引用訊息原文。 */
    @SerializedName("quote_content")
    private String quoteContent;

    /** 引用訊息 ID。 */
    @SerializedName("quote_articleid")
    private String quoteArticleId;

    @SerializedName("postdate")
    private String postdate;

    /** 樓層。 */
    @SerializedName("floor")
    private int floor;

    @SerializedName("articleid")
    private String articleId;

    @SerializedName("analysisKing")
    private boolean analysisKing;

    /**
     * An int rather than a boolean; the number passes through unchanged, and this class tests no
     * particular value.
     */
    @SerializedName("includePrediction")
    private int includePrediction;

    /** 回文者頭像。 */
    @SerializedName("avatar")
    private String avatar;

    @SerializedName("authorUrl")
    private String authorUrl;

    /** 勳章 */
    @SerializedName("medal")
    private MedalInfo medal;

    /**
     * Has the same type and mode shape as MedalInfo; hasSingle only checks it for null.
     */
    @SerializedName("single")
    private SingleInfo single;

    /**
     * Primitive flag, so a reply without the canQuote key reports false from canQuote().
     */
    @SerializedName("canQuote")
    private boolean canQuote;

    /** 是否為文章作者。 */
    @SerializedName("isArticleOwner")
    private boolean isArticleOwner;

	/**
	 * @return 文章 ID。
	 */
	public String getArticleId() {
		return articleId;
	}

	/** @return 回應者的個人首頁網址。 */
    public String getAuthorUrl() {
        return authorUrl;
    }

    /** @return 回應者的頭像網址。 */
    public String getAvatar() {
        return avatar;
    }

    /** @return 回應內容。 */
	public String getContent() {
		return content;
	}

	/** @return 樓層。 */
	public int getFloor() {
		// The backing field is an int, so a missing floor reads as 0. A quoted numeric string
		// still parses, but non-numeric text makes Gson fail the whole reply.
		return floor;
	}

	/** @return 包含預測連結 */
	public int getIncludePrediction() {
        return includePrediction;
    }

    /** @return 勳章 */
    public MedalInfo getMedal() {
		return medal;
	}

    /** @return 回應者暱稱。 */
    public String getNickname() {
		return nickname;
	}

    public String getPostdate() {
        return postdate;
    }

    /**
     * The nested quote object can be null even when quote_content or quote_articleid are set,
     * because Gson fills each key on its own.
     */
    public QuoteInfo getQuote() {
		return quote;
	}

	public String getQuoteArticleId() {
		return quoteArticleId;
	}

    /** 被引用的回文內容。 */
	public String getQuoteContent() {
        return quoteContent;
    }

    public SingleInfo getSingle() {
        return single;
    }

    /** @return 使用者 ID。 */
    public String getUserId() {
		return userId;
	}

	public boolean isAnalysisKing() {
        return analysisKing;
    }

    public boolean isArticleOwner() {
		return isArticleOwner;
	}

    public boolean canQuote() {
        return canQuote;
    }

    public boolean isManager() {
        return isManager;
    }

    /**
     * True when either badge object is present; the badges' type and mode values are not checked,
     * so a badge whose codes are both zero still counts.
     */
    public boolean hasMedalOrSingle() {
		return getMedal() != null || getSingle() != null;
	}

    public boolean hasMedal() {
        return getMedal() != null;
    }

    public boolean hasSingle() {
        return getSingle() != null;
    }

    public void setAnalysisKing(boolean analysisKing) {
        this.analysisKing = analysisKing;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setAuthorUrl(String authorUrl) {
        this.authorUrl = authorUrl;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCanQuote(boolean canQuote) {
        this.canQuote = canQuote;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setIncludePrediction(int prediction) {
        this.includePrediction = prediction;
    }

    public void setManager(boolean isManager) {
        this.isManager = isManager;
    }

    public void setMedal(MedalInfo medal) {
        this.medal = medal;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPostdate(String postdate) {
        this.postdate = postdate;
    }

    public void setQuote(QuoteInfo quote) {
        this.quote = quote;
    }

    public void setQuoteArticleId(String quoteArticleId) {
        this.quoteArticleId = quoteArticleId;
    }

    public void setQuoteContent(String quoteContent) {
        this.quoteContent = quoteContent;
    }

    public void setSingle(SingleInfo single) {
        this.single = single;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
