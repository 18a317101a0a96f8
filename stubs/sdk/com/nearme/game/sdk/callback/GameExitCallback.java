/* Stand-in for the game center SDK (com.nearme.game.sdk), not bundled here: plain, called members only. */
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
