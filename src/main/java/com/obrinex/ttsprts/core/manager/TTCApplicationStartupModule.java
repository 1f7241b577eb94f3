/*
 * Same stepping as the splash module, but over the version's startup sections.
 */
package com.obrinex.ttsprts.core.manager;

import com.obrinex.ttsprts.core.manager.model.TTCVersion;

public class TTCApplicationStartupModule extends TTCApplicationSplashModule {
    public TTCApplicationStartupModule(TTCVersion version) {
        super(version);
    }

    @Override
    public void load() {
        // init must come first because it creates the list that the next line fills.
        this.init();
        this.getSections().addAll(this.getVersion().getStartups());
    }
}
