package com.restaurant.spiceofindia.datamodel

import com.restaurant.spiceofindia.data.db.entity.User

/** The branch's registered users that match a login. */
data class AuthResponse(val records: List<User>)
