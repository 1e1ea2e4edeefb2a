// Stand-in for the Kotlin Android Extensions synthetic views of layout open_chat_info_fragment (the plugin is not used here).
package kotlinx.android.synthetic.main.open_chat_info_fragment

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import tw.com.ixritix.forum.R

/**
 * No view cache here, and requireView throws where synthetic accessors would give null.
 */
val Fragment.nameEditText: EditText get() = requireView().findViewById<EditText>(R.id.nameEditText)!!
val Fragment.descriptionEditText: EditText get() = requireView().findViewById<EditText>(R.id.descriptionEditText)!!
val Fragment.categoryLabelTextView: TextView get() = requireView().findViewById<TextView>(R.id.categoryLabelTextView)!!
val Fragment.searchIncludedCheckBox: CheckBox get() = requireView().findViewById<CheckBox>(R.id.searchIncludedCheckBox)!!
val Fragment.searchIncludedContainer: View get() = requireView().findViewById<View>(R.id.searchIncludedContainer)!!
