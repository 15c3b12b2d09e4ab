/*
 * Pairs a time zone id with the label shown beside it.
 */
package com.brinelio.worldclockedge.zones

data class Zone(val id: String, val name: String)
