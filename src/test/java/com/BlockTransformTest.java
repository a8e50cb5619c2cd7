/*
 * Tests the transform chain through CipherState's public int fields, which the tests reach by
 * reflection. The lane test splits a random state into 32 one-bit states and runs the chain on
 * each one and on the whole. It then requires every bit of the whole result to match its lane's
 * result. The second test shows that real buffers change nothing.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.lang.reflect.Field;
import java.util.Random;
import org.junit.Test;

public class BlockTransformTest {

    private static BlockTransform[] chain(CipherState s) {
        return new BlockTransform[] {
                new BitsliceSbox(s), new BitsliceRound2(s), new BitsliceTransform(s), new RoundTransform(s)};
    }

    private static void run(CipherState s) {
        for (BlockTransform t : chain(s)) {
            t.transform(null, null);
        }
    }

    /** Copies bit {@code lane} of every word of {@code from} into bit 0 of {@code to}. */
    private static CipherState lane(CipherState from, int lane) throws IllegalAccessException {
        CipherState to = new CipherState();
        for (Field f : CipherState.class.getFields()) {
            // Example: lane 3 of a word 0b1000 gives 1.
            f.setInt(to, (f.getInt(from) >>> lane) & 1);
        }
        return to;
    }

    @Test
    public void everyBitLaneIsComputedOnItsOwn() throws Exception {
        // A fixed seed makes any failure repeat exactly.
        Random random = new Random(7);
        CipherState all = new CipherState();
        for (Field f : CipherState.class.getFields()) {
            f.setInt(all, random.nextInt());
        }
        CipherState[] lanes = new CipherState[32];
        for (int i = 0; i < 32; i++) {
            lanes[i] = lane(all, i);
        }
        int before = all.w1 ^ all.s67 ^ all.t83;
        run(all);
        // Guards against a chain that changes nothing, which would pass the lane comparison
        // trivially.
        assertNotEquals(before, all.w1 ^ all.s67 ^ all.t83);
        for (int i = 0; i < 32; i++) {
            run(lanes[i]);
            for (Field f : CipherState.class.getFields()) {
                // Only bit 0 of each lane state is compared, because that bit holds the lane.
                assertEquals(f.getName() + " lane " + i, (f.getInt(all) >>> i) & 1, f.getInt(lanes[i]) & 1);
            }
        }
    }

    @Test
    public void transformsShareOneStateAndIgnoreTheBuffers() {
        CipherState a = new CipherState();
        CipherState b = new CipherState();
        a.w26 = b.w26 = 0x0F0F0F0F;
        a.w66 = b.w66 = 0x00FF00FF;
        byte[] in = {1, 2, 3};
        byte[] out = new byte[3];
        for (BlockTransform t : chain(a)) {
            t.transform(in, out);
        }
        run(b);
        assertEquals(b.w1, a.w1);
        assertEquals(b.s67, a.s67);
        // out stays zero, so the transforms wrote nothing to the output buffer.
        assertEquals(0, out[0]);
    }
}
