/*
 * Holds game state shared between screens: a death flag, the stage counter, and the last and best
 * scores. The best score only rises, and it is updated when the last score is read.
 */
package biz.velnolix;

public class GameVariable {
	/**
	 *　ゲーム状態変数 クラス
	 *　
	 *　ゲーム全体で共有する状態を保持します。
	 */
	
	//ゲームフロー的数値
	boolean dead;	//死亡フラグ
	int stage;		//ステージ
	
	//スコア記録用
	int lastScore;	//最終スコア
	int highScore;	//最高スコア
	
	public GameVariable(){
		dead = false;
		stage = 1;
		lastScore = 0;
		highScore = 100;
	}
	
	//死亡フラグに対するゲッタセッタ
	boolean isDead(){ return dead; }
	void setDead(boolean isDead){ this.dead = isDead; }
	
	//スコアに対するゲッタセッタ
	void setLastHighScore(int score){
		lastScore = score;
	}
	int getLastHighScore(){
		// Reading the last score also raises highScore to it when it is higher.
		if(lastScore > highScore)
			highScore = lastScore;
		return lastScore;
	}
	void setHighScore(int score){
		this.highScore = score;
	}
	int getHighScore(){
		return highScore;
	}
	
	void nextStage(){
		++stage;
	}
	int getStage() {
		return stage;
	}
	void resetStage(){
		stage = 0;
	}
}
