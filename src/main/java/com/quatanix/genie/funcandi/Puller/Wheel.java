package com.quatanix.genie.funcandi.Puller;

import com.quatanix.genie.funcandi.R;

import java.util.Random;

/**
 * One reel of the slot machine: a thread that waits startIn ms, then moves to the next of the five
 * reel images every frameDuration ms and reports it, until stopWheel. The listener is called on
 * this thread, never on the UI thread.
 */
public class Wheel extends Thread {

    public interface WheelListener {
        void newImage(int img);
    }

    /**
     * The reel images, in reel order.
     */
    private static final int[] IMAGES = {R.drawable.game_puzzle, R.drawable.game_racing,
            R.drawable.game_hidden, R.drawable.game_brainbooster, R.drawable.game_episodic};
    private static final Random RANDOM = new Random();

    /**
     * Index into the reel images of the one last reported; it does not change once stopWheel has
     * returned.
     */
    public int currentIndex;
    private final WheelListener wheelListener;
    private final long frameDuration;
    private final long startIn;
    private boolean isStarted;

    public Wheel(WheelListener wheelListener, long frameDuration, long startIn) {
        this.wheelListener = wheelListener;
        this.frameDuration = frameDuration;
        this.startIn = startIn;
        currentIndex = RANDOM.nextInt(IMAGES.length);
        isStarted = true;
    }

    /**
     * The drawable of reel image index (0 to 4).
     */
    public int getImg(int index) {
        return IMAGES[index];
    }

    @Override
    public void run() {
        synchronized (this) {
            if (isStarted)
                wheelListener.newImage(IMAGES[currentIndex]);
        }
        pause(startIn);
        while (true) {
            // Moving and reporting happen under the lock that stopWheel takes, so the last image
            // reported is always the one at currentIndex.
            synchronized (this) {
                if (!isStarted)
                    return;
                currentIndex = (currentIndex + 1) % IMAGES.length;
                wheelListener.newImage(IMAGES[currentIndex]);
            }
            pause(frameDuration);
        }
    }

    public synchronized void stopWheel() {
        isStarted = false;
        interrupt();
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // stopWheel wakes the reel so that it ends at once
        }
    }
}
