/*
 * Binds a KillerBadge into the prediction fragment's killer-info views. It sets a click listener
 * carrying the member page URL, the badge drawable and two title texts, then chooses which labels
 * are visible. It reads host.bindingKillerInfo and requireContext, so the fragment must be
 * attached with its binding set when the job runs.
 */
package app.forum.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import extensions.hide
import extensions.show
import kotlinx.coroutines.CoroutineScope
import tw.com.ixritix.forum.gson.KillerBadge

/**
 * 在協程中綁定殺手資訊區塊的點擊、徽章與各標題顯示狀態
 */
class KillerInfoBindingJob(
    val host: MemberPredictionFragment2,
    val killerBadge: KillerBadge,
    val memberPageUrl: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val mBinding = host.bindingKillerInfo
            val clickView = mBinding.actionView as TextView
            clickView.setOnClickListener(PredictionClickListener(memberPageUrl, 0));
            val context = host.requireContext()
            val badgeId = killerBadge.getBadgeResource()
            val drawable = ResourcesCompat.getDrawable(context.resources, badgeId, null)
            (mBinding.iconView as ImageView).setImageDrawable(drawable);

            val killerTitle = killerBadge.getKillerTitle()
            val killerTitleView = mBinding.mainView as TextView
            killerTitleView.setText(killerTitle)
            // When the badge is both kinds, the killer title is shown regardless; otherwise it is
            // shown only if hasMedal.
            if (!killerBadge.isBoth()) {
                if (!killerBadge.hasMedal()) killerTitleView.hide() else killerTitleView.show()
            } else {
                killerTitleView.show()
            }

            val singleTitle = killerBadge.getSingleTitle()
            val singleTitleView = mBinding.subtitleView as TextView
            singleTitleView.setText(singleTitle)
            // Same rule as the killer title, with hasSingle deciding.
            if (!killerBadge.isBoth()) {
                if (!killerBadge.hasSingle()) singleTitleView.hide() else singleTitleView.show()
            } else {
                singleTitleView.show()
            }

            // The both label is visible exactly when isBoth, the case in which both titles are
            // forced visible.
            val bothKiller = killerBadge.isBoth()
            val bothLabelView = mBinding.labelView as TextView
            if (bothKiller) bothLabelView.show() else bothLabelView.hide();
    }
}
