package listener

/** BoardChooseDialogFragment's host (MainActivity, PostArticleActivity): told the picked board id and when the chooser closes. */
interface BoardChooseView {
    fun onBoardSelected(allianceId: Int)

    fun notifyDismissed()
}
