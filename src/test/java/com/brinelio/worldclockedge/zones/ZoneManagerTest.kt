/*
 * Checks ZoneManager.getZone for a known id, for no id and for an unknown id, and changes the JVM
 * default zone where the result depends on it. The device zone is captured when each test instance
 * is built and restored after each test, so later tests see the original default.
 */
package com.brinelio.worldclockedge.zones

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.DateFormat
import java.util.Date
import java.util.TimeZone

class ZoneManagerTest {
    private val deviceZone = TimeZone.getDefault()

    @After
    fun restoreDeviceZone() = TimeZone.setDefault(deviceZone)

    @Test
    fun knownIdGivesThatZonesTime() {
        // A UTC default shows that the time comes from the zone asked for, not from the device's
        // zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val tokyo = TimeZone.getTimeZone("Asia/Tokyo")
        val format = DateFormat.getTimeInstance(DateFormat.LONG).apply { timeZone = tokyo }
        // The time is formatted just before and just after the call, and either may match, so a
        // second that ticks over during the call does not fail the test.
        val before = format.format(Date())
        val result = ZoneManager.getZone("Asia/Tokyo")
        val after = format.format(Date())

        assertEquals(tokyo.getDisplayName(false, TimeZone.LONG), result.name)
        assertTrue(result.time, result.time == before || result.time == after)
    }

    @Test
    fun noIdGivesDeviceZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/Denver"))
        assertEquals("America/Denver", ZoneManager.getZone().id)
    }

    @Test
    fun unknownIdFallsBackToGmt() {
        // An unknown id must fall back to GMT rather than fail.
        assertEquals("GMT", ZoneManager.getZone("Nowhere/Atlantis").id)
    }
}
