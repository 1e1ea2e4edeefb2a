/*
 * Switches alliance in this order: it stores the chosen id as the current_allianceid preference,
 * shows the alliance's short name in gameTime and posts a delayed click event, then refreshes the
 * article list and the pending main-screen data. The name and event step is skipped when
 * allianceConfig is null.
 */
package app.async

import tw.com.ixritix.forum.activity.MainActivity
import app.bridge.TaggedHolder
import app.bridge.AppServiceHub

class MainAllianceSwitchCoroutine (
    private val allianceId: Int,
    private val mainActivity: MainActivity
) {
    /**
     * 切換聯盟事件
     * */
    suspend operator fun invoke() {

        //保存選定的聯盟
        TaggedHolder.getInstance().putPref( allianceId, "current_allianceid")


        val boardConfig = TaggedHolder.getInstance().allianceConfig
        boardConfig?.let{
            //取得按下去的聯盟簡稱，準備切換成聯盟名稱顯示用
            val allianceShort = it.getAllianceNameShort (allianceId)
            mainActivity.bindingMain.gameTime.text = allianceShort

            // For id 3 with short name X, the action is switchAlliance_3 and the result is
            // switchAlliance_3_X; id 0 adds _board to both.
            var eventAction = "switchAlliance_$allianceId"
            var eventResult = "switchAlliance_$allianceId" +"_${allianceShort!!}"
            if(allianceId == 0){
                eventAction += "_board"
                eventResult += "_board"
            }
            AppServiceHub.getInstance().postDelayedImageCallback("clickForumFunction", eventAction,eventResult)
        }


        //更新聯盟看板
        MainActivity.showArticleList(mainActivity)
        //更新主畫面內容。
        mainActivity.pendingData?.let {
            //清除計時
            it.myTimer?.cancel()
            //更新承載物件
            it.currentAlliance = allianceId
        }

    }
}
