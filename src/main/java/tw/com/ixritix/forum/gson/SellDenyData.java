/*
 * Maps a flag under key isSellDenySlave and a KillerInfo under sellDenyMasterIn14DaysData; both
 * have getters only, so Gson alone sets them.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class SellDenyData {

    @SerializedName("isSellDenySlave")
    private boolean isSellDenySlave;

    @SerializedName("sellDenyMasterIn14DaysData")
    private KillerInfo sellDenyMasterIn14DaysData;

    public KillerInfo getSellDenyMasterIn14DaysData() {
        return sellDenyMasterIn14DaysData;
    }

    public boolean isSellDenySlave() {
        return isSellDenySlave;
    }

}
