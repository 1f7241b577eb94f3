// Stand-in for Picker's PickerDialog (com.robertlevonyan.components:Picker, not used from a registry). A
// dialog fragment of the activity that lists its entries under its title, in a grid of the given
// number of columns (list type 1) or one under another (any other list type). Choosing an entry starts
// the camera or the gallery for it (see ItemModel), from this fragment, so the result comes back here;
// a result with a Uri (or, from the photo camera, the camera's small picture, saved to the app's
// cache) closes the dialog and goes to the listener with the entry's type; a cancelled one leaves the
// dialog open. When the app's manifest declares the camera permission and it is not granted yet, a
// camera entry first asks for it, and onPermissionsResult (which the activity must call) goes on with
// the entry once it is granted. The dialog style is the look of the real library's dialog; this one
// has a single plain look.
package com.robertlevonyan.components.picker;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class PickerDialog extends DialogFragment {
    private static final int REQUEST_PICK = 0x71C0;
    private static final int REQUEST_PERMISSION = 0x71C1;
    private AppCompatActivity activity;
    private String title;
    private float titleTextSize = 20f;
    private int titleTextColor = Color.BLACK;
    private int listType;
    private int columns = 1;
    private int dialogStyle;
    private ArrayList<ItemModel> items = new ArrayList<>();
    private OnPickerCloseListener listener;
    private ItemModel pending;

    public static class Builder {
        private final PickerDialog dialog = new PickerDialog();

        public Builder(AppCompatActivity activity) {
            dialog.activity = activity;
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        /** Size in sp. */
        public Builder setTitleTextSize(float size) {
            dialog.titleTextSize = size;
            return this;
        }

        public Builder setTitleTextColor(int color) {
            dialog.titleTextColor = color;
            return this;
        }

        public Builder setListType(int listType, int columns) {
            dialog.listType = listType;
            dialog.columns = Math.max(1, columns);
            return this;
        }

        public Builder setItems(ArrayList<ItemModel> items) {
            dialog.items = items;
            return this;
        }

        public Builder setDialogStyle(int dialogStyle) {
            dialog.dialogStyle = dialogStyle;
            return this;
        }

        public PickerDialog create() {
            return dialog;
        }
    }

    public void setOnPickerCloseListener(OnPickerCloseListener listener) {
        this.listener = listener;
    }

    public void show() {
        show(activity.getSupportFragmentManager(), "PickerDialog");
    }

    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION || pending == null) return;
        ItemModel item = pending;
        pending = null;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) start(item);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(16);
        content.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(titleTextSize);
        titleView.setTextColor(titleTextColor);
        titleView.setPadding(0, 0, 0, padding);
        content.addView(titleView);
        int perRow = listType == 1 ? columns : 1;
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            if (i % perRow == 0) {
                row = new LinearLayout(activity);
                row.setOrientation(LinearLayout.HORIZONTAL);
                content.addView(row);
            }
            row.addView(entryView(items.get(i), perRow > 1), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        // Empty places keep the last row's entries as wide as the others.
        for (int i = items.size(); i % perRow != 0; i++) {
            row.addView(new View(activity), new LinearLayout.LayoutParams(0, 0, 1f));
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(content);
        return new AlertDialog.Builder(activity).setView(scroll).create();
    }

    private View entryView(final ItemModel item, boolean inGrid) {
        LinearLayout entry = new LinearLayout(activity);
        entry.setOrientation(inGrid ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        entry.setGravity(inGrid ? Gravity.CENTER_HORIZONTAL : Gravity.CENTER_VERTICAL);
        entry.setPadding(dp(4), dp(8), dp(4), dp(8));
        ImageView badge = new ImageView(activity);
        if (item.icon != 0) badge.setImageResource(item.icon);
        if (item.hasBackground) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(item.backgroundType == 0 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            shape.setColor(item.backgroundColor);
            badge.setBackground(shape);
        }
        entry.addView(badge, new LinearLayout.LayoutParams(dp(48), dp(48)));
        TextView label = new TextView(activity);
        label.setText(item.label);
        label.setGravity(Gravity.CENTER);
        label.setPadding(dp(8), dp(4), dp(8), 0);
        entry.addView(label);
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(item);
            }
        });
        return entry;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics()));
    }

    private void choose(ItemModel item) {
        boolean camera = item.type == 10 || item.type == 12;
        if (camera && needsCameraPermission()) {
            pending = item;
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            return;
        }
        start(item);
    }

    // The platform refuses the camera intents to an app that declares the permission without holding it.
    private boolean needsCameraPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) return false;
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions != null && Arrays.asList(info.requestedPermissions).contains(Manifest.permission.CAMERA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void start(ItemModel item) {
        Intent intent;
        switch (item.type) {
            case 10: intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); break;
            case 11: intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE); break;
            case 12: intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE); break;
            case 13: intent = new Intent(Intent.ACTION_GET_CONTENT).setType("video/*").addCategory(Intent.CATEGORY_OPENABLE); break;
            default: return;
        }
        pending = item;
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK || pending == null) return;
        ItemModel item = pending;
        pending = null;
        if (resultCode != Activity.RESULT_OK || data == null) return;
        Uri uri = data.getData();
        if (uri == null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            uri = savePicture((Bitmap) data.getExtras().get("data"));
        }
        if (uri == null) return;
        dismiss();
        if (listener != null) listener.onPickerClosed(item.type, uri);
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
