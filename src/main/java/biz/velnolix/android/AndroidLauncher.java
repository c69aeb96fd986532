/*
 * Android entry point. It builds a full-screen RelativeLayout holding the libGDX game view, a
 * banner ad in the top-right corner and a GameFeat icon strip along the bottom. The GameFeat
 * controller is initialised before the views are created and activated in onStart. The icon view
 * is resumed in onStart and onResume and stopped in onStop.
 */
package biz.velnolix.android;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.RelativeLayout;

import biz.velnolix.TurnCharaMove;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;

public class AndroidLauncher extends AndroidApplication {
	
	//GameFeatアプリコントローラ
	GameFeatAppController gfAppCon;

	GFIcons gfIcons;
	
	//Adsを表示するView
	private AdView adView;
	//AdMobの広告ユニットID
	static final String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    //レイアウトの作成
	    //RelativeLayoutを標準とする
	    RelativeLayout layout = new RelativeLayout(this);
	    
		// Window features must be requested before setContentView, which is called only at the end
		// of onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN); // Remove notification bar (ステータスバーを消す)
		getWindow().clearFlags(LayoutParams.FLAG_FORCE_NOT_FULLSCREEN); // Enable
																		// fullscreen
																		// (全画面表示を許可する)
		
	    
		gfAppCon = new GameFeatAppController();
		gfAppCon.init(this);

		//libgdx初期化
		View gameView = initializeForView( new TurnCharaMove());
	    
		// The ad request is built and sent before the banner is attached to the layout.
		adView = new AdView(this);
	    adView.setAdUnitId(MY_AD_UNIT_ID);
	    adView.setAdSize(AdSize.BANNER);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);		
		
	    adView.setBackgroundColor(Color.BLACK);
	    
	    //アイコンビューを作成
	    gfIcons = new GFIcons(this);
	    
	    // The game view is added first, so the ad and icons added after it are drawn on top of it.
	    layout.addView(gameView);
	    
	    //右上
	    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
	    		RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
	    // Aligning to the parent's top and right places the banner in the top-right corner over
	    // the game.
	    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	    layout.addView(adView, params);
	    adView.setBackgroundColor(Color.TRANSPARENT);
	    //レイアウトの下端に配置
	    params = new RelativeLayout.LayoutParams(
	            RelativeLayout.LayoutParams.WRAP_CONTENT,
	            RelativeLayout.LayoutParams.WRAP_CONTENT);
	    // A new params object is used so the icon strip does not inherit the banner's top and
	    // right rules.
	    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    layout.addView(gfIcons, params);
	    
	    setContentView(layout);
	}
	
	/**
	 * スタート処理を行う（GFとしてのもの）
	 */
	@Override
	public void onStart() {
		super.onStart();
		
	    // 呼び出し
	    gfAppCon.activateGF(this, false, true,false);
	    // The icon view is resumed here when the activity becomes visible, after onStop has
	    // stopped it.
	    gfIcons.resume();
	}
	
	@Override
	public void onResume() {
	  super.onResume();
	  gfIcons.resume();
	}
	
	@Override
	public void onStop() {
	  super.onStop();
	  gfIcons.stop();
	}
	
}
