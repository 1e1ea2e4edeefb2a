package notice

/** The Material snackbar under the name the predictions dialog keeps it by. */
typealias NoticeBar = com.google.android.material.snackbar.Snackbar
