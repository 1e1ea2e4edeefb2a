/*
 * Shows a dialog that cannot be cancelled, built from a layout whose upgrade button sends the user
 * to a store listing. onCreate sets the layout, turns off cancelling and registers the dialog
 * itself as the button's click listener. onClick therefore reacts only to that button's id.
 */
package forum.dialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import tw.com.ixritix.forum.R

class ForceUpgradeDialog(context: Context, theme: Int) : AlertDialog(context, theme), View.OnClickListener {
    override fun onClick(view: View?) {
        if (view!!.id == R.id.button_upgrade_alert_upgrade) {
            try {
                val uri = Uri.parse("market://details?id=com.example.app")
                val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                // The new-task flag lets startActivity succeed even when the dialog's context is
                // not an Activity.
                goToMarket.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before findViewById, or the button lookup finds nothing.
        setContentView(R.layout.alert_dialog_force_upgrade)

        // setup views
        setCancelable(false)
        val upgradeButton = findViewById<View>(R.id.button_upgrade_alert_upgrade) as Button
        upgradeButton.setOnClickListener(this)
    }
}
