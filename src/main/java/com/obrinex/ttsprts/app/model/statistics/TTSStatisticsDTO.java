package com.obrinex.ttsprts.app.model.statistics;

import java.io.Serializable;
import java.util.List;

/**
 * One statistic (e.g. top scorers) with its ranked items. url, when set, gives the full table.
 */
public class TTSStatisticsDTO implements Serializable {

    private String title;
    private String url;
    private List<TTSStatisticsItemDTO> items;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public List<TTSStatisticsItemDTO> getItems() {
        return items;
    }
}
