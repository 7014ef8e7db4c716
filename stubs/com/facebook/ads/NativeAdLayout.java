// Stand-in for Facebook Audience Network's NativeAdLayout, which no registry here serves. The app only
// declares fields of this type and never creates one.
package com.facebook.ads;

public class NativeAdLayout {
}
