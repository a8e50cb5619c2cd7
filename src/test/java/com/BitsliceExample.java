/*
 * Seeds a few words of one CipherState, runs the four transforms over it in order, and prints five
 * resulting words in hex.
 */
package com;

/**
 * Runs the four bitsliced transforms over one shared CipherState and prints some of its words.
 * Run: mvn -q test-compile exec:java@example
 */
public class BitsliceExample {

    public static void main(String[] args) {
        CipherState state = new CipherState();
        // Bit i of each word is lane i: the same circuit runs on 32 inputs at once.
        state.w26 = 0x0F0F0F0F;
        state.w66 = 0x00FF00FF;
        state.w139 = 0x33333333;
        state.s139 = 0x12345678;
        state.s105 = 0x0000FFFF;
        state.t164 = 0xCAFEBABE;
        state.t140 = 0x55555555;
        // Every step is built on the same state object, so each one works on what the steps before
        // it left.
        BlockTransform[] steps = {
                new BitsliceSbox(state), new BitsliceRound2(state),
                new BitsliceTransform(state), new RoundTransform(state)};
        for (BlockTransform step : steps) {
            // The buffers are null because the transforms work on the state alone.
            step.transform(null, null);
        }
        System.out.printf("w1=%08x w66=%08x s67=%08x t83=%08x t31=%08x%n",
                state.w1, state.w66, state.s67, state.t83, state.t31);
    }
}
