/*
 * Base fragment that subclasses extend by supplying a layout id plus view-setup and load hooks,
 * which onCreateView calls in that order. It tracks whether the view was rebuilt after being torn
 * down and swaps child fragments into the container with id R.id.fragment through the child
 * fragment manager. It also toggles an optional progress bar together with the global back-enabled
 * flag in TTApp and shows errors as a modal dialog. Several hooks here are empty defaults for
 * subclasses to override.
 */
package com.obrinex.creator_integrations_ticketplus.view.fragment;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obrinex.creator_integrations_ticketplus.R;
import com.obrinex.creator_integrations_ticketplus.model.TTError;
import com.obrinex.creator_integrations_ticketplus.util.TTApp;

import java.util.HashMap;
import java.util.Map;

public abstract class TTGenericFragment
        extends Fragment {

    /**
     * False from onCreate until the first onDestroyView, then true for the rest of the instance's
     * life, so a view recreated after coming back from the back stack sees true. It is null if
     * read before onCreate.
     */
    private Boolean isRestoredFromBackStack;
    /**
     * Left null here; a subclass must assign it, otherwise the loader methods do nothing and
     * isLoading reports false.
     */
    protected ProgressBar progressBar;

    protected abstract int getMainLayout();

    protected abstract void initViews(View container);

    protected abstract void onLoadView();

    public Boolean isRestoredFromBackStack() {
        return isRestoredFromBackStack;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isRestoredFromBackStack = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isRestoredFromBackStack = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view itself. initViews
        // runs before onLoadView, so loading code can rely on the views already being bound.
        View view = inflater.inflate(getMainLayout(),
                container,
                false);
        initViews(view);
        onLoadView();
        return view;
    }

    public Map<String, String> getAnalyticsParameters() {
        return new HashMap<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        isRestoredFromBackStack.booleanValue();
    }

    public void autoRefresh() {

    }

    public String getTitle() {
        return null;
    }

    public void addFragmentWithBackStack(Class<?> fragment,
                                         Boolean backStack) {
        // The fragment is built by reflection from the class name, so the class needs a public
        // no-argument constructor. The class name also serves as the tag and the back-stack entry
        // name.
        Fragment frag = Fragment
                .instantiate(getActivity()
                                .getApplicationContext(),
                        fragment
                                .getName());
        String name = frag.getClass().getName();
        FragmentTransaction mFragmentTransaction = getChildFragmentManager().beginTransaction();
        // Animations are set only when the step goes on the back stack, so plain adds appear
        // without a transition.
        if (backStack) {
            mFragmentTransaction.setCustomAnimations(R.anim.pull_in_right,
                    R.anim.push_out_left,
                    R.anim.pull_in_left,
                    R.anim.push_out_right);
            mFragmentTransaction.addToBackStack(name);
        }
        // add stacks the new fragment over whatever the container already holds, unlike replace
        // below, which removes it first.
        mFragmentTransaction.add(R.id.fragment,
                frag,
                name);
        mFragmentTransaction.commit();
    }

    public Fragment replaceFragmentWithBackStack(Class<?> fragment,
                                                 Boolean backStack) {
        // Passes null arguments, so the new fragment's getArguments returns null.
        return replaceFragmentWithBackStack(fragment,
                backStack,
                null);
    }

    public Fragment replaceFragmentWithBackStack(Class<?> fragment,
                                                 Boolean backStack,
                                                 Bundle data) {
        Fragment frag = Fragment
                .instantiate(getActivity()
                                .getApplicationContext(),
                        fragment
                                .getName());
        String name = frag.getClass().getName();
        FragmentTransaction mFragmentTransaction = getChildFragmentManager().beginTransaction();
        if (backStack) {
            mFragmentTransaction.setCustomAnimations(R.anim.pull_in_right,
                    R.anim.push_out_left,
                    R.anim.pull_in_left,
                    R.anim.push_out_right);
            mFragmentTransaction.addToBackStack(name);
        }
        frag.setArguments(data);
        mFragmentTransaction.replace(R.id.fragment,
                frag,
                name);
        mFragmentTransaction.commit();
        return frag;
    }

    public Fragment replaceFragmentWithBackStackAnimated(Class<?> fragment,
                                                         Boolean backStack,
                                                         Bundle data) {
        Fragment frag = Fragment
                .instantiate(getActivity()
                                .getApplicationContext(),
                        fragment
                                .getName());
        String name = frag.getClass().getName();
        FragmentTransaction mFragmentTransaction = getChildFragmentManager().beginTransaction();
        // Unlike replaceFragmentWithBackStack, the animations are applied even when nothing goes
        // on the back stack.
        mFragmentTransaction.setCustomAnimations(R.anim.pull_in_right,
                R.anim.push_out_left,
                R.anim.pull_in_left,
                R.anim.push_out_right);
        if (backStack) {
            mFragmentTransaction.addToBackStack(name);
        }
        frag.setArguments(data);
        mFragmentTransaction.replace(R.id.fragment,
                frag,
                name);
        mFragmentTransaction.commit();
        return frag;
    }

    @Override
    public void onViewCreated(View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,
                savedInstanceState);
    }

    public void onBack() {

    }

    protected Boolean isLoading() {
        if (progressBar == null) {
            return false;
        }
        return progressBar.getVisibility() == View.VISIBLE;
    }

    protected void startLoader() {
        if (progressBar == null) {
            return;
        }
        // Back navigation is disabled app-wide while the loader shows; in this code only
        // stopLoader turns it back on.
        TTApp.getInstance().setBackEnabled(false);

        progressBar.setVisibility(View.VISIBLE);
    }

    protected void stopLoader() {
        if (progressBar == null) {
            return;
        }
        TTApp.getInstance().setBackEnabled(true);
        progressBar.setVisibility(View.GONE);
    }

    public void showError(TTError ttError) {
        showErrorDialog(ttError);
    }

    public void showErrorDialog(TTError ttError) {
        // Non-cancelable, so a back press or outside touch cannot close it and only the Ok button
        // dismisses it. It needs an attached activity.
        new AlertDialog.Builder(getActivity())
                .setTitle(ttError.getTitle())
                .setMessage(ttError.getMessage())
                .setCancelable(false)
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface,
                                                int i) {
                                dialogInterface
                                        .dismiss();

                            }
                        })
                .create()
                .show();
    }

    public static int dpToPx(int dp) {
        // Uses the system display density and truncates: 16 dp at density 2.0 gives 32 px, and
        // pxToDp turns 5 px into 2 dp because 2.5 is cut down.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    public void unvisible() {

    }

    public void setEnabled(boolean b) {

    }
}
