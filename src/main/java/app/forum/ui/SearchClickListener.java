/*
 * Click listener whose type picks the action. Type 0 does nothing. Any other value reports a
 * "userSearch"/"gotoWeb" event through AppServiceHub and then opens the member search page through
 * WebNavigator, in that order.
 */
package app.forum.ui;

import android.view.View;

import app.bridge.AppServiceHub;
import app.bridge.WebNavigator;

public final class SearchClickListener implements View.OnClickListener {

    public final int type;

    public SearchClickListener(final int type) {
        this.type = type;
    }

    @Override
    public void onClick(final View v) {
        switch (type) {
            case 0 -> { }
            default -> {
                final String url =  "https://www.forum.example/member/search";
                AppServiceHub.getInstance();
                AppServiceHub.getInstance().postDelayedCallback("userSearch", "gotoWeb");
                WebNavigator.getInstance();
                WebNavigator.getInstance().openUrl(url);
            }
        }
    }

    private void onViewClicked(final View view) {
    }
}
