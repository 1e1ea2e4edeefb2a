package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

/**
 * The "sellerData" object of a prediction response: the link where a killer's predictions are
 * bought.
 */
public final class ArticleAdapter {
    @SerializedName("buyPredictUrl")
    private String buyPredictUrl;

    /**
     * Returns the same value as getBuyPredictUrl; a null data throws NullPointerException.
     */
    public static String readUrl(ArticleAdapter data) {
        return data.buyPredictUrl;
    }

    public String getBuyPredictUrl() {
        return buyPredictUrl;
    }
}
