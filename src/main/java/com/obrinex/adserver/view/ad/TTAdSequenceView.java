/*
 * Shows an ad as a looping frame animation built from numbered image files in the content's local
 * images folder. load counts an impression, adds a full-size ImageView, decodes every frame into
 * an AnimationDrawable and posts the start to the main thread. decodeFile reads an image at a
 * power-of-two reduced size to limit memory.
 */
package com.obrinex.adserver.view.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.obrinex.adserver.TTAdServerManager;
import com.obrinex.adserver.model.TTAdContentDTO;

import java.io.FileInputStream;
import java.io.IOException;

public class TTAdSequenceView extends TTAdView {

    protected ImageView imageView;

    public TTAdSequenceView(Context context, TTAdContentDTO content) {
        super(context, content);
    }

    public TTAdSequenceView(Context context) {
        super(context);
    }

    public TTAdSequenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TTAdSequenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TTAdSequenceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void load(TTAdContentDTO content) {
        super.load(content);

        // The impression is reported before any frame is decoded, so it is counted even if images
        // are missing.
        TTAdServerManager.getInstance().notifyImpression(content);

        imageView = new ImageView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        this.addView(imageView);

        //Define the Bitmap options for the first (delayed) frame
        BitmapFactory.Options bfo = new BitmapFactory.Options();
        bfo.inPreferredConfig = Bitmap.Config.RGB_565;

        final AnimationDrawable frameAnimation = new AnimationDrawable();

        Bitmap firstBitmap;
        Float duration = content.getProperties().getDuration();
        // Delay is given in seconds; e.g. 3 becomes 3000 ms for the first frame.
        int delay = content.getProperties().getDelay().intValue() * 1000;

        int initialImage = 0;
        // With a delay, image 1 becomes a separate frame shown for the delay, and the loop below
        // starts at image 2. Because the animation repeats, image 1 and its delay come back on
        // every cycle. This frame is decoded at full size with RGB_565, without decodeFile's
        // downsampling.
        if(delay > 0)
        {
            initialImage = 1;
            firstBitmap = BitmapFactory.decodeFile(content.getPath().getLocalPath()+"/images/"+content.getProperties().getImageName().replace("%d", "1"), bfo);
            BitmapDrawable drawable = new BitmapDrawable(getContext().getResources(), firstBitmap);
            frameAnimation.addFrame(drawable, delay);

        }

        for(int i=initialImage; i<content.getProperties().getImageCount(); i++)
        {
            // Image names use %d as a one-based index, so pattern frame%d.png at index i gives
            // frame(i+1).png.
            String imageURL = content.getProperties().getImageName().replace("%d", String.valueOf(i+1));
            firstBitmap = decodeFile(content.getPath().getLocalPath()+"/images/"+imageURL);
            BitmapDrawable frame = new BitmapDrawable(getContext().getResources(), firstBitmap);
            // Frames share the whole duration evenly using integer maths: duration 2.5 with four
            // images gives 2*1000/4 = 500 ms each, since the float is truncated first.
            frameAnimation.addFrame(frame, duration.intValue()*1000/getContent().getProperties().getImageCount());
        }
        frameAnimation.setOneShot(false);

        Handler handler = new Handler(Looper.getMainLooper());
        // Setting the drawable and starting it are posted to the main looper, so they run on the
        // UI thread whatever thread called load.
        handler.post(new Runnable() {
            @Override
            public void run() {
                AQuery aq = new AQuery(getContext());
                aq.id(imageView).image(frameAnimation);
                frameAnimation.start();
            }
        });

    }

    public static Bitmap decodeFile(String filePath) {

        Bitmap b = null;

        try {
            //Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass reads only the dimensions, without allocating pixels.
            o.inJustDecodeBounds = true;
            o.inPreferredConfig = Bitmap.Config.RGB_565;
            o.inPurgeable = true;
            o.inInputShareable = true;
            FileInputStream fis = new FileInputStream(filePath);

            BitmapFactory.decodeStream(fis, null, o);
            fis.close();

            // Halve the sample size while both sides stay at least 200px
            int scale = 1;
            // For a 1000x800 image: 500 and 400 pass, so scale becomes 2; 250 and 200 pass, so
            // scale becomes 4; 125 fails, so the image decodes at 250x200.
            while (o.outWidth / scale / 2 >= 200 && o.outHeight / scale / 2 >= 200) {

                scale *= 2;

            }

            //Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inPreferredConfig = Bitmap.Config.RGB_565;
            o2.inPurgeable = true;
            o2.inInputShareable = true;
            o2.inSampleSize = scale;
            fis = new FileInputStream(filePath);
            b = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();

        } catch (IOException e) {
            // On an IO failure the method returns null.
            e.printStackTrace();
        }
        return b;
    }

}
