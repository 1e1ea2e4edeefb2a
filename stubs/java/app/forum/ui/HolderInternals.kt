// Stand-in for the obfuscated androidx names the list clicks (ItemClickListener2) call: ViewHolder.b() is
// getBindingAdapterPosition(), Fragment.o() the fragment manager its dialogs are shown on.
package app.forum.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.ViewHolder.b(): Int = bindingAdapterPosition

fun Fragment.o(): FragmentManager = parentFragmentManager

/** FloatingActionButton's obfuscated m(listener, fromUser): show(). */
fun com.google.android.material.floatingactionbutton.FloatingActionButton.m(listener: Any?, fromUser: Boolean) = show()
