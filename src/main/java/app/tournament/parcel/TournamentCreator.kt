/*
 * Parcelable creator that rebuilds a Tournament through its Parcel constructor and returns
 * null-filled arrays of the given size.
 */
package app.tournament.parcel

import android.os.Parcel
import android.os.Parcelable
import com.facebook.gamingservices.Tournament

object TournamentCreator : Parcelable.Creator<Tournament> {
  override fun createFromParcel(parcel: Parcel): Tournament {
    return Tournament(parcel)
  }

  override fun newArray(size: Int): Array<Tournament?> {
    return Array(size) { null }
  }
}
