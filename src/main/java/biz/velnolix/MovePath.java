/*
 * Builds and draws an L-shaped path of cells from the player's cell to a touched cell: all x steps
 * first, then all y steps, ending on the target. A one-step path onto an occupied cell also flags
 * the player as attacking and turns it toward that cell. Turn consumes pathGrid one entry per
 * step, and fillPathGrid draws it as translucent squares with the last one highlighted.
 */
package biz.velnolix;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class MovePath {
	/**　
	 * タッチされたポイントまでの最短路を算出する
	 */
	
	//最短路格納用
	Grid[] pathGrid; //タッチ先までの経路
	
	
	/**
	 * タッチ先までの最短経路をコンストラクト
	 * x方向に移動してからy方向に移動する
	 * 1マス先に敵がいる場合は攻撃状態にする
	 * @param now 現在のタッチされてない最終地点
	 * @param target タッチしたターゲットグリッド
	 * @param ex 存在格納Existence(Grid参照型)
	 * @param player player参照(改変しうる)
	 */
	void setPathGrid(Grid now,
							Grid target,
								Existence ex,
									Player player){
		int dx,dy;	//変位
		int distance;
		
		dx=now.x-target.x;
		dy=now.y-target.y;
		
		// Touching the current cell yields a one-entry path holding now itself, so the array is
		// never empty.
		if(dx==0 && dy==0){
			pathGrid = new Grid[1];		//ターゲット格納用意
			pathGrid[0] = now;			//現状維持格納
			return;
		}
		
		// The number of steps equals the Manhattan distance. From (2,3) to (4,1) that is 2+2 = 4
		// cells.
		distance = Math.abs(dx) + Math.abs(dy);
		pathGrid = new Grid[distance];		//ターゲット格納用意
		
		// 1マスの時の攻撃処理
		if(distance == 1 && ex.getEx(target) > 0){
			player.isAttacking = true;
			
			// Direction codes: 1 when the target is to the left (dx>0), 3 to the right, 2 below
			// (dy>0), 0 above. At distance 1 only one of dx and dy is non-zero.
			if(dx > 0)	player.direction = 1;
			else if(dx < 0)	player.direction = 3;
			if(dy > 0)	player.direction = 2;
			else if(dy < 0)	player.direction = 0;
		}
		
		//x移動
		int addy=0;
		// By the end of this loop, addy holds target.x minus now.x. The y loop uses it as the
		// corner column, and its absolute value as the first free index.
		for(int i=0; i < Math.abs(dx); i++){
			if(dx < 0){
				pathGrid[i]=new Grid(now.x+i+1,now.y);
				++addy;
			}
			else if(dx > 0){
				pathGrid[i]=new Grid(now.x-i-1,now.y);
				--addy;
			}			
		}
		//y移動
		for(int i=Math.abs(addy); i < Math.abs(dy)+Math.abs(addy); i++){
			// From (2,3) to (4,1), the x loop fills entries 0–1 with (3,3) and (4,3) and leaves
			// addy at 2. This loop then fills entries 2–3 with (4,2) and (4,1).
			if(dy < 0)pathGrid[i]=new Grid(now.x+addy,now.y+(i-Math.abs(addy))+1);
			else if(dy > 0)pathGrid[i]=new Grid(now.x+addy,now.y-(i-Math.abs(addy))-1);
		}
	}
	/**
	 * タッチ先までの最短経路を描画
	 */
	void fillPathGrid(ShapeRenderer shapeRenderer, boolean isAttacking){
		
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		Color targetColor = new Color();
		if(isAttacking)	targetColor.set(1.0f, 0.0f, 0.0f, 0.5f);
		else	targetColor.set(0.4f, 1.0f, 0.4f, 0.5f);
		// pathGrid is null until setPathGrid has run, and nothing is drawn until then.
		if(pathGrid!=null){		//タッチの判定
			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			
			shapeRenderer.setColor(0.5f, 0.5f, 0.7f, 0.5f);			
			for (int i = 0; i < pathGrid.length; i++){
				// Only the final cell gets the target colour: red when attacking, green otherwise.
				// The cells before it stay bluish.
				if(i == pathGrid.length - 1){
					shapeRenderer.setColor(targetColor);
				}
				// Non-offset coordinates keep the squares on the cells even when the player sprite
				// is enlarged.
				shapeRenderer.rect(pathGrid[i].nonOfsettedX(), pathGrid[i].nonOfsettedY(), GameStatic.gridSize, GameStatic.gridSize);
			}
			shapeRenderer.end();
			Gdx.gl.glDisable(GL20.GL_BLEND);
		}
	}
}
