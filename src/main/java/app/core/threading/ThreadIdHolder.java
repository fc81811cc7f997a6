/*
 * Records, in each instance, the id of the thread that constructed it.
 */
package app.core.threading;

public final class ThreadIdHolder {
    public final long threadId = Thread.currentThread().getId();
}
