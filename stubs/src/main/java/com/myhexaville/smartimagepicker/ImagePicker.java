// Stand-in for SmartImagePicker's ImagePicker (com.myhexaville:smart-image-picker, not used from a
// registry). choosePicture opens a chooser between the gallery and, when asked, the camera; it is
// started from the fragment when one is given, else from the activity, whose onActivityResult must hand
// the result to handleActivityResult. A gallery pick is reported with its Uri; a camera picture (the
// camera's small picture in the result) is saved to the app's cache and reported with that file's Uri.
// When the app's manifest declares the camera permission and it is not granted yet, it is asked for
// first and handlePermission goes on with the chooser (without the camera if it was refused). The real
// library's cropping step is left out.
package com.myhexaville.smartimagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

public class ImagePicker {
    private static final int REQUEST_PICK = 0x51A7;
    private static final int REQUEST_PERMISSION = 0x51A8;
    private final Activity activity;
    private final Fragment fragment;
    private final OnImagePickedListener listener;

    public ImagePicker(Activity activity, Fragment fragment, OnImagePickedListener listener) {
        this.activity = activity;
        this.fragment = fragment;
        this.listener = listener;
    }

    public void choosePicture(boolean includeCamera) {
        if (includeCamera && needsCameraPermission()) {
            String[] permissions = {Manifest.permission.CAMERA};
            if (fragment != null) fragment.requestPermissions(permissions, REQUEST_PERMISSION);
            else ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSION);
            return;
        }
        startChooser(includeCamera);
    }

    public void handlePermission(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION) return;
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        startChooser(granted);
    }

    public void handleActivityResult(int resultCode, int requestCode, Intent data) {
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null) return;
        Uri uri = data.getData();
        if (uri == null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            uri = savePicture((Bitmap) data.getExtras().get("data"));
        }
        if (uri != null) listener.onImagePicked(uri);
    }

    // The platform refuses the camera intent to an app that declares the permission without holding it.
    private boolean needsCameraPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) return false;
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions != null && Arrays.asList(info.requestedPermissions).contains(Manifest.permission.CAMERA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void startChooser(boolean includeCamera) {
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        Intent chooser = Intent.createChooser(gallery, null);
        if (includeCamera) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        if (fragment != null) fragment.startActivityForResult(chooser, REQUEST_PICK);
        else activity.startActivityForResult(chooser, REQUEST_PICK);
    }

    private Uri savePicture(Bitmap bitmap) {
        File file = new File(activity.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            return null;
        }
        return Uri.fromFile(file);
    }
}
