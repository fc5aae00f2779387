/*
 * Checks the home screen's novice tour. A first launch leads to the guide. Each tap on the mask
 * then moves the tour on until it closes. The skip link ends the tour at once and clears the
 * stored flag.
 */
package com.garlavo.zhuangxiuge.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.garlavo.zhuangxiuge.AppTest;
import com.garlavo.zhuangxiuge.R;
import com.garlavo.zhuangxiuge.utils.PreferencesUtil;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class GuidedTourTest extends AppTest {

    @Test
    public void theTourShowsOnceStepByStepAfterTheFirstStart() {
        // The first launch has to run so the guide flag ends up as a first start leaves it. The
        // wait polls in half-second idle steps until some activity start is queued.
        final LaunchActivity first = launch();
        waitUntil(() -> {
            idleFor(500);
            return shadowOf(first).peekNextStartedActivity() != null;
        });
        assertEquals(GuideActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        JsonObject me = user(2, "13800000001", "张三");
        MainActivity m = home(me);
        View mask = m.findViewById(R.id.maskview), skip = m.findViewById(R.id.main_tv_novice_guidance_skip);
        // Four taps keep the mask up. The skip link is aligned to the parent's left on the first
        // step and to its right on steps two to four.
        for (int step = 1; step <= 4; step++) {
            mask.performClick();
            assertEquals(View.VISIBLE, mask.getVisibility());
            int side = step == 1 ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT;
            assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) skip.getLayoutParams()).getRules()[side]);
        }
        // The fifth tap ends the tour and hides both the mask and the skip link.
        mask.performClick();
        assertEquals(View.GONE, mask.getVisibility());
        assertEquals(View.GONE, skip.getVisibility());
        assertEquals(View.GONE, home(me).findViewById(R.id.maskview).getVisibility()); // the next start
    }

    @Test
    public void theTourCanBeSkipped() {
        PreferencesUtil.setNoviceGuidance(app, true); // as the first start leaves it
        MainActivity m = home(2, "13800000001", "张三");
        assertEquals(View.VISIBLE, m.findViewById(R.id.maskview).getVisibility());
        click(m, R.id.main_tv_novice_guidance_skip);
        assertEquals(View.GONE, m.findViewById(R.id.maskview).getVisibility());
        assertFalse(PreferencesUtil.isNoviceGuidance(app));
    }
}
