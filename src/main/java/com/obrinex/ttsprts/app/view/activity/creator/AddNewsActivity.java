/*
 * Runs the screen for composing and publishing a news item with a title, body text and attached
 * photos or videos. onCreate binds views, builds the media picker, hooks text watching and the
 * horizontal media list, then starts with publishing disabled. Text edits and media update
 * callbacks both re-run one check that enables publish only when the title is non-empty and no
 * media item is still loading. Picker choices toggle the imageAllowed and videoAllowed flags, so a
 * post holds either images or videos. The picker is rebuilt on every open to match those flags.
 */
package com.obrinex.ttsprts.app.view.activity.creator;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.robertlevonyan.components.picker.ItemModel;
import com.robertlevonyan.components.picker.OnPickerCloseListener;
import com.robertlevonyan.components.picker.PickerDialog;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.controller.news.TTNewsController;
import com.obrinex.ttsprts.app.model.Media;
import com.obrinex.ttsprts.app.view.component.creator.ImagesAdapter;
import com.obrinex.ttsprts.core.model.TTError;
import com.obrinex.ttsprts.core.model.news.TTFeedDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as its own text watcher, picker listener, adapter listener and media listener, so all UI
 * events land in this one class.
 */
public class AddNewsActivity extends AppCompatActivity implements TextWatcher, OnPickerCloseListener, ImagesAdapter.ImageListener, Media.MediaListener {

    @BindView(R.id.titleEditText)
    protected EditText titleEditText;
    @BindView(R.id.contentEditText)
    protected EditText contentEditText;
    @BindView(R.id.addImageButton)
    protected ImageButton addImageButton;
    @BindView(R.id.closeButton)
    protected ImageButton closeButton;
    @BindView(R.id.publishButton)
    protected Button publishButton;
    @BindView(R.id.imagesRecycler)
    protected RecyclerView imgsRecycler;
    private ImagesAdapter adapter;

    private PickerDialog pickerDialog;
    /**
     * Shared with the adapter as its backing list; formatFileNames and isLoading read it.
     */
    private List<Media> mediaItems = new ArrayList<>();
    /**
     * Both start true so the first picker offers all four options; onPickerClosed and
     * onBitmapRemoved flip them.
     */
    private boolean imageAllowed = true;
    private boolean videoAllowed = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_news);
        // Must run before any view field is touched below, since the fields are null until bound.
        ButterKnife.bind(this);
        titleEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        titleEditText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        contentEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        contentEditText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        createPicker();
        setListeners();
        // Creates the adapter before any picker callback can call adapter.setBitmaps or
        // adapter.update.
        setRecyclerUp();
        setViewsUp();
        // The title starts empty, so publishing starts disabled.
        disablePublish();
    }

    private void setListeners() {
        titleEditText.addTextChangedListener(this);
        contentEditText.addTextChangedListener(this);
    }

    private void setRecyclerUp() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        imgsRecycler.setLayoutManager(layoutManager);
        adapter = new ImagesAdapter(mediaItems);
        adapter.setListener(this);
        imgsRecycler.setAdapter(adapter);
    }

    private void setViewsUp() {
        addImageButton.setBackgroundColor(TTColor.primary());
        // A ColorStateList matches the first row whose states the view has; the empty last row
        // matches anything. All four colours are the same, so the text stays primary-coloured in
        // every state.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_selected},
                new int[]{}

        };
        ColorStateList csl= new ColorStateList(states, new int[]{TTColor.primary(), TTColor.primary(),
                TTColor.primary(), TTColor.primary()});
        publishButton.setTextColor(csl);
    }

    private void createPicker() {
        ArrayList<ItemModel> items = getItemsForPicker();
        pickerDialog = new PickerDialog.Builder(this)
                .setTitle(TTDictionary.get("Media picker"))
                .setTitleTextSize(22)
                .setTitleTextColor(TTColor.primary())
                .setListType(1, 3)
                .setItems(items)
                .setDialogStyle(20)
                .create();
        pickerDialog.setOnPickerCloseListener(this);
    }

    /**
     * Builds the option list from the current flags. After a video is picked (imageAllowed false),
     * only options 12 and 13 appear; after a photo, only 10 and 11.
     */
    private ArrayList<ItemModel> getItemsForPicker() {
        ArrayList<ItemModel> items = new ArrayList<>();

        ItemModel item1 = new ItemModel(10, TTDictionary.get("Tomar una foto") , 0, true, 0, TTColor.secondary());
        ItemModel item2 = new ItemModel(11, TTDictionary.get("Abrir galer\u00eda"), 0, true, 0, TTColor.secondary());
        ItemModel item3 = new ItemModel(12, TTDictionary.get("Grabar video"), 0, true, 0, TTColor.secondary());
        ItemModel item4 = new ItemModel(13, TTDictionary.get("Seleccionar video"), 0, true, 0, TTColor.secondary());
        if (imageAllowed) {
            items.add(item1);
            items.add(item2);
        }
        if (videoAllowed) {
            items.add(item3);
            items.add(item4);
        }
        return items;
    }

    @OnClick(R.id.addImageButton)
    public void onAddImageButtonClick(View view) {
        hideKeyboard(this);
        // Rebuilds the picker before showing it so its options reflect flags changed since the
        // last pick.
        createPicker();
        pickerDialog.show();
    }

    @OnClick(R.id.closeButton)
    public void onCloseButtonClick(View view) {
        showCancelNewDialog();
    }

    @Override
    public void onBackPressed() {
        showCancelNewDialog();
    }

    @OnClick(R.id.publishButton)
    public void onPublishButtonClick(View view) {
        publishNew();
    }

    public void publishNew() {
        // The progress dialog is indeterminate and is cancelled in both callbacks, so it never
        // outlives the request.
        final ProgressDialog dialog = ProgressDialog.show(this, "", TTDictionary.get("Publicando..."), true);
        TTNewsController controller = new TTNewsController(this);
        controller.addFeed(titleEditText.getText().toString(), contentEditText.getText().toString(),
                formatFileNames(), formatFileNames(), new TTResultListener<TTFeedDTO>() {
                    @Override
                    public void success(TTFeedDTO feedDTO) {
                        dialog.cancel();
                        Toast.makeText(AddNewsActivity.this, TTDictionary.get("Noticia publicada"), Toast.LENGTH_LONG).show();
                        // Closes the screen only on success; on error the user stays with the
                        // draft intact.
                        finish();
                    }

                    @Override
                    public void error(TTError error) {
                        dialog.cancel();
                        Toast.makeText(AddNewsActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public void onPickerClosed(int action, Uri uri) {
        // Actions 12 and 13 are the video options of the picker
        boolean isVideo = (action == 12 || action == 13);
        // Publishing stays off while the new media loads; onUpdateRequired turns it back on
        // through handlePublishButton.
        disablePublish();
        if (isVideo) {
            imageAllowed = false;
            videoAllowed = true;
            Media media = new Media(this, this, uri, true);
            mediaItems.add(media);
            adapter.setBitmaps(mediaItems);
        } else {
            imageAllowed = true;
            videoAllowed = false;
            callCropActivity(uri);
        }
    }

    private void callCropActivity(Uri uri) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes permission results on so the picker can carry on after the system prompt.
        pickerDialog.onPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Joins media file names with commas and no trailing comma: names a, b, c give "a,b,c"; one
     * item gives "a"; an empty list gives "".
     */
    private String formatFileNames() {
        final StringBuilder filesFormatedForRequest = new StringBuilder();
        for (int i = 0; i < mediaItems.size(); i++) {
            filesFormatedForRequest.append(mediaItems.get(i).getFileName());
            if (i != mediaItems.size() - 1) {
                filesFormatedForRequest.append(",");
            }
        }
        return filesFormatedForRequest.toString();
    }

    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // When nothing has focus, a new View supplies a window token so the hide call still has
        // one to pass.
        if (view == null) {
            view = new View(activity);
        }
        // Throws if the input method service cannot be obtained, rather than failing later on the
        // call.
        Objects.requireNonNull(imm);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs for both text fields, so typing in either one re-checks the publish state.
        handlePublishButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The content text is not checked, so a title alone is enough to publish once media has
     * finished loading.
     */
    private void handlePublishButton() {
        if (!isTitleEmpty() && !isLoading()) {
            enablePublish();
        } else {
            disablePublish();
        }
    }

    public boolean isTitleEmpty() {
        // Only a zero-length title counts as empty; a title of spaces enables publishing.
        return titleEditText.getText().toString().equals("");
    }

    /**
     * True as soon as any one media item reports loading; an empty list gives false.
     */
    public boolean isLoading() {
        boolean returns = false;
        for (Media m : mediaItems) {
            if (m.isLoading()) {
                returns = true;
                break;
            }
        }
        return returns;
    }

    private void disablePublish() {
        publishButton.setEnabled(false);
        // Half transparency shows the disabled state, because the text colour list is the same in
        // every state.
        publishButton.setAlpha(0.5f);
    }

    private void enablePublish() {
        publishButton.setEnabled(true);
        publishButton.setAlpha(1.0f);
    }

    @Override
    public void onBitmapRemoved(int position) {
        // Both media kinds are allowed again only once the list is empty; while any item remains,
        // the earlier restriction stays.
        if (mediaItems.isEmpty()) {
            imageAllowed = true;
            videoAllowed = true;
        }
    }

    private void showCancelNewDialog() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(TTDictionary.get("Cancelar composici\u00f3n de noticia. Si presion\u00e1s OK cancelar\u00e1s la publicaci\u00f3n. Presion\u00e1 CANCELAR si quer\u00e9s seguir con la composici\u00f3n de la noticia."))
                .setPositiveButton("OK", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // OK closes the screen without saving the draft. The CANCELAR button has
                        // no listener, so it only dismisses the dialog.
                        finish();
                    }
                })
                .setNegativeButton("CANCELAR", null)
                .show();
    }

    @Override
    public void onUpdateRequired() {
        adapter.update();
        handlePublishButton();
    }
}
