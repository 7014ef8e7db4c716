// Stand-in for the MoPub ad SDK's error codes, which no registry here serves. The stand-in
// interstitial never fails, so no code is ever reported.
package com.mopub.mobileads;

public enum MoPubErrorCode {
}
