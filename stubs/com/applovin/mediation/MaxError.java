// Stand-in for the AppLovin MAX SDK's MaxError (an ad service; not served here): the failure that
// the stand-in loaders hand to their listeners.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
