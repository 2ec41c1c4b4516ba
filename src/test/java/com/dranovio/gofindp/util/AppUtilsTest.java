/*
 * Checks AppUtils' great-circle distance, its truncation to two decimals, and the two text forms a
 * distance takes, under Robolectric.
 */
package com.dranovio.gofindp.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void theHaversineDistanceIsCutToTwoDecimals() {
        // Paris to London is 343.556 km on a sphere of 6371 km.
        assertEquals(343.55, AppUtils.distanceKm(48.8566, 2.3522, 51.5074, -0.1278, 0), 0);
        // Swapping the two points gives the same value.
        assertEquals(343.55, AppUtils.distanceKm(51.5074, -0.1278, 48.8566, 2.3522, 0), 0);
        assertEquals(0.0, AppUtils.distanceKm(48.85, 2.35, 48.85, 2.35, 0), 0);
    }

    @Test
    public void distancesBelowOneKilometreShowInMetres() {
        // 0.25 km shows as 250.00 m, while exactly 0 and 1 km stay in km, so metres are used only
        // strictly between 0 and 1.
        assertEquals("~ 250.00 m", AppUtils.formatDistance(0.25));
        assertEquals("~ 0.00 km", AppUtils.formatDistance(0.0));
        assertEquals("~ 1.00 km", AppUtils.formatDistance(1.0));
        assertEquals("~ 12.35 km", AppUtils.formatDistance(12.345));
    }

    @Test
    public void notifiedDistancesAreAtLeastOneKilometre() {
        // 0.4 km is raised to 1.0.
        assertEquals("~1.0km", AppUtils.formatKm(0.4, 0));
        assertEquals("~2.5km", AppUtils.formatKm(2.5, 0));
    }
}
