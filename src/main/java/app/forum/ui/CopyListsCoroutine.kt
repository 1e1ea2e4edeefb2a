/*
 * Appends the followed, featured and hidden alliances to the baseball, basketball and other item
 * lists respectively; nothing is cleared first.
 */
package app.forum.ui

import app.forum.data.Alliance

suspend fun MemberAllianceDialogFragment.copyListsCoroutine() {
    for (alliance in allianceList.getFollowedAlliances()) {
        baseballItems.add(alliance)
    }
    for (alliance in allianceList.getFeaturedAlliances()) {
        basketballItems.add(alliance)
    }
    for (alliance in allianceList.getHiddenAlliances()) {
        otherItems.add(alliance)
    }
}
