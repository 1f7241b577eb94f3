/*
 * Provides the behaviour shared by the app's fragments: reading a TTCSection from the "section"
 * argument and reporting a screen view for it, swapping child fragments into a container with
 * slide animations and back stack entries, toggling an optional progress bar together with back
 * navigation, showing error dialogs, and unit conversions. Subclasses assign progressBar and
 * override the empty hooks at the end. visible() is invoked by a caller or, with the "autoVisible"
 * argument, from onViewCreated.
 */
package com.obrinex.ttsprts.core.view.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obrinex.ttsprts.core.R;
import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.util.TTApp;
import com.obrinex.ttsprts.core.util.TTCAnalytics;
import com.obrinex.ttsprts.core.util.TTColor;

import java.util.HashMap;
import java.util.Map;

public class TTGenericFragment extends Fragment {

    protected ProgressBar progressBar;

    /**
     * Null until onCreate sets it to false; it becomes true once the view is destroyed, which also
     * happens when the fragment goes onto the back stack, and stays true when the view is
     * recreated because onCreate does not run again for the kept instance.
     */
    private Boolean isRestoredFromBackStack;

    public Boolean isRestoredFromBackStack(){
        return isRestoredFromBackStack;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        isRestoredFromBackStack = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if ( getArguments() != null ){
            // A missing key leaves section null, while a "section" value of another Serializable
            // type makes this cast throw ClassCastException.
            section =  (TTCSection) getArguments().getSerializable("section");
        }
        isRestoredFromBackStack = false;
    }

    public Map<String, String> getAnalyticsParameters() { return new HashMap<>(); }

    @Override
    public void onResume() {
        super.onResume();

        if ( isRestoredFromBackStack ){
        }
    }

    public void visible() {


        // Lets visible() still find the section when it runs before onCreate has read the
        // arguments.
        if ( getArguments() != null && section == null) {
            section =  (TTCSection) getArguments().getSerializable("section");
        }

        // Screen views are sent only for a non-empty tag; for example, a section whose tag is ""
        // sends nothing.
        if (section != null && section.getAnalyticsTag() != null &&  section.getAnalyticsTag().length() > 0 ){

            TTCAnalytics.sendScreenView(section.getAnalyticsTag(), this.getAnalyticsParameters(), getContext());

        }
    }




    public void addFragmentWithBackStack(Class cls, Boolean backStack) {

        addFragmentWithBackStack(cls, backStack, null);
    }

    public Fragment addFragmentWithBackStack(Class cls, Boolean backStack, Bundle bundle) {

        // Fragment.instantiate builds the class by name through its public no-argument
        // constructor, so cls must have one, and getActivity() must be non-null, meaning this
        // fragment has to be attached.
        Fragment newFragment = Fragment.instantiate(getActivity().getApplicationContext(), cls.getName());
        newFragment.setArguments(bundle);

        // The class name serves as both the back stack entry name and the fragment tag, so a later
        // lookup by tag finds the most recently added instance of that class.
        String backStateName = newFragment.getClass().getName();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        // Animations are set only for back stack transactions; without backStack the fragment
        // appears immediately and no back stack entry is recorded for it.
        if (backStack) {
            ft.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left,
                    R.anim.push_out_right);
            ft.addToBackStack(backStateName);
        }

        // R.id.fragment must be a container inside this fragment's view because the child fragment
        // manager is used; commit runs asynchronously, so the returned fragment is not yet
        // attached when this returns.
        ft.add(R.id.fragment, newFragment, backStateName);
        ft.commit();

        return newFragment;
    }

    public Fragment replaceFragmentWithBackStack( Class cls, Boolean backStack){
       return replaceFragmentWithBackStack(cls, backStack, null);
    }

    /**
     * Same as the add variant but replaces whatever is in R.id.fragment; with a back stack entry,
     * popping it brings the replaced fragment back.
     */
    public Fragment replaceFragmentWithBackStack(Class cls, Boolean backStack, Bundle bundle) {

        Fragment newFragment = Fragment.instantiate(getActivity().getApplicationContext(), cls.getName());

        String backStateName = newFragment.getClass().getName();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        if (backStack) {
            ft.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left,
                    R.anim.push_out_right);
            ft.addToBackStack(backStateName);
        }

        newFragment.setArguments(bundle);
        ft.replace(R.id.fragment, newFragment, backStateName);
        ft.commit();

        return newFragment;
    }


    /**
     * Same as the three-argument replace but targets the container id passed in, which must still
     * be inside this fragment's view.
     */
    public Fragment replaceFragmentWithBackStack(Class cls, Boolean backStack, Bundle bundle, int id) {

        Fragment newFragment = Fragment.instantiate(getActivity().getApplicationContext(), cls.getName());

        String backStateName = newFragment.getClass().getName();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        if (backStack) {
            ft.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left,
                    R.anim.push_out_right);
            ft.addToBackStack(backStateName);
        }

        newFragment.setArguments(bundle);
        ft.replace(id, newFragment, backStateName);
        ft.commit();

        return newFragment;
    }

    /**
     * Unlike replaceFragmentWithBackStack, the slide animations are applied even when no back
     * stack entry is added.
     */
    public Fragment replaceFragmentWithBackStackAnimated(Class cls, Boolean backStack, Bundle bundle) {

        Fragment newFragment = Fragment.instantiate(getActivity().getApplicationContext(), cls.getName());

        String backStateName = newFragment.getClass().getName();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left,
                    R.anim.push_out_right);

        if (backStack) {

            ft.addToBackStack(backStateName);
        }

        newFragment.setArguments(bundle);
        ft.replace(R.id.fragment, newFragment, backStateName);
        ft.commit();

        return newFragment;
    }


    /**
     * Takes an already built fragment instead of a class, and its existing arguments are kept when
     * bundle is null.
     */
    public Fragment replaceFragmentWithBackStack(Fragment newFragment, Boolean backStack, Bundle bundle) {

        String backStateName = newFragment.getClass().getName();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        if (bundle != null){
            newFragment.setArguments(bundle);
        }

        if (backStack) {
            ft.setCustomAnimations(R.anim.pull_in_right, R.anim.push_out_left, R.anim.pull_in_left,
                    R.anim.push_out_right);
            ft.addToBackStack(backStateName);
        }

        ft.replace(R.id.fragment, newFragment, backStateName);
        ft.commit();

        return newFragment;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // "autoVisible" makes the fragment report itself visible once its view exists, without
        // waiting for a caller to invoke visible().
        if (getArguments() != null && getArguments().getBoolean("autoVisible", false)) {
            visible();
        }
    }

    /**
     * This takes an Integer, so it overloads Fragment.getString(int) rather than overriding it: a
     * call with an int resolves to the framework method, and only an Integer argument reaches this
     * one.
     */
    public String getString( Integer id){
       return getContext().getResources().getString( id );
    }

    /**
     * Loading is tracked only through the progress bar's visibility; without a bar assigned by a
     * subclass this is always false.
     */
    protected Boolean isLoading() {
        if ( progressBar == null ){
            return false;
        }
        return progressBar.getVisibility() == View.VISIBLE;
    }

    protected void startLoader() {

        if ( progressBar == null ){
            return;
        }
        // The flag passed to TTApp stays false until stopLoader runs, so each startLoader needs a
        // matching stopLoader.
        TTApp.getInstance().setBackEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
    }

    protected void stopLoader() {

        if ( progressBar == null ){
            return;
        }
        TTApp.getInstance().setBackEnabled(true);
        progressBar.setVisibility(View.GONE);
    }

    public void showError (TTError error) {
        showErrorDialog(error);
    }

    public void showErrorDialog(TTError error) {

        // Any exception while building or showing the dialog, for example with no attached
        // activity, is ignored and no dialog appears.
        try {
            new AlertDialog.Builder(this.getActivity())
                    .setTitle(error.getTitle())
                    .setMessage(error.getMessage())
                    .setCancelable(false)
                    .setPositiveButton("Ok", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .create().show();
        } catch (Exception e){}
    }

    public static int dpToPx(int dp)
    {
        // The cast truncates: 10 dp at a density of 2.75 gives 27.5 and returns 27.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(int px) {
        // Also truncates: 27 px at a density of 2.75 gives about 9.82 and returns 9, so a round
        // trip from 10 dp comes back as 9.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    public TTCSection getSection() {
        return section;
    }

    public int getDrawable (String name){
        // Returns 0 when no drawable with that name exists in the app package.
        return  getResources().getIdentifier(name, "drawable", getContext().getPackageName());
    }

    private TTCSection section;

    public void setStyledProgressDialog(Context context, ProgressDialog progressDialog)
    {
        // This progress bar is never shown; it exists only to obtain a themed indeterminate
        // drawable, which is tinted with the secondary colour using MULTIPLY and handed to the
        // dialog.
        final ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyle);
        final int color = TTColor.secondary();

        progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);

        progressDialog.setIndeterminateDrawable(progressBar.getIndeterminateDrawable());
    }

    /**
     * Hooks with neutral defaults for subclasses: no title, going back always allowed, and no
     * action on back, enable, unvisible or refresh.
     */
    public String getTitle(){
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public boolean canGoBack() {
        return true;
    }

    public void onBack() {

    }

    public void setEnabled(boolean value) {
    }

    public void unvisible() {
    }

    public void autoRefresh() {

    }
}
