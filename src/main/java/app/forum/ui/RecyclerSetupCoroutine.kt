/*
 * Gives the predictions fragment a new PredictionAdapter and a vertical linear layout manager,
 * then attaches both to its recycler view.
 */
package app.forum.ui

import androidx.recyclerview.widget.LinearLayoutManager
import common.PredictionAdapter

suspend fun setupRecyclerView(fragment: ArticlePredictionsFragment) {
    fragment.adapter = PredictionAdapter(0)
    fragment.layoutManager = LinearLayoutManager(fragment.context)
    fragment.binding!!.let { b ->
        b.recyclerView.layoutManager = fragment.layoutManager
        b.recyclerView.adapter = fragment.adapter
    }
}
