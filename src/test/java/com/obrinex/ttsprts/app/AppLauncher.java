/*
 * Drives the app through Robolectric with native graphics on a 360x740 dp xhdpi screen. The one
 * test seeds the stub servers with feed posts and pages and starts the app's providers and radio
 * binding. It then goes from the main activity to the module activity started by the splash, and
 * on to an optional section. shoot is called after each screen has had a fixed time to load, and
 * its shots counter numbers the image files. AppTesting.waitFor with a condition that never holds
 * serves as that fixed wait.
 */
package com.obrinex.ttsprts.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obrinex.ttsprts.core.manager.TTCFragmentFactory;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.view.activity.TTCMainActivity;
import com.obrinex.ttsprts.core.view.activity.TTCModuleActivity;
import com.obrinex.ttsprts.core.view.activity.TTCSectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubs.Servers;

/**
 * Starts the app as a user does and looks at each screen: the local servers, TTApplication from the
 * manifest, TTCMainActivity with the splash, then the menu and each of its tabs; with -Dscreen=<section
 * name>, also that section as the app opens it. Prints each screen's visible texts and writes it to
 * target/screens/<n>-<name>.png. Left out of the normal test run; see README.md for the command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AppLauncher {
    /**
     * Counts screenshots across the run, so files are numbered 01, 02 and onward in the order
     * taken.
     */
    private int shots;

    @Test
    public void launch() throws Exception {
        Servers.start();
        // Posts of the club's network for the home page's feed.
        String[] titles = {"La reserva entrena", "Entradas a la venta", "Victoria en el clásico"};
        for (int n = 0; n < titles.length; n++) {
            // Three posts, the third an image post and the others text, on consecutive days: the
            // day is 4 + n appended to a fixed prefix.
            Servers.seed("social.sportsfeed.example", "feed", "{\"feedID\": \"" + n + "\", \"mediaType\": \"" + (n == 2 ? "IMAGE" : "TEXT")
                    + "\", \"title\": \"" + titles[n] + "\", \"network\": \"Club Atlas\", \"networkKey\": \"atlas\", \"date\": \"2026-12-1" + (4 + n)
                    + "T20:00:00\", \"dateFormat\": \"yyyy-MM-dd'T'HH:mm:ss\", \"aspectRatio\": \"16:9\", \"imageURL\": \"https://cdn.example/feed-" + n + ".png\"}");
        }
        // The club's pages, under the key of the Pages section.
        Servers.seed("social.sportsfeed.example/webapi/pages/", "pages", "[{\"key\": \"club\", \"title\": \"El club\"},"
                + " {\"key\": \"club-historia\", \"parent\": \"club\", \"title\": \"Historia\", \"description\": \"Desde 1920\","
                + " \"image\": \"https://cdn.example/club/historia.png\", \"bodyHTML\": \"<p>Fundado en 1920.</p>\"},"
                + " {\"key\": \"club-estadio\", \"parent\": \"club\", \"title\": \"Estadio\", \"description\": \"Estadio Atlas\","
                + " \"image\": \"https://cdn.example/club/estadio.png\", \"bodyHTML\": \"<p>40.000 lugares.</p>\"}]");
        AppTesting.startProviders();
        AppTesting.bindRadio();

        TTCMainActivity main = Robolectric.buildActivity(TTCMainActivity.class).setup().get();
        // A fixed wait of 1500 lets the splash draw before it is captured.
        AppTesting.waitFor(() -> false, 1500);
        shoot(main, "splash");

        // The splash moves on by starting the next activity, which Robolectric only records, so
        // the test polls for the intent and builds TTCModuleActivity from it.
        AppTesting.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        TTCModuleActivity menu = Robolectric.buildActivity(TTCModuleActivity.class, next).setup().get();
        ViewPager pager = menu.findViewById(R.id.viewPager);
        for (int tab = 0; tab < pager.getAdapter().getCount(); tab++) {
            // Each tab is selected without smooth scrolling and given 3000 to load. Its shot is
            // named after the module title at the same index in the version's menu, which relies
            // on the pager's pages following the menu's module order.
            pager.setCurrentItem(tab, false);
            AppTesting.waitFor(() -> false, 3000);
            shoot(menu, "tab-" + TTCreatorManager.getInstance().getApplication().getVersion().getMenu().getModules().get(tab).getTitle());
        }

        String screen = System.getProperty("screen");
        if (screen != null && !screen.isEmpty()) {
            TTCSection section = TTCreatorManager.getInstance().getSection(screen);
            // An unknown section name fails the run instead of shooting nothing.
            if (section == null) throw new IllegalArgumentException("No section named " + screen + " in version.json");
            // The intent comes from the app's own factory, so the section opens as it does from
            // the menu.
            Intent open = TTCFragmentFactory.getInstance().createIntentTab(section, menu);
            TTCSectionActivity shown = Robolectric.buildActivity(TTCSectionActivity.class, open).setup().get();
            AppTesting.waitFor(() -> false, 3000);
            shoot(shown, "screen-" + screen);
        }
    }

    /** Prints the texts the user sees and draws the window into target/screens. */
    private void shoot(Activity activity, String name) throws Exception {
        // The decor view covers the whole window, so both the texts and the image include
        // everything drawn in it.
        View decor = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "): " + String.join(" | ", texts));

        // The bitmap takes the decor's laid-out size; a width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Characters other than letters, digits and hyphens become underscores, so a third shot
        // named "tab-A b" is written as 03-tab-A_b.png.
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name.replaceAll("[^A-Za-z0-9-]", "_")));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the tree depth first in child order. A view that is not shown or has no visible area
     * on screen is skipped together with its whole subtree, and empty texts are left out.
     */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
