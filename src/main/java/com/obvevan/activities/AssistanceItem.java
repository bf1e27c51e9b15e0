/*
 * Menu entry for an assistance code whose icon is the drawable named assistance_ plus the
 * lower-cased code, so VEH loads assistance_veh. Entries can't be deleted.
 */
package com.obvevan.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.obvevan.objects.Item;

import fr.quavero.android.api.utils.ResourcesUtils;

class AssistanceItem extends Item
{
	public AssistanceItem(String name)
	{
		super(name);
	}
	
	@Override
	public Drawable getImage(Context context)
	{
		return ResourcesUtils.getDrawable(context,"assistance_" + (getName().toLowerCase()));
	}
	
	@Override
	public boolean canDelete()
	{
		return false;
	}
}
