/*
 * Screen for writing a news item with a title, a body and an optional picture. Picking a picture
 * shows it in the upload view, compresses and Base64-encodes it, and uploads it at once through
 * TTNewsController. The identifier the server returns is kept in imageName. Publishing sends the
 * title, body, that identifier and the video field in a second call, so a picture is attached only
 * if its upload succeeded before Publish is pressed. The publish button is enabled only while the
 * title is non-empty.
 */
package com.obrinex.ttsprts.app.view.fragment.creator;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.myhexaville.smartimagepicker.ImagePicker;
import com.myhexaville.smartimagepicker.OnImagePickedListener;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.news.TTNewsController;
import com.obrinex.ttsprts.app.view.component.creator.ImageUploadView;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.model.news.TTFeedDTO;
import com.obrinex.ttsprts.core.model.news.TTFeedMediaDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;
import com.obrinex.ttsprts.core.view.fragment.TTButterKnifeGenericFragment;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class AddNewsFragment extends TTButterKnifeGenericFragment {

    @BindView(R.id.titleEditText)
    protected EditText titleEditText;

    @BindView(R.id.contentEditText)
    protected EditText contentEditText;

    @BindView(R.id.imageUploadView)
    protected ImageUploadView imageUploadView;

    @BindView(R.id.addImageButton)
    protected ImageButton addImageButton;

    @BindView(R.id.closeButton)
    protected ImageButton closeButton;

    @BindView(R.id.publishButton)
    protected Button publishButton;

    /**
     * Created in onLoadView. The activity-result and permission callbacks forward to it, so they
     * expect the view to have loaded first.
     */
    private ImagePicker imagePicker;

    /**
     * Holds the file identifier from the last successful media upload. It stays empty until an
     * upload succeeds, and each later upload overwrites it, so only the latest picture is
     * attached.
     */
    private String imageName = "";
    /**
     * Nothing in this class assigns it again, so every publish sends the value it starts with.
     */
    private String video = "";

    @Override
    protected int getMainLayout() {
        return R.layout.activity_add_news;
    }

    @Override
    protected void onLoadView() {
        super.onLoadView();

        // The picker calls back with the chosen file's Uri. The preview is set before encoding,
        // and the upload starts right away under a fixed file name and the IMAGE type instead of
        // waiting for Publish.
        imagePicker = new ImagePicker(getActivity(), null, new OnImagePickedListener() {
            @Override
            public void onImagePicked(Uri imageUri) {
                Log.e("GG", "PICKED LISTENER");
                imageUploadView.setImageURI(imageUri);

                String encodedImage = encodeImageToBase64(imageUri);
                AddNewsFragment.this.addFeedMedia(encodedImage, "hola.jpg", "IMAGE");
            }
        });


        addImageButton.setBackgroundColor(TTColor.primary());

        // Every state set maps to the primary colour, including the empty one that matches any
        // state, so the text colour never changes with state. The disabled look comes only from
        // the alpha set in disablePublish.
        ColorStateList csl = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_selected},
                        new int[]{}
                },
                new int[]{
                        TTColor.primary(),
                        TTColor.primary(),
                        TTColor.primary(),
                        TTColor.primary()
                }
        );
        publishButton.setTextColor(csl);

        // Publish starts disabled and drawn at half opacity, and is enabled while a title is typed.
        disablePublish();
        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field, not the changed span. Any non-empty title enables
                // publishing, even one made only of spaces.
                if (titleEditText.getText().toString().equals("")) {
                    disablePublish();
                } else {
                    enablePublish();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the picker can finish a request started by choosePicture and call the
        // listener set in onLoadView.
        imagePicker.handleActivityResult(resultCode, requestCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the picker continue after the user answers a permission prompt it raised.
        imagePicker.handlePermission(requestCode, grantResults);
    }

    @OnClick(R.id.addImageButton)
    public void onAddImageButtonClick(View view){
        imagePicker.choosePicture(true);
    }

    @OnClick(R.id.closeButton)
    public void onCloseButtonClick(View view){
        // getActivity() returns null once the fragment is detached, so the back press is forwarded
        // only while it is added.
        if(isAdded()){
            getActivity().onBackPressed();
        }
    }

    @OnClick(R.id.publishButton)
    public void onPublishButtonClick(){
        publishNew();
    }

    private String encodeImageToBase64(Uri imageUri){
        // Only the Uri's path is used, so this expects a Uri whose path names a readable local
        // file.
        File actualImage = new File(imageUri.getPath());
        try {
            // Scales the image down to at most 1400 pixels wide, so a 2800-pixel-wide photo comes
            // out no wider than 1400.
            Bitmap compressedImage = new Compressor(getContext())
                    .setMaxWidth(1400)
                    .compressToBitmap(actualImage);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Re-encodes as JPEG at quality 80. Base64 then grows the bytes by about a third: a
            // 300 KB result becomes roughly 400 KB of text, plus the line breaks that
            // Base64.DEFAULT inserts.
            compressedImage.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            byte[] byteArrayImage = baos.toByteArray();

            return Base64.encodeToString(byteArrayImage, Base64.DEFAULT);


        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached only when compression throws IOException. In that case this empty string is what
        // addFeedMedia uploads.
        return "";
    }

    public void addFeedMedia(String fileData, String filename, String fileType){
        TTNewsController controller = new TTNewsController(getContext());
        controller.addFeedMedia(fileData, filename, fileType, new TTResultListener<TTFeedMediaDTO>() {
            @Override
            public void success(TTFeedMediaDTO result) {
                // Stored before the isAdded check, so the identifier is kept even if the screen
                // detached while the upload ran. Only the toast, which needs a context, is skipped
                // then.
                AddNewsFragment.this.imageName = result.getFileIdentifier();
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getContext(), TTDictionary.get("Imagen enviada"), Toast.LENGTH_LONG).show();
            }

            @Override
            public void error(TTError error) {
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void publishNew(){
        TTNewsController controller = new TTNewsController(getContext());
        // Sends the current field text together with whatever imageName holds at this moment. If
        // the upload is still running or has failed, imageName is still empty.
        controller.addFeed(titleEditText.getText().toString(), contentEditText.getText().toString(), imageName, video, new TTResultListener<TTFeedDTO>() {
            @Override
            public void success(TTFeedDTO result) {
                Toast.makeText(getContext(), "NOTICIA PUBLICADA", Toast.LENGTH_LONG).show();
            }

            @Override
            public void error(TTError error) {
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Pairs setEnabled with a lowered alpha because the button's text colours do not differ by
     * state.
     */
    private void disablePublish(){
        publishButton.setEnabled(false);
        publishButton.setAlpha(0.5f);
    }

    private void enablePublish(){
        publishButton.setEnabled(true);
        publishButton.setAlpha(1f);
    }
}
