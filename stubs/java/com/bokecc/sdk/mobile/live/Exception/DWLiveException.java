// Stand-in for the CC live SDK's DWLiveException: why a login or a replay failed.
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends Exception {
    public DWLiveException(String message) {
        super(message);
    }
}
