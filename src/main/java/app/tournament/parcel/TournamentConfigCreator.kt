/*
 * Parcelable creator for TournamentConfig that hands parcel reading to the class's own CREATOR and
 * returns null-filled arrays of the requested size.
 */
package app.tournament.parcel

import android.os.Parcel
import android.os.Parcelable
import com.facebook.gamingservices.TournamentConfig

object TournamentConfigCreator : Parcelable.Creator<TournamentConfig> {
  override fun createFromParcel(parcel: Parcel): TournamentConfig? {
    return TournamentConfig.CREATOR.createFromParcel(parcel)
  }

  override fun newArray(size: Int): Array<TournamentConfig?>? {
    return arrayOfNulls(size)
  }
}
