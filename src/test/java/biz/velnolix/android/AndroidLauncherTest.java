/*
 * Starts AndroidLauncher under Robolectric through create, start, resume and visible, then checks
 * the window, the layout and both ad views. The shadow in Config answers libGDX's GL check, so the
 * game view can be built with no EGL. The launcher's RelativeLayout holds, in order, the game view
 * filling it, the AdMob banner pinned to the top right, and the GameFeat icons pinned to the
 * bottom. The ad classes record what they are asked to do, and the test reads that state back.
 */
package biz.velnolix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import biz.velnolix.TurnCharaMove;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Android's start of the game, with Robolectric as the host and the GPU stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class)
public class AndroidLauncherTest {
	@Test
	public void startShowsTheGameWithTheBannerTopRightAndTheIconsAtTheBottom() {
		ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class);
		AndroidLauncher launcher = controller.create().start().resume().visible().get();

		// The manifest's launch intent must name AndroidLauncher as the entry activity.
		Intent main = launcher.getPackageManager().getLaunchIntentForPackage("biz.velnolix");
		assertEquals(AndroidLauncher.class.getName(), main.getComponent().getClassName());
		assertTrue(launcher.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		// The content frame holds the one RelativeLayout that the launcher sets as its view.
		RelativeLayout layout = (RelativeLayout) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(3, layout.getChildCount());
		View gameView = layout.getChildAt(0);
		assertSame(gameView, ((AndroidGraphics) launcher.getGraphics()).getView());
		assertEquals(layout.getWidth(), gameView.getWidth()); // the game fills the screen
		assertEquals(layout.getHeight(), gameView.getHeight());
		// A non-zero height stops the size checks from passing on a view that was never laid out
		// and sits at 0x0.
		assertTrue(layout.getHeight() > 0);
		assertTrue(launcher.getApplicationListener() instanceof TurnCharaMove);

		AdView banner = (AdView) layout.getChildAt(1);
		int[] bannerRules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, bannerRules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, bannerRules[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertEquals(AndroidLauncher.MY_AD_UNIT_ID, banner.getAdUnitId());
		assertSame(AdSize.BANNER, banner.getAdSize());
		// True once loadAd has been handed a request.
		assertTrue(banner.isLoading());

		GFIcons icons = (GFIcons) layout.getChildAt(2);
		assertSame(launcher.gfIcons, icons);
		assertEquals(RelativeLayout.TRUE,
				((RelativeLayout.LayoutParams) icons.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		// activateGF marks the launcher's own controller as activated only if init gave it the
		// activity first.
		assertTrue(launcher.gfAppCon.isActivated());
		assertEquals(1, icons.gfAppCon.getIconAdRuns()); // started in onStart and resumed in onResume: one run

		controller.pause().stop();
		// stopIconAd sets the run count back to zero, so pause and stop must have stopped the
		// icons.
		assertEquals(0, icons.gfAppCon.getIconAdRuns());
	}
}
