/*
 * Keeps board occupancy as one int per cell: 0 for empty, an enemy id counting from 1, or
 * GameStatic.PLAYER_ID. Enemy placement and moves read and write it, and GameScreen marks the
 * player's start cell before enemies spawn.
 */
package biz.velnolix;

public class Existence {
    int[][] Ex;

    public Existence() {
        Ex = new int[GameStatic.gridCountX][GameStatic.gridCountY];
    }

    void resetEx() {
        for(int i = 0; i < GameStatic.gridCountX; i++) {
            for(int j = 0; j < GameStatic.gridCountY; j++) {
                Ex[i][j] = 0;
            }
        }
    }

    int getEx(int i, int j) {
        return Ex[i][j];
    }

    int getEx(Grid grid) {
        return Ex[grid.x][grid.y];
    }

    void setEx(Grid grid, int id) {
        Ex[grid.x][grid.y] = id;
    }

    void setEx(int gridX, int gridY, int id) {
        Ex[gridX][gridY] = id;
    }

    void removeEx(Grid grid) {
        Ex[grid.x][grid.y] = 0;
    }

    void setEnemyEx(Enemy enemy) {
        if(enemy.alive) {
            Ex[enemy.grid.x][enemy.grid.y] = enemy.id;
        }
    }

    void moveEnemyEx(Enemy enemy) {
        if(enemy.alive) {
            // Clears the cell the enemy is leaving before claiming targetGrid. If the two are the
            // same cell, the id ends up written there.
            Ex[enemy.grid.x][enemy.grid.y] = 0;
        }
        Ex[enemy.targetGrid.x][enemy.targetGrid.y] = enemy.id;
    }

    void movePlayerEx(Player player) {
        Ex[player.grid.x][player.grid.y] = 0;
        Ex[player.grid.x][player.grid.y] = GameStatic.PLAYER_ID;
    }

}
