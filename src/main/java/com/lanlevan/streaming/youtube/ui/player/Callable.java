/*
 * Abstract no-argument callback whose subclasses supply the action to run.
 */
package com.lanlevan.streaming.youtube.ui.player;

public abstract class Callable {
    public abstract void call();
}
