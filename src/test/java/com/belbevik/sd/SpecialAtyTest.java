/*
 * Checks how SpecialAty turns its param extra into a tab page. It routes by param to a fragment
 * path, places the fragment in layout_container, and passes CATEID on under the key
 * /politics/frag/PoliticsNetFragment/CATEID. GovFragment registers the osps path so that route
 * resolves, while the other paths tested are recorded in LostRoutes and leave the container empty.
 * AtyIntent's tab types are checked to start SpecialAty with the matching param.
 */
package com.belbevik.sd;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belbevik.AppTest;
import com.belbevik.LostRoutes;
import com.belbevik.core.util.AtyIntent;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SpecialAtyTest extends AppTest {
    private final App app = (App) RuntimeEnvironment.getApplication();

    /** A page of the "osps" tab, as the pages outside this part register it. */
    @Route(path = "/sd/component/main/gov")
    public static class GovFragment extends Fragment {
    }

    /**
     * Builds the Intent by hand with param and CATEID extras, so these starts bypass AtyIntent.
     * Either value may be null.
     */
    private SpecialAty start(String param, String cateId) {
        Intent intent = new Intent(app, SpecialAty.class);
        intent.putExtra("param", param).putExtra("CATEID", cateId);
        return Robolectric.buildActivity(SpecialAty.class, intent).setup().get();
    }

    @Test
    public void injectedParamPicksTheRouteAndItsFragmentFillsTheContainer() {
        // osps resolves to GovFragment, which receives CATEID "42" in its arguments and leaves
        // nothing in LostRoutes.
        SpecialAty activity = start("osps", "42");
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.layout_container);
        assertTrue(fragment instanceof GovFragment);
        Bundle args = fragment.getArguments();
        assertEquals("42", args.getString("/politics/frag/PoliticsNetFragment/CATEID"));
        assertTrue(LostRoutes.lost.isEmpty());
    }

    @Test
    public void eachParamAsksForItsPathAndAnUnknownOneForTheNewsPage() {
        // Each param is paired with the fragment path it asks for. An unrecognised param such as
        // other falls back to the news path.
        String[][] cases = {{"home", "/sd/component/main/news"}, {"radiotv", "/sd/component/main/tv"}, {"mine", "/my/mine"},
                {"live", "/live/LiveFragment"}, {"service", "/county/server/CountyServerFgt"}, {"other", "/sd/component/main/news"}};
        for (String[] c : cases) {
            SpecialAty activity = start(c[0], "7");
            // The request for the unresolved path is recorded with the CATEID extra attached, and
            // no fragment is added.
            assertEquals(c[1], LostRoutes.last().getPath());
            assertEquals("7", LostRoutes.last().getExtras().getString("/politics/frag/PoliticsNetFragment/CATEID"));
            assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.layout_container));
        }
    }

    @Test
    public void atyIntentTypesOpenItWithTheirTab() {
        // Each case gives the type, the expected tab param and the expected CATEID. Only
        // osps_index forwards the param "9" as CATEID, and the others send none.
        String[][] cases = {{"service", "service", null}, {"tv_radio_index", "radiotv", null}, {"live_index", "live", null}, {"osps_index", "osps", "9"}};
        for (String[] c : cases) {
            AtyIntent.to(c[0], "9");
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(SpecialAty.class.getName(), intent.getComponent().getClassName());
            assertEquals(c[1], intent.getStringExtra("param"));
            assertEquals(c[2], intent.getStringExtra("CATEID"));
        }
        // Starting with osps and "9", as osps_index does, ends at GovFragment in the container.
        SpecialAty activity = start("osps", "9");
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.layout_container) instanceof GovFragment);
    }

    @Test
    public void backClosesThePage() {
        // A null CATEID still lets the page start.
        SpecialAty activity = start("home", null);
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
