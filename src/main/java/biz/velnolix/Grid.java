/*
 * Converts between board cell indices and pixel coordinates. Cell (x, y) maps to the board origin
 * plus the index times gridSize, and a pixel maps back by subtracting the origin and
 * integer-dividing. The ofset field shifts the drawn position so that a sprite larger than one
 * cell stays centred on it; the nonOfsetted getters ignore that shift.
 */
package biz.velnolix;

import com.badlogic.gdx.math.Vector2;

public class Grid {
	
	/**
	 * 
	 * マス目クラス
	 */
	
	/* ********マス目クラスにまとめたもの************
	 * マス目一つあたりのピクセル数gridSize
	 * com.badlogic.gdx.math> 本ゲームの絶対座標
	 * 
	 * コードで出てくるx, yという言葉は基本マス目を意味します
	 */
	
	//変数
	//表示時用のマス目実座標変換用
	float ofset = 0; 	//大きさの拡大分による差
	int originX = GameStatic.boardX1;	//初期位置(//-標準-//)
	int originY = GameStatic.boardY1;
	int gridSize = GameStatic.gridSize; 	//マス目一つのサイズ
	
	//マス目の位置
	int x;		//x座標
	int y;		//y座標
	
	//コンストラクタ
	public Grid(){}
	public Grid(int x, int y){
		this.x = x;
		this.y = y;
	}
	
	//座標ゲッタセッタ
	void setX(int newX){
		x = newX;
	}
	
	void setGrid(int x, int y){
		this.x = x;
		this.y = y;
	}
	void setGrid(float x, float y){
		// The cast truncates toward zero, so a pixel just left of or below the origin still maps
		// to cell 0. With an origin of 40 and gridSize 80, pixel 200 gives 160/80 = cell 2.
		this.x = (int)(x - originX) / gridSize;
		this.y = (int)(y - originY) / gridSize;
	}
	
	//絶対位置取得用ゲッタ
	float getCoordinateX(){
		// Subtracting ofset moves the drawing corner down and left by half of the sprite's extra
		// size.
		return this.x * this.gridSize + originX - this.ofset;
	}
	float getCoordinateY(){
		return this.y * this.gridSize + originY - this.ofset;
	}
	float nonOfsettedX(){
		return this.x * this.gridSize + originX;
	}
	float nonOfsettedY(){
		return this.y * this.gridSize + originY;
	}
	
	//絶対座標からマス目に変換するゲッタ(タッチ検定用)
	public int coordToGridX(float coord){
		return  (int)(coord - originX) / gridSize;
	}
	public int coordToGridY(float coord){
		return  (int)(coord - originY) / gridSize;
	}
	
	//GridからVector2出力
	Vector2 getPositionFromGrid(){
		return new Vector2(getCoordinateX(), getCoordinateY());
	}
	
	void setOfset(float n){
		this.ofset = n;
	}
}
