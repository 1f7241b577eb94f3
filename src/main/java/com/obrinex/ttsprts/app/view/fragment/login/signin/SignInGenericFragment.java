/*
 * Abstract base for sign-in screens that adds nothing to its ButterKnife fragment parent.
 */
package com.obrinex.ttsprts.app.view.fragment.login.signin;

import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

public abstract class SignInGenericFragment extends TTButterKnifeGenericFragment {
}
