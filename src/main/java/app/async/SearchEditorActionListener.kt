/*
 * Runs a player search when the keyboard's search action fires. Blank input only hides the
 * keyboard. Otherwise it clears cached results, puts a results tab at index 0 of both the
 * TabLayout and currentTabs, resets paging and scroll, selects that tab and loads page 1 of
 * results for the trimmed keyword. Any other editor action returns false and is left to default
 * handling.
 */
package app.async

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import search.SearchSection
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.PlayerSearchActivity

final class SearchEditorActionListener(
    private val searchActivity: PlayerSearchActivity,
    private val searchInput: TextInputEditText
) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false
        val a = searchActivity
        val v = searchInput
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val keyword = view.text.toString()
            // The length check runs on the trimmed text, so the search goes ahead with the trimmed
            // text.
            val trimmed = keyword.trim()
            if (trimmed.length > 0) {
                a.pendingKeyword = trimmed
                // Drops the cached "searchResult" section so this search loads fresh results.
                a.playerSearchViewModel.sectionCache.remove("searchResult")
                val tabLayout = a.findViewById<TabLayout>(R.id.tabs_top)
                val tabText = a.getString(R.string.player_search_results)
                val firstTab = tabLayout.getTabAt(0)
                a.currentSection = SearchSection.SEARCHRESULT
                val currentTabText = firstTab?.text?.toString()
                // Add the results tab in front when it is not shown yet
                if (currentTabText != tabText) {
                    val newTab = tabLayout.newTab()
                    // Throws if the new tab has no parent layout.
                    val v = newTab.parent ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
                    newTab.setText(v.getResources().getText(R.string.player_search_results))
                    // Selects the new tab only if the layout had no tabs before.
                    tabLayout.addTab(newTab, 0, tabLayout.tabCount == 0)
                    a.updateTabs()
                }
                val current = a.currentTabs
                // The contains check stops a second SEARCHRESULT entry when the tab already
                // existed.
                if (!current.contains(SearchSection.SEARCHRESULT)) {
                    current.add(0, SearchSection.SEARCHRESULT)
                }
                a.tabCache.clear()
                a.isLoading = false
                val rv = a.bindingMain.recyclerView as RecyclerView
                rv.scrollToPosition(0)
                val tab = tabLayout.getTabAt(0)
                tab?.select()
                // Pages start at 1 here.
                a.loadSection(SearchSection.SEARCHRESULT, 1, trimmed)
            }
            // The keyboard is hidden even when the trimmed text was empty.
            val imm = v.getContext().getSystemService("input_method") as InputMethodManager
            val wt = view.windowToken
            imm.hideSoftInputFromWindow(wt, 0)
            handled = true
        }
        return handled
    }
}
