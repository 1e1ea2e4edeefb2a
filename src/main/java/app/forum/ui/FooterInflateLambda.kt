/*
 * Builds the footer row for an ArticleDetailFragment's list. It inflates the footer layout, stops
 * with an exception if the text view is absent, shows one footer text picked at random from a
 * string array, makes the row clickable and stores the binding on the fragment.
 */
package app.forum.ui

import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import app.bridge.WebNavigator
import util.ViewFinder
import ui.binding.PredictionsDividerBinding
import tw.com.ixritix.forum.MainApplication
import tw.com.ixritix.forum.R

internal class FooterInflateLambda(
    private val owner: ArticleDetailFragment
) {
    suspend fun run() {
        val b = owner
        val view = LayoutInflater.from(b.attachedActivity).inflate(R.layout.article_detail_item_footer, b.recyclerView, false)
        val textView = ViewFinder.findChildViewById(view, R.id.textview_footer_article_detail) as TextView?
        if (textView == null) {
            val resourceName = view.resources.getResourceName(R.id.textview_footer_article_detail)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val relativeLayout = view as RelativeLayout
        val b2 = PredictionsDividerBinding(relativeLayout, textView)
        WebNavigator.getInstance()
        val mainApplication = MainApplication.instance
        val stringArray = mainApplication.resources.getStringArray(R.array.article_detail_footer_texts)
        val orDefault = mainApplication.resources.getString(R.string.article_detail_default_footer_text)
        // Math.random() lies in [0, 1), so the product truncates to 0..size-1; with 4 texts, 0.99
        // gives 3.96, which becomes 3. The check below clamps an index that equals size.
        var randomIndex = (Math.random() * stringArray.size).toInt()
        if (randomIndex == stringArray.size) {
            randomIndex = stringArray.size - 1
        }

        val finalIdx = if (randomIndex >= 0) randomIndex else 0
        val text = stringArray[finalIdx]
        // A null array entry falls back to the default footer string.
        textView.text = if (text != null) text else orDefault
        relativeLayout.setOnClickListener(ArticleDetailClickListener(b, 2))
        // The binding is stored only after its text and click listener are set.
        b.bindingItemFooter = b2
    }
}
