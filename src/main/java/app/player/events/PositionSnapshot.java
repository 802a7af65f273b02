/*
 * Immutable value holding an old and a new playback position. For each it keeps a period index, a
 * W0_2 period, a window index and an ItemClickListener position, plus two content positions in
 * milliseconds. Several dispatcher constructors accept one. equals and hashCode cover all ten
 * fields, so equal snapshots hash alike.
 */
package app.player.events;

import com.google.android.exoplayer2.W0_2;
import com.google.common.reflect.u_2;

import java.util.Arrays;

import app.adapters.ItemClickListener;

public final class PositionSnapshot {

    public final long oldPeriodIndex;
    public final W0_2 oldPeriod;
    public final int oldWindowIndex;
    public final ItemClickListener oldPosition;
    public final long newPeriodIndex;
    public final W0_2 newPeriod;
    public final int newWindowIndex;
    public final ItemClickListener newPosition;
    public final long contentPositionMs;
    public final long newContentPositionMs;

    public PositionSnapshot(long oldPeriodIndex, W0_2 oldPeriod, int oldWindowIndex, ItemClickListener oldPosition, long newPeriodIndex, W0_2 newPeriod, int newWindowIndex, ItemClickListener newPosition, long contentPositionMs, long newContentPositionMs) {
        this.oldPeriodIndex = oldPeriodIndex;
        this.oldPeriod = oldPeriod;
        this.oldWindowIndex = oldWindowIndex;
        this.oldPosition = oldPosition;
        this.newPeriodIndex = newPeriodIndex;
        this.newPeriod = newPeriod;
        this.newWindowIndex = newWindowIndex;
        this.newPosition = newPosition;
        this.contentPositionMs = contentPositionMs;
        this.newContentPositionMs = newContentPositionMs;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        PositionSnapshot that = (PositionSnapshot) other;
        // Primitive fields are compared with == first, and the four object fields with u_2.equal
        // only after those all match, so a differing index or position returns false before any
        // object comparison.
        return oldPeriodIndex == that.oldPeriodIndex && oldWindowIndex == that.oldWindowIndex && newPeriodIndex == that.newPeriodIndex && newWindowIndex == that.newWindowIndex && contentPositionMs == that.contentPositionMs && newContentPositionMs == that.newContentPositionMs && u_2.equal(oldPeriod, that.oldPeriod) && u_2.equal(oldPosition, that.oldPosition) && u_2.equal(newPeriod, that.newPeriod) && u_2.equal(newPosition, that.newPosition);
    }

    @Override
    public final int hashCode() {
        // Boxes the four longs and two ints and hashes them together with the four object fields,
        // in declaration order; it covers the same ten fields as equals, keeping the hashCode
        // contract.
        return Arrays.hashCode(new Object[]{oldPeriodIndex, oldPeriod, oldWindowIndex, oldPosition, newPeriodIndex, newPeriod, newWindowIndex, newPosition, contentPositionMs, newContentPositionMs});
    }
}
