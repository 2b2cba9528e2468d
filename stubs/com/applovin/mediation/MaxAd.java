// Stand-in for the AppLovin MAX SDK's MaxAd (an ad service; not served here): the project only
// passes loaded ads around, and no ad ever loads here.
package com.applovin.mediation;

public interface MaxAd {
}
