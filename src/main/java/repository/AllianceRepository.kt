package repository

import network.ApiProvider
import retrofit2.Response
import tw.com.ixritix.forum.gson.BoardConfig

/** The main screen's board repository (NotificationViewModel's allianceRepo): the boards' config. */
class AllianceRepository {

    /** The server's board (alliance) config, stored by the caller under "gson_alliance". */
    suspend fun fetchBoardConfig(): Response<BoardConfig> = ApiProvider.getService().getAlliance()
}
