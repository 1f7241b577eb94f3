/*
 * An empty AndroidX Fragment subclass that declares no fields or behavior of its own.
 */
package com.obrinex.adserver.view.app.fragment;

import androidx.fragment.app.Fragment;

public class TTAdGenericFragment extends Fragment {

}
