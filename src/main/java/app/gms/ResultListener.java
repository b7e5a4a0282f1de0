/*
 * Callback interface that receives one ConnectionResult through onResult.
 */
package app.gms;

public interface ResultListener
{
    void onResult(com.google.android.gms.common.ConnectionResult result);
}
