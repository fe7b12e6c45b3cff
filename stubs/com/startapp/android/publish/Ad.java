// Stand-in for the StartApp ad SDK written for this project: an ad service is not rebuilt here.
package com.startapp.android.publish;

/**
 * An ad that was asked for.
 */
public class Ad {
}
