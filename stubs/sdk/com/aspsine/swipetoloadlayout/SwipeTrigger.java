/* Stand-in for aspsine SwipeToLoadLayout (not served by any registry): only the members this app calls. */
package com.aspsine.swipetoloadlayout;

/**
 * Implemented by a header or footer that follows the swipe: onPrepare when it starts to show,
 * onMove with the distance shown (isComplete once loading has finished, automatic when not moved
 * by a finger), onRelease when let go far enough to load, onComplete when loading ends and onReset
 * when it is hidden again.
 */
public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
