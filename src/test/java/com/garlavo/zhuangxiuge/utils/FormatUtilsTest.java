/*
 * Checks that distances in metres are expected as whole metres up to and including 100, and as
 * kilometres with two decimals above that.
 */
package com.garlavo.zhuangxiuge.utils;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FormatUtilsTest {

    @Test
    public void distanceUpTo100MetresInWholeMetres() {
        // 87.9 is expected to drop its fraction rather than round up to 88.
        assertEquals("87m", FormatUtils.formatDistance(87.9));
        // Exactly 100 still stays in metres, so the boundary is inclusive.
        assertEquals("100m", FormatUtils.formatDistance(100));
    }

    @Test
    public void distanceOver100MetresInKmWithTwoDecimals() {
        // under 1 km
        assertEquals("0.15km", FormatUtils.formatDistance(150));
        // over 1 km
        assertEquals("1.23km", FormatUtils.formatDistance(1234.5));
        // A float argument is accepted too, and the trailing zero of 2.50 is kept.
        assertEquals("2.50km", FormatUtils.formatDistance(2500f));
    }
}
