package com.valvolor.chat.model.common

import androidx.annotation.StringRes

/** A drop-down entry: its id, its title's string resource and the entries it opens. */
data class DropDownModel(
    val id: Int,
    @StringRes val title: Int,
    val subItems: List<DropDownModel>? = null
)
