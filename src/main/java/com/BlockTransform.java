/*
 * Declares one step that turns an input block into an output block.
 */
package com;

/**
 * One step over a shared {@link CipherState}. The transforms of this package do all their work on
 * the state given to their constructor.
 */
public interface BlockTransform {
    void transform(byte[] input, byte[] output);
}
