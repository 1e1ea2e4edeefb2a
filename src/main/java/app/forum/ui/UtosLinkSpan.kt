/*
 * A clickable text span that opens one fixed web address through WebNavigator's openUrl when
 * tapped.
 */
package app.forum.ui

import android.text.style.ClickableSpan
import android.view.View
import app.bridge.WebNavigator

class UtosLinkSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        WebNavigator.getInstance()
        WebNavigator.getInstance().openUrl("https://www.forumhub.example/utos.php")
    }
}
