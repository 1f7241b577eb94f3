package com.obrinex.ttsprts.app.view.fragment.imagescroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.ScreenTesting;
import com.obrinex.ttsprts.core.CoreConfig;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class ImageScrollTest extends AppTesting {

    @Override
    public void setUp() throws Exception {
        Servers.start();
        AppTesting.reset();
        CoreConfig.load(CoreConfig.resource("/team-fans.json"));
    }

    @Test
    public void theImagesOfTheTagFillTheWidthInOrder() {
        // The tournament's positions section is an image scroll too.
        for (String className : new String[]{"ImageScroll", "NFixPositions"}) {
            TTCSection section = ScreenTesting.section(className, null);
            section.setAnalyticsTag("stadium");
            // A menu shows the section: the images of the "imageScroll" entry of its tag load then.
            TTGenericFragment fragment = ScreenTesting.shownInMenu(section);

            LinearLayout images = fragment.getView().findViewById(R.id.linearContainerView);
            assertEquals(className, 2, images.getChildCount());
            assertTrue(className, AppTesting.waitFor(() -> ((ImageView) images.getChildAt(0)).getDrawable() != null
                    && ((ImageView) images.getChildAt(1)).getDrawable() != null));
            assertTrue(AppTesting.received("cdn.example", "club/stadium-1.png", null));
            // Each image keeps its aspect ratio at the screen's width (the CDN's pictures are square).
            assertEquals(TTDimensionsUtil.getWidth(1D, fragment.getActivity()), images.getChildAt(1).getLayoutParams().height);
        }
    }
}
