/*
 * Fades a view in by setting its alpha to zero and then animating it to one.
 */
package com.valvolor.chat.util.view

import android.view.View

object AnimationHelper {

    fun fadeIn(view: View) {
        view.alpha = 0f
        view.animate().alpha(1f)
    }
}
