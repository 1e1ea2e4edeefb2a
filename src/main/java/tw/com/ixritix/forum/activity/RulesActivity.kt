/*
 * Shows a static rules screen. It hides the progress bar, shows the sports rules section and makes
 * the header invisible, which still keeps its space in the layout. Tapping the back row finishes
 * the activity.
 */
package tw.com.ixritix.forum.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ui.binding.ActivityBinding
import kotlinx.coroutines.launch
import util.ViewUtils

class RulesActivity : AppCompatActivity() {

    lateinit var bindingMain: ActivityBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingMain = ActivityBinding.inflate(layoutInflater)
        setContentView(bindingMain.root)

        lifecycleScope.launch {
            ViewUtils.hide(bindingMain.progressbarRules)
        }

        bindingMain.llBackRules.setOnClickListener { finish() }

        ViewUtils.show(bindingMain.rlSportsRules)
        ViewUtils.invisible(bindingMain.rlHeaderRules)
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
