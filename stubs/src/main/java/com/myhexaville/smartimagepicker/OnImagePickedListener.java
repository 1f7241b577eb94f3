// Stand-in for SmartImagePicker's listener (com.myhexaville:smart-image-picker, not used from a registry):
// told the Uri of the picture the user picked.
package com.myhexaville.smartimagepicker;

import android.net.Uri;

public interface OnImagePickedListener {
    void onImagePicked(Uri imageUri);
}
