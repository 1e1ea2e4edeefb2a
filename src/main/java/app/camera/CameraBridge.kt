package app.camera

import androidx.appcompat.app.AppCompatActivity

/**
 * Carries the screen a listener acts for: the article screen for its page strip
 * (PageNumberAdapter.mOnPageClickListener, read by ItemClickListener's page click).
 */
class CameraBridge(val activity: AppCompatActivity)
