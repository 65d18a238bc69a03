/*
 * Repeats a check up to a fixed number of times, stopping as soon as the subclass reports the
 * condition met.
 */
package countdown;

/**
 * 倒数
 */
public abstract class Countdown {
    private int remaining;

    public Countdown(int total) {
        this.remaining = total;
    }

    public boolean retry() {
        // Decrementing before the check means total 3 allows three checks, and total 0 or less
        // still checks once before returning false.
        remaining--;

        if (isSatisfied()) {
            // 满足条件，直接泡出去
            return true;
        }

        // Each further attempt recurses, so stack depth grows with the count.
        if (remaining > 0) {
            // 如果倒数还没结束，接着弄
            return retry();
        }

        return false;
    }

    protected abstract boolean isSatisfied();
}
