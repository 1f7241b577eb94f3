/*
 * Marks fragments that represent a section, adding nothing beyond the ButterKnife base.
 */
package com.obrinex.ttsprts.core.view.fragment;

public abstract class TTSectionFragment  extends TTButterKnifeGenericFragment
{

}
