/*
 * Hides the page's progress bar and runs a script in the loaded page that makes its images
 * clickable. An image gets a handler calling openImage with its src, unless it sits within five
 * ancestor levels of an element with class snapsBox or its alt text equals the string the script
 * checks. Images added after the script runs get no handler.
 */
package app.article.detail

import android.webkit.WebView
import util.ViewUtils.hide

internal suspend fun injectImageScriptLambda(
    webViewClient: ForumWebViewClient,
    view: WebView
) {
    hide(webViewClient.progressBar)
    view.loadUrl(
        """
        javascript:(function() {
            var imgs = document.getElementsByTagName("img");
            for (var i = 0; i < imgs.length; i++) {
                var img = imgs[i];

                var inSnapsBox = false;
                var parent = img.parentElement;
                var m = 0;
                while (parent && m < 5) {
                    if (parent.classList && parent.classList.contains("snapsBox")) {
                        inSnapsBox = true;
                        break;
                    }
                    parent = parent.parentElement;
                    m++;
                }

                var isPreviewImg = (img.getAttribute("alt") === "網站預覽圖");

                if (!inSnapsBox && !isPreviewImg) {
                    img.onclick = function() {
                        window.imagelistener.openImage(this.src);
                    }
                }
            }
        })()
        """.trimIndent()
    )
}
