package biz.velnolix;

public class Turn {
	int now;					//移動経路の何番目に今いるか
	int frameCount = 0;				//コマ数カウンタ
	boolean turnEnd = true;			//ターン終了

	/** 一定フレームごとに移動経路を1マス進める */
	void forwardTurn(Existence ex, Player player, MovePath movePath, Enemy[] enemyList, Grid touchedGrid) {
		// A step runs only once frameCount exceeds 8, and frameCount is cleared after each step.
		if (this.frameCount > 8) {

			//環境変数リセット
			ex.resetEx();
			
			//プレイヤーの存在上書き
			ex.setEx(player.grid, GameStatic.PLAYER_ID);
			
			//エネミーの存在とアニメーション同期用
			for(int i = 0; i < GameStatic.enemyNum; i++){
				ex.setEnemyEx(enemyList[i]);
			}
			
			//時間系
			if (this.now == movePath.pathGrid.length) {
				turnEnd = true;
				now = 0;
				touchedGrid.x = -1;
				
				player.anim = GameStatic.animPlayer;
			} else {
				//攻撃時以外はプレイヤーを移動
				if(player.lastAction != 1){
					turnAdder(player, movePath);
					ex.movePlayerEx(player);						//存在情報の更新
					
				}
				
				//プレイヤーサイズの操作
				player.turnEnd();
				
				for(int i = 0; i < GameStatic.enemyNum; i++){
					enemyList[i].enemyTurn(ex);
				}

				now++;
				//オールクリア
				frameCount = 0;
			}

		}
	}

	/** 現在の経路位置へプレイヤーを移動する */
	private void turnAdder(Player player, MovePath movePath) {
		// grid and targetGrid become the same path object, so setOfset in turnEnd affects both.
		player.targetGrid = movePath.pathGrid[this.now];
		player.grid = movePath.pathGrid[this.now];
	}

	/** フレーム数のカウント */
	void frameCounter() {
		this.frameCount++;
	}
	
}
