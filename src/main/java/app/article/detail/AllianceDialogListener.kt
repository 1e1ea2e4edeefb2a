package app.article.detail

import app.forum.ui.MemberAllianceDialogFragment
import de.BoardType
import tw.com.ixritix.forum.fragment.BoardChooseDialogFragment

/**
 * What a tap on an AllianceDialogAdapter row reports to (ItemClickListener2 kind 5): the dialog the grid
 * belongs to (source), the grid's board group and its items. Kind 16 is the board chooser, 17 the member
 * page's alliance dialog.
 */
class AllianceDialogListener private constructor(
    val kind: Int,
    val source: Any,
    val boardType: BoardType,
    val items: ArrayList<Any>
) {
    constructor(fragment: BoardChooseDialogFragment, boardType: BoardType, items: ArrayList<Any>) :
        this(16, fragment, boardType, items)

    constructor(fragment: MemberAllianceDialogFragment, boardType: BoardType, items: ArrayList<Any>) :
        this(17, fragment, boardType, items)
}
