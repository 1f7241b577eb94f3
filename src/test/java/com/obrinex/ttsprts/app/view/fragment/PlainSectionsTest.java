package com.obrinex.ttsprts.app.view.fragment;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.ScreenTesting;
import com.obrinex.ttsprts.app.view.fragment.test.TestFragment;
import com.obrinex.ttsprts.core.CoreConfig;
import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.view.activity.TTCSectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
/** The sections that show a placeholder: the empty Lottie screen and the test screen. */
public class PlainSectionsTest extends AppTesting {

    @Override
    public void setUp() throws Exception {
        AppTesting.reset();
        CoreConfig.load(CoreConfig.resource("/team-fans.json"));
    }

    private static Fragment open(String className, String analyticsTag) {
        TTCSection section = new TTCSection();
        section.setTitle("Pronto");
        section.setClassName(className);
        section.setAnalyticsTag(analyticsTag);
        Intent intent = TTCFragmentFactory.getInstance().createIntentTab(section, RuntimeEnvironment.getApplication());
        return ScreenTesting.shown(ScreenTesting.start(TTCSectionActivity.class, intent));
    }

    @Test
    public void theTagNamesTheAnimationItPlays() {
        Fragment empty = open("EmptyLottie", "select_player");
        LottieAnimationView animation = empty.getView().findViewById(R.id.emptyLottieView);
        assertTrue(AppTesting.waitFor(() -> animation.getComposition() != null));
    }

    @Test
    public void theTestScreenIsAnEmptyContainer() {
        Fragment test = open("Test", null);
        assertTrue(test instanceof TestFragment);
        assertTrue(test.getView().findViewById(R.id.containerView) != null);
    }
}
