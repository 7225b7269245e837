/*
 * Immutable value of three long time readings with equality over all of them; equals, hashCode and
 * toString use the same fields in the same order.
 */
package ads4;

public final class TimeSourceBodyFields {
    public final long currentTimeMillis;
    public final long nanoTime;
    public final long uptimeMillis;

    public TimeSourceBodyFields(
        long currentTimeMillis,
        long nanoTime,
        long uptimeMillis
    ) {
        this.currentTimeMillis = currentTimeMillis;
        this.nanoTime = nanoTime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof test also rejects null.
        if (!(other instanceof TimeSourceBodyFields)) return false;

        TimeSourceBodyFields fields = (TimeSourceBodyFields) other;
        if (currentTimeMillis != fields.currentTimeMillis) return false;
        if (nanoTime != fields.nanoTime) return false;
        return uptimeMillis == fields.uptimeMillis;
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by XORing its high and low halves, as Long.hashCode does;
        // 1L << 32 folds to 1.
        int result = (int) (currentTimeMillis ^ (currentTimeMillis >>> 32));
        result = 31 * result + (int) (nanoTime ^ (nanoTime >>> 32));
        result = 31 * result + (int) (uptimeMillis ^ (uptimeMillis >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // Output looks like TimeSourceBodyFields(currentTimeMillis=1, nanoTime=2, uptimeMillis=3).
        return new StringBuilder("TimeSourceBodyFields(currentTimeMillis=")
            .append(currentTimeMillis)
            .append(", nanoTime=")
            .append(nanoTime)
            .append(", uptimeMillis=")
            .append(uptimeMillis)
            .append(')')
            .toString();
    }
}
