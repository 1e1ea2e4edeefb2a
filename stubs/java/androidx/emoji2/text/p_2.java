// Stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader under its merged name p_2 (b = context, e = lock, n = callback, c() fetches the font, b() cleans up).
package androidx.emoji2.text;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

public class p_2 {
    /** Stand-in for emoji2's MetadataRepoLoaderCallback. */
    public abstract static class LoaderCallback {
        public abstract void onLoaded(emoji.EmojiMetadataRepo repo);

        public abstract void onFailed(Throwable throwable);
    }

    public final Context b;
    public final Object e = new Object();
    public LoaderCallback n;
    private final FontRequest request;

    public p_2(Context context, FontRequest request, LoaderCallback callback) {
        this.b = context.getApplicationContext();
        this.request = request;
        this.n = callback;
    }

    /** Fetches the font the request names and returns its first font. */
    public FontsContractCompat.FontInfo c() throws Exception {
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(b, null, request);
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return fonts[0];
    }

    /** Drops the callback once loading has finished. */
    public void b() {
        synchronized (e) {
            n = null;
        }
    }
}
