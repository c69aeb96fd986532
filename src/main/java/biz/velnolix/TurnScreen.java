/*
 * Base of every screen in the loop: each frame render runs update before draw, so drawing shows
 * the state after this frame's logic. A screen ends itself through setDone, which TurnCharaMove
 * polls after each render.
 */
package biz.velnolix;

import com.badlogic.gdx.Screen;

/** 各画面の基底クラス 処理はupdate、表示はdrawで行い、終わったらdoneを立てる */
public abstract class TurnScreen implements Screen {
	/** 画面終了フラグ */
	private boolean done = false;

	public abstract void update(float deltaTime);

	public abstract void draw(float deltaTime);

	@Override
	public void render(float delta) {
		update(delta);
		draw(delta);
	}

	//終了フラグに対するゲッタセッタ
	public boolean isDone() { return done; }
	public void setDone(boolean isDone) { this.done = isDone; }

	@Override
	public void show() {}

	@Override
	public void hide() {}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void dispose() {}
}
