/*
 * Title screen. Each frame it draws a background, the high score, a large title, the looping
 * player animation and a blinking start prompt, and it marks itself done on the first touch.
 * Constructing it resets the shared stage counter to 0. The sprite batch and font it creates are
 * released in dispose.
 */
package biz.velnolix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/** タイトルスクリーンの画面 */
public class MainMenuScreen extends TurnScreen {
	/** 経過時間の合計 */
	float sigmaTime;
	/** フォント表示テキスト */
	private final String text = "Touch screen to start!";
	/** 表示用カメラ */
	OrthographicCamera camera;
	/** スプライト描画用 */
	private final SpriteBatch spriteBatch;
	/** テキスト表示用フォント */
	private final BitmapFont font;
	
	/** ゲーム状態変数 */
	GameVariable env;
	
	public MainMenuScreen(GameVariable gb) {
		camera = new OrthographicCamera();
		camera.setToOrtho(false, GameStatic.width, GameStatic.height);
		spriteBatch = new SpriteBatch();
		font = new BitmapFont();
		
		//受け渡し
		env = gb;
		
		//再スタート時の値代入
		env.resetStage();
	}

	/** 入力用 タッチでEND*/
	@Override
	public void update(float deltaTime) {
		if (Gdx.input.justTouched())
			setDone(true);
	}

	/** 描画用 */
	@Override
	public void draw(float deltaTime) {
		sigmaTime += deltaTime;
		
		Gdx.gl.glClearColor(0, 0, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		spriteBatch.setProjectionMatrix(camera.combined);
		
		spriteBatch.begin();		

		spriteBatch.draw(GameStatic.bgimg, -185, 0, 800, 800);
		
		// This line is drawn at scale 1 only because the previous frame restored the font's scale
		// after drawing the title.
		font.draw(spriteBatch, String.format("High Score: %d", env.getHighScore()), 150, 750);
		
		// Scale and colour are stored on the font itself. They are put back right after the title;
		// otherwise the next frame's high-score line would come out large and red.
		font.getData().setScale(7);
		font.setColor(0.6f, 0.0f, 0.0f, 1);
		font.draw(spriteBatch, "HUNGRY", 10, 600);
		font.draw(spriteBatch, "BOX", 200, 520);
		
		font.getData().setScale(1);
		font.setColor(1, 1, 1, 1);
		
		spriteBatch.draw(GameStatic.animPlayer.getKeyFrame(sigmaTime, true), 140, 200, 200, 200);
		
		// sigmaTime modulo 1 gives a one-second cycle, and the prompt shows during its first half.
		// At 2.3 s it is visible; at 2.7 s it is hidden.
		if((sigmaTime % 1.0f) < 0.5f){
			// Half the measured text width is subtracted from the screen centre, which centres the
			// prompt horizontally.
			float width = new GlyphLayout(font, text).width;
			font.draw(spriteBatch, text, GameStatic.width / 2 - width / 2, 128);
		}
		spriteBatch.end();

	}

	@Override
	public void dispose() {
		spriteBatch.dispose();
		font.dispose();
	}

}
