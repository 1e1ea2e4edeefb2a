/*
 * Turns a click into a bottom-bar label chosen by the fixed position and passes it with
 * "visitMember" to a static call.
 */
package app.async;

import android.view.View;

import tw.com.ixritix.forum.activity.MemberActivity;

public final class BottomBarClickListener implements View.OnClickListener {

    public final int position;

    public BottomBarClickListener(int position) {
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int i = MemberActivity.DEFAULT_TAB_POSITION;
        // Positions 0, 1 and 2 give "bottomBar_prediction", "bottomBar_records" and
        // "bottomBar_forum"; any other position gives null and nothing is sent.
        String str = position != 0 ? position != 1 ? position != 2 ? null : "bottomBar_forum" : "bottomBar_records" : "bottomBar_prediction";
        if(str != null) android.support.v4.media.b_2.u("visitMember", str);
    }
}
