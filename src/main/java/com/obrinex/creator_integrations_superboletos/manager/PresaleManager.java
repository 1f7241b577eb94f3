/*
 * Opens the screen for a presentation's presale step, passing the presentation and event detail as
 * intent extras. A season-ticket recharge goes to the recharge screen. Any other presentation has
 * its presale type string pick the activity from a fixed table of four entries. The context must
 * be a FragmentActivity, because it is cast to one to set the slide transition after launching.
 */
package com.obrinex.creator_integrations_superboletos.manager;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.obrinex.creator_integrations_superboletos.R;
import com.obrinex.creator_integrations_superboletos.model.dto.EventDetailItemDTO;
import com.obrinex.creator_integrations_superboletos.view.activity.AbonoRechargeActivity;
import com.obrinex.creator_integrations_superboletos.view.activity.presale.AbonoCodeActivity;
import com.obrinex.creator_integrations_superboletos.view.activity.presale.CodigoCodeActivity;
import com.obrinex.creator_integrations_superboletos.view.activity.presale.FanCodeActivity;
import com.obrinex.creator_integrations_superboletos.view.activity.presale.ProductoBancarioActivity;

import java.util.HashMap;
import java.util.Map;

public class PresaleManager implements GenericManager
{

	private Context context;
	private EventDetailItemDTO.PresentationDTO presentation;
	private EventDetailItemDTO eventDetail;
	private Map<String, Class> map;

	public PresaleManager(Context context, EventDetailItemDTO.PresentationDTO presentation, EventDetailItemDTO eventDetail)
	{
		this.presentation = presentation;
		this.eventDetail = eventDetail;
		this.context = context;

        // Keys must match getPresaleType() exactly, case included, since HashMap lookup is exact;
        // for example "FAN" opens FanCodeActivity.
        map = new HashMap<>();
		map.put("CODIGO", CodigoCodeActivity.class);
		map.put("ABONADO", AbonoCodeActivity.class);
		map.put("PRODUCTO_BANCARIO", ProductoBancarioActivity.class);
		map.put("FAN", FanCodeActivity.class);
    }

    @Override
    public void start()
    {
        Intent intent;
        // The recharge flag is checked first, so it takes precedence over any presale type.
        if (presentation.isSeasonTicketRecharge())
        {
            intent = new Intent(context, AbonoRechargeActivity.class);
        }
        else
        {
            intent = new Intent(context, map.get(presentation.getPresaleType()));
        }
        intent.putExtra("PRESENTATION", presentation);
        intent.putExtra("EVENT_DETAIL", eventDetail);
        context.startActivity(intent);
        ((FragmentActivity)context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }
}
