package com.restaurant.spiceofindia.datamodel

/** The branch's front-end data: records in the order about, phone, e-mail, opening hours. */
data class InformationResponse(val records: List<Information>)

data class Information(val the_value: String?)
