/*
 * Checks that the "Settings" section of the configuration loaded from /version.json opens
 * TTCSectionActivity correctly. The section is turned into an intent by
 * TTCFragmentFactory.createIntentTab, and the activity is built from that intent. The test then
 * checks the single-module layout holding a TTGenericFragment, the toolbar title, the visible back
 * button, and the application's current activity. Finally a back click must finish the activity.
 */
package com.obrinex.ttsprts.core.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obrinex.ttsprts.core.CoreConfig;
import com.obrinex.ttsprts.core.R;
import com.obrinex.ttsprts.core.TTCApplication;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;
import com.obrinex.ttsprts.core.view.fragment.menu.layout.TTCSingleModuleLayoutFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = TTCApplication.class)
public class TTCSectionActivityTest {

    @Test
    public void showsASectionInASingleLayoutWithABackButton() throws Exception {
        // The manager returned by CoreConfig.load is what resolves the section by its name.
        TTCreatorManager manager = CoreConfig.load(CoreConfig.resource("/version.json"));
        Intent intent = TTCFragmentFactory.getInstance().createIntentTab(manager.getSection("Settings"), RuntimeEnvironment.getApplication());

        ActivityController<TTCSectionActivity> controller = Robolectric.buildActivity(TTCSectionActivity.class, intent).setup();
        // Runs the work that setup posted to the main looper, so the fragments exist before they
        // are looked up.
        ShadowLooper.idleMainLooper();
        TTCSectionActivity activity = controller.get();
        Fragment layout = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);

        assertTrue(layout instanceof TTCSingleModuleLayoutFragment);
        // The section named "Settings" is expected to show the title in capitals, as "AJUSTES".
        assertEquals("AJUSTES", ((TextView) activity.findViewById(R.id.toolbarTitleTextView)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.backButton).getVisibility());
        // The generic fragment is looked up in the layout's child fragment manager, not in the
        // activity's.
        assertTrue(layout.getChildFragmentManager().findFragmentById(R.id.containerSingleView) instanceof TTGenericFragment);
        assertTrue(activity == ((TTCApplication) activity.getApplication()).getCurrentActivity());

        // Back leaves the section screen; it never asks to close the application.
        activity.findViewById(R.id.backButton).performClick();
        // isFinishing() is true only once the click has called finish() on the activity.
        assertTrue(activity.isFinishing());
    }
}
