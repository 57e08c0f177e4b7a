/*
 * Installs a package named com.google.android.gms into Robolectric's package manager as missing,
 * disabled or enabled, and calls both helpers each time so they must agree. The fix test follows
 * the dialog's button to the activity it starts, then calls the helpers from another thread and
 * fixes the services before the main looper runs.
 */
package com.dralerel.gplaysupport;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.dralerel.hyperforce.notifications.GooglePlayHelper;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * GPlayUtil and GooglePlayHelper are two versions of one helper that Unity may call: both are
 * checked against the same device states.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest
{
	private Activity mGame;
	
	@Before
	public void setUp()
	{
		mGame = Robolectric.buildActivity( Activity.class ).setup().get();
		UnityPlayer.currentActivity = mGame;
	}
	
	/**
	 * The availability check reads this package's enabled flag: false means disabled, true means
	 * available, and no package means missing.
	 */
	private void installPlayServices( boolean enabled )
	{
		PackageInfo info = new PackageInfo();
		info.packageName = "com.google.android.gms";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = info.packageName;
		info.applicationInfo.enabled = enabled;
		shadowOf( mGame.getPackageManager() ).installPackage( info );
	}
	
	private void assertInstalled( boolean installed, boolean canBeInstalled )
	{
		assertEquals( installed, GPlayUtil.IsGooglePlayInstalled() );
		assertEquals( installed, GooglePlayHelper.IsGooglePlayInstalled() );
		assertEquals( canBeInstalled, GPlayUtil.CanGooglePlayBeInstalled() );
		assertEquals( canBeInstalled, GooglePlayHelper.CanGooglePlayBeInstalled() );
	}
	
	@Test
	public void deviceStates()
	{
		// Missing or disabled both count as not installed but fixable.
		assertInstalled( false, true );
		installPlayServices( false );
		assertInstalled( false, true );
		installPlayServices( true );
		assertInstalled( true, false );
	}
	
	@Test
	public void fixShowsDialogOnlyWhenNotAvailable() throws Exception
	{
		GPlayUtil.FixGooglePlay();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue( dialog.isShowing() );
		dialog.getButton( AlertDialog.BUTTON_POSITIVE ).performClick();
		shadowOf( mGame.getMainLooper() ).idle();
		// The button starts the install or enable screen with request code 1.
		assertEquals( 1, shadowOf( mGame ).getNextStartedActivityForResult().requestCode );
		
		ShadowAlertDialog.reset();
		GooglePlayHelper.FixGooglePlay();
		assertTrue( ShadowAlertDialog.getLatestAlertDialog().isShowing() );
		
		// Unity calls from its own thread; services fixed before the UI thread runs need no dialog.
		ShadowAlertDialog.reset();
		// Called off the main thread: the tests expect the check and the dialog to wait for the
		// main looper, so services enabled before it runs mean no dialog.
		Thread unity = new Thread( () -> { GPlayUtil.FixGooglePlay(); GooglePlayHelper.FixGooglePlay(); } );
		unity.start();
		unity.join();
		installPlayServices( true );
		shadowOf( mGame.getMainLooper() ).idle();
		assertNull( ShadowAlertDialog.getLatestAlertDialog() );
		
		// On the main thread with services enabled, neither helper shows a dialog.
		GPlayUtil.FixGooglePlay();
		GooglePlayHelper.FixGooglePlay();
		assertNull( ShadowAlertDialog.getLatestAlertDialog() );
	}
	
	@Test
	public void messageToUnity()
	{
		GPlayUtil.sendMessage( "Hud", "hello" );
		
		// The message is logged as object, method notify and argument, under the tag Unity.
		assertEquals( "Hud.notify(hello)", ShadowLog.getLogsForTag( "Unity" ).get( 0 ).msg );
	}
}
