/*
 * Defines a Room table of user records whose key, uId, is declared in the class body outside the
 * constructor.
 */
package com.restaurant.spiceofindia.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

const val CURRENT_USER_ID = 0

@Entity
data class User (
        var id: Int?=null,
        var name: String?=null,
        var email:String?=null,
        var password:String?=null
) {
        /**
         * Room treats 0 as unset and generates the key on insert.
         */
        @PrimaryKey(autoGenerate = true)
        var uId: Int =0
}
