/*
 * Maps one prediction entry: ids, author details, game date, win percentage, price and promotion
 * text, each kept as the string the server sends except consType. getWinPercentageText formats the
 * percentage for display; the other methods pass values through unchanged.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class PredictionItem {

    /**
     * Kept as a string here, unlike the int alliance id in ForumThread, so comparing the two needs
     * a conversion.
     */
    @SerializedName("allianceid")
    private String allianceId;

    @SerializedName("id")
    private String id;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("link")
    private String link;

    @SerializedName("pic")
    private String pic;

    @SerializedName("userid")
    private String userid;

    /**
     * The keys gamedate and winpercentage are all lowercase while the fields are camel case; the
     * annotation strings, not the field names, must match the server.
     */
    @SerializedName("gamedate")
    private String gameDate;

    @SerializedName("winpercentage")
    private String winPercentage;

    /**
     * The only numeric field; stays 0 when absent.
     */
    @SerializedName("consType")
    private int consType;

    /**
     * Kept as a string, not a boolean.
     */
    @SerializedName("killerIsStable")
    private String killerIsStable;

    @SerializedName("remark")
    private String remark;

    /**
     * Price stays a string, so no arithmetic is done on it here.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("predictSellerId")
    private String predictSellerId;

    @SerializedName("promotion")
    private String promotion;

    /**
     * Snake-case key billboard_type, unlike the camel-case keys around it.
     */
    @SerializedName("billboard_type")
    private String billboardType;

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setWinPercentage(String winPercentage) {
        this.winPercentage = winPercentage;
    }

    public String getAllianceId() {
        return allianceId;
    }

    public String getBillboardType() {
        return billboardType;
    }

    public int getConsType() {
        return consType;
    }

    public String getGameDate() {
        return gameDate;
    }

    public String getId() {
        return id;
    }

    public String getKillerIsStable() {
        return killerIsStable;
    }

    public String getLink() {
        return link;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPic() {
        return pic;
    }

    public String getPredictSellerId() {
        return predictSellerId;
    }

    public String getPrice() {
        return price;
    }

    public String getPromotion() {
        return promotion;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserid() {
        return userid;
    }

    public String getWinPercentageText() {
        // An empty value yields an empty string; otherwise the fixed label prefix, the value and a
        // percent sign are joined, so "65" becomes the prefix followed by 65%.
        if (winPercentage.isEmpty()) {
            return "";
        }
        return "評選勝率 " + winPercentage + "%";
    }

    public String getWinPercentage() {
        return winPercentage;
    }

    public void setAllianceId(String allianceId) {
        this.allianceId = allianceId;
    }

    public void setBillboardType(String billboardType) {
        this.billboardType = billboardType;
    }

    public void setConsType(int consType) {
        this.consType = consType;
    }

    public void setGameDate(String gameDate) {
        this.gameDate = gameDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKillerIsStable(String killerIsStable) {
        this.killerIsStable = killerIsStable;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPredictSellerId(String predictSellerId) {
        this.predictSellerId = predictSellerId;
    }

}
