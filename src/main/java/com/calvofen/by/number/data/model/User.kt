/*
 * Basic user identity: uid is fixed, while name and the optional avatar can be changed.
 */
package com.calvofen.by.number.data.model

import androidx.annotation.Keep

@Keep
data class User(
    val uid: String,
    var name: String,
    var avatar: String?,
)
