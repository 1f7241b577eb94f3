/*
 * Hosts one root fragment, taken from the creator manager's flow, in the container given by
 * getFragmentLayout(), and routes back presses, activity results and permission results to
 * fragments. On creation it registers itself with FullscreenManager and the flow, colours the
 * status bar, and stores any push "url" extra under "pendingURL" in TTDataCached. The tracked
 * fragment field drives back handling. superContainerView holds full-screen views, and
 * snapshotView carries the overlay for the base class's screenshot hooks.
 */
package com.obrinex.ttsprts.core.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.obrinex.ttsprts.core.R;
import com.obrinex.ttsprts.core.dao.TTDataCached;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.util.FullscreenManager;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.view.fragment.TTGenericFragment;

import java.util.List;

public class TTCModuleActivity extends TTGenericActivity {

    /**
     * The fragment asked about back navigation. Only the initial load and
     * replaceFragmentWithBackStackAnimate set it, so a fragment shown through another base-class
     * helper is not tracked here.
     */
    private TTGenericFragment fragment;

    /////Full Screen
    private FrameLayout superContainerView;
    private ImageView snapshotView;
    /**
     * Non-null only between showFullScreen and hideFullScreen; hideFullScreen removes just the
     * view stored here.
     */
    private View fullScreenView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Set Full Screen
        FullscreenManager.getInstance().setCurrent(this);

        // Registers this activity with the flow before the root fragment is requested from it
        // further down.
        TTCreatorManager.getInstance().getFlow().setCurrentActivity(this);

        //STATUS BAR
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // let the window draw the system bar backgrounds:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(TTColor.statusBar());
        }

        //PUSH NOTIFICATIONS -------
        //Check is there is an intent pending
        loadPushURL(getIntent());

        //SETUP RESOURCE
        setContentView(R.layout.activity_module);

        // These views exist only after setContentView, so the fields are null before this point;
        // the screenshot and full-screen methods rely on them.
        superContainerView = (FrameLayout) findViewById(R.id.superContainerView);
        snapshotView = (ImageView) findViewById(R.id.snapshotView);

        //Load first fragment
        try {
            // getFragment() is overridable, and TTCSectionActivity builds its own. Null arguments
            // keep whatever arguments the fragment already has. No back-stack entry is added, so
            // the stack starts empty. Any exception from building or casting the fragment is
            // printed, and onCreate carries on with the field unset.
            fragment = (TTGenericFragment) replaceFragmentWithBackStack(this.getFragment(), false, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //STATUS BAR
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // let the window draw the system bar backgrounds:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(TTColor.statusBar());
        }
    }

    /**
     * Copies a non-null "url" extra into the shared cache as "pendingURL". An intent with no
     * extras or no such key leaves the cache untouched. It runs for the launching intent and for
     * each later one via onNewIntent.
     */
    private void loadPushURL(Intent intent){
        if (intent != null && intent.getExtras() != null && intent.getExtras().getString("url") != null)
            TTDataCached.getInstance().put("pendingURL", intent.getExtras().getString("url"));
    }

    @Override
    protected void addScreenShot() {
        //Add screenshot
        View fragmentContainer = findViewById(this.getFragmentLayout());
        // The drawing cache is on only while a bitmap of the fragment container is read, then
        // switched off; the bitmap becomes the visible snapshot.
        fragmentContainer.setDrawingCacheEnabled(true);
        fragmentContainer.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap snapshot = Bitmap.createBitmap(fragmentContainer.getDrawingCache());
        fragmentContainer.setDrawingCacheEnabled(false);
        Drawable drawable = new BitmapDrawable(getResources(), snapshot);
        snapshotView.setImageDrawable(drawable);
        snapshotView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void removeScreenShot() {
        // GONE rather than INVISIBLE, so the hidden snapshot takes no layout space.
        snapshotView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //STATUS BAR
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // let the window draw the system bar backgrounds:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(TTColor.statusBar());
        }
    }

    @Override
    public void onNewIntent(Intent intent){
        // Stores the new intent so that later getIntent() calls, including in fragments, see the
        // newest one.
        this.setIntent(intent);
        loadPushURL(intent);
    }

    protected Fragment getFragment() {
        // The default root fragment comes from the flow; subclasses override this to choose their
        // own.
        return TTCreatorManager.getInstance().getFlow().rootFragment(this);
    }

    @Override
    public Fragment replaceFragmentWithBackStackAnimate(Fragment fragment, Boolean addToBackStack, Bundle arguments){
        // Keeps the tracked fragment in step with the new content, so back handling asks the
        // fragment now shown. The result is cast, so only TTGenericFragment instances can pass
        // through here.
        this.fragment = (TTGenericFragment) super.replaceFragmentWithBackStackAnimate(fragment, addToBackStack, arguments);
        return this.fragment;
    }

    @Override
    public void onBackPressed() {
        boolean canGoBack = false;

        // A true result means the press was handled by exiting, by the exit dialog or by the
        // fragment's onBack(). Otherwise the fragment is asked again and, if it allows it, the
        // base class pops the back stack or finishes.
        if(customOnBack()){
            return;
        }
        canGoBack = this.fragment.canGoBack();

        if (canGoBack) {
            super.onBackPressed();
        }
    }

    protected boolean customOnBack(){
        boolean canGoBack = false;

        // An empty back stack means the root fragment is showing, so back means leaving the app.
        // The credential must be exactly "true" to get the confirmation dialog; null or any other
        // value exits straight away. Both paths return true, so onBackPressed does nothing more.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            String showExitAlertString = TTCreatorManager.getInstance().getCredential("showClose-alert");
            boolean showExitAlert = (showExitAlertString != null) && showExitAlertString.equals("true") ? true : false;

            if (showExitAlert) {
                new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle(this.getResources().getString(R.string.app_name))
                        .setMessage("Cerrar aplicación. Si presionás OK saldrás de la app. Presioná CANCELAR si querés seguir navegando la app.")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                TTCModuleActivity.this.finish();
                                // Finishes the activity, then ends the process. CANCELAR has no
                                // listener and only dismisses the dialog.
                                System.exit(0);
                            }
                        })
                        .setNegativeButton("CANCELAR", null)
                        .show();
            } else {
                this.finish();
                System.exit(0);
            }

            return true;
        } else {
            // With entries on the back stack, the fragment handles back itself when it can. The
            // result is returned even when the fragment is hidden and onBack() was skipped, so a
            // true value still consumes the press.
            canGoBack = this.fragment.canGoBack();

            if (this.fragment.isVisible() && canGoBack) {
                this.fragment.onBack();
            }
        }
        return canGoBack;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the same result to every fragment this manager holds directly; child fragments
        // nested inside them are not reached by this loop.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        //Propagate Activity Result to children
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Same forwarding as for activity results, so each top-level fragment sees every
        // permission answer.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        //Propagate Permissions Result to children
        for (Fragment fragment : fragments) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //FULL SCREEN
    public void showFullScreen(View view) {
        //LET THE USER ROTATE
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

        // Rotation is unlocked, then the view is added to superContainerView. hideFullScreen later
        // removes only the view stored by the latest call here.
        fullScreenView = view;

        superContainerView.addView(fullScreenView);
    }

    /**
     * Undoes showFullScreen: portrait is forced again, and the stored view is removed and cleared.
     */
    public void hideFullScreen() {
        //FORCE PORTRAIT
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        superContainerView.removeView(fullScreenView);
        fullScreenView = null;
    }
}
