// Stand-in for RecyclerView.Adapter's obfuscated d() as ClickDispatcher calls it: androidx's notifyDataSetChanged().
package app.click

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.Adapter<*>.d() = notifyDataSetChanged()
