/*
 * Carries getZone's output: resolved id, names, and formatted date and time strings.
 */
package com.brinelio.worldclockedge.zones

data class ZoneResult(
    val id: String,
    val name: String,
    val shortName: String,
    val dateTime: String,
    val date: String,
    val time: String
)
