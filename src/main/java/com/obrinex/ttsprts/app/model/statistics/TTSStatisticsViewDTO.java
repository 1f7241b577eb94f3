/*
 * Top of a tree: each group holds TTSStatisticsDTO entries, and each of those holds ranked items.
 * Every class in the tree is Serializable, so a whole page can be passed in one Bundle.
 */
package com.obrinex.ttsprts.app.model.statistics;

import java.io.Serializable;
import java.util.List;

/**
 * A page of statistics of a competition, made of groups.
 */
public class TTSStatisticsViewDTO implements Serializable {

    private String title;
    private String backgroundURL;
    private List<TTSStatisticsGroupDTO> groups;

    public String getTitle() {
        return title;
    }

    public String getBackgroundURL() {
        return backgroundURL;
    }

    public List<TTSStatisticsGroupDTO> getGroups() {
        return groups;
    }
}
