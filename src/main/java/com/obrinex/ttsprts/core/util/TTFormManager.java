/*
 * Groups text fields and the buttons that act on them into one form. Each added field gets two
 * listeners: one re-checks the whole form on every text change, and one submits on the keyboard's
 * Done action. Each added button is set to half opacity whenever any field is blank. Completeness
 * is recomputed over all fields every time, so the order of adding matters only for which field is
 * last. Submitting optionally hides the keyboard and then hands the manager to the listener set
 * beforehand.
 */
package com.obrinex.ttsprts.core.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * A form of text fields and the buttons that act on it. The buttons show dimmed while a field is
 * empty (they stay clickable, so their own checks still answer); the keyboard's action on the
 * last field submits the form once every field holds text.
 */
public class TTFormManager {

    public interface TTFormSubmitListener {
        void submit(TTFormManager formManager);
    }

    private final List<EditText> editTexts = new ArrayList<>();
    private final List<View> buttons = new ArrayList<>();
    private boolean hideKeyboardOnSubmit;
    private TTFormSubmitListener submitListener;

    public void addEditText(EditText editText) {
        if (!editTexts.isEmpty()) {
            // The previous last field switches from Done to Next, so only the most recently added
            // field carries the Done action that can submit.
            editTexts.get(editTexts.size() - 1).setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Returning false on Done with a blank field lets the system handle the action itself
            // instead of submitting.
            if (actionId == EditorInfo.IME_ACTION_DONE && isComplete()) {
                submit(v);
                return true;
            }
            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check runs across every field, so typing into one field can bring all
                // buttons back to full opacity.
                updateButtons();
            }
        });
        editTexts.add(editText);
        // Buttons added earlier dim at once, because the new field starts empty.
        updateButtons();
    }

    public void addButton(View button) {
        buttons.add(button);
        // A button added after the fields starts in the form's current state rather than at full
        // opacity.
        updateButtons();
    }

    public void setHideKeyboardOnSubmit(boolean hideKeyboardOnSubmit) {
        this.hideKeyboardOnSubmit = hideKeyboardOnSubmit;
    }

    public void setSubmitListener(TTFormSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    private boolean isComplete() {
        for (EditText editText : editTexts) {
            // Whitespace-only text counts as empty. With no fields the loop never runs and the
            // form counts as complete.
            if (editText.getText() == null || editText.getText().toString().trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    private void updateButtons() {
        boolean complete = isComplete();
        for (View button : buttons) {
            // Only opacity changes; enabled state and click listeners are left untouched.
            button.setAlpha(complete ? 1f : 0.5f);
        }
    }

    private void submit(View view) {
        if (hideKeyboardOnSubmit) {
            // The window token comes from the field whose Done action fired.
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // Without a listener, Done still hides the keyboard when asked and is consumed as handled.
        if (submitListener != null) {
            submitListener.submit(this);
        }
    }
}
