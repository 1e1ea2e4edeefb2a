package app.forum.ui

import app.forum.data.Alliance

/**
 * Appends rather than replaces, so a second call duplicates every alliance in the item lists.
 */
suspend fun MemberAllianceDialogFragment.copyListsCoroutine() {
    for (alliance in allianceList.baseball as ArrayList<Alliance>) {
        baseballItems.add(alliance)
    }
    for (alliance in allianceList.basketball as ArrayList<Alliance>) {
        basketballItems.add(alliance)
    }
    for (alliance in allianceList.other as ArrayList<Alliance>) {
        otherItems.add(alliance)
    }
}
