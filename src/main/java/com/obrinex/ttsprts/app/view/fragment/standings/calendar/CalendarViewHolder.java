/*
 * Base row holder for the fixture list: it keeps the fixture given by setup and forwards taps on
 * the whole row to the listener's onTap. Taps that arrive before setup, or when no listener is
 * set, are ignored. The load hook runs from the constructor after view binding, so subclass fields
 * are not yet initialized when an override runs.
 */
package com.obrinex.ttsprts.app.view.fragment.standings.calendar;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.model.TTSFixtureDTO;

public class CalendarViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private CalendarAdapter.CalendarAdapterListener listener;

    public CalendarAdapter.CalendarAdapterListener getListener() {
        return listener;
    }

    public void setListener(CalendarAdapter.CalendarAdapterListener listener) {
        this.listener = listener;
    }

    private TTSFixtureDTO fixture;

    public CalendarViewHolder(View view, final Context context) {
        super(view);

        this.context = context;
        ButterKnife.bind(this, view);
        load(view, context);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null && fixture != null){
                    listener.onTap(fixture);
                }
            }
        });
    }

    /**
     * Empty hook for subclasses to prepare their row views.
     */
    protected void load(View view, Context context) {

    }

    public void setup(TTSFixtureDTO fixture) {
        this.fixture = fixture;
    }

    public Context getContext() {
        return context;
    }

    public TTSFixtureDTO getFixture() {
        return fixture;
    }
}
