/*
 * Callbacks a view implements: show a Game3Level, a toast, timer text, and the final count and
 * score as strings.
 */
package com.quatanix.genie.funcandi.analysis.ChildSection.game2;

public interface Game3ViewAction {
    void showGameScreen(Game3Level level);
    void showToast(final String message);
    void gameOver(String count, String score);
    void updateTimer(String s);
}
