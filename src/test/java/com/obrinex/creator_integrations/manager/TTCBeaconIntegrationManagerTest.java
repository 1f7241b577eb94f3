/*
 * Checks that TTCBeaconIntegrationManager builds integrations from class names, dropping a name
 * that does not resolve, and hands the credentials map to them on initialize.
 */
package com.obrinex.creator_integrations.manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import stubs.beacons.ProximityBeaconIntegration;

@RunWith(RobolectricTestRunner.class)
public class TTCBeaconIntegrationManagerTest {

    @Test
    public void runsTheIntegrationsThatAreNamed() {
        TTCBeaconIntegrationManager manager = new TTCBeaconIntegrationManager();
        manager.add("stubs.beacons.ProximityBeaconIntegration");
        // A class that does not exist adds nothing and throws nothing, so the list holds one
        // integration.
        manager.add("com.example.NoSuchBeacon");
        assertEquals(1, manager.getIntegrations().size());

        Application app = RuntimeEnvironment.getApplication();
        manager.initialize(app, Collections.singletonMap("beacon-key", "k-1"));
        manager.getIntegrations().get(0).start(app);

        ProximityBeaconIntegration beacon = (ProximityBeaconIntegration) manager.getIntegrations().get(0);
        assertEquals("k-1", beacon.getCredentials().get("beacon-key"));
        assertEquals(1, beacon.getStarts());
    }
}
