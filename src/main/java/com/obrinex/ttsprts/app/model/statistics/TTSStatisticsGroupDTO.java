package com.obrinex.ttsprts.app.model.statistics;

import java.io.Serializable;
import java.util.List;

/**
 * A group of statistics shown together; style names its view (CardCollection, CardFull, CardList).
 */
public class TTSStatisticsGroupDTO implements Serializable {

    private String title;
    private String style;
    private List<TTSStatisticsDTO> statistics;

    public String getTitle() {
        return title;
    }

    public String getStyle() {
        return style;
    }

    public List<TTSStatisticsDTO> getStatistics() {
        return statistics;
    }
}
