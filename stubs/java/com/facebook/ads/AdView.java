// Stand-in for Facebook Audience Network's AdView (not served here): the code only declares a field of it.
package com.facebook.ads;

public class AdView {
}
