// Stand-in for Google Play services: the status that says they are available.
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
}
