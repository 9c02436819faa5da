/*
 * Answer from UnionSDK.exit's dialog: leave the game or keep playing.
 */
package com.galratro.core.interfaces;

public interface ExitCallBack {

    void onExitGame();

    void onContinueGame();
}
