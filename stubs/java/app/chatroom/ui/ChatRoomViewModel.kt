// Stand-ins for LINE SDK's OpenChat create-room view model, its repository and result, as the chatroom screens (package app.chatroom.ui) use them.
package app.chatroom.ui

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tabs.ChatRoomParameters
import app.tabs.TabCategory
import kotlinx.coroutines.launch
import model.RoomInfo

/** LINE SDK's OpenChatCategory, as the create-room screen names it. */
typealias ChatRoomCategory = TabCategory

/** Stand-in for LINE SDK's LineApiResponse as the OpenChat calls return it. */
class ChatRoomResult<T>(val isSuccess: Boolean, val successValue: T?, val errorMessage: String?)

/**
 * Stand-in for LINE SDK's OpenChat repository: the name check and the create-room call. Without a
 * LINE client (no LINE app or channel on this device) both fail with that reason.
 */
open class ChatRoomRepository {
    open suspend fun checkRoomName(): ChatRoomResult<Boolean> =
        ChatRoomResult(false, null, "LINE OpenChat is not available")

    open suspend fun createRoom(room: RoomInfo): ChatRoomResult<RoomInfo> =
        ChatRoomResult(false, null, "LINE OpenChat is not available")

    open suspend fun createRoom(parameters: ChatRoomParameters): ChatRoomResult<RoomInfo> =
        ChatRoomResult(false, null, "LINE OpenChat is not available")
}

/** Stand-in for LINE SDK's OpenChatInfoViewModel: the create-room form state shared by its screens. */
class ChatRoomViewModel : ViewModel() {
    @JvmField var repository: ChatRoomRepository = ChatRoomRepository()
    lateinit var sharedPreferences: SharedPreferences

    val nameText = MutableLiveData<String>("")
    val descriptionText = MutableLiveData<String>("")
    val profileName = MutableLiveData<String>("")
    val category = MutableLiveData<TabCategory>(TabCategory.NotSelected)
    val categoryName = MutableLiveData<String>()
    val searchIncluded = MutableLiveData<Boolean>(true)
    val searchOptionVisible = MutableLiveData<Boolean>(true)
    /** Next is enabled once the room has a name. */
    val nextEnabled = androidx.lifecycle.MediatorLiveData<Boolean>().apply {
        addSource(nameText) { value = !it.isNullOrBlank() }
    }
    val nameCheckFailed = MutableLiveData<Boolean>(false)
    val loading = MutableLiveData<Boolean>(false)
    val createdRoom = MutableLiveData<RoomInfo?>()
    val createError = MutableLiveData<ChatRoomResult<RoomInfo>?>()

    /** The same form fields under the profile screen's names. */
    val chatroomName: LiveData<String> get() = nameText
    val description: LiveData<String> get() = descriptionText
    val isSearchIncluded: MutableLiveData<Boolean> get() = searchIncluded

    fun updateCategory(newCategory: TabCategory) {
        category.value = newCategory
    }

    /** The room as filled in so far (no id until it is created). */
    fun getRoom(): RoomInfo = RoomInfo("", "")

    suspend fun checkRoomName(): ChatRoomResult<Boolean> = repository.checkRoomName()

    suspend fun submitRoom(room: RoomInfo): ChatRoomResult<RoomInfo> = repository.createRoom(room)

    /** Sends the create-room request with the parameters; the result goes to createdRoom or createError. */
    fun create(parameters: ChatRoomParameters) {
        viewModelScope.launch {
            loading.value = true
            val result = repository.createRoom(parameters)
            if (result.isSuccess) createdRoom.value = result.successValue else createError.value = result
            loading.value = false
        }
    }

    fun attach(application: Application) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)
    }
}

/**
 * Stand-in for LINE SDK's create-room coroutine body: run as a `suspend CoroutineScope.() -> Unit`,
 * it hands the parameters to the view model's create call.
 */
class CreateChatRoomTask(
    private val viewModel: ChatRoomViewModel,
    private val parameters: ChatRoomParameters,
    private val completion: Any?,
) : Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>, Any?> {
    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, continuation: kotlin.coroutines.Continuation<Unit>): Any? {
        viewModel.create(parameters)
        return Unit
    }
}

/** Stand-in for LINE SDK's profile step of the OpenChat flow: its shared view model. */
class CreateProfileFragment : androidx.fragment.app.Fragment() {
    lateinit var viewModel: ChatRoomViewModel
}

/** Stand-in for LINE SDK's next-step marker of the create flow. */
enum class NextStep { PROFILE, POST }

/** Stand-in for the navigation arguments of the create flow's next screen. */
class EnterArticleBundle(room: RoomInfo, nextStep: NextStep) {
    val bundle = android.os.Bundle().apply {
        putString("roomId", room.roomId)
        putString("landingPageUrl", room.landingPageUrl)
        putString("nextStep", nextStep.name)
    }
}

/** Stand-in for LINE SDK's category picker: a dialog of the categories; the picked one goes to the listener. */
class ChatRoomCategoryPickBottomSheet : androidx.appcompat.app.AppCompatDialogFragment() {
    fun interface OnCategoryPicked {
        fun onChatRoomCategoryPicked(category: ChatRoomCategory)
    }

    private var listener: OnCategoryPicked? = null

    fun setOnCategoryPicked(listener: OnCategoryPicked) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: android.os.Bundle?): android.app.Dialog {
        val categories = TabCategory.values()
        val labels = categories.map { requireContext().getString(it.resourceId) }.toTypedArray()
        return androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setItems(labels) { _, which -> listener?.onChatRoomCategoryPicked(categories[which]) }
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance(): ChatRoomCategoryPickBottomSheet = ChatRoomCategoryPickBottomSheet()
    }
}

/** The Kotlin synthetic view cache of a fragment: a view of its layout by id. */
fun androidx.fragment.app.Fragment.findCachedViewById(id: Int): android.view.View? = view?.findViewById(id)
