// Stand-in for Picker's OnPickerCloseListener (com.robertlevonyan.components:Picker, not used from a
// registry): told the type of the entry the user chose and the Uri of what it brought back.
package com.robertlevonyan.components.picker;

import android.net.Uri;

public interface OnPickerCloseListener {
    void onPickerClosed(int type, Uri uri);
}
