package com.obrinex.ttsprts.app.view.fragment.login;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * Login message pager: one MessageItemFragment page per item of the LOGIN_MESSAGES credential.
 */
public class MessagesAdapter extends FragmentStatePagerAdapter {

    private List<MessagesItem> items;

    public MessagesAdapter(FragmentManager fragmentManager, List<MessagesItem> items) {
        super(fragmentManager);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        return MessageItemFragment.create(items.get(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * One message as the LOGIN_MESSAGES JSON holds it: {"title": …, "subtitle": …}.
     */
    public static class MessagesItem implements Serializable {
        private String title;
        private String subtitle;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }
}
