/*
 * Stand-in for the maker's data-sharing library (data shared with the maker's other apps): the
 * game only creates it; nothing is shared here.
 */
package com.solsatra.android.ANMP.GloftSFHM;

public class DataSharing
{
}
