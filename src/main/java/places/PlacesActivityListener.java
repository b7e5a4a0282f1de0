/*
 * Holds the places activity as a PlacesCallback and declares no callback methods of its own.
 */
package places;

import com.tormelor.cobs.location.CobsPlacesActivity;

public  final  class  PlacesActivityListener implements PlacesCallback
{

  public final CobsPlacesActivity activity;

  public PlacesActivityListener(CobsPlacesActivity activity)
  {
    this.activity = activity;
  }


}
