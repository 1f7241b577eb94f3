/*
 * Keeps one process-wide registry of objects that can show or hide themselves and passes each show
 * or hide call on to all of them in the order they were registered. Registration ignores null and
 * anything already present by equals, so each subscriber is called at most once per call.
 */
package com.obrinex.ttsprts.core.view.component;

import java.util.ArrayList;
import java.util.List;

public class TTCHeaderObserver
{

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final TTCHeaderObserver ourInstance = new TTCHeaderObserver();

    private List<TTCHeaderObserverSubscriber> subscribers = new ArrayList<>();

    public static TTCHeaderObserver getInstance() {
        return ourInstance;
    }

    private TTCHeaderObserver() {
    }

    public void removeSubscribers ( TTCHeaderObserverSubscriber sub ) {
        if ( sub == null ) return;

        if ( subscribers.contains(sub) ){
            subscribers.remove(sub);
        }
    }

    public void addSubscribers ( TTCHeaderObserverSubscriber sub ) {
        if ( sub == null ) return;

        if ( ! subscribers.contains(sub) ){
            subscribers.add(sub);
        }
    }

    public void clear() {
        subscribers.clear();
    }

    public void show() {
        // A subscriber must not add or remove subscribers from inside show() or hide(), because
        // changing the ArrayList during this for-each loop makes its iterator throw.
        for ( TTCHeaderObserverSubscriber sub : subscribers ) {
            sub.show();
        }
    }

    public void hide() {
        for ( TTCHeaderObserverSubscriber sub : subscribers ) {
            sub.hide();
        }
    }

    public interface TTCHeaderObserverSubscriber {
        public void show();
        public void hide();
    }
}
