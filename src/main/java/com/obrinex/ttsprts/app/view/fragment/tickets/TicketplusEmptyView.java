/*
 * Placeholder shown when a list has nothing to show: an image, a centered message and an optional
 * button. Every constructor inflates and styles it the same way. setup then changes the content
 * for each case. A tap on the button goes through buttonTapped to the one OnClickListener stored
 * with setListener.
 */
package com.obrinex.ttsprts.app.view.fragment.tickets;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

public class TicketplusEmptyView extends FrameLayout {

    @BindView(R.id.imageView)
    protected ImageView imageView;
    @BindView(R.id.messageTextView)
    protected TextView messageTextView;
    @BindView(R.id.button)
    protected Button button;

    /**
     * Only one listener is held; setting another replaces it.
     */
    private View.OnClickListener listener;

    public View.OnClickListener getListener() {
        return listener;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Every constructor runs init, so the view is built the same way from code and from XML.
     */
    public TicketplusEmptyView(Context context) {
        super(context);
        init();
    }

    public TicketplusEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TicketplusEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TicketplusEmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflating with this as the parent attaches the layout's views directly to this
        // FrameLayout before ButterKnife binds them.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.tp_empty_view, this);
        ButterKnife.bind(this, v);
        setBackgroundColor(TTColor.textLight());

        messageTextView.setTextSize(16);
        messageTextView.setTextColor(TTColor.textDark(0.8));
        messageTextView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        TTFont.applyFont(getContext(), messageTextView, TTFontVariable.regular);

        button.setTextSize(16);
        button.setAllCaps(false);
        button.setTextColor(TTColor.textLight());
        // MULTIPLY tints the button's existing background with the primary color instead of
        // replacing the drawable.
        button.getBackground().setColorFilter(new PorterDuffColorFilter(TTColor.primary(), PorterDuff.Mode.MULTIPLY));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonTapped();
            }
        });
        TTFont.applyFont(getContext(), button, TTFontVariable.regular);
    }

    private void buttonTapped(){
        if (listener != null) {
            // The listener receives null instead of the tapped view.
            listener.onClick(null);
        }
    }

    /**
     * A null title hides the button with INVISIBLE, so it keeps its space in the layout; any other
     * title shows it.
     */
    public void setup(int imageDrawableResource, String message, String buttonTitle) {
        button.setText(buttonTitle);
        button.setVisibility(VISIBLE);
        if (buttonTitle == null) {
            button.setVisibility(INVISIBLE);
        }
        // The drawable resource id is loaded through Glide like any other image source.
        Glide.with(getContext()).load(imageDrawableResource).into(imageView);
        messageTextView.setText(message);
    }
}
