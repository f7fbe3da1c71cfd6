/*
 * Keeps bits indexed from 0 in a linked chain of words, bit n lying in word n / 64 at position n %
 * 64. Beyond set, clear and read, it inserts and removes bits mid-sequence, moving every higher
 * bit by one across word boundaries through a single carry bit per word. setBit, getBit, assignBit
 * and removeBit may append words; clearBit, countBitsBelow and clearAll never do.
 */
package unnamed;

/**
 * A bit set of unbounded size, built from a chain of 64-bit words.
 */
public final class NestedBitSet {
    long bits;
    NestedBitSet next;

    public NestedBitSet() {
        bits = 0L;
        next = null;
    }

    private final void ensureNext() {
        if (next != null) {
            return;
        }

        next = new NestedBitSet();
    }

    final int countBitsBelow(int n) {
        NestedBitSet nestedBitSet = this.next;
        if (nestedBitSet == null) {
            if (n >= 64) {
                return Long.bitCount(this.bits);
            } else {
                // Counts set bits at positions below n: n = 3 with bits 0b1101 masks to 0b101 and
                // returns 2.
                return Long.bitCount(bits & ((1L << n) - 1L));
            }
        } else if (n < 64) {
            return Long.bitCount(bits & ((1L << n) - 1L));
        } else {
            // At 64 or more this whole word counts and the rest is asked of the next word; n = 70
            // adds this word's count to next.countBitsBelow(6).
            return next.countBitsBelow(n - 64) + Long.bitCount(bits);
        }
    }

    final void clearBit(int n) {
        if (n >= 64) {
            NestedBitSet nestedBitSet = this.next;
            if (nestedBitSet != null) {
                nestedBitSet.clearBit(n - 64);
            }
            return;
        }
        bits &= ~(1L << n);
    }

    // Inserts a bit at position n; higher bits move up by one and the top bit carries into the next word.
    final void assignBit(int n, boolean bit) {
        if (n >= 64) {
            this.ensureNext();
            next.assignBit(n - 64, bit);
            return;
        }

        long currentValue = bits;
        boolean carry = (currentValue & 0x8000000000000000L) != 0;
        long inMask = (1L << n) - 1L;
        long outMask = ~inMask;
        // Example: inserting false at n = 1 turns 0b1011 into 0b10101.
        bits = ((currentValue & outMask) << 1) | (currentValue & inMask);

        if (bit) {
            setBit(n);
        } else {
            clearBit(n);
        }
        // A zero carry is still inserted when a next word exists, so every bit there shifts up by
        // one as well.
        if (carry || next != null) {
            this.ensureNext();
            next.assignBit(0, carry);
        }
    }

    public final void clearAll() {
        bits = 0L;
        if (next != null) {
            next.clearAll();
        }
    }

    public final void setBit(int n) {
        if (n >= 64) {
            this.ensureNext();
            next.setBit(n - 64);
            return;
        }
        bits |= 1L << n;
    }

    final boolean getBit(int n) {
        if (n >= 64) {
            this.ensureNext();
            return next.getBit(n - 64);
        } else {
            return (bits & (1L << n)) != 0L;
        }
    }

    // Removes the bit at position n; higher bits move down by one, pulling bit 0 of the next word into bit 63.
    final boolean removeBit(int n) {
        if (n >= 64) {
            this.ensureNext();
            return this.next.removeBit(n - 64);
        }

        long bitmask = 1L << n;
        boolean savedBit = (bits & bitmask) != 0L;
        long inMask = bitmask - 1L;
        bits = bits & ~bitmask;
        // Bit n is cleared first so the rotation brings a zero into position 63; removing bit 1
        // from 0b10101 gives 0b1011.
        bits = inMask & bits | Long.rotateRight(~inMask & bits, 1);

        if (next != null) {
            if (next.getBit(0)) {
                setBit(63);
            }
            next.removeBit(0);
        }
        return savedBit;
    }

    @Override
    public final String toString() {
        NestedBitSet b = next;
        if (b == null) {
            return Long.toBinaryString(bits);
        }
        return b.toString() + "xx" + Long.toBinaryString(bits);
    }
}
