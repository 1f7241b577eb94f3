/*
 * Base activity for the app's screens. It paints a white window background, colours the status
 * bar, and records itself on TTCApplication as the current activity each time it resumes.
 * Launching another activity fades, and back navigation slides in from the left and is gated by
 * TTApp's back flag. Fragment helpers swap fragments into the container named by
 * getFragmentLayout() and tag each transaction with the fragment's class name. It also shows error
 * dialogs, tints progress dialogs and declares empty screenshot hooks.
 */
package com.obrinex.ttsprts.core.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obrinex.ttsprts.core.R;
import com.obrinex.ttsprts.core.TTCApplication;
import com.obrinex.ttsprts.core.manager.TTCreatorManager;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTApp;
import com.obrinex.ttsprts.core.util.TTColor;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class TTGenericActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The white decor background shows wherever the content does not draw.
        getWindow().getDecorView().setBackgroundColor(Color.WHITE);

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
    protected void onResume() {
        super.onResume();

        ((TTCApplication) getApplicationContext()).setCurrentActivity(this);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Called right after super.startActivity, so the fade replaces the default transition for
        // that launch.
        this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context sends this activity's view inflation through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // When back is disabled app-wide, the press is dropped entirely, with no pop, finish or
        // animation.
        if (!TTApp.getInstance().isBackEnabled()) return;
        super.onBackPressed();

        this.overrideBackAnimation();
    }

    /**
     * Protected so subclasses can change the back transition; it runs after the base class has
     * popped or finished.
     */
    protected void overrideBackAnimation() {
        this.overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    /**
     * Unlike the replace helpers, this adds the new fragment on top of the current one in the
     * container. Fragment.instantiate needs a public no-argument constructor on clazz. With a
     * back-stack entry, the new fragment enters from the right and the old one exits to the left,
     * reversed on pop.
     */
    public Fragment addFragmentWithBackStack(Class clazz, Boolean addToBackstack){
        Fragment fragment = null;
        //Instance Fragment
        fragment = Fragment.instantiate(getApplicationContext(), clazz.getName());

        // The class name serves as both tag and back-stack name, so repeated instances of one
        // class share the same tag.
        String backStateName = fragment.getClass().getName();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        if (addToBackstack){
            //Animate Fragment
            fragmentTransaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
            //Add to backstack
            fragmentTransaction.addToBackStack(backStateName);
        }

        fragmentTransaction.add(getFragmentLayout(), fragment, backStateName);
        // commit() only schedules the transaction, so the returned fragment is not yet attached
        // when this method returns.
        fragmentTransaction.commit();

        return fragment;
    }

    public Fragment replaceFragmentWithBackStack(Class clazz, Boolean addToBackstack){
        return replaceFragmentWithBackStack(clazz, addToBackstack, null);
    }

    public Fragment replaceFragmentWithBackStack(Class clazz, Boolean addToBackstack, Bundle arguments){
        Fragment fragment = null;
        //Instance Fragment
        fragment = Fragment.instantiate(getApplicationContext(), clazz.getName());

        String backStateName = fragment.getClass().getName();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Always called, so passing null leaves the new fragment without arguments.
        fragment.setArguments(arguments);

        if (addToBackstack){
            //Animate Fragment
            fragmentTransaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
            //Add to backstack
            fragmentTransaction.addToBackStack(backStateName);
        }

        fragmentTransaction.replace(getFragmentLayout(), fragment, backStateName);
        fragmentTransaction.commit();

        return fragment;
    }

    public Fragment replaceFragmentWithBackStack(Fragment fragment, Boolean addToBackstack, Bundle arguments){
        String backStateName = fragment.getClass().getName();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Only non-null arguments are applied, so a fragment that already carries arguments keeps
        // them when null is passed, as in TTCModuleActivity's initial load.
        if(arguments != null)
            fragment.setArguments(arguments);

        if (addToBackstack){
            //Animate Fragment
            fragmentTransaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left, R.anim.push_out_right);
            //Add to backstack
            fragmentTransaction.addToBackStack(backStateName);
        }

        fragmentTransaction.replace(getFragmentLayout(), fragment, backStateName);
        fragmentTransaction.commit();

        return fragment;
    }

    public Fragment replaceFragmentWithBackStackAnimate(Fragment fragment, Boolean addToBackstack, Bundle arguments){
        String backStateName = fragment.getClass().getName();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        fragment.setArguments(arguments);

        // A missing "animate-module-transition" credential means animate; when present it must be
        // exactly "true". For example, "false" or "TRUE" both take the unanimated branch.
        String animationCredentialsString = TTCreatorManager.getInstance().getCredential("animate-module-transition");
        boolean animationCredentials = (animationCredentialsString != null) ? animationCredentialsString.equals("true") : true;

        if(animationCredentials)
        {
            fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);

            if (addToBackstack){
                //Add to backstack
                fragmentTransaction.addToBackStack(backStateName);
            }

            fragmentTransaction.replace(getFragmentLayout(), fragment, backStateName);
        }
        else{
            // Zero resource ids mean no animation. This branch never adds a back-stack entry,
            // whatever addToBackstack says.
            fragmentTransaction.setCustomAnimations(0, 0);
            fragmentTransaction.replace(getFragmentLayout(), fragment, backStateName);
        }

        fragmentTransaction.commit();

        return fragment;
    }

    public Fragment replaceFragmentWithBackStackSlide(Fragment fragment, Boolean addToBackstack, Bundle arguments){
        String backStateName = fragment.getClass().getName();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        fragment.setArguments(arguments);

        // The pop animations reuse the forward slide, so going back also slides in from the right
        // rather than from the left.
        fragmentTransaction.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_right, R.anim.push_out_left);

        if (addToBackstack){
            //Add to backstack
            fragmentTransaction.addToBackStack(backStateName);
        }

        fragmentTransaction.replace(getFragmentLayout(), fragment, backStateName);

        fragmentTransaction.commit();

        return fragment;
    }

    /**
     * Works like the class-based replace, but fades in both directions and sets no arguments.
     */
    public Fragment replaceFragmentWithBackStackAnimation(Class clazz, Boolean addToBackstack){
        Fragment fragment = null;
        //Instance Fragment
        fragment = Fragment.instantiate(getApplicationContext(), clazz.getName());

        String backStateName = fragment.getClass().getName();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        //Animate Fragment
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);

        if (addToBackstack){
            //Add to backstack
            fragmentTransaction.addToBackStack(backStateName);
        }

        fragmentTransaction.replace(getFragmentLayout(), fragment, backStateName);

        fragmentTransaction.commit();

        return fragment;
    }

    /**
     * Container id used by every helper here and by TTCModuleActivity's screenshot; subclasses can
     * return a different id.
     */
    protected int getFragmentLayout(){
        return R.id.fragment;
    }


    //Error Handling
    public void showError(TTError ttError){
        showErrorDialog(ttError);
    }

    public void showErrorDialog(TTError ttError){
        // Not cancelable, so back or an outside tap cannot close it; only Ok dismisses it.
        new AlertDialog.Builder(this)
                .setTitle(ttError.getTitle())
                .setMessage(ttError.getMessage())
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    public void setStyledProgressDialog(Context context, ProgressDialog progressDialog){
        //STYLE PROGRESS PROPERLY ----
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyle);
        progress.getIndeterminateDrawable().setColorFilter(TTColor.secondary(), android.graphics.PorterDuff.Mode.MULTIPLY);
        progressDialog.setIndeterminateDrawable(progress.getIndeterminateDrawable());
    }

    /**
     * Empty by default; TTCModuleActivity overrides this and removeScreenShot with a snapshot
     * overlay.
     */
    protected void addScreenShot(){

    }

    protected void removeScreenShot(){

    }
}
