// Stand-in for a beacon SDK integration (beacons are devices, and no beacon SDK is named by the code):
// the integration that the shipped configuration names. It keeps the credentials it is given and
// counts its starts; it scans for nothing.
package stubs.beacons;

import android.app.Application;
import android.content.Context;

import com.obrinex.creator_integrations.TTCBeaconIntegration;

import java.util.HashMap;
import java.util.Map;

public class ProximityBeaconIntegration extends TTCBeaconIntegration {
    private final Map<String, String> credentials = new HashMap<>();
    private int starts;

    @Override
    public void init(Application application, Map<String, String> extras) {
        if (extras != null) credentials.putAll(extras);
    }

    @Override
    public void start(Context c) {
        starts++;
    }

    public Map<String, String> getCredentials() {
        return credentials;
    }

    public int getStarts() {
        return starts;
    }
}
