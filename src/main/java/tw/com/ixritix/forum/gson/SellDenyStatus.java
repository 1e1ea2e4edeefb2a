/*
 * Holds only the isSellDenySlave flag, read-only and false when absent; KillerDetail nests it
 * under sellDenyData.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class SellDenyStatus {

    @SerializedName("isSellDenySlave")
    private boolean sellDenySlave;

    public boolean isSellDenySlave() {
        return this.sellDenySlave;
    }

}
