/*
 * Robolectric tests for three fan-zone screens: the team's wallpaper grid and its detail view, the
 * team-colour stripes screen, and the device barcode screen. setUp starts the stub servers, clears
 * shared app state, loads the team-fans configuration and then puts a team into TeamSession. Each
 * test reads only that team: its wallpaper tag, its two colours and the device ID the session
 * derives. The team must be set after the configuration is loaded, so that the screens built in
 * the tests find both.
 */
package com.obrinex.ttsprts.app.view.activity.fanszone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.obrinex.ttsprts.app.AppTesting;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.TTSTeamDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.core.CoreConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class FansZoneActivitiesTest extends AppTesting {

    /**
     * Order matters here: the stub servers must be up before anything is seeded or requested, and
     * reset() runs before load() so that the loaded configuration is not cleared again.
     */
    @Override
    public void setUp() throws Exception {
        Servers.start();
        AppTesting.reset();
        CoreConfig.load(CoreConfig.resource("/team-fans.json"));
        // teamColors is one comma-separated string with a space after the comma, and the stripes
        // test checks that both colours parse from it. wallpapersTags "atlas" is the filter the
        // wallpaper request must carry.
        TTSTeamDTO team = new Gson().fromJson("{\"teamID\": \"atlas\", \"name\": \"Club Atlas\", \"wallpapersTags\": \"atlas\","
                + " \"teamColors\": \"#C8102E, #000000\"}", TTSTeamDTO.class);
        TeamSession.getInstance().setTeam(team, RuntimeEnvironment.getApplication());
    }

    @Test
    public void theTeamsWallpapersOpenInDetail() {
        // The seeded wallpaper carries its own tag "rayo", but the request check below looks for
        // the team's tag "atlas". This shows that the filter comes from the team and not from the
        // items.
        Servers.seed(AppTesting.CLUB, "wallpapers", "{\"wallpaperID\": \"rayo\", \"imageURL\": \"https://cdn.example/wallpapers/rayo.png\", \"tags\": [\"rayo\"]}");
        WallpaperActivity wallpapers = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        assertEquals("WALLPAPERS", ((TextView) wallpapers.findViewById(R.id.toolbar_title_textView)).getText().toString());
        RecyclerView grid = wallpapers.findViewById(R.id.wallpaperRecycler);
        // The grid fills asynchronously, so the test polls until the adapter is set and exactly
        // two rows are laid out. Only then is the outgoing request checked.
        assertTrue(AppTesting.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 2));
        assertTrue(AppTesting.received(AppTesting.CLUB, "team/wallpapers", "\"tags\":\"atlas\""));

        // Robolectric does not launch started activities; it records them. The test therefore
        // reads the recorded intent and builds the detail screen from it by hand.
        grid.getChildAt(0).performClick();
        Intent detail = shadowOf(wallpapers).getNextStartedActivity();
        assertEquals(WallpaperDetailActivity.class.getName(), detail.getComponent().getClassName());

        WallpaperDetailActivity activity = Robolectric.buildActivity(WallpaperDetailActivity.class, detail).setup().get();
        ViewGroup container = activity.findViewById(R.id.container_view);
        ImageView image = (ImageView) container.getChildAt(0);
        // The image loads in the background, so the test waits for a BitmapDrawable. The request
        // expected is for wallpapers/atlas-home.png, not the seeded rayo.png, which means the
        // first row is not the seeded wallpaper.
        assertTrue(AppTesting.waitFor(() -> image.getDrawable() instanceof BitmapDrawable));
        assertTrue(AppTesting.received("cdn.example", "wallpapers/atlas-home.png", null));
    }

    @Test
    public void teamColoursFillTheKeptOnScreenWithStripes() {
        // The stripes are built in a LinearLayout that is the first child of container_view.
        TeamColorsActivity activity = Robolectric.buildActivity(TeamColorsActivity.class).setup().get();
        LinearLayout stripes = (LinearLayout) ((ViewGroup) activity.findViewById(R.id.container_view)).getChildAt(0);
        // Seven stripes are made from two colours, and they alternate. Index 0 is #C8102E, index 1
        // is #000000 and index 2 is #C8102E again. The parsed colours carry a full 0xFF alpha.
        assertEquals(7, stripes.getChildCount());
        assertEquals(0xFFC8102E, ((ColorDrawable) stripes.getChildAt(0).getBackground()).getColor());
        assertEquals(0xFF000000, ((ColorDrawable) stripes.getChildAt(1).getBackground()).getColor());
        assertEquals(0xFFC8102E, ((ColorDrawable) stripes.getChildAt(2).getBackground()).getColor());
        // The screen must be kept on while the colours are shown, so the window flag has to be set
        // on open.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // Leaving lets the screen sleep again.
        activity.findViewById(R.id.back_button).performClick();
        // The mask result must be exactly 0, which shows the flag is cleared on the back button
        // and not only when the activity is destroyed.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void barcodeShowsTheDevicesCodeReadableByAReader() throws Exception {
        // The content view holds the barcode image at child 0 and the code as text at child 1.
        // Both must equal the device ID that TeamSession gives for this activity.
        BarCodeActivity activity = Robolectric.buildActivity(BarCodeActivity.class).setup().get();
        ViewGroup content = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.container_view)).getChildAt(0);
        String code = TeamSession.getInstance().deviceID(activity);
        assertEquals(code, ((TextView) content.getChildAt(1)).getText().toString());

        Bitmap barcode = ((BitmapDrawable) ((ImageView) content.getChildAt(0)).getDrawable()).getBitmap();
        // getPixels fills the array row by row with a stride equal to the width, which is the ARGB
        // layout that RGBLuminanceSource expects.
        int[] pixels = new int[barcode.getWidth() * barcode.getHeight()];
        barcode.getPixels(pixels, 0, barcode.getWidth(), 0, 0, barcode.getWidth(), barcode.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(barcode.getWidth(), barcode.getHeight(), pixels);
        // MultiFormatReader tries every format it knows. If no code is found it throws, and the
        // throws clause turns that into a test failure rather than a false result.
        assertEquals(code, new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
        // A delta of 0 demands the exact full-brightness override, which the screen must set so
        // that a reader can scan the code.
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL, activity.getWindow().getAttributes().screenBrightness, 0f);
    }
}
