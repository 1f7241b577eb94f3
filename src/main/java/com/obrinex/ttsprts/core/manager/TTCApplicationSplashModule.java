/*
 * Walks an ordered list of sections, building one fragment per section through TTCFragmentFactory.
 * load copies the version's splash sections into a fresh list during construction; rootFragment
 * rewinds to the first section and nextFragment moves forward one step at a time.
 */
package com.obrinex.ttsprts.core.manager;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.obrinex.ttsprts.core.manager.model.TTCSection;
import com.obrinex.ttsprts.core.manager.model.TTCVersion;

import java.util.ArrayList;
import java.util.List;

public class TTCApplicationSplashModule extends TTCApplicationModule {

    /**
     * Neither field has an initializer: both are set by init during the superclass constructor,
     * and an initializer would run afterwards and overwrite them.
     */
    private List<TTCSection> sections;

    private Integer current;

    public TTCApplicationSplashModule(TTCVersion version) {
        super(version);
    }

    @Override
    public void load() {
        this.init();
        this.sections.addAll(this.getVersion().getSplash());
    }

    protected void init() {
        this.current = 0;
        this.sections = new ArrayList<>();
    }

    @Override
    public Fragment rootFragment(Context context) {
        this.current = 0;
        return  this.currentFragment(context);
    }

    @Override
    public Fragment nextFragment(Context context) {
        // current is advanced before the check and stays past the end; with 2 sections,
        // rootFragment gives index 0, nextFragment gives 1, and the next call raises current to 2
        // and returns null.
        if (++this.current >= this.sections.size()) {
            return null;
        }
        return this.currentFragment(context);
    }

    @Override
    public Fragment currentFragment(Context context) {
        // Throws if current is outside the list, as after nextFragment has returned null;
        // rootFragment resets it to 0.
        return TTCFragmentFactory.getInstance().create(this.sections.get(this.current), context);
    }

    public List<TTCSection> getSections() {
        return sections;
    }
}
