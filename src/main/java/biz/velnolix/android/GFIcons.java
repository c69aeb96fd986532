/*
 * A view that owns a GameFeat controller, initialised with the activity when the view is built.
 * resume starts icon ads only while not running, so a repeated resume starts no second run, and
 * stop always stops them and clears the flag.
 */
package biz.velnolix.android;

import android.app.Activity;
import android.widget.LinearLayout;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;

/** GameFeatのアイコン広告を並べるビュー */
public class GFIcons extends LinearLayout {

	//GameFeatアプリコントローラ
	GameFeatAppController gfAppCon;

	//アイコン広告の表示中フラグ
	private boolean running = false;

	public GFIcons(Activity activity) {
		super(activity);
		gfAppCon = new GameFeatAppController();
		gfAppCon.init(activity);
	}

	/** アイコン広告を開始する 表示中なら何もしない */
	public void resume() {
		if (running) return;
		gfAppCon.startIconAd();
		running = true;
	}

	/** アイコン広告を止める */
	public void stop() {
		gfAppCon.stopIconAd();
		running = false;
	}
}
