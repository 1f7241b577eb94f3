/*
 * Hands out ad content for one space, keeping a local list that TTAdServerManager fills through a
 * callback. Each request key is remembered together with the item it received, so asking again
 * with the same key returns that item instead of consuming another. The list is refilled when it
 * is empty or drops to two items.
 */
package com.obrinex.adserver.view.ad;

import android.content.Context;

import com.obrinex.adserver.TTAdServerManager;
import com.obrinex.adserver.model.TTAdContentDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TTAdContentDataSource {

    private String spaceID;
    private Context context;
    private List<TTAdContentDTO> contents;

    private HashMap<String,TTAdContentDTO> queue;

    public TTAdContentDataSource(String spaceID, Context context) {
        this.spaceID = spaceID;
        this.context = context;
        this.contents = new ArrayList<>();
        loadContentList();

        queue = new HashMap<>();
    }

    public Boolean hasContent () {
        return ! this.contents.isEmpty();
    }

    public TTAdContentDTO getNextContent(String request) {
        if (queue.containsKey(request)){
            return queue.get(request);
        }
        // With no items yet, a reload starts and null is returned, so callers must ask again after
        // the listener has added items.
        if (! this.hasContent ()) {
            loadContentList ();
            return null;
        }
        TTAdContentDTO content =   this.contents.get(0);

        // The stored item is replaced by whatever the manager returns for it, and that result is
        // what gets cached and returned.
        content = TTAdServerManager.getInstance().fillContentDTOAlreadyDownloaded(content);

        this.contents.remove(0);

        // This fires only on the exact count of two after removal, e.g. three items becoming two;
        // the listener appends the loaded items rather than replacing the list.
        if (this.contents.size() == 2) {
            loadContentList();
        }
        queue.put(request,content);
        return content;
    }

    private void loadContentList()
    {
        TTAdServerManager.getInstance().loadContentList(this.spaceID, this.context, new TTAdServerManager.TTAdContentListLoadedListener() {
            @Override
            public void loaded(List<TTAdContentDTO> contents) {
                TTAdContentDataSource.this.contents.addAll(contents);
            }
        });
    }

    public interface TTAdDataSourceListener {
        void dataSourceHasContentLoaded(TTAdContentDTO contentDTO);
    }
}
