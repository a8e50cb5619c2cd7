/*
 * Runs a fixed chain of bitwise AND, AND-NOT, OR, XOR and NOT steps over the numbered words of a
 * CipherState, with every bit position acting as an independent lane. The constructor keeps a
 * reference to that state, and transform rewrites its words in place, so callers read the results
 * from the same CipherState object. Many words are folded into with ^= and keep part of their
 * earlier value, while others serve as scratch and are overwritten several times. Because of that
 * reuse, the order of the statements fixes which value each read sees, and each call starts from
 * whatever the state already holds.
 */
package com;

/**
 * One bitsliced round over the words held in {@link CipherState}.
 * The byte arrays are not read; all work happens on the shared state.
 */
final class RoundTransform implements BlockTransform
{
    /**
     * The one CipherState this transform reads and writes; it is shared by reference, so every
     * change made in transform is seen by any other code holding the same object.
     */
    private CipherState state;
    
    /**
     * Stores the given reference without checking it; a null argument is accepted here and fails
     * with a NullPointerException only when transform first touches a word.
     */
    RoundTransform(CipherState state)
    {
        this.state = state;
    }
    
    /**
     * The result depends on the words already in the state: updates with ^= carry earlier values
     * forward, so a second call starts from what the first left behind, and swapping any two
     * statements that share a word changes the outcome.
     */
    @Override
    public final void transform(byte[] in, byte[] out)
    {
        // Per lane, w1 becomes (((w26 & w66) ^ w139) | w42) & ~w124; for example w26=1, w66=1,
        // w139=1, w42=0 gives AND 1, XOR 0, OR 0, so that lane of w1 is 0 whatever w124 holds.
        state.w1 = state.w26 & state.w66;
        state.w1 ^= state.w139;
        state.w1 |= state.w42;
        state.w1 &= ~state.w124;
        // w177 = (w26 & ~w4) ^ w50 is folded into w144, and w1 then takes the updated w144, so the
        // fold into w144 has to happen before w1 reads it.
        state.w177 = state.w26 & ~state.w4;
        state.w177 ^= state.w50;
        state.w144 ^= state.w177;
        state.w1 ^= state.w144;
        // The right side reads the old w181 before the assignment replaces it, so this is w26 &
        // ~(previous w181), which is then XORed with w184 and passed on into w138 and w174.
        state.w181 = state.w26 & ~state.w181;
        state.w181 ^= state.w184;
        state.w138 ^= state.w181;
        state.w174 ^= state.w138;
        // Once w177 has been XORed with w50 it no longer holds w26 & ~w4 by itself, so the term is
        // formed again here in w138, which has already been folded into w174.
        state.w138 = state.w26 & ~state.w4;
        state.w138 ^= state.w66;
        state.w100 ^= state.w138;
        state.w148 ^= state.w100;
        state.w100 = state.w26 & ~state.w50;
        state.w44 ^= state.w100;
        state.w64 ^= state.w44;
        // w180 and w71 are read here with their values on entry; both are overwritten further
        // down, so moving this block later would give it different inputs.
        state.w139 = state.w26 & state.w139;
        state.w139 ^= state.w180;
        state.w168 ^= state.w139;
        state.w139 = state.w42 & state.w139;
        state.w139 ^= state.w71;
        // XORing w26 into w186 first makes the next step compute w42 & ~(old w186 ^ w26); w127 is
        // still its entry value here, and the w168 read at the end already includes the w139 term.
        state.w186 ^= state.w26;
        state.w186 = state.w42 & ~state.w186;
        state.w186 ^= state.w127;
        state.w186 |= state.w124;
        state.w186 ^= state.w168;
        // Because each line folds the freshly updated word into the next, w5 ends as its old value
        // XOR the old w82, w101, w128 and w122; the three intermediate words are free afterwards
        // and are overwritten at once.
        state.w128 ^= state.w122;
        state.w101 ^= state.w128;
        state.w82 ^= state.w101;
        state.w5 ^= state.w82;
        // w128 here is (w21 | w5) & ~w21, which reduces to w5 & ~w21, and w82 ends as ((w21 | w5)
        // & ~w37) ^ w5.
        state.w82 = state.w21 | state.w5;
        state.w101 = state.w37 | state.w82;
        state.w128 = state.w82 & ~state.w21;
        state.w82 &= ~state.w37;
        state.w82 ^= state.w5;
        // w168 = (w37 | (w5 & w21)) ^ w128 is folded into w165 while w128 still holds w5 & ~w21.
        state.w122 = state.w5 & state.w21;
        state.w168 = state.w37 | state.w122;
        state.w168 ^= state.w128;
        state.w165 ^= state.w168;
        // (w37 | w122) ^ w122 reduces to w37 & ~w122, because the XOR removes exactly the w122
        // bits the OR added.
        state.w128 = state.w37 | state.w122;
        state.w128 ^= state.w122;
        state.w127 = state.w122 & ~state.w37;
        state.w71 = state.w37 | state.w122;
        state.w71 &= state.w29;
        // (w122 & ~w37) ^ w122 equals w122 & w37; a lane with w122=1 and w37=1 gives 0 ^ 1 = 1,
        // and the next step keeps w29 only where that AND is 0.
        state.w180 = state.w122 & ~state.w37;
        state.w180 ^= state.w122;
        state.w180 = state.w29 & ~state.w180;
        // w122 now becomes w154 & ~w5, dropping w5 & w21; every later read of w122 in this stretch
        // uses the new value.
        state.w122 = state.w154 & ~state.w5;
        state.w49 ^= state.w122;
        state.w49 |= state.w121;
        // (w33 & ~w122) ^ w122 equals w33 | w122 because the two parts never share a set bit, so
        // after the AND-NOT w44 is (w33 | w122) & ~w121.
        state.w44 = state.w33 & ~state.w122;
        state.w44 ^= state.w122;
        state.w44 &= ~state.w121;
        state.w100 = state.w33 & ~state.w122;
        state.w100 ^= state.w5;
        state.w49 ^= state.w100;
        // The earlier w100 was XORed with w5 and absorbed by w49; w33 and w122 have not changed
        // since, so this recomputation gives the plain w33 & ~w122 term again.
        state.w100 = state.w33 & ~state.w122;
        state.w138 = state.w5 | state.w122;
        state.w66 = state.w138 & ~state.w121;
        state.w28 ^= state.w138;
        // w138 holds w5 | w122 here, so w181 is (w5 | w122) ^ w33, and w138 is then narrowed to
        // (w33 & (w5 | w122)) ^ w122.
        state.w181 = state.w138 ^ state.w33;
        state.w138 = state.w33 & state.w138;
        state.w138 ^= state.w122;
        state.w184 = state.w138 & ~state.w121;
        state.w144 = state.w33 & ~state.w5;
        state.w177 = state.w121 | state.w144;
        state.w177 ^= state.w181;
        state.w177 |= state.w51;
        // w181 is reused as w5 ^ w21, a mask the following words combine with w29, w37 and w84.
        state.w181 = state.w5 ^ state.w21;
        state.w52 = state.w181 & ~state.w37;
        state.w52 ^= state.w5;
        state.w166 = state.w29 & ~state.w181;
        state.w166 ^= state.w82;
        state.w166 = state.w84 & ~state.w166;
        state.w101 ^= state.w181;
        state.w101 = state.w29 & ~state.w101;
        state.w101 ^= state.w52;
        state.w52 = state.w181 & ~state.w37;
        state.w52 ^= state.w21;
        state.w82 = state.w29 & ~state.w52;
        state.w82 ^= state.w5;
        state.w82 &= state.w84;
        state.w82 ^= state.w165;
        state.w52 = state.w29 & ~state.w52;
        state.w52 ^= state.w128;
        state.w52 = state.w84 & ~state.w52;
        state.w128 = state.w29 & ~state.w181;
        state.w128 ^= state.w168;
        state.w128 &= state.w84;
        state.w128 ^= state.w101;
        state.w101 = state.w121 | state.w128;
        state.w128 &= state.w121;
        state.w127 ^= state.w181;
        state.w180 ^= state.w127;
        state.w166 ^= state.w180;
        state.w180 = state.w121 | state.w166;
        state.w180 ^= state.w82;
        // w180 is read after w108 has absorbed it, so the new w180 is w93 ^ (old w108 ^ the w180
        // value just built).
        state.w108 ^= state.w180;
        state.w180 = state.w93 ^ state.w108;
        state.w166 &= state.w121;
        state.w166 ^= state.w82;
        state.w164 ^= state.w166;
        // w131 is read before it is overwritten, and w6, w58 and w173 likewise use their entry
        // values on the right side before reassignment; the freshly updated w164 is the mask for
        // this whole group.
        state.w119 &= state.w164;
        state.w119 ^= state.w131;
        state.w41 ^= state.w119;
        state.w119 = state.w164 ^ state.w38;
        state.w131 = state.w38 & state.w164;
        state.w6 = state.w164 & ~state.w6;
        state.w6 ^= state.w173;
        state.w84 ^= state.w6;
        // w6 and w173 receive the same value w38 & ~w164, just as w131 and w58 both hold w38 &
        // w164.
        state.w6 = state.w38 & ~state.w164;
        state.w173 = state.w38 & ~state.w164;
        state.w58 = state.w164 & ~state.w58;
        state.w58 ^= state.w172;
        state.w31 ^= state.w58;
        state.w58 = state.w38 & state.w164;
        state.w83 &= ~state.w164;
        state.w83 ^= state.w172;
        state.w83 ^= state.w154;
        state.w71 ^= state.w127;
        state.w52 ^= state.w71;
        state.w101 ^= state.w52;
        state.w34 ^= state.w101;
        // w34, fresh from the w101 chain, masks w148, w174 and w64; each masked word is XORed with
        // another term and folded into w161, w7 and w47 respectively.
        state.w148 &= state.w34;
        state.w148 ^= state.w68;
        state.w161 ^= state.w148;
        state.w174 &= state.w34;
        state.w174 ^= state.w186;
        state.w7 ^= state.w174;
        state.w64 = state.w34 & ~state.w64;
        state.w64 ^= state.w74;
        state.w47 ^= state.w64;
        // All four words start from the same w47 & w31; further down each is XORed with a
        // different term (w155, w167, w100 and w39 respectively) before use.
        state.w64 = state.w47 & state.w31;
        state.w74 = state.w47 & state.w31;
        state.w174 = state.w47 & state.w31;
        state.w186 = state.w47 & state.w31;
        state.w139 = state.w34 & ~state.w139;
        state.w139 ^= state.w1;
        state.w21 ^= state.w139;
        // w139 has already been folded into w21, so the word is free to be reused as w84 | w21.
        state.w139 = state.w84 | state.w21;
        state.w128 ^= state.w52;
        state.w149 ^= state.w128;
        // From here w149 is the selector: many statements take the form x = (w149 & y) ^ z or
        // (w149 & ~y) ^ z, and w2 then acts as a second mask through |=, &= or &~ before the
        // pieces are combined.
        state.w114 &= state.w149;
        state.w114 ^= state.w171;
        state.w60 &= state.w149;
        state.w60 ^= state.w97;
        state.w60 &= ~state.w2;
        state.w60 ^= state.w114;
        state.w114 = state.w149 & ~state.w81;
        state.w114 ^= state.w175;
        state.w114 |= state.w2;
        state.w175 = state.w149 & ~state.w142;
        state.w175 ^= state.w19;
        state.w175 |= state.w2;
        state.w94 = state.w149 & ~state.w94;
        state.w94 ^= state.w142;
        state.w94 &= state.w2;
        state.w56 &= state.w149;
        state.w56 ^= state.w40;
        state.w171 |= state.w149;
        state.w171 ^= state.w81;
        state.w114 ^= state.w171;
        state.w94 ^= state.w171;
        state.w102 ^= state.w149;
        state.w175 ^= state.w102;
        state.w167 &= state.w149;
        state.w167 ^= state.w97;
        state.w167 |= state.w2;
        state.w167 ^= state.w56;
        // w56 and w97 are rebuilt from w19 and w95 as they stood on entry, combined with w149 and
        // w2; those two words are reassigned only after these reads.
        state.w56 = state.w19 & ~state.w149;
        state.w56 |= state.w2;
        state.w97 = state.w149 & ~state.w97;
        state.w97 ^= state.w95;
        state.w56 ^= state.w97;
        state.w97 = state.w149 & ~state.w24;
        state.w97 ^= state.w72;
        state.w97 &= ~state.w2;
        state.w19 ^= state.w149;
        state.w97 ^= state.w19;
        state.w136 = state.w149 & ~state.w136;
        state.w136 ^= state.w158;
        state.w136 |= state.w2;
        state.w183 &= state.w149;
        state.w183 ^= state.w185;
        state.w136 ^= state.w183;
        // w183 and w185 both start from w33 & ~w5; w185 then picks up w122, which is still w154 &
        // ~w5, and is masked by ~w121.
        state.w183 = state.w33 & ~state.w5;
        state.w185 = state.w33 & ~state.w5;
        state.w185 ^= state.w122;
        state.w185 &= ~state.w121;
        // With w158 = w154 | w5, (w33 & ~w158) ^ w158 reduces to w33 | w158; w19 keeps the bare
        // AND-NOT, w72 adds w122 to it, and w122 itself is replaced by the OR.
        state.w158 = state.w154 | state.w5;
        state.w19 = state.w33 & ~state.w158;
        state.w72 = state.w33 & ~state.w158;
        state.w72 ^= state.w122;
        state.w122 = state.w33 & ~state.w158;
        state.w122 ^= state.w158;
        // w158 and w95 split w5 by w154, as w154 & w5 and w5 & ~w154, so their bits never overlap.
        state.w158 = state.w154 & state.w5;
        state.w95 = state.w5 & ~state.w154;
        state.w185 ^= state.w95;
        state.w185 |= state.w51;
        state.w185 ^= state.w49;
        // (w33 & ~w95) ^ w95 equals w33 | w95; w49 then keeps w121 only where that OR is 0, before
        // the XOR with w144 and the OR with w51.
        state.w49 = state.w33 & ~state.w95;
        state.w49 ^= state.w95;
        state.w49 = state.w121 & ~state.w49;
        state.w49 ^= state.w144;
        state.w49 |= state.w51;
        // Since w95 is w5 & ~w154, w5 & ~w95 reduces to w5 & w154; a lane with w5=1 and w154=1 has
        // w95=0 and so gives 1.
        state.w144 = state.w5 & ~state.w95;
        state.w102 = state.w121 | state.w144;
        state.w91 ^= state.w144;
        state.w177 ^= state.w91;
        // (w33 & w95) ^ w95 reduces to w95 & ~w33; this w91 feeds w171, w66, w144 and w102 before
        // being replaced by w154 ^ w5.
        state.w91 = state.w33 & state.w95;
        state.w91 ^= state.w95;
        state.w171 = state.w91 & state.w121;
        state.w171 ^= state.w144;
        state.w171 |= state.w51;
        state.w66 ^= state.w91;
        state.w66 |= state.w51;
        state.w144 = state.w121 | state.w91;
        state.w144 ^= state.w138;
        state.w171 ^= state.w144;
        state.w102 ^= state.w91;
        state.w102 &= ~state.w51;
        state.w91 = state.w154 ^ state.w5;
        state.w100 ^= state.w91;
        state.w100 &= ~state.w121;
        state.w100 ^= state.w122;
        state.w102 ^= state.w100;
        // w123 masks the combined w102, and the result folded into w135 becomes a new input for
        // the w26, w10, w34 and w105 group that follows.
        state.w102 = state.w123 & ~state.w102;
        state.w102 ^= state.w171;
        state.w135 ^= state.w102;
        state.w102 = state.w26 & state.w135;
        state.w102 &= ~state.w34;
        state.w102 |= state.w105;
        // w171 = w10 ^ w135 and w144 = w10 & ~w135 are the base masks of this group; w122 = w171 ^
        // w26 is kept for use much further down.
        state.w171 = state.w10 ^ state.w135;
        state.w100 = state.w26 & state.w171;
        state.w122 = state.w171 ^ state.w26;
        state.w144 = state.w10 & ~state.w135;
        state.w138 = state.w26 & state.w144;
        state.w138 ^= state.w10;
        state.w81 = state.w138 | state.w34;
        state.w81 ^= state.w10;
        state.w81 |= state.w105;
        state.w142 = state.w26 & state.w144;
        state.w128 = state.w34 & ~state.w142;
        state.w128 ^= state.w10;
        state.w52 = state.w34 & ~state.w142;
        state.w52 ^= state.w171;
        state.w142 = state.w34 & state.w142;
        state.w142 ^= state.w26;
        state.w142 &= ~state.w105;
        state.w142 ^= state.w52;
        state.w52 = state.w26 & ~state.w144;
        state.w52 ^= state.w135;
        // (w26 & ~w135) ^ w135 equals w26 | w135; w148 is built from it, and w1 is then trimmed by
        // ~w34 before more terms are added.
        state.w1 = state.w26 & ~state.w135;
        state.w1 ^= state.w135;
        state.w148 = state.w1 & ~state.w34;
        state.w148 ^= state.w26;
        state.w148 |= state.w105;
        state.w1 &= ~state.w34;
        state.w175 = state.w135 & ~state.w175;
        state.w175 ^= state.w94;
        state.w37 ^= state.w175;
        // After w37 absorbs w175, w68 and w101 both equal w37 & ~w7, while w127 and w172 both
        // reduce to w7 & ~w37, since (w7 | w37) & ~w37 drops the w37 part.
        state.w175 = state.w7 ^ state.w37;
        state.w94 = state.w7 & state.w37;
        state.w68 = state.w37 & ~state.w94;
        state.w101 = state.w37 & ~state.w7;
        state.w71 = state.w7 | state.w37;
        state.w127 = state.w71 & ~state.w37;
        state.w172 = state.w7 & ~state.w37;
        state.w167 = state.w135 & ~state.w167;
        state.w167 ^= state.w114;
        state.w89 ^= state.w167;
        // Two ANDs make w167 equal to w26 & w135 & w10; it is then XORed with w144, which is still
        // w10 & ~w135, and masked by w34.
        state.w167 = state.w135 & state.w10;
        state.w167 = state.w26 & state.w167;
        state.w167 ^= state.w144;
        state.w167 = state.w34 & state.w167;
        state.w114 = state.w10 | state.w135;
        state.w166 = state.w26 & ~state.w114;
        state.w166 ^= state.w144;
        state.w166 = state.w166 & ~state.w34;
        state.w144 = state.w114 ^ state.w26;
        state.w167 ^= state.w144;
        state.w81 ^= state.w167;
        state.w100 ^= state.w114;
        state.w100 |= state.w34;
        state.w100 ^= state.w138;
        state.w60 = state.w135 & ~state.w60;
        state.w60 ^= state.w136;
        state.w67 ^= state.w60;
        state.w60 = state.w26 & ~state.w135;
        state.w60 = state.w34 & ~state.w60;
        state.w136 = state.w26 & state.w135;
        state.w136 ^= state.w171;
        state.w136 |= state.w34;
        state.w136 ^= state.w10;
        state.w136 = state.w136 & ~state.w105;
        state.w136 ^= state.w100;
        state.w136 = state.w2 & ~state.w136;
        state.w136 ^= state.w81;
        state.w134 ^= state.w136;
        state.w97 = state.w135 & ~state.w97;
        state.w97 ^= state.w56;
        state.w15 ^= state.w97;
        // With w97 = w135 & ~w10, w135 & ~w97 reduces to w135 & w10, so w56 is w34 & ~(w135 & w10)
        // before the OR with w105.
        state.w97 = state.w135 & ~state.w10;
        state.w56 = state.w135 & ~state.w97;
        state.w56 = state.w34 & ~state.w56;
        state.w56 |= state.w105;
        state.w56 ^= state.w128;
        state.w56 = state.w2 & ~state.w56;
        state.w1 ^= state.w97;
        state.w1 |= state.w105;
        state.w1 ^= state.w166;
        state.w1 &= state.w2;
        state.w1 ^= state.w142;
        state.w39 ^= state.w1;
        // w1 = w39 & w31 and, shortly after, w167 = w31 ^ w39 are the masks most of the following
        // words are built from, each then combined with w47 and w89.
        state.w1 = state.w39 & state.w31;
        state.w142 = state.w47 & state.w1;
        state.w142 ^= state.w39;
        state.w142 = state.w89 & ~state.w142;
        state.w166 = state.w47 & state.w1;
        state.w128 = state.w47 & ~state.w39;
        state.w128 ^= state.w31;
        state.w128 |= state.w89;
        // Because w136 = w39 & w7, w7 & ~w136 is simply w7 & ~w39.
        state.w136 = state.w39 & state.w7;
        state.w81 = state.w7 & ~state.w136;
        state.w186 ^= state.w39;
        state.w100 = state.w47 & ~state.w39;
        state.w171 = state.w39 & ~state.w7;
        state.w167 = state.w31 ^ state.w39;
        state.w144 = state.w47 & ~state.w167;
        state.w144 ^= state.w31;
        state.w144 = state.w89 & state.w144;
        state.w144 ^= state.w39;
        state.w82 = state.w47 & ~state.w167;
        state.w82 ^= state.w1;
        state.w82 = state.w82 & ~state.w89;
        // w181 and w168 both take w47 & w167; w181 is then XORed with w100, while w168 is read by
        // w111 before being replaced.
        state.w181 = state.w47 & state.w167;
        state.w168 = state.w47 & state.w167;
        state.w74 ^= state.w167;
        state.w74 &= ~state.w89;
        state.w165 = state.w47 & ~state.w167;
        state.w176 = state.w39 & state.w15;
        state.w182 = state.w31 | state.w39;
        state.w100 ^= state.w182;
        state.w111 = state.w100 | state.w89;
        state.w111 ^= state.w168;
        state.w142 ^= state.w100;
        state.w182 = state.w47 & ~state.w182;
        state.w182 ^= state.w1;
        state.w74 ^= state.w182;
        state.w182 = state.w89 & state.w182;
        state.w1 = state.w7 & ~state.w39;
        // w100 = w31 & ~w39 here, and the later w100 |= w39 turns it into w31 | w39, the value
        // w163, w165 and w168 then use.
        state.w100 = state.w31 & ~state.w39;
        state.w181 ^= state.w100;
        state.w128 ^= state.w181;
        state.w181 = state.w100 | state.w89;
        state.w178 = state.w47 & ~state.w100;
        state.w174 ^= state.w100;
        state.w99 = state.w174 & ~state.w89;
        state.w99 ^= state.w186;
        state.w174 &= ~state.w89;
        state.w174 ^= state.w31;
        state.w100 |= state.w39;
        state.w163 = state.w47 & state.w100;
        state.w163 &= ~state.w89;
        state.w165 ^= state.w100;
        state.w165 &= state.w89;
        state.w165 ^= state.w168;
        state.w168 = state.w47 & state.w100;
        state.w168 ^= state.w100;
        state.w168 &= ~state.w89;
        state.w168 ^= state.w186;
        // w186 = w39 | w7, so w186 & ~w7 is w39 & ~w7.
        state.w186 = state.w39 | state.w7;
        state.w100 = state.w186 & ~state.w7;
        state.w113 = state.w15 | state.w100;
        state.w155 = state.w39 & ~state.w31;
        state.w166 ^= state.w155;
        state.w182 ^= state.w166;
        state.w166 &= ~state.w89;
        state.w166 ^= state.w39;
        state.w178 ^= state.w155;
        state.w181 ^= state.w178;
        state.w178 = state.w47 & state.w155;
        state.w178 ^= state.w167;
        state.w163 ^= state.w178;
        state.w64 ^= state.w155;
        state.w178 = state.w64 & ~state.w89;
        state.w178 ^= state.w155;
        state.w64 &= ~state.w89;
        state.w64 ^= state.w47;
        state.w155 = state.w39 ^ state.w7;
        // w97 still holds w135 & ~w10, so w167 is briefly w26 & w135 & ~w10 for w60, then is
        // replaced by (w34 & ~w97) ^ w122.
        state.w167 = state.w26 & state.w97;
        state.w60 ^= state.w167;
        state.w60 &= ~state.w105;
        state.w167 = state.w34 & ~state.w97;
        state.w167 ^= state.w122;
        state.w60 ^= state.w167;
        state.w56 ^= state.w60;
        state.w56 ^= state.w33;
        state.w97 = state.w26 & ~state.w97;
        state.w97 ^= state.w114;
        state.w114 = state.w34 & ~state.w97;
        state.w114 ^= state.w52;
        state.w148 ^= state.w114;
        state.w148 = state.w2 & ~state.w148;
        state.w97 = state.w34 & state.w97;
        state.w97 ^= state.w138;
        state.w102 ^= state.w97;
        state.w148 ^= state.w102;
        // After w45 absorbs w148, w148 and w102 both become w7 & w45, and w127 takes w45 & ~w127
        // using its w7 & ~w37 value.
        state.w45 ^= state.w148;
        state.w148 = state.w7 & state.w45;
        state.w102 = state.w7 & state.w45;
        state.w127 = state.w45 & ~state.w127;
        // w91 is still w154 ^ w5 here; it goes into w19 and w183, and through them into w184, w44
        // and w49.
        state.w19 ^= state.w91;
        state.w184 ^= state.w19;
        state.w183 ^= state.w91;
        state.w44 ^= state.w183;
        state.w49 ^= state.w44;
        state.w44 = state.w33 & ~state.w91;
        state.w44 ^= state.w154;
        state.w44 &= ~state.w51;
        state.w44 ^= state.w72;
        // w123 masks w44 at this point, and the result, XORed with w49, is folded into w20.
        state.w44 = state.w123 & ~state.w44;
        state.w44 ^= state.w49;
        state.w20 ^= state.w44;
        // (w4 | w20) & ~w4 reduces to w20 & ~w4; w49, w72, w154 and w183 then all start from w36 |
        // w44, with w49 also XORed with w4.
        state.w44 = state.w4 | state.w20;
        state.w44 &= ~state.w4;
        state.w49 = state.w36 | state.w44;
        state.w49 ^= state.w4;
        state.w72 = state.w36 | state.w44;
        state.w154 = state.w36 | state.w44;
        state.w183 = state.w36 | state.w44;
        state.w19 = state.w4 & ~state.w20;
        state.w19 &= ~state.w36;
        state.w19 ^= state.w44;
        state.w19 = state.w140 & ~state.w19;
        // w44 = w20 & w4 makes w4 & ~w44 equal to w4 & ~w20; both words get new meanings again a
        // few lines later.
        state.w44 = state.w20 & state.w4;
        state.w97 = state.w4 & ~state.w44;
        state.w138 = state.w36 | state.w97;
        state.w138 ^= state.w44;
        state.w44 = state.w20 & ~state.w4;
        state.w72 ^= state.w44;
        state.w72 = state.w140 & ~state.w72;
        state.w114 = state.w44 & ~state.w36;
        state.w114 = state.w140 & ~state.w114;
        state.w44 &= ~state.w36;
        state.w44 ^= state.w97;
        state.w72 ^= state.w44;
        state.w114 ^= state.w44;
        state.w44 = state.w140 & state.w20;
        // w97 = w20 ^ w4 is left in place while w154, w49 and w52 are derived from it.
        state.w97 = state.w20 ^ state.w4;
        state.w154 ^= state.w97;
        state.w44 ^= state.w154;
        state.w154 = state.w140 & state.w97;
        state.w154 ^= state.w49;
        state.w154 = state.w154 & state.w12;
        state.w49 = state.w36 | state.w97;
        state.w49 = state.w20 ^ state.w49;
        state.w19 = state.w49 ^ state.w19;
        state.w154 ^= state.w19;
        // w19 = w124 & ~w154 and w154 & ~w124 can never both be 1 in a lane, since one needs w124
        // set and the other needs it clear.
        state.w19 = state.w124 & ~state.w154;
        state.w154 = state.w154 & ~state.w124;
        state.w49 = state.w36 | state.w97;
        state.w49 = state.w4 ^ state.w49;
        state.w52 = state.w140 & ~state.w49;
        state.w52 ^= state.w183;
        state.w52 &= state.w12;
        state.w52 ^= state.w72;
        state.w19 ^= state.w52;
        state.w63 ^= state.w19;
        // w63, just updated with w19, now selects: w178, w142, w99, w174, w82, w111, w182 and w64
        // each take w63 & x or w63 & ~x and are XORed with a word prepared earlier.
        state.w178 = state.w63 & state.w178;
        state.w178 ^= state.w166;
        state.w142 &= state.w63;
        state.w142 ^= state.w181;
        state.w99 = state.w63 & ~state.w99;
        state.w99 ^= state.w168;
        state.w174 = state.w63 & ~state.w174;
        state.w174 ^= state.w163;
        state.w82 = state.w63 & ~state.w82;
        state.w82 ^= state.w74;
        state.w111 &= state.w63;
        state.w111 ^= state.w165;
        state.w182 = state.w63 & ~state.w182;
        state.w182 ^= state.w128;
        state.w64 &= state.w63;
        state.w64 ^= state.w144;
        state.w154 ^= state.w52;
        state.w53 ^= state.w154;
        state.w49 = state.w140 & ~state.w49;
        state.w49 ^= state.w4;
        state.w49 = state.w12 & ~state.w49;
        state.w49 ^= state.w44;
        state.w97 = state.w140 & state.w97;
        state.w97 ^= state.w138;
        state.w97 &= state.w12;
        state.w97 ^= state.w114;
        state.w114 = state.w124 & ~state.w97;
        state.w114 ^= state.w49;
        state.w11 ^= state.w114;
        // (w11 & ~w41) ^ w41 equals w11 | w41, and (w11 & w41) ^ w41 equals w41 & ~w11; w138 first
        // holds w11 & w41 for w154, then w11 & ~w41.
        state.w114 = state.w11 & ~state.w41;
        state.w114 ^= state.w41;
        state.w138 = state.w11 & state.w41;
        state.w44 = state.w11 & state.w41;
        state.w44 ^= state.w41;
        state.w154 = state.w44 & ~state.w134;
        state.w154 ^= state.w138;
        state.w44 &= ~state.w134;
        state.w138 = state.w11 & ~state.w41;
        state.w97 &= ~state.w124;
        state.w97 ^= state.w49;
        state.w97 ^= state.w123;
        // With w49 = w97 & ~w83, w52 and w144 both become w97 | w83 and w128 and w165 both w67 |
        // w144; w83 & ~w168 reduces to w83 & w97 because w168 is w83 & ~w97.
        state.w49 = state.w97 & ~state.w83;
        state.w52 = state.w49 | state.w83;
        state.w144 = state.w97 | state.w83;
        state.w128 = state.w67 | state.w144;
        state.w165 = state.w67 | state.w144;
        state.w74 = state.w97 ^ state.w83;
        state.w163 = state.w83 & state.w97;
        state.w168 = state.w83 & ~state.w97;
        state.w165 ^= state.w168;
        state.w181 = state.w83 & ~state.w168;
        state.w166 = state.w33 & state.w91;
        state.w166 ^= state.w158;
        state.w125 ^= state.w166;
        state.w125 &= ~state.w51;
        state.w125 ^= state.w184;
        state.w125 &= state.w123;
        state.w125 ^= state.w185;
        state.w132 ^= state.w125;
        // w125 = w0 ^ w132 is taken before w0 is overwritten further down, and it is later XORed
        // into w156.
        state.w125 = state.w0 ^ state.w132;
        state.w185 = state.w36 | state.w132;
        // w132 now masks many words, usually as x = (w132 & ~x) ^ y followed by |= w30 and later a
        // mask with w38.
        state.w184 = state.w132 & ~state.w48;
        state.w184 ^= state.w141;
        state.w184 |= state.w30;
        state.w166 = state.w104 & ~state.w132;
        state.w166 ^= state.w187;
        state.w166 |= state.w30;
        state.w156 = state.w132 & ~state.w156;
        state.w156 ^= state.w3;
        state.w184 ^= state.w156;
        state.w156 = state.w132 & state.w14;
        state.w156 ^= state.w18;
        state.w156 |= state.w30;
        state.w156 ^= state.w125;
        state.w141 = state.w132 & ~state.w141;
        state.w141 ^= state.w48;
        state.w141 |= state.w30;
        // (w132 & w104) ^ w104 is w104 & ~w132, and (w48 & ~w30) ^ w48 is w48 & w30, so w125
        // before the OR with w38 is w104 & ~w132 & w30.
        state.w48 = state.w132 & state.w104;
        state.w48 ^= state.w104;
        state.w125 = state.w48 & ~state.w30;
        state.w125 ^= state.w48;
        state.w125 |= state.w38;
        // w48 = w132 & ~w93 is kept for a long stretch and read by w18, w3, w158, w153 and w162.
        state.w48 = state.w132 & ~state.w93;
        state.w18 = state.w108 & state.w48;
        state.w3 = state.w48 ^ state.w108;
        state.w3 &= state.w36;
        state.w3 &= ~state.w187;
        state.w158 = state.w48 & state.w36;
        state.w162 = state.w132 & ~state.w162;
        state.w162 ^= state.w137;
        state.w17 ^= state.w162;
        state.w125 ^= state.w17;
        state.w112 ^= state.w125;
        // w125 = w41 ^ w112, together with w19 = w112 & ~w41 and w8 = w41 & ~w112 below, gives the
        // masks from which the w11 and w134 terms here are built.
        state.w125 = state.w41 ^ state.w112;
        state.w17 = state.w125 ^ state.w11;
        state.w17 |= state.w134;
        // (w11 & ~w125) ^ w125 reduces to w11 | w125, so w137 becomes w11 | w125 | w134 before w8
        // is added.
        state.w162 = state.w11 & ~state.w125;
        state.w137 = state.w11 & ~state.w125;
        state.w137 ^= state.w125;
        state.w137 |= state.w134;
        state.w19 = state.w112 & ~state.w41;
        state.w138 ^= state.w19;
        state.w138 &= state.w134;
        state.w138 ^= state.w114;
        state.w72 = state.w112 & ~state.w19;
        state.w72 = state.w11 & ~state.w72;
        state.w72 ^= state.w19;
        state.w72 |= state.w134;
        state.w183 = state.w11 & state.w19;
        state.w183 &= ~state.w134;
        state.w60 = state.w19 & ~state.w134;
        state.w60 ^= state.w11;
        state.w167 = state.w19 ^ state.w11;
        state.w122 = state.w167 | state.w134;
        state.w122 ^= state.w114;
        state.w114 = state.w11 & ~state.w19;
        state.w114 ^= state.w125;
        state.w125 = state.w114 | state.w134;
        state.w114 ^= state.w134;
        state.w8 = state.w41 & ~state.w112;
        state.w162 ^= state.w8;
        state.w44 ^= state.w162;
        // w8 is w41 & ~w112 here, so w112 | w8 reduces to w112 | w41; this w162 drives w85, w179,
        // w167 and w160.
        state.w162 = state.w112 | state.w8;
        state.w85 = state.w11 & state.w162;
        state.w85 ^= state.w8;
        state.w179 = state.w134 & state.w162;
        state.w179 ^= state.w167;
        state.w167 = state.w11 & state.w162;
        state.w167 ^= state.w19;
        state.w167 ^= state.w134;
        state.w160 = state.w11 & state.w162;
        state.w160 ^= state.w112;
        state.w160 |= state.w134;
        state.w8 = state.w11 & state.w8;
        state.w8 ^= state.w19;
        state.w160 ^= state.w8;
        // w11 & w112 is formed twice because the first copy is absorbed by w72; the second gets
        // w41 & w112 added and goes into w137.
        state.w8 = state.w11 & state.w112;
        state.w72 ^= state.w8;
        state.w8 = state.w11 & state.w112;
        state.w19 = state.w41 & state.w112;
        state.w8 ^= state.w19;
        state.w137 ^= state.w8;
        state.w19 ^= state.w11;
        state.w125 ^= state.w19;
        // w19 becomes w11 & ~(w112 | w41), is XORed with w162 (still w112 | w41), masked by ~w134
        // and then given w85.
        state.w19 = state.w112 | state.w41;
        state.w19 = state.w11 & ~state.w19;
        state.w19 ^= state.w162;
        state.w19 &= ~state.w134;
        state.w19 ^= state.w85;
        // w96 uses its own entry value through w132 & ~w96, and w98 is read before it is
        // reassigned to w93 ^ w132.
        state.w96 = state.w132 & ~state.w96;
        state.w96 ^= state.w98;
        state.w96 &= ~state.w30;
        state.w98 = state.w93 ^ state.w132;
        state.w158 ^= state.w98;
        state.w158 |= state.w187;
        state.w85 = state.w108 & state.w132;
        // w162 = w93 & w132 is the mask for w85, w8, w153, w133 and w150; w108 & ~w162 and w108 &
        // w162 split w108 into two parts that never overlap.
        state.w162 = state.w93 & state.w132;
        state.w85 ^= state.w162;
        state.w85 |= state.w36;
        state.w8 = state.w108 & ~state.w162;
        state.w8 ^= state.w162;
        state.w8 &= ~state.w187;
        state.w153 = state.w108 & ~state.w162;
        state.w153 ^= state.w48;
        state.w153 &= ~state.w36;
        state.w133 = state.w108 & ~state.w162;
        state.w133 ^= state.w132;
        state.w153 ^= state.w133;
        state.w3 ^= state.w153;
        state.w3 |= state.w140;
        state.w153 = state.w108 & state.w162;
        state.w153 ^= state.w48;
        state.w153 &= ~state.w36;
        state.w133 = state.w132 & ~state.w162;
        state.w133 = state.w108 & ~state.w133;
        state.w150 = state.w108 & state.w162;
        state.w150 |= state.w36;
        state.w150 ^= state.w98;
        state.w8 ^= state.w150;
        state.w3 ^= state.w8;
        // w117, after absorbing w3, selects among the w97, w83, w168 and w67 terms; several
        // results are folded into w128, w14, w105 and w52.
        state.w117 ^= state.w3;
        state.w52 &= state.w117;
        state.w52 ^= state.w168;
        state.w52 |= state.w67;
        // (w117 & ~w168) ^ w168 is w117 | w168, whereas the later (w117 & w168) ^ w168 is w168 &
        // ~w117; w3 holds the first value and is later replaced by the second.
        state.w3 = state.w117 & ~state.w168;
        state.w3 ^= state.w168;
        state.w8 = state.w67 | state.w3;
        state.w150 = state.w117 & ~state.w168;
        state.w98 = state.w117 & state.w168;
        state.w98 ^= state.w83;
        state.w72 &= state.w117;
        state.w72 ^= state.w125;
        state.w125 = state.w117 & state.w97;
        state.w125 ^= state.w74;
        // w146 and w126 both start as w67 | w125 and diverge later, w126 through w98 and w146
        // through w163.
        state.w146 = state.w67 | state.w125;
        state.w126 = state.w67 | state.w125;
        state.w65 = state.w117 & state.w74;
        state.w128 ^= state.w65;
        state.w65 = state.w117 & state.w49;
        state.w143 = state.w117 & state.w97;
        state.w143 &= ~state.w67;
        state.w143 ^= state.w98;
        state.w17 = state.w117 & ~state.w17;
        state.w17 ^= state.w60;
        state.w17 &= state.w161;
        state.w49 ^= state.w117;
        state.w49 |= state.w67;
        state.w49 ^= state.w3;
        state.w3 = state.w117 & state.w168;
        state.w3 ^= state.w168;
        state.w3 &= ~state.w67;
        state.w60 = state.w67 & ~state.w117;
        state.w168 = state.w117 & state.w168;
        state.w168 ^= state.w97;
        state.w168 |= state.w67;
        state.w98 = state.w117 & ~state.w97;
        state.w98 ^= state.w83;
        state.w90 = state.w98 & state.w67;
        state.w90 ^= state.w125;
        state.w126 ^= state.w98;
        state.w163 &= state.w117;
        state.w163 ^= state.w144;
        state.w146 ^= state.w163;
        state.w163 = state.w117 & ~state.w83;
        state.w163 ^= state.w97;
        state.w168 ^= state.w163;
        state.w160 = state.w117 & ~state.w160;
        state.w160 ^= state.w19;
        state.w163 = state.w117 & ~state.w97;
        state.w163 ^= state.w144;
        state.w183 = state.w117 & ~state.w183;
        state.w183 ^= state.w114;
        state.w17 ^= state.w183;
        state.w14 ^= state.w17;
        state.w17 = state.w117 & ~state.w74;
        state.w17 ^= state.w181;
        state.w17 |= state.w67;
        state.w17 ^= state.w163;
        state.w163 = state.w117 & state.w97;
        state.w163 ^= state.w97;
        state.w8 ^= state.w163;
        state.w167 |= state.w117;
        state.w167 ^= state.w19;
        state.w137 = state.w117 & ~state.w137;
        state.w137 ^= state.w138;
        state.w137 &= state.w161;
        state.w137 ^= state.w72;
        state.w105 ^= state.w137;
        state.w44 &= state.w117;
        state.w44 ^= state.w154;
        state.w44 = state.w161 & ~state.w44;
        state.w44 ^= state.w160;
        // w44 is completed by folding in w76, and w160 keeps its bitwise complement; the same
        // pattern repeats for w122 with w167, w124 with w174, w64 with w82 and w86 with w178.
        state.w44 ^= state.w76;
        state.w160 = ~state.w44;
        state.w122 = state.w117 & ~state.w122;
        state.w122 ^= state.w179;
        state.w122 = state.w161 & ~state.w122;
        state.w122 ^= state.w167;
        // w36 is read here with its entry value; it is reassigned further down, so this step has
        // to stay ahead of that.
        state.w122 ^= state.w36;
        state.w167 = ~state.w122;
        state.w74 ^= state.w117;
        state.w52 ^= state.w74;
        state.w147 &= state.w132;
        state.w147 ^= state.w187;
        state.w141 ^= state.w147;
        state.w141 |= state.w38;
        state.w147 = state.w108 & state.w132;
        state.w147 ^= state.w132;
        state.w147 &= ~state.w36;
        state.w147 ^= state.w93;
        state.w147 |= state.w187;
        state.w74 = state.w108 & ~state.w132;
        state.w74 &= ~state.w36;
        state.w0 = state.w132 & ~state.w0;
        state.w0 ^= state.w27;
        state.w166 ^= state.w0;
        state.w141 ^= state.w166;
        // After w51 absorbs w141, w141 and w166 are both set to w51 & ~w56; w166 later gains w18,
        // while w141 gains w19 and is then removed from w97.
        state.w51 ^= state.w141;
        state.w141 = state.w51 & ~state.w56;
        state.w166 = state.w51 & ~state.w56;
        state.w73 = state.w132 & ~state.w73;
        state.w73 ^= state.w104;
        state.w73 &= ~state.w30;
        state.w130 = state.w132 & ~state.w130;
        state.w130 ^= state.w57;
        state.w96 ^= state.w130;
        state.w96 &= ~state.w38;
        state.w96 ^= state.w184;
        state.w55 ^= state.w96;
        state.w174 = state.w55 & ~state.w174;
        state.w174 ^= state.w182;
        state.w124 ^= state.w174;
        state.w174 = ~state.w124;
        state.w64 &= state.w55;
        state.w64 ^= state.w82;
        state.w64 ^= state.w187;
        state.w82 = ~state.w64;
        state.w178 = state.w55 & ~state.w178;
        state.w178 ^= state.w111;
        state.w86 ^= state.w178;
        state.w178 = ~state.w86;
        state.w99 &= state.w55;
        state.w99 ^= state.w142;
        state.w10 ^= state.w99;
        // w99 is w132 ^ w108 only for w85, then becomes w93 | w132, which the following w142, w162
        // and w18 terms depend on.
        state.w99 = state.w132 ^ state.w108;
        state.w85 ^= state.w99;
        state.w99 = state.w93 | state.w132;
        state.w142 = state.w108 & ~state.w99;
        state.w142 ^= state.w162;
        state.w162 = state.w108 & state.w99;
        state.w162 ^= state.w99;
        state.w162 |= state.w36;
        state.w162 ^= state.w142;
        state.w18 ^= state.w99;
        state.w18 &= ~state.w187;
        state.w18 ^= state.w162;
        state.w162 = state.w108 & ~state.w99;
        state.w162 ^= state.w93;
        state.w162 &= ~state.w36;
        state.w162 ^= state.w180;
        state.w158 ^= state.w162;
        state.w162 = state.w108 & ~state.w99;
        state.w162 ^= state.w48;
        state.w162 &= state.w36;
        state.w162 ^= state.w93;
        state.w147 ^= state.w162;
        state.w147 |= state.w140;
        state.w147 ^= state.w18;
        // w5, updated from w147, becomes the main mask together with w21, w51, w56 and w84; many
        // of the following words are plain ANDs, ORs or XORs of these five.
        state.w5 ^= state.w147;
        state.w147 = state.w5 & ~state.w84;
        // w18 = w5 & ~w56, so w5 & ~w18 reduces to w5 & w56 and w162 becomes w51 & ~(w5 & w56).
        state.w18 = state.w5 & ~state.w56;
        state.w162 = state.w5 & ~state.w18;
        state.w162 = state.w51 & ~state.w162;
        state.w166 ^= state.w18;
        state.w48 = state.w18 ^ state.w51;
        state.w180 = state.w51 & state.w18;
        state.w142 = state.w51 & state.w18;
        state.w111 = state.w5 & ~state.w84;
        state.w111 ^= state.w21;
        state.w182 = state.w5 & ~state.w21;
        state.w96 = state.w5 ^ state.w21;
        state.w184 = state.w84 | state.w96;
        state.w130 = state.w96 & ~state.w84;
        state.w57 = state.w84 | state.w96;
        state.w104 = state.w96 & ~state.w84;
        state.w0 = state.w51 & state.w5;
        state.w179 = state.w51 & ~state.w5;
        state.w154 = state.w84 | state.w5;
        state.w154 ^= state.w96;
        // w96 first holds w21 | w5 for w137, then is trimmed to w5 & ~w21 for w72 and the XOR into
        // w137; the order of these lines decides which form each reader sees.
        state.w96 = state.w21 | state.w5;
        state.w137 = state.w84 | state.w96;
        state.w96 &= ~state.w21;
        state.w72 = state.w84 | state.w96;
        state.w137 ^= state.w96;
        state.w96 = state.w51 & state.w5;
        state.w138 = state.w51 & ~state.w5;
        state.w19 = state.w56 | state.w5;
        state.w163 = state.w19 ^ state.w51;
        state.w181 = state.w51 & ~state.w19;
        state.w181 ^= state.w56;
        state.w183 = state.w51 & ~state.w19;
        state.w141 ^= state.w19;
        state.w141 = state.w97 & ~state.w141;
        state.w19 = state.w51 & ~state.w5;
        state.w19 ^= state.w18;
        // w114 = w5 & w21 makes w144 equal to w21 & ~w5; w114 is then reused as w56 & ~w5, so w114
        // | w5 further down reduces to w56 | w5.
        state.w114 = state.w5 & state.w21;
        state.w144 = state.w21 & ~state.w114;
        state.w184 ^= state.w144;
        state.w104 ^= state.w144;
        state.w98 = state.w84 | state.w144;
        state.w98 ^= state.w144;
        state.w139 ^= state.w114;
        state.w114 = state.w56 & ~state.w5;
        state.w144 = state.w51 & ~state.w114;
        state.w162 ^= state.w114;
        state.w96 ^= state.w114;
        state.w142 ^= state.w114;
        state.w125 = state.w114 | state.w5;
        state.w180 ^= state.w125;
        state.w144 ^= state.w125;
        state.w144 &= state.w97;
        // (w51 & ~w114) ^ w114 equals w51 | w114, because the two parts cannot both be 1 in a
        // lane.
        state.w125 = state.w51 & ~state.w114;
        state.w125 ^= state.w114;
        state.w70 = state.w51 & state.w114;
        state.w70 ^= state.w18;
        state.w138 ^= state.w114;
        state.w157 = state.w114 ^ state.w51;
        state.w88 = state.w51 & state.w5;
        state.w88 ^= state.w56;
        state.w87 = state.w56 ^ state.w5;
        state.w43 = state.w51 & state.w87;
        state.w43 ^= state.w56;
        state.w92 = state.w87 ^ state.w51;
        state.w179 ^= state.w87;
        state.w87 = state.w21 & ~state.w5;
        state.w147 ^= state.w87;
        state.w69 = state.w5 ^ state.w84;
        // w99 holds w93 | w132 here, so w99 & ~w132 reduces to w93 & ~w132 before it is ORed into
        // the entry value of w36.
        state.w99 = state.w99 & ~state.w132;
        state.w36 = state.w36 | state.w99;
        state.w36 ^= state.w133;
        state.w36 &= ~state.w187;
        state.w133 = state.w108 & ~state.w132;
        state.w133 ^= state.w132;
        state.w153 ^= state.w133;
        state.w36 ^= state.w153;
        state.w36 &= ~state.w140;
        state.w36 ^= state.w158;
        state.w115 ^= state.w36;
        // w36, w133 and w109 all equal w89 & ~w115, and w153 and w118 both equal w115 | w89; (w89
        // & ~w115) ^ w89 reduces to w89 & w115, which is masked by w112 and removed from w134.
        state.w36 = state.w89 & ~state.w115;
        state.w158 = state.w89 ^ state.w115;
        state.w153 = state.w115 | state.w89;
        state.w133 = state.w89 & ~state.w115;
        state.w118 = state.w115 | state.w89;
        state.w109 = state.w89 & ~state.w115;
        state.w35 = state.w89 & ~state.w115;
        state.w35 ^= state.w89;
        state.w35 &= state.w112;
        state.w35 = state.w134 & ~state.w35;
        state.w78 = state.w132 & ~state.w78;
        state.w78 ^= state.w27;
        state.w73 ^= state.w78;
        state.w73 |= state.w38;
        state.w73 ^= state.w156;
        // w29, after absorbing w73, selects among words built earlier from w7, w37 and w45, and
        // w53 masks several results; w73 itself becomes w45 | (w37 ^ (w71 & ~w29)).
        state.w29 ^= state.w73;
        state.w73 = state.w71 & ~state.w29;
        state.w73 = state.w37 ^ state.w73;
        state.w73 = state.w45 | state.w73;
        // (w172 & ~w29) ^ w172 reduces to w172 & w29, and w78 keeps it only where w45 is clear.
        state.w156 = state.w172 & ~state.w29;
        state.w156 = state.w172 ^ state.w156;
        state.w78 = state.w156 & ~state.w45;
        state.w182 &= state.w29;
        state.w182 = state.w98 ^ state.w182;
        state.w182 = state.w37 & state.w182;
        state.w27 = state.w29 | state.w71;
        state.w27 = state.w7 ^ state.w27;
        state.w27 = state.w45 & ~state.w27;
        state.w130 = state.w29 & ~state.w130;
        state.w130 = state.w137 ^ state.w130;
        state.w137 = state.w101 & ~state.w29;
        // (w29 | w37) ^ w37 reduces to w29 & ~w37; this w151 is XORed into w78 and w148 before
        // being masked by ~w45.
        state.w151 = state.w29 | state.w37;
        state.w151 = state.w37 ^ state.w151;
        state.w78 = state.w151 ^ state.w78;
        state.w148 = state.w151 ^ state.w148;
        state.w148 = state.w53 & ~state.w148;
        state.w148 = state.w78 ^ state.w148;
        state.w151 &= ~state.w45;
        // w78 is reused as w29 | w7, and w110, w13 and finally w78 itself each take w45 & ~w78,
        // which is why the update of w78 comes last.
        state.w78 = state.w29 | state.w7;
        state.w110 = state.w45 & ~state.w78;
        state.w110 = state.w101 ^ state.w110;
        state.w110 = state.w53 & state.w110;
        state.w13 = state.w45 & ~state.w78;
        state.w13 = state.w137 ^ state.w13;
        state.w110 = state.w13 ^ state.w110;
        state.w78 = state.w45 & ~state.w78;
        state.w78 = state.w37 ^ state.w78;
        state.w78 = state.w53 & ~state.w78;
        state.w68 = state.w29 | state.w68;
        state.w68 = state.w71 ^ state.w68;
        state.w127 = state.w68 ^ state.w127;
        state.w78 = state.w127 ^ state.w78;
        state.w127 = state.w175 ^ state.w29;
        state.w151 = state.w127 ^ state.w151;
        state.w184 &= ~state.w29;
        state.w184 = state.w98 ^ state.w184;
        state.w184 = state.w37 & ~state.w184;
        state.w98 = state.w94 & ~state.w29;
        state.w98 = state.w172 ^ state.w98;
        state.w102 = state.w98 ^ state.w102;
        state.w102 = state.w53 & state.w102;
        state.w73 = state.w98 ^ state.w73;
        state.w94 &= ~state.w29;
        state.w94 = state.w45 & ~state.w94;
        state.w94 = state.w127 ^ state.w94;
        state.w111 = state.w29 & state.w111;
        state.w111 = state.w69 ^ state.w111;
        state.w69 = state.w45 | state.w29;
        state.w102 = state.w69 ^ state.w102;
        state.w57 = state.w29 | state.w57;
        state.w57 = state.w87 ^ state.w57;
        state.w57 = state.w37 & state.w57;
        state.w57 = state.w111 ^ state.w57;
        state.w87 = state.w29 & state.w87;
        state.w87 = state.w72 ^ state.w87;
        state.w87 = state.w37 & ~state.w87;
        state.w87 = state.w130 ^ state.w87;
        state.w130 = state.w172 & ~state.w29;
        state.w130 = state.w175 ^ state.w130;
        state.w130 &= ~state.w45;
        state.w130 = state.w156 ^ state.w130;
        state.w130 = state.w53 & ~state.w130;
        state.w147 = state.w29 & state.w147;
        state.w147 = state.w154 ^ state.w147;
        state.w184 = state.w147 ^ state.w184;
        state.w104 = state.w29 & ~state.w104;
        state.w104 = state.w139 ^ state.w104;
        state.w182 = state.w104 ^ state.w182;
        state.w104 = state.w71 & ~state.w29;
        state.w104 = state.w101 ^ state.w104;
        state.w104 &= ~state.w45;
        state.w104 = state.w127 ^ state.w104;
        state.w130 = state.w104 ^ state.w130;
        state.w175 = state.w29 | state.w175;
        state.w175 = state.w71 ^ state.w175;
        state.w27 = state.w175 ^ state.w27;
        state.w27 = state.w53 & ~state.w27;
        state.w27 = state.w151 ^ state.w27;
        // (w7 & ~w29) ^ w7 reduces to w7 & w29; w151 then becomes w29 ^ (that & ~w45), is masked
        // by w53 and is XORed with w73.
        state.w151 = state.w7 & ~state.w29;
        state.w151 = state.w7 ^ state.w151;
        state.w151 &= ~state.w45;
        state.w151 = state.w29 ^ state.w151;
        state.w151 = state.w53 & state.w151;
        state.w151 = state.w73 ^ state.w151;
        // w172 is trimmed by w29 and w45 in place, so every earlier read of it as w7 & ~w37 has to
        // come before this point.
        state.w172 &= ~state.w29;
        state.w172 &= state.w45;
        state.w172 = state.w53 & ~state.w172;
        state.w172 = state.w94 ^ state.w172;
        // w94 = w108 & w93 & ~w132 feeds both w185 and w74, which are masked by w187 and w140 and
        // combined into the value folded into w23.
        state.w94 = state.w93 & ~state.w132;
        state.w94 = state.w108 & state.w94;
        state.w185 = state.w94 ^ state.w185;
        state.w185 |= state.w187;
        state.w185 = state.w99 ^ state.w185;
        state.w185 &= ~state.w140;
        state.w74 = state.w94 ^ state.w74;
        state.w74 |= state.w187;
        state.w74 = state.w85 ^ state.w74;
        state.w185 = state.w74 ^ state.w185;
        state.w23 ^= state.w185;
        // w91 still holds the w154 ^ w5 it was given earlier, so it ends as w33 & ~(w154 ^ w5).
        state.w91 = state.w33 & ~state.w91;
    }
}
