/*
 * Checks that the recycler adapter wraps a feed adapter and puts an ad row from space 65 after
 * every two feed rows. It fills those rows with the served creatives in order. The test waits
 * until both creatives are unpacked on disk before attaching the recycler, then polls until seven
 * rows are laid out and both ad rows hold static banners.
 */
package com.obrinex.adserver.view.ad.banner;

import static com.obrinex.ttadserver.AdTests.HOST;
import static com.obrinex.ttadserver.AdTests.creative;
import static com.obrinex.ttadserver.AdTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.ttadserver.AdTests;
import com.obrinex.ttadserver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import stubs.Servers;

@RunWith(RobolectricTestRunner.class)
public class TTAdRecyclerAdapterTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = AdTests.initialized();
    }

    @Test
    public void putsAnAdOfTheSpaceAfterEveryTwoRows() {
        String config = "{\"imageName\":\"banner.png\",\"backgroundColor\":\"#FFFFFFFF\",\"duration\":2}";
        Servers.seed(HOST, "creatives", "[" + creative("65", "f-1", "Banner", "Static", config, "banner.png") + ","
                + creative("65", "f-2", "Banner", "Static", config, "banner.png") + "]");
        // The 2 is the number of feed rows between ads. Children 1, 3 and 6 hold items 1, 2 and 4,
        // and children 2 and 5 hold ads, so seven children cover five feed rows and two ads.
        TTAdRecyclerAdapter adapter = new TTAdRecyclerAdapter(activity, "65", 2);
        adapter.setAdapter(new AdTests.Feed());
        File base = new File(activity.getFilesDir(), "ttads/" + activity.getPackageName());
        // A creative counts as ready when its config.json exists and its zip is gone, i.e.
        // unpacking finished.
        waitFor(() -> new File(base, "f-1/config.json").isFile() && !new File(base, "f-1.zip").exists()
                && new File(base, "f-2/config.json").isFile() && !new File(base, "f-2.zip").exists());

        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
        activity.setContentView(recycler);
        waitFor(() -> recycler.getChildCount() == 7 && ad(recycler, 2).getChildAt(0) instanceof TTAdBannerStaticView
                && ad(recycler, 5).getChildAt(0) instanceof TTAdBannerStaticView);

        assertEquals("item 1", ((TextView) recycler.getChildAt(1)).getText().toString());
        assertEquals("item 2", ((TextView) recycler.getChildAt(3)).getText().toString());
        assertEquals("item 4", ((TextView) recycler.getChildAt(6)).getText().toString());
        // Ad rows take creatives in the order served: f-1 goes in the first ad row, f-2 in the
        // second.
        assertEquals("f-1", ad(recycler, 2).getContent().getCreativityID());
        assertEquals("f-2", ad(recycler, 5).getContent().getCreativityID());
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // Inside a row, the banner keeps the same quarter-of-width height as a standalone
        // container.
        assertEquals(width / 4, ad(recycler, 2).getLayoutParams().height);
    }

    private static TTAdBannerContainerView ad(RecyclerView recycler, int position) {
        View row = recycler.getChildAt(position);
        // The row view is a wrapper; the banner container sits inside it under
        // R.id.ad_banner_view_recycler.
        return row.findViewById(R.id.ad_banner_view_recycler);
    }
}
