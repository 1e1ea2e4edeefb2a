/*
 * Shows label and value pairs in a list with one row type, splitting each value into a leading
 * number and the rest. Only the row whose key is "總發文" is highlighted, and every row except the
 * last shows a bottom line.
 */
package app.article.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import util.highlight
import ui.binding.OverviewItemBinding

class OverviewListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * There is no custom setter, so whoever assigns a new list must also call a notify method.
     */
    var items: List<Map.Entry<String, String>> = emptyList()

    override fun getItemViewType(position: Int): Int {
        return TYPE_ITEM
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = OverviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OverViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val overViewHolder = holder as OverViewHolder
        val entry = items[position]

        if (entry.key == "總發文") {
            overViewHolder.binding.apply {
                title.text = entry.key
                // For the value "12 posts", count gets "12" and unit gets " posts"; a value with
                // no leading digits gives an empty count and the whole string as unit.
                count.text = entry.value.takeWhile { it.isDigit() }
                unit.text = entry.value.dropWhile { it.isDigit() }

                // Both branches set highlight explicitly, so a recycled row never keeps the
                // previous row's state.
                title.highlight = true
                count.highlight = true
                unit.highlight = true

                // Last item does not need bottom line.
                bottomLine.visibility = if (position == items.size - 1) View.INVISIBLE else View.VISIBLE
            }
        } else {
            overViewHolder.binding.apply {
                title.text = entry.key
                count.text = entry.value.takeWhile { it.isDigit() }
                unit.text = entry.value.dropWhile { it.isDigit() }

                title.highlight = false
                count.highlight = false
                unit.highlight = false

                // Last item does not need bottom line.
                bottomLine.visibility = if (position == items.size - 1) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    companion object {
        const val TYPE_ITEM = 0
    }
}
