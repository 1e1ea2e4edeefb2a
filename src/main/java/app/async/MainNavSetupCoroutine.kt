/*
 * Sets up the navigation drawer: each control gets a MainMenuClickListener with its own numeric
 * kind, a toolbar block is launched in the activity's lifecycle scope, and the app version is
 * written into the version text.
 */
package app.async

import androidx.lifecycle.lifecycleScope
import app.events.mapping.EventUtils
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.activity.MainActivity

internal fun MainActivity.MainNavSetupCoroutine() {
    // The kind number picks the action inside MainMenuClickListener, so every control here gets a
    // distinct value.
    bindingNav.drawerButton.setOnClickListener(MainMenuClickListener(this, 8))
    bindingNav.homeItem.setOnClickListener(MainMenuClickListener(this, 9))
    bindingNav.forumItem.setOnClickListener(MainMenuClickListener(this, 10))
    bindingNav.memberItem.setOnClickListener(MainMenuClickListener(this, 11))
    bindingNav.settingsItem.setOnClickListener(MainMenuClickListener(this, 12))
    bindingNav.logoutItem.setOnClickListener(MainMenuClickListener(this, 13))
    bindingNav.aboutItem.setOnClickListener(MainMenuClickListener(this, 14))
    bindingNav.closeButton.setOnClickListener(MainMenuClickListener(this, 15))
    // The header's avatar opens the avatar edit sheet (kind 1).
    bindingNav.avatarNav.setOnClickListener(MainMenuClickListener(this, 1))
    // User search (kind 3) opens PlayerSearchActivity.
    bindingNav.searchItem.setOnClickListener(MainMenuClickListener(this, 3))

    // Launched in lifecycleScope, the toolbar block is cancelled when the activity is destroyed.
    lifecycleScope.launch(block = MainToolbarLambda(this))

    val versionNameRaw = EventUtils.getAppVersion()
    bindingNav.versionText.text = versionNameRaw
}
