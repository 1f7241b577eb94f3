/*
 * Tests that TTCFragmentFactory falls back to a plain TTGenericFragment with no arguments when a
 * section's class name leads to no fragment.
 */
package com.obrinex.ttsprts.core.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import androidx.fragment.app.Fragment;

import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TTCFragmentFactoryTest {

    /**
     * Builds a TTCSection with only a class name and asks the factory singleton for its fragment,
     * using the test application as context.
     */
    private static Fragment create(String className) {
        TTCSection section = new TTCSection();
        section.setClassName(className);
        return TTCFragmentFactory.getInstance().create(section, RuntimeEnvironment.getApplication());
    }

    @Test
    public void aSectionWithoutAFragmentGetsABlankGenericFragment() {
        // No string resource of that name, and a resource naming a class that is not a fragment.
        for (String className : new String[]{"NoSuchSection", "SingleLayout"}) {
            Fragment fragment = create(className);
            // The exact class is compared, so a subclass of TTGenericFragment would fail.
            assertEquals(TTGenericFragment.class, fragment.getClass());
            // Null arguments show that the fallback fragment gets no bundle.
            assertNull(fragment.getArguments());
        }
    }
}
