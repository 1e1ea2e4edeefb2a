package app.tabs

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** A TabLayoutMediator strategy under the name the app's adapters implement: [configureTab] sets up each new tab. */
interface TabConfigurator : TabLayoutMediator.TabConfigurationStrategy {
    fun configureTab(tab: TabLayout.Tab, position: Int)

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) = configureTab(tab, position)
}
