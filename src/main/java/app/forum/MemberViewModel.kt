/*
 * Holds the LiveData and query state behind a member's record pages, and turns record responses
 * into ForumRow lists for display. Each load method launches a coroutine in viewModelScope and
 * passes this view model to a separate task (ForumWorkerAction, dataLoadTask2, LoadRecordsLambda,
 * loadPageJob, DataLoadJob, loadDataSuspend). The load methods return nothing, so the public
 * LiveData and var fields are the state those tasks share with the screen. setQuery records the
 * page, period, sport and id, buildRows overwrites sportId from each response it formats, and
 * isOwnProfile compares memberId with the logged-in user held by AppServiceHub.
 */
package app.forum

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge.AppServiceHub
import app.forum.data.ForumRow
import de.AppConfig
import app.forum.model.ForumPage
import enums.ItemCategory
import de.KillerPeriod
import de.MemberRecordsPageEnum
import enums.RowType
import kotlinx.coroutines.launch
import repository.ForumRepository
import tw.com.ixritix.forum.api.ForumApi
import tw.com.ixritix.forum.gson.ArticleAnnotations
import tw.com.ixritix.forum.gson.GameListResponse
import tw.com.ixritix.forum.gson.GameListWithNotes
import tw.com.ixritix.forum.gson.KillerDetail
import tw.com.ixritix.forum.gson.KillerRankResponse
import tw.com.ixritix.forum.gson.PostDetail
import tw.com.ixritix.forum.gson.PostListResponse
import tw.com.ixritix.forum.gson.StatisticsResponse
import tw.com.ixritix.forum.gson.PlayerStats
import tw.com.ixritix.forum.gson.QualificationItem
import tw.com.ixritix.forum.gson.RankMenuResponse

class MemberViewModel(
    val memberRepository: ForumApi,
    val forumRepository: ForumRepository
) : ViewModel() {

    val rows = MutableLiveData<Boolean>()
    val medalRows = MutableLiveData<KillerDetail>()
    val errorMessage = MutableLiveData<String?>()

    var currentPage: MemberRecordsPageEnum? = null
    var currentPeriod: KillerPeriod? = null
    /**
     * Set by setQuery and overwritten by buildRows from each formatted response, so it holds
     * whichever of the two ran last.
     */
    var sportId = 0
    /**
     * Written by setQuery only for a MEDALKILLER page; other pages leave the previous value in
     * place.
     */
    var medalId: Int? = null
    var singleId: Int? = null
    val singleRows = MutableLiveData<Boolean>()

    val footerNote = MutableLiveData<KillerRankResponse>()
    val totalCount = MutableLiveData<RankMenuResponse>()

    var rowCache: List<PostDetail> = ArrayList()

    val noteList = MutableLiveData<Boolean>()
    val medalStats = MutableLiveData<Boolean>()
    val medalData = MutableLiveData<ArticleAnnotations>()
    val noteData = MutableLiveData<GameListWithNotes>()
    val sportStats = MutableLiveData<StatisticsResponse>()
    val singleStats = MutableLiveData<Boolean>()
    val events = MutableLiveData<Triple<ForumPage, PostListResponse, Boolean>>()

    val selectedTab = MutableLiveData<MemberRecordsPageEnum?>()
    val tabRows = MutableLiveData<List<ForumRow>>()
    val periodRows = MutableLiveData<List<ForumRow>>()
    val gameList = MutableLiveData<GameListResponse?>()
    val loaded = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val pageState = MediatorLiveData<Any>()
    /**
     * Stays empty until assigned, and isOwnProfile returns false while it is empty.
     */
    var memberId: String = ""

    /**
     * The id goes to medalId for MEDALKILLER and to singleId for SINGLEKILLER. For any other page
     * it is dropped, and both ids keep their old values.
     */
    fun setQuery(page: MemberRecordsPageEnum, period: KillerPeriod, sport: Int, id: Int?) {
        currentPage = page
        currentPeriod = period
        sportId = sport
        if (page == MemberRecordsPageEnum.MEDALKILLER) {
            medalId = id
        } else if (page == MemberRecordsPageEnum.SINGLEKILLER) {
            singleId = id
        }
    }

    /**
     * Launches ForumWorkerAction with the refresh flag, the possibly null response and the page,
     * and returns without waiting for that work.
     */
    fun handleGameList(refresh: Boolean, response: GameListResponse?, page: MemberRecordsPageEnum) {
        viewModelScope.launch {
            ForumWorkerAction(refresh, response, page, this@MemberViewModel).invoke()
        }
    }

    fun loadTab(userid: String, tab: ForumPage, index: Int) {
        viewModelScope.launch {
            dataLoadTask2(this@MemberViewModel, userid, tab, index)
        }
    }

    /**
     * Overloaded: a call whose second argument is a MemberRecordsPageEnum resolves to the later
     * two-argument loadRecords, which goes through loadPage instead of LoadRecordsLambda.
     */
    fun loadRecords(userid: String, from: String, index: Int = 0, date: String = "") {
        viewModelScope.launch {
            LoadRecordsLambda(this@MemberViewModel, userid, index, date, from).invoke()
        }
    }

    // Builds the list rows (headers, data, dividers, footer and notes) for the given records page.
    fun buildRows(gson: Any, page: MemberRecordsPageEnum): ArrayList<ForumRow> {
        val list = ArrayList<ForumRow>()
        // Numbers the NOTE rows. It is local and only one branch runs per call, so numbering
        // starts at 1 on every call.
        var dashCount = 0

        when (page) {
            MemberRecordsPageEnum.MEDALKILLER -> {
                // A gson of another type returns an empty list and leaves sportId untouched.
                val killer = gson as? GameListWithNotes ?: return list
                // monthCount replaces sportId here, so it drives every section test below and
                // stays changed after the call.
                sportId = killer.monthCount

                val emptyQual = QualificationItem()

                // When isInfoCode(sportId) is true, the International header and its rows are left
                // out entirely.
                if (!AppConfig.isInfoCode(sportId)) {
                    list.add(ForumRow(ItemCategory.International, RowType.HEADER, null, emptyQual))
                    val intList = killer.data.international
                    // A null or empty list gets a single EMPTY_ROW under the header instead of
                    // data rows.
                    if (intList != null && intList.isNotEmpty()) {
                        intList.forEach {
                            list.add(ForumRow(ItemCategory.International, RowType.DATA, null, it))
                        }
                    } else {
                        list.add(ForumRow(ItemCategory.International, RowType.EMPTY_ROW, null, emptyQual))
                    }
                }

                // Sport 3 with isMlbPreseasonGames puts the preseason note where a divider would
                // go, even if a section is hidden. Otherwise the divider appears only when both
                // sections appear, since International needs a non-info code and SportsLottery a
                // non-warning code.
                if (sportId == 3 && killer.isMlbPreseasonGames) {
                    list.add(ForumRow(ItemCategory.None, RowType.MLB_PRESEASONGAMES_NOTE, null, emptyQual))
                } else if (!AppConfig.isInfoCode(sportId) && !AppConfig.isWarningCode(sportId)) {
                    list.add(ForumRow(ItemCategory.None, RowType.EMPTY_DIVIDER_ROW, null, emptyQual))
                }

                // Example: with an info code that is not a warning code, the list runs
                // SportsLottery header, its rows or EMPTY_ROW, then FOOTER, then the notes.
                if (!AppConfig.isWarningCode(sportId)) {
                    list.add(ForumRow(ItemCategory.SportsLottery, RowType.HEADER, null, emptyQual))
                    val tsLunchList = killer.data.sportsLottery
                    if (tsLunchList != null && tsLunchList.isNotEmpty()) {
                        tsLunchList.forEach {
                            list.add(ForumRow(ItemCategory.SportsLottery, RowType.DATA, null, it))
                        }
                    } else {
                        list.add(ForumRow(ItemCategory.SportsLottery, RowType.EMPTY_ROW, null, emptyQual))
                    }
                }

                // The footer is added even when both sections were skipped.
                list.add(ForumRow(ItemCategory.None, RowType.FOOTER, null, emptyQual))

                // Each annotation becomes a NOTE row carrying its number, so two annotations are
                // numbered 1 and 2.
                killer.annotation.forEach {
                    dashCount++
                    list.add(ForumRow(ItemCategory.None, RowType.NOTE, dashCount, it))
                }
            }

            // Same section rules as MEDALKILLER, driven by RankMenuResponse, but with no preseason
            // note and no NOTE rows. Each placeholder row gets a fresh PlayerStats.
            MemberRecordsPageEnum.WINRATE -> {
                val rankMenu = gson as? RankMenuResponse ?: return list
                // rankValue, not monthCount, replaces sportId on this page.
                sportId = rankMenu.rankValue

                if (!AppConfig.isInfoCode(sportId)) {
                    list.add(ForumRow(ItemCategory.International, RowType.HEADER, null, PlayerStats()))
                    val intList = rankMenu.data.international
                    if (intList != null && intList.isNotEmpty()) {
                        intList.forEach {
                            list.add(ForumRow(ItemCategory.International, RowType.DATA, null, it))
                        }
                    } else {
                        list.add(ForumRow(ItemCategory.International, RowType.EMPTY_ROW, null, PlayerStats()))
                    }
                }

                if (!AppConfig.isInfoCode(sportId) && !AppConfig.isWarningCode(sportId)) {
                    list.add(ForumRow(ItemCategory.None, RowType.EMPTY_DIVIDER_ROW, null, PlayerStats()))
                }

                if (!AppConfig.isWarningCode(sportId)) {
                    list.add(ForumRow(ItemCategory.SportsLottery, RowType.HEADER, null, PlayerStats()))
                    val tsLunchList = rankMenu.data.sportsLottery
                    if (tsLunchList != null && tsLunchList.isNotEmpty()) {
                        tsLunchList.forEach {
                            list.add(ForumRow(ItemCategory.SportsLottery, RowType.DATA, null, it))
                        }
                    } else {
                        list.add(ForumRow(ItemCategory.SportsLottery, RowType.EMPTY_ROW, null, PlayerStats()))
                    }
                }

                list.add(ForumRow(ItemCategory.None, RowType.FOOTER, null, PlayerStats()))
            }

            MemberRecordsPageEnum.SINGLEKILLER -> {
                // Same layout as MEDALKILLER, including the preseason note and the numbered notes.
                val article = gson as? ArticleAnnotations ?: return list
                sportId = article.monthCount

                val emptyQual = QualificationItem()

                if (!AppConfig.isInfoCode(sportId)) {
                    list.add(ForumRow(ItemCategory.International, RowType.HEADER, null, emptyQual))
                    val intList = article.data.international
                    if (intList != null && intList.isNotEmpty()) {
                        intList.forEach {
                            list.add(ForumRow(ItemCategory.International, RowType.DATA, null, it))
                        }
                    } else {
                        list.add(ForumRow(ItemCategory.International, RowType.EMPTY_ROW, null, emptyQual))
                    }
                }

                if (sportId == 3 && article.isMlbPreseasonGames) {
                    list.add(ForumRow(ItemCategory.None, RowType.MLB_PRESEASONGAMES_NOTE, null, emptyQual))
                } else if (!AppConfig.isInfoCode(sportId) && !AppConfig.isWarningCode(sportId)) {
                    list.add(ForumRow(ItemCategory.None, RowType.EMPTY_DIVIDER_ROW, null, emptyQual))
                }

                if (!AppConfig.isWarningCode(sportId)) {
                    list.add(ForumRow(ItemCategory.SportsLottery, RowType.HEADER, null, emptyQual))
                    val tsLunchList = article.data.sportsLottery
                    if (tsLunchList != null && tsLunchList.isNotEmpty()) {
                        tsLunchList.forEach {
                            list.add(ForumRow(ItemCategory.SportsLottery, RowType.DATA, null, it))
                        }
                    } else {
                        list.add(ForumRow(ItemCategory.SportsLottery, RowType.EMPTY_ROW, null, emptyQual))
                    }
                }

                list.add(ForumRow(ItemCategory.None, RowType.FOOTER, null, emptyQual))

                article.annotations.forEach {
                    dashCount++
                    list.add(ForumRow(ItemCategory.None, RowType.NOTE, dashCount, it))
                }
            }

            else -> {}
        }

        // Pages other than the three handled return an empty list and leave sportId as it was.
        return list
    }

    /**
     * Launches loadPageJob with this view model, the page and the user id.
     */
    fun loadPage(userid: String, page: MemberRecordsPageEnum) {
        viewModelScope.launch {
            loadPageJob(this@MemberViewModel, page, userid)
        }
    }

    /**
     * Runs DataLoadJob for the user inside viewModelScope.
     */
    fun loadUser(userid: String) {
        viewModelScope.launch {
            DataLoadJob(this@MemberViewModel, userid).run()
        }
    }

    /** A records page of the current alliance (sportId): MEDALKILLER or SINGLEKILLER. */
    fun loadRecords(userid: String, page: MemberRecordsPageEnum) = loadPage(userid, page)

    /** The win-rate page of the current alliance (sportId) for one period. */
    fun loadFilteredRecords(userid: String, period: KillerPeriod) = loadPeriod(userid, period)

    /**
     * Launches loadDataSuspend for the user and period without waiting for it.
     */
    fun loadPeriod(userid: String, period: KillerPeriod) {
        viewModelScope.launch {
            loadDataSuspend(this@MemberViewModel, userid, period)
        }
    }

    // True when the shown member is the logged-in user.
    fun isOwnProfile(): Boolean {
        // Each missing link (memberData, its user, the user's id) returns false before the !!
        // dereferences further down.
        AppServiceHub.getInstance().memberData ?: return false
        if (AppServiceHub.getInstance().memberData!!.user == null) {
            return false
        }
        if (AppServiceHub.getInstance().memberData!!.user.userId == null) {
            return false
        }
        // A match needs the stored memberId to equal the logged-in user's id exactly.
        return memberId.length > 0 && memberId == AppServiceHub.getInstance().memberData!!.user.userId
    }
}
