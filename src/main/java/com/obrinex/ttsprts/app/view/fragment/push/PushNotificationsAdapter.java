/*
 * Shows a list of push notification records in a RecyclerView, one inflated row per record. The
 * owning fragment builds it with a starting list and swaps in each fetched list through
 * setPushList. Each ViewHolder styles its four text views once, when it is created, using the
 * context given to the adapter. bind then only writes the date, message and scope text of one
 * record into those views.
 */
package com.obrinex.ttsprts.app.view.fragment.push;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinex.ttsprts.app.R;
import com.obrinex.ttsprts.core.model.creator.PushDTO;
import com.obrinex.ttsprts.core.util.TTColor;
import com.obrinex.ttsprts.core.util.TTDictionary;
import com.obrinex.ttsprts.core.util.TTFont;
import com.obrinex.ttsprts.core.util.TTFontVariable;

import java.util.List;

class PushNotificationsAdapter extends RecyclerView.Adapter<PushNotificationsAdapter.ViewHolder> {

    /**
     * Held by reference and read on every getItemCount and onBindViewHolder call. A null list
     * makes both throw.
     */
    private List<PushDTO> pushList;
    /**
     * Read only by the inner ViewHolder, to apply fonts.
     */
    private Context context;

    public PushNotificationsAdapter(Context context, List<PushDTO> list) {
        this.context = context;
        pushList = list;
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound.
     * There is no per-item diff or animation.
     */
    public void setPushList(List<PushDTO> list) {
        pushList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself. Passing parent
        // still lets the layout's root params apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.push_notification_item,
                parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position indexes straight into pushList, so it is bounded by getItemCount.
        holder.bind(pushList.get(position));
    }

    @Override
    public int getItemCount() {
        return pushList.size();
    }

    /**
     * Non-static inner class, so it can read the adapter's context field when applying fonts.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView pushDate;
        private TextView pushScope;
        private TextView pushContent;
        private TextView scopeTitle;

        public ViewHolder(View v) {
            // Colours, fonts and the label text are set here, once per holder. Recycled holders
            // keep them, so bind only has to change the per-record text.
            super(v);
            pushDate = v.findViewById(R.id.pushDate);
            pushScope = v.findViewById(R.id.pushScope);
            pushContent = v.findViewById(R.id.pushContent);
            scopeTitle = v.findViewById(R.id.scopeTitle);

            // TEXT COLOR

            pushDate.setTextColor(TTColor.primary());
            pushScope.setTextColor(TTColor.textDark());
            pushContent.setTextColor(TTColor.textDark());
            scopeTitle.setTextColor(TTColor.textDark());

            //FONT

            TTFont.applyFont(context, pushDate, TTFontVariable.bold);
            // The date and the scope label are bold, the scope value light and the message
            // regular.
            TTFont.applyFont(context, scopeTitle, TTFontVariable.bold);
            TTFont.applyFont(context, pushScope, TTFontVariable.light);
            TTFont.applyFont(context, pushContent, TTFontVariable.regular);

            // TRANSLATIONS

            scopeTitle.setText(TTDictionary.get("scope: "));

        }

        /**
         * Only the date, message and scope change per record. The scopeTitle label stays as set in
         * the constructor.
         */
        public void bind(PushDTO push) {
            pushDate.setText(push.getDate());
            pushContent.setText(push.getMessage());
            // String.valueOf turns the scope into text whatever its type. An int passed straight
            // to setText would be read as a string resource id.
            pushScope.setText(String.valueOf(push.getScope()));
        }
    }
}
