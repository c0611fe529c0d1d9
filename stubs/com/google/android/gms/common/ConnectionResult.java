// Stand-in for the Google Play services base library (play-services-base), which no registry here
// serves: what a failed GoogleApiClient connection reports. Nothing beyond the type is used.
package com.google.android.gms.common;

public class ConnectionResult {
}
