/*
 * Checks App start-up. It forces day mode, and both onCreate and initMob start TCAgent and
 * BigDataUtils only once user_agreement is stored as "1" in the default MMKV. It also checks that
 * a SmartRefreshLayout given no header or footer gets the app's own.
 */
package com.belbevik.sd;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDelegate;
import org.robolectric.RuntimeEnvironment;

import com.belbevik.AppTest;
import com.belbevik.core.bigdata.BigDataUtils;
import com.belbevik.core.view.CustomRefreshFooter;
import com.belbevik.core.view.CustomRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.tendcloud.tenddata.TCAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTest {
    /**
     * This is the application Robolectric created, already past its own onCreate. The tests call
     * onCreate and initMob on it again.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    /**
     * Clears TCAgent's static state, and BigDataUtils' private static context by reflection, so
     * the asserts after each call show what that call set.
     */
    private void forgetSdks() {
        TCAgent.context = null;
        TCAgent.reportUncaughtExceptions = false;
        ReflectionHelpers.setStaticField(BigDataUtils.class, "context", null);
    }

    @Test
    public void startForcesDayModeAndWaitsForTheAgreement() {
        // Read before any call here, so the value comes from the onCreate Robolectric ran when it
        // created the app.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        forgetSdks();
        // With no agreement stored, onCreate leaves both SDKs unset.
        app.onCreate();
        assertNull(TCAgent.context);
        assertFalse(BigDataUtils.isInit());

        // Storing the agreement as "1" lets the next onCreate start TCAgent with the app as
        // context, logging off and crash reporting on, and initialise BigDataUtils.
        MMKV.defaultMMKV().encode("user_agreement", "1");
        app.onCreate();
        assertSame(app, TCAgent.context);
        assertFalse(TCAgent.LOG_ON);
        assertTrue(TCAgent.reportUncaughtExceptions);
        assertTrue(BigDataUtils.isInit());
    }

    @Test
    public void initMobStartsTheSdksOnceTheAgreementIsStored() {
        forgetSdks();
        // initMob applies the same agreement check on its own.
        app.initMob();
        assertNull(TCAgent.context);

        MMKV.defaultMMKV().encode("user_agreement", "1");
        app.initMob();
        assertSame(app, TCAgent.context);
        assertTrue(BigDataUtils.isInit());
    }

    @Test
    public void everyRefreshLayoutGetsTheAppHeaderAndFooter() {
        SpecialAty activity = Robolectric.buildActivity(SpecialAty.class).setup().get();
        // No header or footer is set on this layout, so the ones found come from defaults the app
        // installs.
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        layout.addView(new FrameLayout(activity));
        // The header and footer are checked only after the layout becomes the activity's content.
        activity.setContentView(layout);
        assertTrue(layout.getRefreshHeader() instanceof CustomRefreshHeader);
        assertTrue(layout.getRefreshFooter() instanceof CustomRefreshFooter);
    }
}
