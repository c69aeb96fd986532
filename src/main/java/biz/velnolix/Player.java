package biz.velnolix;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/**
 * Holds the player's current and drawn cells, pixel position, facing and animation, and a score
 * that serves as life and sets the sprite size. MovePath sets isAttacking and direction. attack
 * then turns the occupant of the target cell into score and clears the flag, and turnEnd charges a
 * cost based on lastAction and resizes the sprite. isNeighbor tests a touched position against the
 * current cell.
 */
public class Player {
	/**
	 * プレイヤー クラス
	 * 
	 * ***プレイヤーに必要な処理を描画関連も合わせてまとめたもの***
	 */
	//フィールドによるプレイヤーの配置
	Grid grid = new Grid(GameStatic.playerStartX, GameStatic.playerStartY);			//現在のマス
	Grid targetGrid = new Grid(GameStatic.playerStartX, GameStatic.playerStartY);	//描画用のマス
	
	//攻撃中フラグ
	boolean isAttacking = false;

	//絶対配置用座標
	Vector2 pos = new Vector2(this.targetGrid.getCoordinateX(), this.targetGrid.getCoordinateY());

	//各種パラメータ(ライフ管理などのためのデータ)
	//現在のスコア/最大スコア/プレイヤーのサイズ/アニメーション表示時の
	//マス目の大きさからのズレ
	float score = 10;
	float maxScore = 10;
	float size = grid.gridSize;
	float ofset = 0.0f;
	
	//アニメーション変更
	Animation<TextureRegion> anim = GameStatic.animPlayer;
	int direction = 0;	//プレイヤーの向き
	
	//直前のアクション (0: 移動, 1: 攻撃, 2: アイテム)
	int lastAction = 0;

	/** 敵を倒した時のスコア増加処理 */
	void attack(Existence ex, Grid targetGrid, Enemy[] enemyList) {

		//プレイヤーの向き変更
		switch (direction) {
		case 0:
			anim = GameStatic.animAttackUp;
			break;
		case 1:
			anim = GameStatic.animAttackLeft;
			break;
		case 2:
			anim = GameStatic.animAttackDown;
			break;
		case 3:
			anim = GameStatic.animAttackRight;
			break;
		}

		// Enemy ids are treated as 1-based, so id n indexes enemyList[n-1].
		int enemyID = ex.getEx(targetGrid);
		
		//敵の種類ごとのスコア加算
		switch (enemyList[enemyID-1].enemyType) {
		case 0:
			score += 10;
			break;
		case 1:
			score += 40;
			break;
		case 2:
			score += 20;
			break;
		case 3:
			score += 60;
			break;
		}
		// maxScore records the highest score reached.
		if(score > maxScore)	maxScore = score;
		
		enemyList[enemyID-1].dead(ex);
		isAttacking = false;
		this.lastAction = 1;
	}

	void turnEnd() {
		//行動に応じてスコアの一定割合と、さらに毎ターン1を消費する
		
		//行動コストの付加
		int multiple;
		switch(this.lastAction)
		{
		case 0: // 移動
			multiple = 8;
			break;
		case 1: // 攻撃
			multiple = 0;
			break;
		case 2: // アイテム
			multiple = 4;
			break;
		default:
			multiple = 0;
			break;
		}
		
		// After a move, a score of 50 loses 50*8/100 + 1 = 5 and becomes 45. After an attack only
		// the flat 1 is taken.
		this.score -= (this.score * multiple / 100.0f) + 1;
		// Size grows with the square root of the score: at 10 the sprite is exactly one cell wide,
		// at 40 two cells.
		this.size = (float)Math.sqrt(score/10.0)*GameStatic.gridSize;
		// ofset is half the overhang; a sprite two cells wide gives half a cell, which Grid
		// subtracts when drawing.
		this.ofset = (this.size - GameStatic.gridSize) / 2;
		this.targetGrid.setOfset(this.ofset);
		
		//リセット
		this.lastAction = 0;
	}

	/** 渡された座標が自グリッドに隣接しているかを判断する */
	boolean isNeighbor(Vector3 newpos) {
		int newx = this.grid.coordToGridX(newpos.x);
		int newy = this.grid.coordToGridY(newpos.y);

		// Accepts the four orthogonal neighbours and the current cell itself; diagonal cells are
		// rejected.
		if (((this.grid.x + 1 == newx) || (this.grid.x - 1 == newx))
				&& this.grid.y == newy) {
			return true;
		} else if ((this.grid.x == newx)
				&& (((this.grid.y - 1) == newy) || ((this.grid.y + 1) == newy))) {
			return true;
		} else if ((this.grid.x == newx) && (this.grid.y == newy)) {
			return true;
		} else {
			return false;
		}
	}

	/** サイズの取得 */
	float getSize() {
		return this.size;
	}
	
	void resetAnim(){
		anim = GameStatic.animPlayer;
	}
}
