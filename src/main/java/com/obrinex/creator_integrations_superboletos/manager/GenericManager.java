/*
 * Single start() contract through which FlowManager launches any flow step.
 */
package com.obrinex.creator_integrations_superboletos.manager;

public interface GenericManager
{
	void start();
}
