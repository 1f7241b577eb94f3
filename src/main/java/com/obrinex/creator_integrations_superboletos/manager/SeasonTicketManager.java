/*
 * Launches the renewal screen for a presentation, passing the presentation and event detail as
 * intent extras under the keys PRESENTATION and EVENT_DETAIL, then applies a slide-in transition.
 */
package com.obrinex.creator_integrations_superboletos.manager;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.model.dto.EventDetailItemDTO;
import com.obrinex.creator_integrations_superboletos.view.activity.AbonoRenewalActivity;

public class SeasonTicketManager implements GenericManager
{
	private Context context;
	private EventDetailItemDTO.PresentationDTO presentation;
	private EventDetailItemDTO eventDetail;

	public SeasonTicketManager(Context context, EventDetailItemDTO.PresentationDTO presentation, EventDetailItemDTO eventDetail)
	{
		this.presentation = presentation;
		this.eventDetail = eventDetail;
		this.context = context;
	}

	@Override
	public void start()
	{
		Intent intent = new Intent(context, AbonoRenewalActivity.class);
		intent.putExtra("PRESENTATION", presentation);
		intent.putExtra("EVENT_DETAIL", eventDetail);
		// The transition override follows startActivity, and the context must be a
		// FragmentActivity or the cast throws ClassCastException.
		context.startActivity(intent);
		((FragmentActivity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
	}
}
