/*
 * Single shared link between item views and the one player fragment: it forwards play and pause to
 * whichever TVManagerFragment registered itself, and reports whether a news item is the loaded
 * one. After every change it notifies the registered listeners. Play and pause reach no player
 * until a fragment registers, but listeners are notified either way.
 */
package com.obrinex.ttsprts.core.view.fragment.tv;

import com.obrinex.ttsprts.core.model.News;

import java.util.ArrayList;
import java.util.List;

public class TVManager {

    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static final TVManager ourInstance = new TVManager();

    public static TVManager getInstance() {
        return ourInstance;
    }

    private TVManagerFragment managerFragment;

    private List<TVManagerListener> listeners = new ArrayList<>();

    private boolean active = false;

    private TVManager() {
    }

    public TVManagerFragment getManagerFragment() {
        return managerFragment;
    }

    public void setManagerFragment(TVManagerFragment managerFragment) {
        this.managerFragment = managerFragment;
    }

    /**
     * Matches by feed ID, not object identity, so a separate News with the same feed ID counts as
     * current; false until a fragment has loaded something.
     */
    public boolean isCurrent(News news) {
        if(managerFragment == null || managerFragment.getNews() == null){
            return false;
        }

        return managerFragment.getNews().getFeedID().equals(news.getFeedID());
    }

    public void play(News news) {
        if(managerFragment != null) {
            managerFragment.play(news);
        }

        for (TVManagerListener listener : listeners) {
            listener.onStateChange();
        }
    }

    public void pause() {
        if(managerFragment != null) {
            managerFragment.pause();
        }

        for (TVManagerListener listener : listeners) {
            listener.onStateChange();
        }
    }

    /**
     * Turning off pauses first, so listeners get onStateChange before onChange(false).
     */
    public void active(boolean isActive) {
        active = isActive;

        if(!isActive){
            pause();
        }

        for (TVManagerListener listener : listeners) {
            listener.onChange(isActive);
        }
    }

    public boolean isActive() {
        return active;
    }

    public void addListener(TVManagerListener listener) {
        listeners.add(listener);
    }

    public void removeListener(TVManagerListener listener) {
        listeners.remove(listener);
    }

    public void removeAllListeners() {
        listeners.clear();
    }

    public interface TVManagerListener {

        void onChange(boolean active);

        void onStateChange();

    }

}
