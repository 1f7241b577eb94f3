/*
 * Renders a list of statistics rows, each with a position, an image, a title and a value, and
 * draws the first row as a larger entry. getItemViewType gives position 0 type 0, which
 * onCreateViewHolder turns into a StatisticsBigDetailViewHolder, and every other position type 1
 * with a plain StatisticsDetailViewHolder. Both holders inflate the same layout and differ only in
 * the sizing and font methods the big holder overrides. Each holder styles itself once when it is
 * created, then setup(item) fills the texts and chooses fonts on every bind.
 */
package com.obrinex.ttsprts.app.view.component.statistics.detail;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.app.model.statistics.TTSStatisticsItemDTO;
import com.obrinex.ttsprts.app.util.TeamSession;
import com.obrinex.ttsprts.app.view.component.statistics.PhotoImageView;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDimensionsUtil;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.List;

public class StatisticsDetailAdapter extends RecyclerView.Adapter<StatisticsDetailAdapter.StatisticsDetailViewHolder> {

    private Context context;
    /**
     * Stays null until the first non-null load, so getItemCount reports 0 until then.
     */
    private List<TTSStatisticsItemDTO> items;

    public StatisticsDetailAdapter(Context context) {
        this.context = context;
    }

    public void load(List<TTSStatisticsItemDTO> items) {
        // A null list is ignored, so the rows loaded before stay on screen.
        if (items != null) {
            this.items = items;
            this.notifyDataSetChanged();
        }
    }

    public Context getContext() {
        return context;
    }

    @Override
    public StatisticsDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.statistics_detail_vh, parent, false);
        if (viewType == 0) {
            return new StatisticsBigDetailViewHolder(context, v);
        } else {
            return new StatisticsDetailViewHolder(context, v);
        }
    }

    @Override
    public void onBindViewHolder(StatisticsDetailViewHolder holder, int position) {
        holder.setup(items.get(position));
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets type 0; a five-row list has types 0, 1, 1, 1, 1, so a non-empty
        // list has exactly one big row.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    public class StatisticsDetailViewHolder extends RecyclerView.ViewHolder {

        private Context context;
        @BindView(R.id.superContainerView) protected View superContainerView;
        @BindView(R.id.positionTextView) protected TextView positionTextView;
        @BindView(R.id.imageView) protected PhotoImageView imageView;
        @BindView(R.id.titleTextView) protected TextView titleTextView;
        @BindView(R.id.valueTextView) protected TextView valueTextView;

        public StatisticsDetailViewHolder(Context context, View v) {
            super(v);
            this.context = context;
            // Binding has to come first because setup and addStyle below read the bound fields;
            // for the big holder ButterKnife searches superclasses and uses this class's binding.
            ButterKnife.bind(this, v);
            setup();
            // addStyle is dispatched virtually, so the big holder's version runs here from inside
            // this constructor.
            addStyle();
        }

        protected void addStyle() {
            ViewGroup.LayoutParams p = superContainerView.getLayoutParams();
            // Plain rows are fixed at 44dp high with 14dp text in the light font; setupStyle may
            // switch the fonts later for each item.
            p.height = TTDimensionsUtil.dpToPx(44);
            superContainerView.setLayoutParams(p);
            positionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            TTFont.applyFont(getContext(), positionTextView, TTFontVariable.light);
            TTFont.applyFont(getContext(), titleTextView, TTFontVariable.light);
            TTFont.applyFont(getContext(), valueTextView, TTFontVariable.light);
        }

        public Context getContext() {
            return context;
        }

        /**
         * Colors and alignment are set once per holder, since no bind step changes them.
         */
        protected void setup() {
            positionTextView.setTextColor(TTColor.textDark());
            positionTextView.setGravity(Gravity.CENTER);
            titleTextView.setMaxLines(3);
            titleTextView.setTextColor(TTColor.textDark());
            titleTextView.setGravity(Gravity.CENTER_VERTICAL);
            titleTextView.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
            valueTextView.setTextColor(TTColor.textDark());
            valueTextView.setGravity(Gravity.CENTER);
        }

        public void setup(TTSStatisticsItemDTO item) {
            titleTextView.setText(item.getTitle());
            // Only the last entry of the values list is shown, so with three values the row shows
            // the third; an empty list clears text left over from a recycled row.
            if (item.getValues().isEmpty() == false) {
                valueTextView.setText(item.getValues().get(item.getValues().size() - 1));
            } else {
                valueTextView.setText(null);
            }
            positionTextView.setText(item.getPosition());
            imageView.setup(item);
            setupStyle(item);
        }

        protected void setupStyle(TTSStatisticsItemDTO item) {
            // Rows whose team ID equals the session team's ID are bold and all others light; this
            // needs a non-null team ID on the item and a team in TeamSession.
            if (item.getTeamID().equals(TeamSession.getInstance().getTeam().getTeamID())) {
                TTFont.applyFont(getContext(), positionTextView, TTFontVariable.bold);
                TTFont.applyFont(getContext(), titleTextView, TTFontVariable.bold);
                TTFont.applyFont(getContext(), valueTextView, TTFontVariable.bold);
            } else {
                TTFont.applyFont(getContext(), positionTextView, TTFontVariable.light);
                TTFont.applyFont(getContext(), titleTextView, TTFontVariable.light);
                TTFont.applyFont(getContext(), valueTextView, TTFontVariable.light);
            }
        }
    }

    /**
     * Header variant for position 0: it uses the same fields with a taller layout and fonts that
     * do not depend on the team.
     */
    public class StatisticsBigDetailViewHolder extends StatisticsDetailViewHolder {

        public StatisticsBigDetailViewHolder(Context context, View v) {
            super(context, v);
        }

        @Override
        protected void setupStyle(TTSStatisticsItemDTO item) {
            // The fonts are always bold here, so the first row is bold even when its team differs
            // from the session team.
            TTFont.applyFont(getContext(), positionTextView, TTFontVariable.bold);
            TTFont.applyFont(getContext(), titleTextView, TTFontVariable.bold);
            TTFont.applyFont(getContext(), valueTextView, TTFontVariable.bold);
        }

        @Override
        protected void addStyle() {
            ViewGroup.LayoutParams p = superContainerView.getLayoutParams();
            // The header row is 96dp high, with 40dp value text and a background tinted with
            // textDark(0.05); the position text stays light and the title bold until setupStyle
            // runs on bind.
            p.height = TTDimensionsUtil.dpToPx(96);
            superContainerView.setLayoutParams(p);
            TTFont.applyFont(getContext(), positionTextView, TTFontVariable.light);
            positionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            TTFont.applyFont(getContext(), titleTextView, TTFontVariable.bold);
            valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40f);
            TTFont.applyFont(getContext(), valueTextView, TTFontVariable.bold);
            valueTextView.getLayoutParams().height = TTDimensionsUtil.dpToPx(125);
            superContainerView.setBackgroundColor(TTColor.textDark(0.05));
        }
    }
}
