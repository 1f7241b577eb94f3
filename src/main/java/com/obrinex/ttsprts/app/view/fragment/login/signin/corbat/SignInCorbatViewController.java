/*
 * Outer welcome screen. It styles a transparent toolbar, loads an optional background drawable and
 * hosts the sign-in/sign-up tab fragment in its R.id.fragment container. The child fragment is
 * tagged with its class name. That way a later onLoadView finds the one already attached and does
 * not stack a second copy.
 */
package com.obrinex.ttsprts.app.view.fragment.login.signin.corbat;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.view.fragment.login.signin.SignInGenericFragment;
import com.obrinex.ttsprts.core.manager.style.TTCStyle;

public class SignInCorbatViewController extends SignInGenericFragment {

    @BindView(R.id.backgroundImageView)
    protected ImageView backgroundImageView;
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.toolbarTitleTextView)
    protected TextView toolbarTitleTextView;

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_sign_in_corbat_view_controller;
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();

        // getTitle here returns a fixed string. A subclass returning null would hide the toolbar
        // instead.
        if (getTitle()!=null){
            TTCStyle.current().setupToolbar(toolbar, this.getContext());
            TTCStyle.current().loadTitleTextView(toolbarTitleTextView, getTitle(), this.getContext());
            toolbar.setBackgroundColor(Color.TRANSPARENT);
        }else{
            toolbar.setVisibility(View.GONE);
        }


        // A zero id means no drawable named backlogin exists, and the background is then left as
        // the layout defines it.
        int id = getResources().getIdentifier("backlogin", "drawable", getContext().getPackageName());
        if (id>0) {
            Glide.with(getContext()).load(id).into(backgroundImageView);
        }

        // The instance is always created, but it is used only when no fragment with this tag is
        // attached yet.
        SignCorbatTabsFragment signCorbatTabs = new SignCorbatTabsFragment();
        String tag = signCorbatTabs.getClass().getName();


        FragmentManager manager = getChildFragmentManager();
        // The child manager keeps and restores its fragments when the view is rebuilt. Without
        // this check, each rebuild would add another tab fragment on top of the restored one.
        if (manager.findFragmentByTag(tag) == null) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.fragment, signCorbatTabs, tag);
            transaction.commit();
        }
    }

    @Override
    public String getTitle() {
        return "¡BIENVENIDO!";
    }
}
