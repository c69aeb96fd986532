/*
 * Runs the game as a fixed loop of screens: menu, then play, then game over or clear, then back to
 * the menu. Each frame it renders the current TurnScreen, and once that screen reports done it
 * disposes of it and builds the next one around the same GameVariable, so score and stage carry
 * over. The high score is read from GameStatic at start and written to its preferences each time a
 * result screen ends.
 */
package biz.velnolix;

import com.badlogic.gdx.Game;

/** ゲーム本体 画面の遷移と共有アセットの管理を行う */
public class TurnCharaMove extends Game {
	/** 共有アセットと保存されたハイスコア */
	GameStatic gameStatic;
	/** ゲーム状態変数 */
	GameVariable env;

	@Override
	public void create() {
		// GameStaticのテクスチャはGLコンテキストが必要なので、ここで初めて生成する
		gameStatic = new GameStatic();
		env = new GameVariable();
		env.setHighScore(gameStatic.highScore);
		setScreen(new MainMenuScreen(env));
	}

	/** 現在の画面を描画し、終わっていれば次の画面へ移る */
	@Override
	public void render() {
		super.render();
		// The cast holds only because every screen set here is a TurnScreen.
		TurnScreen current = (TurnScreen) getScreen();
		if (!current.isDone()) return;

		current.dispose();
		if (current instanceof MainMenuScreen) {
			setScreen(new GameScreen(env));
		} else if (current instanceof GameScreen) {
			setScreen(env.isDead() ? new GameOverScreen(env) : new ClearScreen(env));
		} else {
			//ハイスコアの保存
			gameStatic.pref.putInteger("HighScore", env.getHighScore());
			gameStatic.pref.flush();
			setScreen(new MainMenuScreen(env));
		}
	}

	/** 復帰時はアセットを作り直し、画面に読み込み直させる */
	@Override
	public void resume() {
		gameStatic.init();
		getScreen().show();
	}

	@Override
	public void dispose() {
		getScreen().dispose();
		gameStatic.dispose();
	}
}
