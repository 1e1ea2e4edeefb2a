/*
 * Fills the board-choose dialog's four board lists from the shared alliance config, turning each
 * id into an Alliance with its short name. Baseball, basketball and other ids are copied in config
 * order. The ungrouped list starts with an id-0 entry unless fromType is 111100002; in that case
 * the entry is left out and three zone ids are filtered from it. The lists are only appended to,
 * so each call adds another copy of every entry. BoardAdapterSetup later reads these same lists.
 */
package app.forum.ui

import app.bridge.TaggedHolder
import app.bridge.WebNavigator
import de.AppConfig
import app.forum.data.Alliance
import tw.com.ixritix.forum.fragment.BoardChooseDialogFragment
import tw.com.ixritix.forum.gson.BoardConfig

class AllianceListLoader(private val fragment: BoardChooseDialogFragment) {

    fun run() {
        val allianceConfig: BoardConfig = TaggedHolder.getInstance().allianceConfig
        for (id in allianceConfig.group.baseball) {
            val alliance: Alliance = Alliance(id, allianceConfig.getAllianceNameShort(id))
            fragment.baseballBoards.add(alliance)
        }
        for (id in allianceConfig.group.basketball) {
            val alliance = Alliance(id, allianceConfig.getAllianceNameShort(id))
            fragment.basketballBoards.add(alliance)
        }
        for (id in allianceConfig.group.other) {
            val alliance = Alliance(id, allianceConfig.getAllianceNameShort(id))
            fragment.otherBallBoards.add(alliance)
        }
        // The id-0 entry is added before the config loop, so it heads the ungrouped list.
        if (fragment.fromType != 111100002) {
            AppConfig.serviceHub
            val alliance = Alliance(0, "全部文章")
            fragment.unGroupBoards.add(alliance)
        }
        unGroupLoop@ for (aids in allianceConfig.group.unGroup) {
            if (fragment.fromType == 111100002) {
                WebNavigator.getInstance()

                // these zones are left out for this entry type
                val disabledZone = intArrayOf(99, 111, 113)
                for (zone in disabledZone) {
                    if (zone == aids) {
                        // The labeled continue moves on to the next ungrouped id, so a matching id
                        // never gets an Alliance.
                        continue@unGroupLoop
                    }
                }
            }
            val alliance = Alliance(aids, allianceConfig.getAllianceNameShort(aids))
            fragment.unGroupBoards.add(alliance)
        }
    }
}
