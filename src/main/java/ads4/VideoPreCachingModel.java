/*
 * Mutable value holder for seven video pre-caching limits. The main constructor takes each value
 * plus a bit mask that swaps chosen arguments for built-in defaults, and the no-argument
 * constructor passes mask 127 so every field takes its default. equals, hashCode and toString all
 * cover the same seven fields in the same order.
 */
package ads4;

public final class VideoPreCachingModel {

    /**
     * The fields are public and mutable; changing one after the object is stored in a hash-based
     * collection changes its hash code.
     */
    public long maxBytes;



    public int maxUnitsPerTimeWindow;



    public int maxUnitsPerTimeWindowCellular;



    public long timeWindow;



    public long timeWindowCellular;



    public long ttl;



    public int bufferSize;

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public VideoPreCachingModel(long maxBytes, int maxUnitsPerTimeWindow, int maxUnitsPerTimeWindowCellular, long timeWindow, long timeWindowCellular, long ttl, int bufferSize, int defaultsMask

    ) {
        // Bits map in parameter order, 1 for maxBytes up to 64 for bufferSize; for example, mask 5
        // (bits 1 and 4) defaults maxBytes and maxUnitsPerTimeWindowCellular and keeps the other
        // five arguments.
        this.maxBytes = (defaultsMask & 1) != 0 ? 52428800L : maxBytes;
        this.maxUnitsPerTimeWindow = (defaultsMask & 2) != 0 ? 10 : maxUnitsPerTimeWindow;
        this.maxUnitsPerTimeWindowCellular = (defaultsMask & 4) != 0 ? 10 : maxUnitsPerTimeWindowCellular;
        this.timeWindow = (defaultsMask & 8) != 0 ? 18000L : timeWindow;
        this.timeWindowCellular = (defaultsMask & 16) != 0 ? 18000L : timeWindowCellular;
        this.ttl = (defaultsMask & 32) != 0 ? 604800L : ttl;
        this.bufferSize = (defaultsMask & 64) != 0 ? 3 : bufferSize;
    }

    public VideoPreCachingModel() {
        // 127 sets all seven bits, so every zero argument here is ignored.
        this(0L, 0, 0, 0L, 0L, 0L, 0, 127);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoPreCachingModel)) {
            return false;
        }
        VideoPreCachingModel videoPreCachingModel = (VideoPreCachingModel) obj;
        return this.maxBytes == videoPreCachingModel.maxBytes && this.maxUnitsPerTimeWindow == videoPreCachingModel.maxUnitsPerTimeWindow && this.maxUnitsPerTimeWindowCellular == videoPreCachingModel.maxUnitsPerTimeWindowCellular && this.timeWindow == videoPreCachingModel.timeWindow && this.timeWindowCellular == videoPreCachingModel.timeWindowCellular && this.ttl == videoPreCachingModel.ttl && this.bufferSize == videoPreCachingModel.bufferSize;
    }

    @Override
    public int hashCode() {
        long maxBytes = this.maxBytes;
        // Each long is folded to an int as value XOR value>>>32, and the running hash is
        // multiplied by 31 before the next field is added; a maxBytes of 52428800 fits in 32 bits,
        // so it folds to itself.
        int hash1 = ((((((int) (maxBytes ^ (maxBytes >>> 32))) * 31) + this.maxUnitsPerTimeWindow) * 31) + this.maxUnitsPerTimeWindowCellular) * 31;
        long timeWindow = this.timeWindow;
        int hash2 = (hash1 + ((int) (timeWindow ^ (timeWindow >>> 32)))) * 31;
        long timeWindowCellular = this.timeWindowCellular;
        int hash3 = (hash2 + ((int) (timeWindowCellular ^ (timeWindowCellular >>> 32)))) * 31;
        long ttl = this.ttl;
        return ((hash3 + ((int) (ttl ^ (ttl >>> 32)))) * 31) + this.bufferSize;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("VideoPreCachingModel(maxBytes=");
        sb.append(this.maxBytes);
        sb.append(", maxUnitsPerTimeWindow=");
        sb.append(this.maxUnitsPerTimeWindow);
        sb.append(", maxUnitsPerTimeWindowCellular=");
        sb.append(this.maxUnitsPerTimeWindowCellular);
        sb.append(", timeWindow=");
        sb.append(this.timeWindow);
        sb.append(", timeWindowCellular=");
        sb.append(this.timeWindowCellular);
        sb.append(", ttl=");
        sb.append(this.ttl);
        sb.append(", bufferSize=");
        return sb.append(this.bufferSize).append(')').toString();
    }
}
