// Stand-in for Google Play Games' GamesClient (not the real library): it keeps the view that
// popups would be anchored to.
package com.google.android.gms.games;

import android.view.View;

public class GamesClient
{
	private View mViewForPopups;
	
	public void setViewForPopups( View view )
	{
		mViewForPopups = view;
	}
}
