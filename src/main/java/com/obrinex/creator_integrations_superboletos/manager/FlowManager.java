/*
 * Collects GenericManager instances in insertion order and starts them in one pass; a manager
 * added twice is started twice.
 */
package com.obrinex.creator_integrations_superboletos.manager;

import android.content.Context;

import com.obrinex.creator_integrations_superboletos.model.dto.EventDetailItemDTO;

import java.util.ArrayList;
import java.util.List;

public class FlowManager
{
	private List<GenericManager> managers;
	private Context context;
	private EventDetailItemDTO.PresentationDTO presentation;

	public FlowManager(Context context)
	{
		this.context = context;
		managers = new ArrayList<>();
	}

	public void add(GenericManager manager)
	{
		managers.add(manager);
	}

	public void start()
	{
		// Runs synchronously, so an exception from one start() skips the rest.
		for (GenericManager manager : managers)
		{
			manager.start();
		}
	}

}
