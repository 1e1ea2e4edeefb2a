/*
 * Lets the user fill in a new chat room's name, description, category and search option, all bound
 * to a ChatRoomViewModel fetched in onActivityCreated. The binding is inflated in onCreateView and
 * must exist before onActivityCreated assigns its chatroom variable. Edit texts and clicks write
 * into the view model's LiveData. Observers on that LiveData refresh the length counters, the
 * search container's visibility and whether the toolbar's next item is enabled. Pressing next
 * packs the view model's room into an EnterArticleBundle and navigates to the article entry
 * screen.
 */
package app.chatroom.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntegerRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import config.ArticleConfig
import databinding.OpenChatInfoBinding
import extensions.addTextChangedAction
import kotlinx.android.synthetic.main.open_chat_info_fragment.*
import tw.com.ixritix.forum.R

class CreateRoomFragment : Fragment() {

    lateinit var binding: OpenChatInfoBinding
    lateinit var viewModel: ChatRoomViewModel

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OpenChatInfoBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this

        return binding.root
    }

    /**
     * Builds a counter such as "3/20" for text "abc" when the integer resource holds 20; it only
     * formats and never truncates the text.
     */
    fun formatLengthCounter(@IntegerRes id: Int, text: String): String {
        val limit = requireActivity().resources.getInteger(id)
        return "${text.length}/${limit}"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ArticleConfig(requireActivity()).get(ChatRoomViewModel::class.java)
        binding.chatroom = viewModel
        viewModel.nameText.observe(viewLifecycleOwner, Observer {
            // A null name counts as empty, so the counter shows "0/limit".
            binding.nameLengthCounterTextView.text = formatLengthCounter(R.integer.openchat_name_max_length, it ?: "")
        })
        viewModel.descriptionText.observe(viewLifecycleOwner, Observer {
            binding.descriptionLengthCountTextView.text = formatLengthCounter(R.integer.openchat_create_room_desc_length, it ?: "")
        })
        viewModel.searchOptionVisible.observe(viewLifecycleOwner, Observer {
            binding.searchIncludedContainer.visibility = if (it) View.VISIBLE else View.GONE
        })

        // The toolbar belongs to the activity, so the non-null assertion throws if its layout
        // lacks one. The menu is cleared before inflating so repeated setups don't stack duplicate
        // items.
        val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.title = getString(R.string.openchat_create_room_title)
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.menu_openchat_info)
        val item = toolbar.menu.findItem(R.id.menu_item_openchat_next)
        item.setOnMenuItemClickListener {
            // The room is read when the item is clicked, so it reflects the latest edits.
            val targetBundle = EnterArticleBundle(
                room = viewModel.getRoom(),
                nextStep = NextStep.POST
            )
            requireView().findNavController().navigate(R.id.action_createRoomFragment_to_enterArticleFragment, targetBundle.bundle)
            return@setOnMenuItemClickListener true
        }
        viewModel.nextEnabled.observe(viewLifecycleOwner, Observer { item.isEnabled = it })

        // Each text change sets the LiveData, which in turn drives the counter observers above.
        nameEditText.addTextChangedAction(viewModel.nameText::setValue)
        descriptionEditText.addTextChangedAction(viewModel.descriptionText::setValue)
        categoryLabelTextView.setOnClickListener {
            // The picked category goes straight to the view model, and the sheet is shown as a
            // child fragment tagged "category_picker".
            val categoryPickListener = object : ChatRoomCategoryPickBottomSheet.OnCategoryPicked {
                override fun onChatRoomCategoryPicked(category: ChatRoomCategory) {
                    viewModel.updateCategory(category)
                }

            }
            ChatRoomCategoryPickBottomSheet.newInstance().apply {
                setOnCategoryPicked(categoryPickListener)
            }.show(childFragmentManager, "category_picker")
        }
        searchIncludedCheckBox.setOnCheckedChangeListener { _, checked -> viewModel.searchIncluded.value = checked }
        searchIncludedContainer.setOnClickListener {
            // A null value is treated as true, so the first container tap sets it to false; the
            // container tap flips the value separately from the checkbox listener.
            val state = viewModel.searchIncluded.value ?: true
            viewModel.searchIncluded.value = !state
        }
    }
}
