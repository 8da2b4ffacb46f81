/*
 * Converts dp to pixels with the system display density and drops any fraction.
 */
package com.valvolor.chat.util.view

import android.content.res.Resources

fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
