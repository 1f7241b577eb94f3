/*
 * Reuses LoginCorbatFragment's whole login screen and changes only the login button background, to
 * round_button.
 */
package com.obrinex.ttsprts.app.view.fragment.login;

import com.obrinex.ttsprts.app.R;

@SuppressWarnings("unused")
public class LoginBuptulaFragment extends LoginCorbatFragment {

    public LoginBuptulaFragment() {
    }

    @Override
    protected int getLoginButtonBackground() {
        return R.drawable.round_button;
    }

}
