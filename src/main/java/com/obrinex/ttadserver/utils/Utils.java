package com.obrinex.ttadserver.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.androidquery.AQuery;
import com.obrinex.ttadserver.R;
import com.obrinex.ttadserver.TtAdServer;
import com.obrinex.ttadserver.models.creativities_configs.CreativityConfig;
import com.obrinex.ttadserver.views.TTAdsProgressLine;
import com.yqritc.scalablevideoview.ScalableVideoView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Static helpers that run on the caller's thread. Work that touches views is posted to the main
 * looper.
 */
public class Utils {

    /**
     * Extracts a .zip file to a specific folder
     *
     * @param zipFile   the .zip file to be extracted
     * @param targetDir the folder in which the files will be extracted in
     * @throws IOException if an error occurs with the file
     */
    public static void unzip(File zipFile, File targetDir) throws IOException {
        // Both streams are closed in finally blocks, so a failure partway through still releases
        // the zip file and the current output file.
        ZipInputStream zis = new ZipInputStream(
                new BufferedInputStream(new FileInputStream(zipFile)));
        try {
            ZipEntry ze;
            int count;
            byte[] buffer = new byte[8192];
            String targetPath = targetDir.getCanonicalPath();
            while ((ze = zis.getNextEntry()) != null) {
                // Entry names are resolved against targetDir and then canonicalised, so "../"
                // segments and symlinks are taken into account before the check below.
                File file = new File(targetDir, ze.getName());
                // reject entries that would be written outside of the target folder
                String filePath = file.getCanonicalPath();
                // The separator is appended so that a sibling folder sharing the prefix is
                // rejected. For example, "/data/out2/x" does not start with "/data/out/". An entry
                // that resolves to the target folder itself is allowed.
                if (!filePath.equals(targetPath) && !filePath.startsWith(targetPath + File.separator))
                    throw new IOException("Entry is outside of the target directory: " + ze.getName());
                // Directory entries create themselves. File entries create their parent, because a
                // zip may list a file before, or without, its folder entry.
                File dir = ze.isDirectory() ? file : file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs())
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            dir.getAbsolutePath());
                // Directory entries have no data to copy.
                if (ze.isDirectory())
                    continue;
                FileOutputStream fout = new FileOutputStream(file);
                try {
                    // Copies until the end of the current entry. getNextEntry then moves to the
                    // next one.
                    while ((count = zis.read(buffer)) != -1)
                        fout.write(buffer, 0, count);
                } finally {
                    fout.close();
                }
            }
        } finally {
            zis.close();
        }
    }


    /**
     * Retrieve current date as a string already formatted
     *
     * @return A String witht the current date already formatted
     */
    public static String getCurrentDateasString() {
        Date date = new Date();
        // The pattern has no seconds and uses the device's default time zone and locale, e.g.
        // "05/03/2024 14:07".
        return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(date);
    }

    /**
     * Retrieve current date
     */
    public static Date getCurrentDateasDate() {
        return new Date();
    }

    /**
     * Get a random number between a min value and range
     *
     * @param floor the min value
     * @param range the range
     * @return a random integer within min and range
     */
    public static int randomBetween(int floor, int range) {
        int randomNum = 0;
        Random rn = new Random();

        if (floor == 0 && range == 0) {
            randomNum = 0;
        } else if (range != -1) {
            randomNum = rn.nextInt(range) + floor;
        }

        return randomNum;
    }

    /**
     * Creates the AnimationDrawable if the bitmap were stored in separate files
     *
     * @param spaceDirectory the directory in which the images are stored
     */
    public static void setMultipleBitmapFile(File spaceDirectory, final ImageView targetImageView, ProgressBar bar, CreativityConfig creatConfig, final Context context, final boolean isBumper) {
        Bitmap theBitmapFile = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        final AnimationDrawable animDrawable = new AnimationDrawable();

        String filename = "";
        // The whole animation length is spread evenly over imageCount frames. animationDuration 2
        // s with 10 images gives 200 ms per frame. When animationDuration is 0, duration is used
        // instead.
        int milliseconds = (int) (creatConfig.getAnimationDuration() * 1000);
        if (milliseconds == 0) {
            milliseconds = (int) (creatConfig.getDuration() * 1000);
        }


        targetImageView.setVisibility(View.VISIBLE);

        //first frame
        filename = creatConfig.getImageName().replace("%d", "1");
        // This leading frame holds image 1 for the configured delay. It is decoded at full size,
        // while the following frames go through decodeFile and are downsampled.
        theBitmapFile = BitmapFactory.decodeFile(spaceDirectory.getPath() + "/images/" + filename, options);
        animDrawable.addFrame(new BitmapDrawable(context.getResources(), theBitmapFile), (int) (creatConfig.getDelay() * 1000));

        for (int i = 0; i < creatConfig.getImageCount(); i++) {
            filename = creatConfig.getImageName().replace("%d", String.valueOf(i + 1));
            theBitmapFile = decodeFile(spaceDirectory.getPath() + "/images/" + filename);
            animDrawable.addFrame(new BitmapDrawable(context.getResources(), theBitmapFile), milliseconds / creatConfig.getImageCount());
        }
        if (creatConfig.itLoops()) {
            animDrawable.setOneShot(false);
        } else {
            animDrawable.setOneShot(true);
        }


        if (creatConfig.isAutoreverse()) {
            // Autoreverse appends the frames backwards without repeating the last one. imageCount
            // 4 adds images 3, 2, 1.
            for (int i = creatConfig.getImageCount(); i > 1; i--) {
                filename = creatConfig.getImageName().replace("%d", String.valueOf(i - 1));
                theBitmapFile = decodeFile(spaceDirectory.getPath() + "/images/" + filename);
                animDrawable.addFrame(new BitmapDrawable(context.getResources(), theBitmapFile), milliseconds / creatConfig.getImageCount());
            }
        }

        Log.e("Start Loop Frame is", String.valueOf(creatConfig.getStartLoopFrame()));

        // Second drawable for the loop part only, always repeating. With startLoopFrame 3 and 6
        // images it plays images 4 to 6. Autoreverse then adds 5, 4, 3.
        final AnimationDrawable startLoopFrameAnimDrawable = new AnimationDrawable();
        startLoopFrameAnimDrawable.setOneShot(false);
        if (creatConfig.getStartLoopFrame() != 1) {
            for (int i = creatConfig.getStartLoopFrame(); i < creatConfig.getImageCount(); i++) {
                filename = creatConfig.getImageName().replace("%d", String.valueOf(i + 1));
                theBitmapFile = decodeFile(spaceDirectory.getPath() + "/images/" + filename);
                startLoopFrameAnimDrawable.addFrame(new BitmapDrawable(context.getResources(), theBitmapFile), milliseconds / creatConfig.getImageCount());
            }
            if (creatConfig.isAutoreverse()) {
                for (int i = creatConfig.getImageCount(); i > creatConfig.getStartLoopFrame(); i--) {
                    filename = creatConfig.getImageName().replace("%d", String.valueOf(i - 1));
                    theBitmapFile = decodeFile(spaceDirectory.getPath() + "/images/" + filename);
                    startLoopFrameAnimDrawable.addFrame(new BitmapDrawable(context.getResources(), theBitmapFile), milliseconds / creatConfig.getImageCount());
                }
            }
        }

        if (bar != null)
            bar.setVisibility(View.INVISIBLE);

        Handler mainHandler = new Handler(Looper.getMainLooper());

        // Layout params are changed in place without requestLayout. The change takes effect on the
        // next layout pass.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                int heightPixels = metrics.heightPixels;
                int widthPixels = metrics.widthPixels;

                // Bumpers fill the whole screen. Other creativities take the full screen width and
                // a height derived from the aspect ratio.
                if (isBumper) {
                    targetImageView.getLayoutParams().width = widthPixels;
                    targetImageView.getLayoutParams().height = heightPixels;
                } else {
                    targetImageView.getLayoutParams().width = widthPixels;

                    double adjustedHeight = Utils.getHeightWithAspectRatio(creatConfig.getAspectRatio(), context);
                    Log.e("Adjusted Height", String.valueOf(adjustedHeight));
                    targetImageView.getLayoutParams().height = (int) adjustedHeight;
                }

                //draw the animation on the ImageView
                new AQuery(context).id(targetImageView).image(animDrawable);
                //start the animation
                animDrawable.start();
                // parseColor throws IllegalArgumentException for an unrecognised colour string,
                // and this happens inside the posted runnable.
                targetImageView.setBackgroundColor(Color.parseColor(creatConfig.getBackgroundColor()));
            }
        });

        // set the loop animation to be played after start loop animation has been played
        int HAS_START_LOOP = R.id.bumper_dialog_image;
        // After one full pass of the intro (milliseconds), the view switches to the loop-only
        // drawable. The tag check lets a later call on the same view that sets "no" stop a pending
        // switch.
        if (creatConfig.getStartLoopFrame() != 1) {
            //put a mark on this ImageView to know it has a startLoopFrame
            targetImageView.setTag(HAS_START_LOOP, "yes");
            //to remove startLoop animation and add loop animation as notification
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (targetImageView.getTag(HAS_START_LOOP).equals("yes")) {
                        targetImageView.setImageDrawable(startLoopFrameAnimDrawable);
                        startLoopFrameAnimDrawable.start();
                        targetImageView.setTag(HAS_START_LOOP, "no");
                    }
                }
            }, milliseconds);
        } else {
            targetImageView.setTag(HAS_START_LOOP, "no");
        }

    }

    /**
     * Creates the AnimationDrawable if the bitmap were stored in separate files
     * Used for creating Pull to Refresh Loading animation
     *
     * @param loaderImgView The ImageView in which the frames will be drawn on
     * @param config        The config file with the creativity info
     * @param spaceDir      The directory in which the images are stored
     * @param context       The context of the app
     */
    public static void setPTRLoaderAnimation(final ImageView loaderImgView, final CreativityConfig config, final String spaceDir, final Context context) {
        Log.e("PTR", " SETTING LOADING ANIMATION");

        Bitmap theBitmapFile = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        final AnimationDrawable animDrawable = new AnimationDrawable();
        String filename = "";

        // Don't create the animation if we don't have a loader animation
        if (config.getLoaderImageName() == null) {
            return;
        }

        for (int i = 0; i < config.getLoaderImageCount(); i++) {
            filename = config.getLoaderImageName().replace("%d", String.valueOf(i + 1));
            theBitmapFile = decodeFile(spaceDir + "/images/" + filename);
            // A loader frame missing from /images/ is looked for in /videos/. If both fail, a null
            // bitmap is still added as a frame.
            if (theBitmapFile == null) {
                theBitmapFile = decodeFile(spaceDir + "/videos/" + filename);
            }
            // Frame time is the creativity duration divided by the loader image count. 3 s with 12
            // images gives 250 ms per frame.
            animDrawable.addFrame(new BitmapDrawable(context.getResources(), theBitmapFile),
                    (int) (config.getDuration() * 1000) / config.getLoaderImageCount());
        }

        animDrawable.setOneShot(false);

        Log.e("Start Loop Frame is", String.valueOf(config.getLoaderStartLoopFrame()));

        final AnimationDrawable startLoopFrameAnimDrawable = new AnimationDrawable();
        startLoopFrameAnimDrawable.setOneShot(false);
        // The switch to the loop-only drawable happens after one full duration, with no tag check.
        // It cannot be cancelled by a later call.
        if (config.getLoaderStartLoopFrame() != 1) {
            for (int i = config.getLoaderStartLoopFrame(); i < config.getLoaderImageCount(); i++) {
                filename = config.getLoaderImageName().replace("%d", String.valueOf(i + 1));
                theBitmapFile = decodeFile(spaceDir + "/images/" + filename);
                if (theBitmapFile == null) {
                    theBitmapFile = decodeFile(spaceDir + "/videos/" + filename);
                }
                startLoopFrameAnimDrawable.addFrame(new BitmapDrawable(context.getResources(), theBitmapFile),
                        (int) (config.getDuration() * 1000) / config.getLoaderImageCount());
            }
        }

        Handler mainHandler = new Handler(Looper.getMainLooper());

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                //draw the animation on the ImageView
                new AQuery(context).id(loaderImgView).image(animDrawable);
            }
        });

        // set the loop animation to be played after start loop animation has been played
        if (config.getLoaderStartLoopFrame() != 1) {
            //to remove startLoop animation and add loop animation as notification
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loaderImgView.setImageDrawable(startLoopFrameAnimDrawable);
                    startLoopFrameAnimDrawable.start();
                }
            }, (int) (config.getDuration() * 1000));
        }
    }

    /**
     * Shows a full-screen, non-cancelable bumper dialog for the creativity's duration, then fades
     * it out and dismisses it. A null or unknown contentType still shows the dialog, empty, for 4000
     * ms.
     */
    public static void dialogMaker(Activity activity, String contentType, CreativityConfig creativityConfig,
                                   String bumperPath, Context context) {

        TtAdServer ttAdServer = TtAdServer.getInstance(context);

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.custom_full_screen_dialog);
        LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.bumper_dialog, null);
        final ImageView imageView = (ImageView) dialogView.findViewById(R.id.bumper_dialog_image);
        final ScalableVideoView videoView = (ScalableVideoView) dialogView.findViewById(R.id.bumper_video_view);
        final TTAdsProgressLine progressLine = (TTAdsProgressLine) dialogView.findViewById(R.id.bumper_progress_line);
        // Invalid progress colour strings throw here, before the dialog is created.
        final int backgroundColor = Color.parseColor(creativityConfig.getProgressColorBg());
        final int foregroundColor = Color.parseColor(creativityConfig.getProgressColorFw());

        final InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        final int dialogHeight = metrics.heightPixels;
        final int dialogWhidth = metrics.widthPixels;

        dialogBuilder.setView(dialogView);
        // Not cancelable, so back presses are ignored. Only the timed close runnable or a video
        // error dismisses it.
        dialogBuilder.setCancelable(false);
        final AlertDialog alertDialog = dialogBuilder.create();

        //Hide the tittle bar and the navigation bar
        Utils.hideUI(activity);

        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.gravity = Gravity.TOP;
        lp.width = dialogWhidth;
        lp.height = dialogHeight;
        alertDialog.getWindow().setAttributes(lp);

        // Used only when contentType is null or matches no content type.
        int bumperDuration = 4000;
        Handler mainHandler = new Handler(Looper.getMainLooper());

        if (contentType == null) {

        } else if (contentType.equals(Strings.CONTENT_TYPE_STATIC)) {
            imageView.setVisibility(View.VISIBLE);
            Utils.setBumperBitmapFile(new File(context.getFilesDir(),
                    String.valueOf(bumperPath)), imageView, null, creativityConfig, context);

            bumperDuration = (int) (creativityConfig.getDuration() * 1000);
            // The impression is sent as soon as the content is set up, before the dialog is shown.
            ttAdServer.notifyImpression(ttAdServer.getBumperCreativity());
        } else if (contentType.equals(Strings.CONTENT_TYPE_SEQUENCE)) {
            imageView.setVisibility(View.VISIBLE);
            Utils.setMultipleBitmapFile(new File(context.getFilesDir(),
                    String.valueOf(bumperPath)), imageView, null, creativityConfig, activity, true);

            bumperDuration = (int) (creativityConfig.getDuration() * 1000);
            ttAdServer.notifyImpression(ttAdServer.getBumperCreativity());
        } else if (contentType.equals(Strings.CONTENT_TYPE_VIDEO)) {
            final ScalableVideoView videoView_f = videoView;
            final View view = dialogView;
            final Context context_f = context;
            final AlertDialog alertDialog_f = alertDialog;

            final String bumperPath_f = bumperPath;
            final CreativityConfig creativityConfig_f = creativityConfig;
            Log.e("VIDEO", "BUMPER TYPE");
            videoView.setVisibility(View.VISIBLE);
            Bitmap startFrame;

            //Set first frame as bitmap.
            startFrame =
                    BitmapFactory.decodeFile(context.getFilesDir() + "/" + bumperPath + "/videos/" + creativityConfig.getStartFrame());
            imageView.setBackgroundColor(Color.parseColor(creativityConfig.getBackgroundColor()));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            //Set last frame as bitmap to hide the transition of the video start to stop
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bitmap endFrame =
                            BitmapFactory.decodeFile(context_f.getFilesDir() + "/" + bumperPath_f + "/videos/" + creativityConfig_f.getEndFrame());
                    imageView.setImageBitmap(endFrame);
                }
            }, 1500);

            // A one-element array lets the error listener, an anonymous class, write a flag read
            // in this method.
            final boolean[] returnFlag = {true};

            // A failed setDataSource or prepare is logged and marks the video as failed. Setup
            // continues, and the dialog still closes on its timer.
            try {
                Log.e("VIDEO", "BUMPER SRC= " + context.getFilesDir() + "/" + bumperPath + "/videos/" + creativityConfig.getVideoName());
                videoView.setDataSource(context.getFilesDir() + "/" + bumperPath + "/videos/" + creativityConfig.getVideoName());
                videoView.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                returnFlag[0] = false;
            }

            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    Log.e("VIDEO", "ERROR");
                    videoView_f.setVisibility(View.INVISIBLE);
                    imageView.setVisibility(View.INVISIBLE);
                    Utils.showUI(activity);
                    alertDialog_f.dismiss();
                    view.clearAnimation();
                    returnFlag[0] = false;
                    return true;
                }
            });

            imageView.setImageBitmap(startFrame);

            // Assumes the video view's parent is a RelativeLayout. Otherwise this cast throws
            // ClassCastException.
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            params.width = metrics.widthPixels;
            params.height = metrics.heightPixels;
            params.leftMargin = 0;
            videoView.setLayoutParams(params);

            // The impression is sent only if the video was prepared and the error listener has not
            // already run by this point.
            if (returnFlag[0]) {
                ttAdServer.notifyImpression(ttAdServer.getBumperCreativity());
                Log.e("VIDEO", "IMPRESSION OF THE VIDEO");
            }

            if (returnFlag[0])
                videoView.start();

            bumperDuration = (int) (creativityConfig.getDuration() * 1000);
        }

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        alertDialog.show();

        final int dialogEnd = bumperDuration;
        final Handler mainHandler_f = mainHandler;
        final String contentType_f = contentType;
        final AlertDialog dialog = alertDialog;
        final Activity stActivity = activity;

        Runnable r = new Runnable() {
            @Override
            public void run() {
                // The fade lasts 500 ms and dismissal is posted at 490 ms, so the dialog goes just
                // before the fade would finish.
                Animation fadeOutAnim = AnimationUtils.loadAnimation(stActivity, R.anim.fade_out_animation);
                fadeOutAnim.setDuration(500);

                // The video view is hidden first for every content type, including the ones that
                // never used it.
                videoView.setVisibility(View.INVISIBLE);

                if (Strings.CONTENT_TYPE_VIDEO.equals(contentType_f)) {
                    dialogView.startAnimation(fadeOutAnim);
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            Utils.showUI(stActivity);
                            dialog.dismiss();
                            dialogView.clearAnimation();
                        }
                    };
                    mainHandler_f.postDelayed(r, 500 - 10);
                } else {
                    dialogView.startAnimation(fadeOutAnim);
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                            Utils.showUI(stActivity);
                            dialog.dismiss();
                            dialogView.clearAnimation();
                        }
                    };
                    mainHandler_f.postDelayed(r, 500 - 10);
                }
            }
        };

        // Create the progress line and start it
        progressLine.setLineDuration(dialogEnd, backgroundColor, foregroundColor);

        // If the video is present, add some time so the video can finish properly
        // Else close immediately
        if (Strings.CONTENT_TYPE_VIDEO.equals(contentType))
            mainHandler.postDelayed(r, dialogEnd + 500 - 10);
        else
            mainHandler.postDelayed(r, dialogEnd);

    }

    /**
     * Hide the navbar and the title bar from the screen
     *
     * @param a the calling activity
     */
    public static void hideUI(Activity a) {
        // System UI visibility flags are applied only on API 16 and above. The window fullscreen
        // flag is set on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            View decorView = a.getWindow().getDecorView();

            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            // First apply the fullscreen flag on its own
            decorView.setSystemUiVisibility(View.INVISIBLE);
            // Now set the real settings
            decorView.setSystemUiVisibility(uiOptions);
        }
        a.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Make the title bar and the navbar visible on the activity
     *
     * @param a the calling activity
     */
    public static void showUI(Activity a) {
        // Reverses hideUI: clears the window fullscreen flag and, on API 16+, resets the system UI
        // flags.
        a.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            a.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * Draws a static bumper image stored in a single file
     *
     * @param file the directory in which the images are stored
     */
    public static void setBumperBitmapFile(File file, final ImageView targetImageView, ProgressBar bar, CreativityConfig staticBumperConfig, final Context context) {
        final Bitmap theBitmapFile;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        theBitmapFile = BitmapFactory.decodeFile(file.getPath() + "/images/" + staticBumperConfig.getImageName(), options);

        if (bar != null)
            bar.setVisibility(View.INVISIBLE);

        Handler mainHandler = new Handler(context.getMainLooper());

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                int heightPixels = metrics.heightPixels;
                int widthPixels = metrics.widthPixels;

                //draw the bitmap on the ImageView
                new AQuery(context).id(targetImageView).image(theBitmapFile);
                targetImageView.setBackgroundColor(Color.parseColor(staticBumperConfig.getBackgroundColor()));
            }
        });
    }

    /**
     * Convert the number in dp to pixels
     *
     * @param context the app context
     * @param dp      the amount of dp to be converted
     * @return an integer with the amount of pixels
     */
    public static int convertDpToPixel(Context context, int dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Rounded to the nearest pixel. 16 dp at density 2.625 gives 42 px.
        return Math.round(dp * (metrics.density));
    }

    /**
     * Extract a bitmap out of a file
     *
     * @param filePath    the file that has the bitmap
     * @return the Bitmap
     */
    public static Bitmap decodeFile(String filePath) {

        //Decode image size
        Bitmap b = null;

        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            o.inPreferredConfig= Bitmap.Config.RGB_565;
            // Bounds-only pass: no pixels are allocated, and only outWidth and outHeight are
            // filled in.
            o.inPurgeable = true;     //Tell to gc that whether it needs free memory, the Bitmap can be cleared
            o.inInputShareable = true;
            FileInputStream boundsIn = new FileInputStream(filePath);
            try {
                BitmapFactory.decodeStream(boundsIn, null, o);
            } finally {
                boundsIn.close();
            }
            int IMAGE_MAX_SIZE = 200;

            int scale = 1;
            // Halves while both halved sides stay at least 200 px. 1000x800 gives scale 4 and a
            // 250x200 bitmap. An image under 400 px on either side keeps scale 1.
            while ((o.outWidth / scale / 2 >= IMAGE_MAX_SIZE &&
                    o.outHeight / scale / 2 >= IMAGE_MAX_SIZE))
                scale *= 2;

            //Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inPreferredConfig= Bitmap.Config.RGB_565;
            o2.inPurgeable = true;     //Tell to gc that whether it needs free memory, the Bitmap can be cleared
            o2.inInputShareable = true;
            o2.inSampleSize = scale;
            FileInputStream pixelsIn = new FileInputStream(filePath);
            try {
                b = BitmapFactory.decodeStream(pixelsIn, null, o2);
            } finally {
                pixelsIn.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return b;
    }


    public static int getScreenWidth(Context context) {

        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * aspectRatio is "width/height". "16/9" on a 1080 px wide screen gives 1080 * 9 / 16 = 607.
     * Integer division truncates. A string without "/" throws ArrayIndexOutOfBoundsException.
     */
    public static int getHeightWithAspectRatio(String aspectRatio, Context context) {
        String[] ratio = aspectRatio.split("/");

        int fPart = 0;
        int sPart = 0;

        try {
            fPart = Integer.parseInt(ratio[0]);
            sPart = Integer.parseInt(ratio[1]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        //Get screen info
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        return (displayWidth * sPart) / fPart;
    }

    /**
     * Same rule as getHeightWithAspectRatio, applied to the given width. "4/3" with width 600
     * gives 450. A null width throws NullPointerException on unboxing.
     */
    public static int getHeightWithAspectRatioForWidth(String aspectRatio, Context context, Integer width) {
        String[] ratio = aspectRatio.split("/");

        int fPart = 0;
        int sPart = 0;

        try {
            fPart = Integer.parseInt(ratio[0]);
            sPart = Integer.parseInt(ratio[1]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        //Get screen info
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        int displayHeight = displayMetrics.heightPixels;

        return (width * sPart) / fPart;
    }
}
