/*
 * Gson-mapped quoted post holding an article id, user id, nickname, post date, floor and content.
 * Every value, floor and postdate included, stays a string exactly as sent, so callers that need a
 * number or a date must parse it themselves. ReplyPost holds one of these as its quote.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class QuoteInfo {
	@SerializedName("articleid")
	private String articleId;
	
	@SerializedName("userid")
	private String userId;
	
	@SerializedName("nickname")
	private String nickname;
	
	@SerializedName("postdate")
	private String postdate;
	
	/**
	 * A String here, unlike ReplyPost's int floor, so a JSON number is read as its text form.
	 */
	@SerializedName("floor")
	private String floor;
	
	@SerializedName("content")
	private String content;
	
	public String getArticleId() {
		return articleId;
	}

	public String getContent() {
		return content;
	}

	public String getFloor() {
		return floor;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPostdate() {
		return postdate;
	}

	public String getUserId() {
		return userId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setPostdate(String postdate) {
		this.postdate = postdate;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
