/*
 * Advances a CipherState, reached through the reference given to the constructor, by one fixed,
 * straight-line boolean circuit over its numbered words. Only AND, OR, XOR and AND-NOT appear, so
 * each bit position of the words evolves on its own, as one lane of a bitsliced computation. Some
 * words are updated by XOR-folding a newly computed value into them. Others are overwritten again
 * and again as scratch between those folds. The assignment order is the whole algorithm: each
 * statement reads values written by earlier ones, so any reordering, or any other code changing
 * the same CipherState during a call, gives a different result.
 */
package com;

/**
 * Holds nothing but the state reference, so several instances built on one CipherState all advance
 * that same object.
 */
final class BitsliceTransform implements BlockTransform
{
    /**
     * The object every transform call mutates in place; only the constructor assigns this field.
     */
    private CipherState state;
    
    /**
     * Keeps the reference as given, with no copy and no null check; a null state makes the first
     * statement of transform throw NullPointerException.
     */
    BitsliceTransform(CipherState state)
    {
        this.state = state;
    }

    /**
     * Advances the shared state by one fixed boolean circuit over its
     * bitsliced words (each sN field holds one word). Neither buffer is
     * read or written.
     *
     * @param input not used.
     * @param output not used.
     */
    @Override
    public final void transform(
            byte[]  input,
            byte[]  output)
    {
        // s67 is built in four steps: keep its bits where s34 is 0, XOR with s139, OR with s105,
        // XOR with s69. On 4-bit lanes with s67=1100, s34=1010, s139=0011, s105=0000 and s69=0001
        // this gives 0100, 0111, 0111 and then 0110. Because the operators act bit by bit, every
        // lane of the word runs the same circuit independently. s34 is read here with its value
        // from before the call.
        state.s67 = state.s67 &~state.s34;
        state.s67 = state.s139 ^ state.s67;
        state.s67 = state.s105 | state.s67;
        state.s67 = state.s69 ^ state.s67;
        // The new s67 is folded into s64, and that updated s64 is folded into s45, so s45 changes
        // by s67 ^ old s64. With the two statements swapped, s45 would take only the old s64 and
        // s67 would not reach it.
        state.s64 = state.s67 ^ state.s64;
        state.s45 = state.s64 ^ state.s45;
        // s114 becomes (((s2 | s114) ^ s94) | s34) ^ s152. It then drives s96 through an XOR with
        // s96, an AND with s10 and an XOR with s141, and the result is folded into s43. s2 and s10
        // still hold their values from before the call here; both are rewritten much later.
        state.s114 = state.s2 | state.s114;
        state.s114 = state.s94 ^ state.s114;
        state.s114 = state.s114 | state.s34;
        state.s114 = state.s152 ^ state.s114;
        state.s96 = state.s114 ^ state.s96;
        state.s96 = state.s10 & state.s96;
        state.s96 = state.s141 ^ state.s96;
        state.s43 = state.s96 ^ state.s43;
        // This value of s78 exists only to be folded into s30, because s78 is reused as scratch
        // right after. Later reads of s30 see the updated word until s30 is XORed again further
        // down.
        state.s78 = state.s116 ^ state.s78;
        state.s30 = state.s78 ^ state.s30;
        // s78 now holds s30 & s0. The statements that follow build many intermediates from s30,
        // s0, s62 and s54 and write them into words whose previous contents are no longer needed
        // at this point, such as s116, s96, s141 and s114.
        state.s78 = state.s30 & state.s0;
        state.s116 = state.s62 &~state.s78;
        // s96 and s141 get the same product s62 & s78. s141 is turned at once into s54 &~ (s62 &
        // s78), while s96 keeps the plain product for a later XOR, so the expression is computed
        // twice instead of copied.
        state.s96 = state.s62 & state.s78;
        state.s141 = state.s62 & state.s78;
        state.s141 = state.s54 &~state.s141;
        state.s114 = state.s54 & state.s78;
        state.s152 = state.s0 &~state.s78;
        // s62 &~ s152 is written to s94, s64 and s67 before s152 itself takes the same expression,
        // so s152 must be overwritten last. With s62=1110 and s152=0110 each copy is 1000. If s152
        // were replaced first, the later copies would read s62 &~ 1000 = 0110 instead.
        state.s94 = state.s62 &~state.s152;
        state.s64 = state.s62 &~state.s152;
        state.s64 = state.s30 ^ state.s64;
        state.s67 = state.s62 &~state.s152;
        state.s67 = state.s78 ^ state.s67;
        state.s67 = state.s67 | state.s54;
        state.s152 = state.s62 &~state.s152;
        // s69 = ((s30 | s160) ^ s163) ^ s38 is short-lived: the s139 chain below consumes it, and
        // then s69 is reused for another term.
        state.s69 = state.s30 | state.s160;
        state.s69 = state.s163 ^ state.s69;
        state.s69 = state.s69 ^ state.s38;
        // s139 = ((((s108 &~ s30) & s38) ^ s163) &~ s6) ^ s69. It needs the s69 just computed,
        // which is why that term comes first and why s69 is free to be overwritten afterwards.
        state.s139 = state.s108 &~state.s30;
        state.s139 = state.s139 & state.s38;
        state.s139 = state.s163 ^ state.s139;
        state.s139 = state.s139 &~state.s6;
        state.s139 = state.s69 ^ state.s139;
        state.s69 = state.s160 &~state.s30;
        state.s69 = state.s59 ^ state.s69;
        state.s69 = state.s69 & state.s38;
        // s97 = s30 | s0 feeds s87, s111, s162 and s116 before s97 is overwritten with s116 ^ s54.
        // Any new reader of s30 | s0 has to sit before that overwrite.
        state.s97 = state.s30 | state.s0;
        state.s87 = state.s62 &~state.s97;
        state.s87 = state.s97 ^ state.s87;
        state.s87 = state.s54 &~state.s87;
        state.s111 = state.s62 & state.s97;
        state.s111 = state.s30 ^ state.s111;
        state.s114 = state.s111 ^ state.s114;
        state.s114 = state.s38 | state.s114;
        state.s111 = state.s54 & state.s111;
        state.s162 = state.s97 | state.s54;
        state.s116 = state.s97 ^ state.s116;
        state.s97 = state.s116 ^ state.s54;
        // s18 = s30 &~ s0 is the bits of s30 with no matching bit in s0. It is combined into s152,
        // s130, s96 and s116, and then narrowed to s62 & s18.
        state.s18 = state.s30 &~state.s0;
        state.s152 = state.s18 ^ state.s152;
        state.s152 = state.s152 &~state.s54;
        state.s152 = state.s153 ^ state.s152;
        state.s130 = state.s18 ^ state.s62;
        state.s111 = state.s130 ^ state.s111;
        state.s130 = state.s18 &~state.s54;
        state.s130 = state.s116 ^ state.s130;
        state.s130 = state.s38 | state.s130;
        state.s96 = state.s18 ^ state.s96;
        state.s116 = state.s62 & state.s18;
        state.s116 = state.s78 ^ state.s116;
        state.s116 = state.s54 &~state.s116;
        state.s116 = state.s96 ^ state.s116;
        state.s116 = state.s116 &~state.s38;
        state.s116 = state.s97 ^ state.s116;
        state.s18 = state.s62 & state.s18;
        // s97 is reused as s30 ^ s0 and XORed with s62 & (s30 &~ s0). With s30=1100, s0=1010 and
        // s62=1111: s30 &~ s0 = 0100, AND with s62 keeps 0100, s30 ^ s0 = 0110, and the XOR leaves
        // s18 = 0010.
        state.s97 = state.s30 ^ state.s0;
        state.s18 = state.s97 ^ state.s18;
        state.s67 = state.s18 ^ state.s67;
        state.s67 = state.s67 &~state.s38;
        state.s96 = state.s62 & state.s97;
        state.s96 = state.s78 ^ state.s96;
        state.s99 = state.s62 &~state.s97;
        state.s99 = state.s78 ^ state.s99;
        // s60 ^ (s60 &~ s30) equals s60 & s30, since the XOR removes the bits where s30 is 0. That
        // term is masked by s38, mixed with s30, masked by s6 and mixed with s30 again, and s14 &~
        // of the result goes into s78 for the later s94 and s29 updates.
        state.s78 = state.s60 &~state.s30;
        state.s78 = state.s60 ^ state.s78;
        state.s78 = state.s78 & state.s38;
        state.s78 = state.s30 ^ state.s78;
        state.s78 = state.s78 &~state.s6;
        state.s78 = state.s30 ^ state.s78;
        state.s78 = state.s14 &~state.s78;
        // s147 = s0 &~ s30, the mirror of s18. s62 & s147 is recomputed into s144 and twice into
        // s99, because each copy is transformed differently before the next one is needed.
        state.s147 = state.s0 &~state.s30;
        state.s144 = state.s62 & state.s147;
        state.s66 = state.s54 &~state.s144;
        state.s66 = state.s64 ^ state.s66;
        state.s66 = state.s38 | state.s66;
        state.s66 = state.s111 ^ state.s66;
        state.s144 = state.s54 & state.s144;
        state.s144 = state.s99 ^ state.s144;
        state.s99 = state.s62 & state.s147;
        state.s99 = state.s97 ^ state.s99;
        state.s141 = state.s99 ^ state.s141;
        state.s141 = state.s38 | state.s141;
        state.s99 = state.s62 & state.s147;
        state.s99 = state.s147 ^ state.s99;
        state.s99 = state.s54 & state.s99;
        state.s99 = state.s18 ^ state.s99;
        state.s130 = state.s99 ^ state.s130;
        // s130 is masked by s46 and XORed with s66, then folded into s121. s121 immediately widens
        // s161 (OR), clears bits of s76 (AND-NOT) and is ORed with s157 into s130.
        state.s130 = state.s46 & state.s130;
        state.s130 = state.s66 ^ state.s130;
        state.s121 = state.s130 ^ state.s121;
        state.s161 = state.s121 | state.s161;
        state.s76 = state.s76 &~state.s121;
        // s157 is read here with its value from before the call; it is first rewritten in the s51
        // block below.
        state.s130 = state.s121 | state.s157;
        state.s66 = state.s54 & state.s147;
        state.s66 = state.s153 ^ state.s66;
        state.s66 = state.s66 &~state.s38;
        state.s66 = state.s144 ^ state.s66;
        state.s66 = state.s46 &~state.s66;
        state.s66 = state.s116 ^ state.s66;
        // s9 takes the fold of s66. The block that follows builds its intermediates mainly from
        // s9, s134, s115 and s89 and feeds s137, s151, s158, s18, s111 and s164.
        state.s9 = state.s66 ^ state.s9;
        state.s66 = state.s9 & state.s134;
        // s116 and s144 both receive s66 &~ s115. Later s116 is XORed with s74 and s144 with s151
        // &~ s9, so they split into different terms.
        state.s116 = state.s66 &~state.s115;
        state.s144 = state.s66 &~state.s115;
        state.s137 = state.s66 ^ state.s137;
        state.s66 = state.s9 &~state.s134;
        state.s153 = state.s66 &~state.s115;
        state.s153 = state.s66 ^ state.s153;
        state.s99 = state.s66 ^ state.s115;
        state.s18 = state.s89 &~state.s99;
        state.s97 = state.s89 & state.s99;
        state.s97 = state.s137 ^ state.s97;
        state.s66 = state.s66 & state.s89;
        state.s66 = state.s153 ^ state.s66;
        state.s153 = state.s134 ^ state.s9;
        state.s137 = state.s153 &~state.s89;
        state.s151 = state.s153 ^ state.s151;
        state.s111 = state.s89 & state.s151;
        state.s64 = state.s89 &~state.s151;
        state.s64 = state.s9 ^ state.s64;
        // s74 = s134 | s9, and s74 &~ s9 equals s134 &~ s9. With s134=1010 and s9=0110: s74=1110,
        // and 1110 &~ 0110 = 1000, the same as 1010 &~ 0110.
        state.s74 = state.s134 | state.s9;
        state.s124 = state.s74 &~state.s9;
        state.s143 = state.s89 | state.s124;
        state.s143 = state.s99 ^ state.s143;
        state.s164 = state.s124 ^ state.s164;
        state.s124 = state.s164 & state.s89;
        state.s124 = state.s9 ^ state.s124;
        state.s164 = state.s164 & state.s89;
        state.s116 = state.s74 ^ state.s116;
        state.s164 = state.s116 ^ state.s164;
        state.s86 = state.s74 ^ state.s86;
        state.s86 = state.s86 &~state.s89;
        state.s116 = state.s9 &~state.s115;
        state.s116 = state.s134 ^ state.s116;
        state.s116 = state.s116 &~state.s89;
        state.s116 = state.s151 ^ state.s116;
        state.s151 = state.s134 &~state.s9;
        state.s144 = state.s151 ^ state.s144;
        state.s18 = state.s144 ^ state.s18;
        state.s144 = state.s151 &~state.s115;
        state.s144 = state.s74 ^ state.s144;
        state.s111 = state.s144 ^ state.s111;
        state.s137 = state.s144 ^ state.s137;
        state.s151 = state.s151 &~state.s115;
        state.s151 = state.s9 ^ state.s151;
        state.s158 = state.s151 ^ state.s158;
        // s151 is reused as s9 ^ s115, ORed with s89 and XORed with s153 (s134 ^ s9), after its
        // previous value has already been folded into s158.
        state.s151 = state.s9 ^ state.s115;
        state.s151 = state.s89 | state.s151;
        state.s151 = state.s153 ^ state.s151;
        // s94 = ((s147 ^ s94) & s54) ^ s96, folded into s67. s94 is then rebuilt on its own terms.
        state.s94 = state.s147 ^ state.s94;
        state.s94 = state.s54 & state.s94;
        state.s94 = state.s96 ^ state.s94;
        state.s67 = state.s94 ^ state.s67;
        // The form x ^ ((x ^ y) &~ m) is a per-bit select: where m is 0 the bits of x cancel and y
        // remains; where m is 1 the masked term is 0 and x remains. Here it picks s30 where s38 is
        // 0 and s126 where s38 is 1, before the OR with s6.
        state.s94 = state.s126 ^ state.s30;
        state.s94 = state.s94 &~state.s38;
        state.s94 = state.s126 ^ state.s94;
        state.s94 = state.s6 | state.s94;
        // s126 is reused as s60 &~ s30. It feeds the fold into s65 (then ORed with s6) and the s96
        // chain.
        state.s126 = state.s60 &~state.s30;
        state.s65 = state.s126 ^ state.s65;
        state.s65 = state.s6 | state.s65;
        state.s96 = state.s126 & state.s38;
        state.s96 = state.s163 ^ state.s96;
        state.s96 = state.s6 | state.s96;
        state.s96 = state.s126 ^ state.s96;
        state.s96 = state.s14 & state.s96;
        state.s96 = state.s139 ^ state.s96;
        // s96 takes s33 after the s139 and s14 terms; s33 still holds its value from before the
        // call here. s96 then acts as the selector for the next group, masking s164, s18, s64,
        // s111, s124 and s86 and combining with s41, s57 and s3.
        state.s96 = state.s96 ^ state.s33;
        state.s164 = state.s164 &~state.s96;
        state.s164 = state.s137 ^ state.s164;
        // s137 = s96 &~ s41. s139 takes s57 & s137, and s137 ^ s57 is folded into s13. After that
        // s137 is reused as s41 | s96.
        state.s137 = state.s96 &~state.s41;
        state.s139 = state.s57 & state.s137;
        state.s137 = state.s137 ^ state.s57;
        state.s13 = state.s137 ^ state.s13;
        state.s158 = state.s158 | state.s96;
        state.s137 = state.s41 | state.s96;
        state.s126 = state.s57 &~state.s137;
        state.s126 = state.s96 ^ state.s126;
        state.s126 = state.s126 & state.s3;
        state.s163 = state.s57 & state.s137;
        state.s147 = state.s57 &~state.s137;
        state.s153 = state.s3 &~state.s147;
        state.s153 = state.s128 ^ state.s153;
        state.s128 = state.s137 &~state.s96;
        state.s144 = state.s137 ^ state.s57;
        state.s74 = state.s3 | state.s144;
        state.s131 = state.s137 ^ state.s131;
        state.s126 = state.s131 ^ state.s126;
        state.s131 = state.s96 & state.s41;
        state.s99 = state.s3 | state.s131;
        state.s100 = state.s131 ^ state.s57;
        state.s100 = state.s100 ^ state.s3;
        state.s138 = state.s96 &~state.s131;
        state.s139 = state.s138 ^ state.s139;
        state.s72 = state.s138 ^ state.s72;
        state.s72 = state.s3 | state.s72;
        state.s72 = state.s57 ^ state.s72;
        state.s150 = state.s138 ^ state.s150;
        state.s138 = state.s3 &~state.s150;
        // s106 = s41 ^ s96 is read twice into s57 & s106 (for s155 and s150) before s106 is
        // overwritten with s57 &~ s106. Both reads must stay before that overwrite.
        state.s106 = state.s41 ^ state.s96;
        state.s163 = state.s106 ^ state.s163;
        state.s163 = state.s3 | state.s163;
        state.s155 = state.s57 & state.s106;
        state.s155 = state.s131 ^ state.s155;
        state.s155 = state.s155 &~state.s3;
        state.s155 = state.s150 ^ state.s155;
        state.s150 = state.s57 & state.s106;
        state.s150 = state.s128 ^ state.s150;
        state.s150 = state.s3 &~state.s150;
        state.s106 = state.s57 &~state.s106;
        state.s106 = state.s137 ^ state.s106;
        state.s106 = state.s3 | state.s106;
        state.s106 = state.s147 ^ state.s106;
        // s79 takes s96, and the updated s79 is then XORed into both s163 and s127.
        state.s79 = state.s96 ^ state.s79;
        state.s163 = state.s79 ^ state.s163;
        state.s127 = state.s79 ^ state.s127;
        state.s124 = state.s96 | state.s124;
        state.s124 = state.s66 ^ state.s124;
        state.s66 = state.s3 &~state.s96;
        state.s66 = state.s139 ^ state.s66;
        state.s18 = state.s18 &~state.s96;
        state.s18 = state.s97 ^ state.s18;
        state.s64 = state.s64 &~state.s96;
        state.s64 = state.s151 ^ state.s64;
        state.s151 = state.s57 &~state.s96;
        state.s151 = state.s96 ^ state.s151;
        state.s150 = state.s151 ^ state.s150;
        state.s151 = state.s3 | state.s151;
        state.s111 = state.s111 &~state.s96;
        state.s111 = state.s116 ^ state.s111;
        state.s86 = state.s96 | state.s86;
        state.s86 = state.s143 ^ state.s86;
        // s143 and s59 are built from s75, s108, s160 and s59 masked against s30 and s38. s160 is
        // read here before it is reassigned to s30 ^ s62 a few statements later.
        state.s143 = state.s75 &~state.s30;
        state.s143 = state.s59 ^ state.s143;
        state.s59 = state.s143 & state.s38;
        state.s71 = state.s143 ^ state.s71;
        state.s143 = state.s108 &~state.s30;
        state.s143 = state.s160 ^ state.s143;
        state.s59 = state.s143 ^ state.s59;
        state.s59 = state.s6 | state.s59;
        state.s75 = state.s75 &~state.s30;
        state.s75 = state.s108 ^ state.s75;
        state.s75 = state.s75 & state.s38;
        state.s160 = state.s30 ^ state.s62;
        state.s162 = state.s160 ^ state.s162;
        state.s141 = state.s162 ^ state.s141;
        state.s87 = state.s160 ^ state.s87;
        state.s114 = state.s87 ^ state.s114;
        state.s114 = state.s46 &~state.s114;
        state.s114 = state.s67 ^ state.s114;
        // s11 takes s114, which is (s46 &~ (s87 ^ s114)) ^ s67. s11 is read again only near the
        // end of the method, as a mask on s160.
        state.s11 = state.s114 ^ state.s11;
        // s114 is reused as (s30 | s60) ^ s92 and is added to both s69 and s75; the same s30 | s60
        // is recomputed for s75 right after.
        state.s114 = state.s30 | state.s60;
        state.s114 = state.s92 ^ state.s114;
        state.s69 = state.s114 ^ state.s69;
        state.s75 = state.s114 ^ state.s75;
        state.s59 = state.s75 ^ state.s59;
        state.s75 = state.s30 | state.s60;
        state.s75 = state.s22 ^ state.s75;
        state.s75 = state.s75 &~state.s38;
        state.s75 = state.s6 | state.s75;
        state.s75 = state.s69 ^ state.s75;
        state.s75 = state.s14 &~state.s75;
        state.s69 = state.s30 | state.s108;
        state.s69 = state.s38 & state.s69;
        state.s69 = state.s143 ^ state.s69;
        state.s94 = state.s69 ^ state.s94;
        state.s78 = state.s94 ^ state.s78;
        // s29 takes s78. s78 is then reused as s45 ^ s29, where s45 carries the fold it received
        // at the start of the method.
        state.s29 = state.s78 ^ state.s29;
        state.s78 = state.s45 ^ state.s29;
        // s95 and s113 are split by s121: s113 ^ (s95 &~ s121) goes into s34, and s113 ^ (s121 &~
        // s95) goes into s149. s34 was read with its entry value at the start; reads of s34 from
        // here on see the new word.
        state.s95 = state.s29 | state.s95;
        state.s95 = state.s73 ^ state.s95;
        state.s73 = state.s95 &~state.s121;
        state.s95 = state.s121 &~state.s95;
        state.s113 = state.s113 &~state.s29;
        state.s113 = state.s110 ^ state.s113;
        state.s73 = state.s113 ^ state.s73;
        state.s34 = state.s73 ^ state.s34;
        state.s95 = state.s113 ^ state.s95;
        state.s149 = state.s95 ^ state.s149;
        // Same two-way split as the s34/s149 pair, this time with s145 and s107: s107 ^ (s145 &~
        // s121) goes into s62, and s107 ^ (s121 &~ s145) goes into s52.
        state.s145 = state.s145 &~state.s29;
        state.s145 = state.s85 ^ state.s145;
        state.s85 = state.s145 &~state.s121;
        state.s145 = state.s121 &~state.s145;
        // With s29=1100 and s45=1010: s95 = s45 &~ s29 = 0010, s110 = s45 & s29 = 1000, s94 = s29
        // &~ s110 = 0100 (equal to s29 &~ s45), and s143 = (s29 | s45) &~ s29 = 0010, equal to
        // s95.
        state.s95 = state.s45 &~state.s29;
        state.s113 = state.s95 &~state.s37;
        state.s73 = state.s95 &~state.s37;
        state.s110 = state.s45 & state.s29;
        state.s94 = state.s29 &~state.s110;
        state.s69 = state.s37 | state.s94;
        state.s143 = state.s29 | state.s45;
        state.s143 = state.s143 &~state.s29;
        state.s107 = state.s29 | state.s107;
        state.s107 = state.s120 ^ state.s107;
        state.s85 = state.s107 ^ state.s85;
        state.s62 = state.s85 ^ state.s62;
        state.s145 = state.s107 ^ state.s145;
        state.s52 = state.s145 ^ state.s52;
        state.s145 = state.s29 &~state.s45;
        // s122 takes s30. The s68 term built from it, s38, s152, s46 and s141 is folded into s61.
        // s61 then drives the block of products with s15, s23, s31, s7 and s39.
        state.s122 = state.s30 ^ state.s122;
        state.s68 = state.s122 ^ state.s68;
        state.s68 = state.s68 &~state.s38;
        state.s68 = state.s152 ^ state.s68;
        state.s68 = state.s46 & state.s68;
        state.s68 = state.s141 ^ state.s68;
        state.s61 = state.s68 ^ state.s61;
        state.s68 = state.s31 | state.s61;
        // s15 &~ s61 and s15 & s61 are each computed several times into different words, because
        // each copy is transformed differently before it is read again.
        state.s141 = state.s15 &~state.s61;
        state.s152 = state.s15 &~state.s61;
        state.s122 = state.s15 & state.s61;
        state.s122 = state.s31 &~state.s122;
        state.s133 = state.s61 ^ state.s133;
        state.s107 = state.s61 &~state.s23;
        state.s85 = state.s15 & state.s107;
        // s61 &~ (s61 &~ s23) equals s61 & s23, the same value that s67 receives shortly after.
        // With s61=1110 and s23=0110: s107=1000, and s120 = 1110 &~ 1000 = 0110 = s61 & s23.
        state.s120 = state.s61 &~state.s107;
        state.s114 = state.s31 &~state.s120;
        state.s92 = state.s15 &~state.s107;
        state.s92 = state.s107 ^ state.s92;
        state.s67 = state.s61 & state.s23;
        state.s87 = state.s67 ^ state.s15;
        state.s68 = state.s87 ^ state.s68;
        state.s87 = state.s87 & state.s31;
        state.s160 = state.s15 & state.s61;
        state.s162 = state.s15 &~state.s61;
        state.s162 = state.s162 & state.s31;
        state.s162 = state.s140 ^ state.s162;
        state.s162 = state.s7 &~state.s162;
        state.s140 = state.s15 &~state.s61;
        state.s140 = state.s107 ^ state.s140;
        state.s107 = state.s15 & state.s61;
        state.s107 = state.s67 ^ state.s107;
        state.s116 = state.s107 & state.s31;
        // s107 ^ (s107 &~ s31) equals s107 & s31, so s97 starts from the same bits as s116 before
        // being masked by s7 and ORed with s39.
        state.s97 = state.s107 &~state.s31;
        state.s97 = state.s107 ^ state.s97;
        state.s97 = state.s7 & state.s97;
        state.s97 = state.s39 | state.s97;
        state.s107 = state.s15 & state.s61;
        state.s139 = state.s15 &~state.s61;
        state.s139 = state.s67 ^ state.s139;
        state.s139 = state.s139 & state.s31;
        state.s139 = state.s133 ^ state.s139;
        state.s139 = state.s7 & state.s139;
        // s133 is reused as s23 ^ s61; its earlier content was already folded into s139. Later it
        // becomes s23 &~ s61.
        state.s133 = state.s23 ^ state.s61;
        state.s107 = state.s133 ^ state.s107;
        state.s107 = state.s107 &~state.s31;
        state.s107 = state.s140 ^ state.s107;
        state.s67 = state.s15 &~state.s133;
        state.s67 = state.s67 & state.s31;
        state.s141 = state.s133 ^ state.s141;
        state.s116 = state.s141 ^ state.s116;
        state.s116 = state.s7 & state.s116;
        state.s116 = state.s68 ^ state.s116;
        state.s87 = state.s133 ^ state.s87;
        state.s136 = state.s87 ^ state.s136;
        // s87 = s61 &~ s110 reads s110 = s45 & s29 from the s29 block.
        state.s87 = state.s61 &~state.s110;
        state.s133 = state.s23 &~state.s61;
        state.s68 = state.s31 &~state.s133;
        state.s68 = state.s140 ^ state.s68;
        state.s68 = state.s7 & state.s68;
        state.s152 = state.s133 ^ state.s152;
        state.s140 = state.s31 &~state.s152;
        state.s140 = state.s120 ^ state.s140;
        state.s68 = state.s140 ^ state.s68;
        state.s68 = state.s68 &~state.s39;
        state.s68 = state.s116 ^ state.s68;
        state.s50 = state.s68 ^ state.s50;
        state.s152 = state.s31 &~state.s152;
        state.s152 = state.s92 ^ state.s152;
        state.s162 = state.s152 ^ state.s162;
        state.s152 = state.s133 | state.s61;
        state.s160 = state.s152 ^ state.s160;
        state.s122 = state.s160 ^ state.s122;
        state.s122 = state.s7 & state.s122;
        state.s122 = state.s114 ^ state.s122;
        state.s122 = state.s122 | state.s39;
        state.s122 = state.s136 ^ state.s122;
        // s122 takes s28 last; s28 still holds its entry value here. The result is read later as a
        // mask with s60 and s6.
        state.s122 = state.s122 ^ state.s28;
        state.s85 = state.s152 ^ state.s85;
        state.s67 = state.s85 ^ state.s67;
        state.s139 = state.s67 ^ state.s139;
        state.s139 = state.s139 &~state.s39;
        state.s139 = state.s162 ^ state.s139;
        // s54 takes s139. Earlier reads of s54 used the entry value; the later s54 &~ s0 products
        // see this updated word.
        state.s54 = state.s139 ^ state.s54;
        state.s139 = state.s15 & state.s133;
        state.s139 = state.s133 ^ state.s139;
        state.s139 = state.s7 &~state.s139;
        state.s139 = state.s107 ^ state.s139;
        state.s97 = state.s139 ^ state.s97;
        // s32 takes s97. s32 is then used against s16 and s0 further down.
        state.s32 = state.s97 ^ state.s32;
        // s108 becomes s71 ^ (s6 | ((s60 ^ (s108 &~ s30)) & s38)), is merged into s75, and that
        // sum is folded into s55. s48 and s91 are then cleared where s55 is set or unset
        // respectively.
        state.s108 = state.s108 &~state.s30;
        state.s108 = state.s60 ^ state.s108;
        state.s108 = state.s108 & state.s38;
        state.s108 = state.s6 | state.s108;
        state.s108 = state.s71 ^ state.s108;
        state.s75 = state.s108 ^ state.s75;
        state.s55 = state.s75 ^ state.s55;
        state.s48 = state.s48 &~state.s55;
        state.s91 = state.s55 &~state.s91;
        // s75 is reused as s38 &~ (s30 | s60). Through s65, masked by s14 and mixed with s59, it
        // is folded into s51, and s51 is folded into s142.
        state.s75 = state.s30 | state.s60;
        state.s75 = state.s38 &~state.s75;
        state.s65 = state.s75 ^ state.s65;
        state.s65 = state.s14 & state.s65;
        state.s65 = state.s59 ^ state.s65;
        state.s51 = state.s65 ^ state.s51;
        state.s142 = state.s51 ^ state.s142;
        // s51 now drives a block with s5, s27 and s121 that feeds s133, s161, s76, s130, s59, s152
        // and s139.
        state.s65 = state.s5 | state.s51;
        state.s59 = state.s27 | state.s65;
        state.s59 = state.s121 | state.s59;
        state.s65 = state.s27 | state.s65;
        state.s75 = state.s51 &~state.s5;
        state.s108 = state.s75 &~state.s27;
        state.s71 = state.s75 &~state.s121;
        state.s97 = state.s75 ^ state.s27;
        state.s97 = state.s97 ^ state.s121;
        // s51 &~ (s51 &~ s5) equals s51 & s5, the same value s162 receives later in this block.
        state.s139 = state.s51 &~state.s75;
        state.s107 = state.s121 | state.s139;
        state.s107 = state.s51 ^ state.s107;
        state.s133 = state.s139 ^ state.s27;
        state.s133 = state.s133 &~state.s121;
        // s133 reads s157 with its entry value. s157 is first reassigned as s27 | s75 a few
        // statements later, so this read has to stay before that.
        state.s133 = state.s157 ^ state.s133;
        state.s65 = state.s139 ^ state.s65;
        state.s65 = state.s65 &~state.s121;
        state.s65 = state.s51 ^ state.s65;
        state.s139 = state.s75 &~state.s27;
        // s157 = s27 | s75 is folded into s76 and is then rebuilt from s51, s67, s121 and s162,
        // for use with s35 near the end.
        state.s157 = state.s27 | state.s75;
        state.s76 = state.s157 ^ state.s76;
        state.s157 = state.s51 &~state.s27;
        state.s162 = state.s51 & state.s5;
        state.s67 = state.s5 ^ state.s51;
        state.s85 = state.s67 &~state.s27;
        state.s85 = state.s162 ^ state.s85;
        state.s161 = state.s85 ^ state.s161;
        state.s85 = state.s67 &~state.s27;
        state.s85 = state.s75 ^ state.s85;
        state.s157 = state.s67 ^ state.s157;
        state.s157 = state.s121 | state.s157;
        state.s75 = state.s5 &~state.s51;
        state.s162 = state.s27 | state.s75;
        state.s162 = state.s67 ^ state.s162;
        state.s157 = state.s162 ^ state.s157;
        state.s162 = state.s27 | state.s75;
        state.s162 = state.s5 ^ state.s162;
        state.s152 = state.s121 | state.s162;
        state.s71 = state.s162 ^ state.s71;
        // s162 = s75 | s51 equals s5 | s51, since s75 is s5 &~ s51. s162 &~ s27 is then taken
        // three times, each copy going a different way.
        state.s162 = state.s75 | state.s51;
        state.s136 = state.s162 &~state.s27;
        state.s130 = state.s136 ^ state.s130;
        state.s59 = state.s136 ^ state.s59;
        state.s136 = state.s162 &~state.s27;
        state.s136 = state.s51 ^ state.s136;
        state.s152 = state.s136 ^ state.s152;
        state.s136 = state.s162 &~state.s27;
        state.s136 = state.s67 ^ state.s136;
        state.s136 = state.s121 | state.s136;
        state.s139 = state.s162 ^ state.s139;
        state.s136 = state.s139 ^ state.s136;
        state.s139 = state.s75 &~state.s27;
        state.s139 = state.s67 ^ state.s139;
        state.s139 = state.s121 | state.s139;
        state.s139 = state.s142 ^ state.s139;
        state.s108 = state.s75 ^ state.s108;
        state.s108 = state.s108 ^ state.s121;
        // Every word read in these statements still holds its value from before the call. s1 and
        // s25 are narrowed by AND-NOT, and the result goes through s80 into s12.
        state.s1 = state.s17 &~state.s1;
        state.s25 = state.s1 &~state.s25;
        state.s25 = state.s33 &~state.s25;
        state.s80 = state.s25 ^ state.s80;
        state.s80 = state.s80 | state.s63;
        state.s80 = state.s103 ^ state.s80;
        // s12 takes s80 and then drives a block with s4, s112, s146, s20, s36 and s28, which
        // produces s129, s70, s77 and s33.
        state.s12 = state.s80 ^ state.s12;
        state.s80 = state.s12 &~state.s101;
        state.s80 = state.s80 &~state.s36;
        state.s103 = state.s12 & state.s4;
        state.s103 = state.s20 ^ state.s103;
        state.s25 = state.s4 ^ state.s12;
        state.s33 = state.s12 &~state.s112;
        state.s33 = state.s112 ^ state.s33;
        state.s33 = state.s33 | state.s36;
        state.s1 = state.s12 & state.s4;
        state.s1 = state.s70 ^ state.s1;
        state.s70 = state.s12 &~state.s146;
        state.s70 = state.s112 ^ state.s70;
        state.s17 = state.s70 | state.s36;
        state.s17 = state.s25 ^ state.s17;
        state.s70 = state.s70 | state.s36;
        state.s70 = state.s1 ^ state.s70;
        state.s70 = state.s28 | state.s70;
        state.s1 = state.s12 &~state.s20;
        state.s1 = state.s98 ^ state.s1;
        state.s33 = state.s1 ^ state.s33;
        state.s104 = state.s12 & state.s104;
        state.s104 = state.s36 | state.s104;
        state.s1 = state.s12 &~state.s4;
        state.s1 = state.s146 ^ state.s1;
        state.s104 = state.s1 ^ state.s104;
        state.s70 = state.s104 ^ state.s70;
        state.s129 = state.s12 &~state.s129;
        state.s129 = state.s101 ^ state.s129;
        state.s80 = state.s129 ^ state.s80;
        state.s129 = state.s12 &~state.s146;
        state.s129 = state.s129 &~state.s36;
        state.s129 = state.s103 ^ state.s129;
        state.s129 = state.s129 &~state.s28;
        state.s129 = state.s17 ^ state.s129;
        // s146 is read several times in this block before it is overwritten with (s12 & s146) ^
        // s112, so this overwrite must remain after those reads.
        state.s146 = state.s12 & state.s146;
        state.s146 = state.s112 ^ state.s146;
        state.s77 = state.s146 ^ state.s77;
        state.s77 = state.s28 | state.s77;
        state.s77 = state.s33 ^ state.s77;
        // s33 becomes (s58 &~ s77) ^ s70 and is folded into s63. s63 then drives the products with
        // s31, s39, s55 and s47.
        state.s33 = state.s58 &~state.s77;
        state.s33 = state.s70 ^ state.s33;
        state.s63 = state.s33 ^ state.s63;
        state.s33 = state.s31 &~state.s63;
        state.s112 = state.s39 &~state.s33;
        state.s17 = state.s33 ^ state.s39;
        state.s17 = state.s17 &~state.s55;
        state.s103 = state.s39 & state.s33;
        state.s103 = state.s103 &~state.s55;
        state.s103 = state.s33 ^ state.s103;
        state.s101 = state.s31 &~state.s33;
        state.s104 = state.s39 &~state.s101;
        state.s104 = state.s101 ^ state.s104;
        state.s101 = state.s39 &~state.s101;
        state.s101 = state.s55 | state.s101;
        state.s1 = state.s39 &~state.s33;
        // s98 = s63 ^ s31 is read four times before being overwritten with s39 &~ s98.
        state.s98 = state.s63 ^ state.s31;
        state.s25 = state.s39 & state.s98;
        state.s25 = state.s33 ^ state.s25;
        state.s142 = state.s39 & state.s98;
        state.s67 = state.s98 ^ state.s39;
        state.s67 = state.s67 &~state.s55;
        state.s112 = state.s98 ^ state.s112;
        state.s101 = state.s112 ^ state.s101;
        state.s98 = state.s39 &~state.s98;
        state.s98 = state.s33 ^ state.s98;
        state.s48 = state.s98 ^ state.s48;
        state.s48 = state.s47 &~state.s48;
        state.s98 = state.s63 & state.s31;
        state.s98 = state.s39 & state.s98;
        state.s98 = state.s31 ^ state.s98;
        state.s98 = state.s55 | state.s98;
        state.s33 = state.s39 &~state.s63;
        state.s98 = state.s33 ^ state.s98;
        // s12 takes (s63 &~ s124) ^ s64, and s30 takes (s164 &~ s63) ^ s86. From here on, reads of
        // s30 see this second update.
        state.s124 = state.s63 &~state.s124;
        state.s124 = state.s64 ^ state.s124;
        state.s12 = state.s124 ^ state.s12;
        state.s164 = state.s164 &~state.s63;
        state.s164 = state.s86 ^ state.s164;
        state.s30 = state.s164 ^ state.s30;
        state.s164 = state.s63 | state.s31;
        state.s118 = state.s164 ^ state.s118;
        state.s124 = state.s55 &~state.s118;
        state.s124 = state.s104 ^ state.s124;
        state.s124 = state.s47 &~state.s124;
        state.s118 = state.s55 | state.s118;
        state.s64 = state.s55 &~state.s164;
        state.s64 = state.s112 ^ state.s64;
        state.s64 = state.s47 & state.s64;
        state.s112 = state.s39 & state.s63;
        state.s111 = state.s63 &~state.s111;
        state.s111 = state.s86 ^ state.s111;
        // s26 takes s111 and is paired with s34. s26 | (s34 &~ s26) in s114 and s26 | s34 in s92
        // hold the same bits: with s26=1100 and s34=1010, both give 1110.
        state.s26 = state.s111 ^ state.s26;
        state.s111 = state.s50 & state.s26;
        state.s86 = state.s34 ^ state.s26;
        state.s33 = state.s34 & state.s26;
        state.s162 = state.s34 &~state.s26;
        state.s114 = state.s26 | state.s162;
        state.s160 = state.s26 &~state.s34;
        state.s92 = state.s26 | state.s34;
        state.s68 = state.s39 &~state.s63;
        state.s68 = state.s63 ^ state.s68;
        state.s116 = state.s68 &~state.s55;
        // s158 = (s63 & s158) ^ s18 is folded into s40, and s123 takes s63 before it combines with
        // s91 and s67.
        state.s158 = state.s63 & state.s158;
        state.s158 = state.s18 ^ state.s158;
        state.s40 = state.s158 ^ state.s40;
        state.s123 = state.s63 ^ state.s123;
        state.s91 = state.s123 ^ state.s91;
        state.s67 = state.s123 ^ state.s67;
        state.s67 = state.s47 & state.s67;
        state.s67 = state.s91 ^ state.s67;
        state.s91 = state.s63 &~state.s31;
        state.s142 = state.s91 ^ state.s142;
        state.s17 = state.s142 ^ state.s17;
        state.s48 = state.s17 ^ state.s48;
        state.s125 = state.s91 ^ state.s125;
        state.s125 = state.s125 &~state.s55;
        state.s125 = state.s25 ^ state.s125;
        state.s125 = state.s47 & state.s125;
        state.s125 = state.s103 ^ state.s125;
        state.s125 = state.s89 | state.s125;
        state.s112 = state.s91 ^ state.s112;
        state.s112 = state.s47 &~state.s112;
        state.s112 = state.s101 ^ state.s112;
        state.s125 = state.s112 ^ state.s125;
        // s8 takes s125, which is built from s91, s55, s25, s47, s103 and s89 and then combined
        // with s112.
        state.s8 = state.s125 ^ state.s8;
        state.s125 = state.s39 & state.s91;
        state.s125 = state.s91 ^ state.s125;
        state.s125 = state.s125 &~state.s55;
        state.s125 = state.s164 ^ state.s125;
        state.s124 = state.s125 ^ state.s124;
        state.s124 = state.s124 &~state.s89;
        state.s124 = state.s48 ^ state.s124;
        state.s124 = state.s124 ^ state.s58;
        state.s1 = state.s91 ^ state.s1;
        state.s116 = state.s1 ^ state.s116;
        state.s64 = state.s116 ^ state.s64;
        state.s91 = state.s31 | state.s91;
        state.s116 = state.s91 ^ state.s39;
        state.s116 = state.s116 &~state.s55;
        state.s116 = state.s68 ^ state.s116;
        state.s116 = state.s47 &~state.s116;
        state.s116 = state.s98 ^ state.s116;
        state.s116 = state.s89 | state.s116;
        state.s116 = state.s67 ^ state.s116;
        // s60 takes s116. The updated s60 is then paired with s30 and s122.
        state.s60 = state.s116 ^ state.s60;
        // s60 ^ (s30 | s60) equals s30 &~ s60. With s30=1100 and s60=1010: 1110 ^ 1010 = 0100. s60
        // &~ s30 is then written to three words, and each is combined differently later.
        state.s116 = state.s30 | state.s60;
        state.s116 = state.s60 ^ state.s116;
        state.s67 = state.s60 &~state.s30;
        state.s98 = state.s60 &~state.s122;
        state.s68 = state.s60 &~state.s30;
        state.s1 = state.s30 | state.s60;
        state.s48 = state.s60 &~state.s30;
        state.s91 = state.s39 & state.s91;
        state.s91 = state.s164 ^ state.s91;
        state.s118 = state.s91 ^ state.s118;
        state.s118 = state.s47 & state.s118;
        state.s91 = state.s55 | state.s91;
        state.s91 = state.s104 ^ state.s91;
        state.s118 = state.s91 ^ state.s118;
        state.s118 = state.s118 &~state.s89;
        state.s118 = state.s64 ^ state.s118;
        // s10 takes s118. s10 was read with its entry value at the top; the s105 block below uses
        // this new value.
        state.s10 = state.s118 ^ state.s10;
        state.s77 = state.s77 &~state.s58;
        state.s77 = state.s70 ^ state.s77;
        // s53 takes (s77 &~ s58) ^ s70 and drives a block with s29, s45, s37, s110, s145, s78, s61
        // and s7.
        state.s53 = state.s77 ^ state.s53;
        state.s77 = state.s29 ^ state.s53;
        state.s77 = state.s77 &~state.s37;
        state.s70 = state.s53 & state.s110;
        state.s70 = state.s70 &~state.s37;
        state.s118 = state.s53 & state.s145;
        state.s118 = state.s78 ^ state.s118;
        state.s118 = state.s118 &~state.s37;
        state.s64 = state.s53 & state.s78;
        state.s64 = state.s78 ^ state.s64;
        state.s91 = state.s53 &~state.s29;
        state.s91 = state.s91 & state.s37;
        state.s104 = state.s53 &~state.s45;
        state.s113 = state.s104 ^ state.s113;
        state.s113 = state.s61 & state.s113;
        state.s104 = state.s53 &~state.s45;
        state.s104 = state.s94 ^ state.s104;
        state.s118 = state.s104 ^ state.s118;
        state.s113 = state.s118 ^ state.s113;
        state.s113 = state.s113 | state.s7;
        state.s118 = state.s95 ^ state.s53;
        state.s118 = state.s118 ^ state.s37;
        state.s104 = state.s53 &~state.s29;
        state.s104 = state.s29 ^ state.s104;
        state.s164 = state.s104 &~state.s37;
        state.s164 = state.s78 ^ state.s164;
        state.s104 = state.s37 | state.s104;
        state.s104 = state.s53 ^ state.s104;
        state.s104 = state.s61 & state.s104;
        state.s104 = state.s164 ^ state.s104;
        state.s113 = state.s104 ^ state.s113;
        // s2 takes s113. s2 &~ s149 is then taken three times for different terms.
        state.s2 = state.s113 ^ state.s2;
        state.s113 = state.s2 &~state.s149;
        state.s104 = state.s2 &~state.s149;
        state.s164 = state.s162 & state.s2;
        state.s164 = state.s10 | state.s164;
        state.s125 = state.s2 &~state.s149;
        state.s125 = state.s2 ^ state.s125;
        state.s112 = state.s86 &~state.s2;
        state.s101 = state.s2 &~state.s160;
        state.s101 = state.s101 &~state.s10;
        state.s103 = state.s53 &~state.s29;
        state.s103 = state.s110 ^ state.s103;
        state.s73 = state.s103 ^ state.s73;
        state.s73 = state.s61 & state.s73;
        state.s103 = state.s53 & state.s110;
        state.s103 = state.s78 ^ state.s103;
        state.s25 = state.s53 & state.s45;
        state.s91 = state.s25 ^ state.s91;
        state.s91 = state.s61 & state.s91;
        state.s91 = state.s70 ^ state.s91;
        state.s91 = state.s7 | state.s91;
        state.s25 = state.s37 | state.s25;
        state.s25 = state.s64 ^ state.s25;
        state.s73 = state.s25 ^ state.s73;
        state.s95 = state.s53 & state.s95;
        state.s95 = state.s29 ^ state.s95;
        state.s69 = state.s95 ^ state.s69;
        state.s69 = state.s61 &~state.s69;
        state.s145 = state.s145 ^ state.s53;
        state.s95 = state.s53 &~state.s110;
        state.s95 = state.s143 ^ state.s95;
        state.s95 = state.s37 &~state.s95;
        state.s95 = state.s103 ^ state.s95;
        state.s87 = state.s95 ^ state.s87;
        state.s91 = state.s87 ^ state.s91;
        // s4 takes s91, and s91 is reused as s12 & s4. s4, s26 and s50 then form many masked
        // products.
        state.s4 = state.s91 ^ state.s4;
        state.s91 = state.s12 & state.s4;
        state.s87 = state.s4 & state.s26;
        state.s95 = state.s50 & state.s87;
        state.s111 = state.s87 ^ state.s111;
        // s143 = s4 &~ s26, so s4 &~ s143 equals s4 & s26. With s4=1100 and s26=1010: s143=0100,
        // and s25 = 1000.
        state.s143 = state.s4 &~state.s26;
        state.s25 = state.s4 &~state.s143;
        state.s64 = state.s50 &~state.s25;
        state.s70 = state.s50 &~state.s143;
        state.s17 = state.s50 & state.s143;
        state.s142 = state.s50 & state.s143;
        state.s123 = state.s50 & state.s143;
        state.s123 = state.s26 ^ state.s123;
        state.s95 = state.s143 ^ state.s95;
        state.s158 = state.s50 & state.s143;
        state.s143 = state.s50 &~state.s143;
        state.s143 = state.s26 ^ state.s143;
        state.s18 = state.s50 &~state.s4;
        state.s18 = state.s4 ^ state.s18;
        state.s140 = state.s26 ^ state.s4;
        state.s70 = state.s140 ^ state.s70;
        state.s120 = state.s50 &~state.s140;
        state.s120 = state.s87 ^ state.s120;
        state.s87 = state.s50 & state.s140;
        state.s87 = state.s25 ^ state.s87;
        state.s25 = state.s26 | state.s4;
        state.s158 = state.s25 ^ state.s158;
        state.s64 = state.s25 ^ state.s64;
        state.s141 = state.s50 &~state.s4;
        state.s141 = state.s140 ^ state.s141;
        state.s79 = state.s50 &~state.s4;
        state.s79 = state.s25 ^ state.s79;
        state.s25 = state.s26 &~state.s4;
        state.s147 = state.s50 & state.s25;
        state.s142 = state.s25 ^ state.s142;
        state.s137 = state.s25 | state.s4;
        state.s128 = state.s50 & state.s137;
        state.s128 = state.s140 ^ state.s128;
        state.s131 = state.s50 & state.s137;
        state.s131 = state.s26 ^ state.s131;
        state.s154 = state.s53 &~state.s94;
        state.s154 = state.s78 ^ state.s154;
        state.s154 = state.s37 | state.s154;
        state.s154 = state.s103 ^ state.s154;
        state.s69 = state.s154 ^ state.s69;
        state.s69 = state.s69 &~state.s7;
        state.s69 = state.s73 ^ state.s69;
        // s16 takes s69. s32 ^ (s16 &~ s32) equals s32 | s16: with s16=1100 and s32=1010, s16 &~
        // s32 = 0100 and XOR gives 1110.
        state.s16 = state.s69 ^ state.s16;
        state.s69 = state.s16 &~state.s32;
        state.s69 = state.s32 ^ state.s69;
        state.s73 = state.s16 &~state.s32;
        state.s154 = state.s32 ^ state.s16;
        state.s103 = state.s16 & state.s32;
        state.s94 = state.s53 &~state.s94;
        state.s94 = state.s110 ^ state.s94;
        state.s77 = state.s94 ^ state.s77;
        state.s94 = state.s61 &~state.s77;
        state.s94 = state.s118 ^ state.s94;
        state.s77 = state.s61 & state.s77;
        state.s118 = state.s45 ^ state.s53;
        state.s118 = state.s118 &~state.s37;
        state.s118 = state.s145 ^ state.s118;
        state.s77 = state.s118 ^ state.s77;
        state.s77 = state.s77 &~state.s7;
        state.s77 = state.s94 ^ state.s77;
        // s22 takes s77 and is combined with s60 and s30 into s48, s68, s81, s102, s110, s56, s119
        // and s77.
        state.s22 = state.s77 ^ state.s22;
        state.s77 = state.s60 | state.s22;
        state.s48 = state.s77 ^ state.s48;
        state.s94 = state.s77 &~state.s60;
        state.s94 = state.s30 | state.s94;
        state.s118 = state.s22 & state.s60;
        state.s145 = state.s30 | state.s118;
        state.s145 = state.s77 ^ state.s145;
        state.s110 = state.s30 | state.s118;
        // s118 = s22 & s60, so s60 &~ s118 equals s60 &~ s22.
        state.s78 = state.s60 &~state.s118;
        state.s132 = state.s78 ^ state.s30;
        state.s68 = state.s22 ^ state.s68;
        state.s82 = state.s22 ^ state.s60;
        state.s81 = state.s30 | state.s82;
        state.s81 = state.s118 ^ state.s81;
        state.s102 = state.s82 &~state.s30;
        state.s102 = state.s77 ^ state.s102;
        state.s77 = state.s22 &~state.s60;
        state.s110 = state.s77 ^ state.s110;
        state.s56 = state.s77 &~state.s30;
        state.s56 = state.s60 ^ state.s56;
        state.s119 = state.s77 &~state.s30;
        state.s77 = state.s77 &~state.s30;
        state.s77 = state.s82 ^ state.s77;
        // s88 = ((s146 ^ s88) | s28) ^ s80, and s58 &~ s88 goes through s129 into s49. Near the
        // end s88 &~ s58 is taken the other way round for s35, after s58 is read here.
        state.s88 = state.s146 ^ state.s88;
        state.s88 = state.s28 | state.s88;
        state.s88 = state.s80 ^ state.s88;
        state.s80 = state.s58 &~state.s88;
        state.s80 = state.s129 ^ state.s80;
        state.s49 = state.s80 ^ state.s49;
        // s49 now selects terms by OR and AND-NOT; s134 then masks them before they are folded
        // into s14, s0, s36 and s105.
        state.s138 = state.s49 | state.s138;
        state.s138 = state.s99 ^ state.s138;
        state.s138 = state.s134 | state.s138;
        state.s72 = state.s49 | state.s72;
        state.s72 = state.s127 ^ state.s72;
        state.s150 = state.s49 | state.s150;
        state.s150 = state.s66 ^ state.s150;
        state.s150 = state.s150 &~state.s134;
        state.s144 = state.s144 &~state.s49;
        state.s144 = state.s100 ^ state.s144;
        state.s74 = state.s49 | state.s74;
        state.s74 = state.s106 ^ state.s74;
        state.s74 = state.s134 | state.s74;
        state.s74 = state.s144 ^ state.s74;
        state.s14 = state.s74 ^ state.s14;
        state.s74 = state.s14 | state.s30;
        state.s144 = state.s1 &~state.s14;
        state.s155 = state.s49 | state.s155;
        state.s155 = state.s163 ^ state.s155;
        state.s138 = state.s155 ^ state.s138;
        state.s0 = state.s138 ^ state.s0;
        // s138 = s8 &~ (s32 &~ s0) uses the s0 just updated; s54 &~ s0 is then written to several
        // words.
        state.s138 = state.s32 &~state.s0;
        state.s138 = state.s8 &~state.s138;
        state.s155 = state.s54 &~state.s0;
        state.s163 = state.s54 &~state.s0;
        state.s106 = state.s54 & state.s0;
        state.s100 = state.s54 & state.s0;
        state.s100 = state.s30 &~state.s100;
        state.s66 = state.s54 &~state.s0;
        state.s73 = state.s0 & state.s73;
        state.s154 = state.s154 &~state.s0;
        state.s127 = state.s54 &~state.s0;
        state.s127 = state.s127 & state.s30;
        state.s99 = state.s54 &~state.s0;
        state.s13 = state.s13 &~state.s49;
        state.s13 = state.s153 ^ state.s13;
        state.s13 = state.s134 | state.s13;
        state.s13 = state.s72 ^ state.s13;
        state.s36 = state.s13 ^ state.s36;
        state.s151 = state.s151 &~state.s49;
        state.s151 = state.s126 ^ state.s151;
        state.s150 = state.s151 ^ state.s150;
        // s105 takes s150. It then pairs with s160, s34, s114, s92, s86 and s26, masked by s2 and
        // s10.
        state.s105 = state.s150 ^ state.s105;
        state.s150 = state.s105 & state.s160;
        state.s150 = state.s150 &~state.s2;
        state.s151 = state.s160 ^ state.s105;
        state.s151 = state.s2 | state.s151;
        state.s126 = state.s105 & state.s34;
        state.s126 = state.s33 ^ state.s126;
        state.s33 = state.s126 &~state.s2;
        state.s13 = state.s105 & state.s114;
        state.s13 = state.s2 | state.s13;
        state.s72 = state.s105 &~state.s92;
        state.s72 = state.s86 ^ state.s72;
        state.s112 = state.s72 ^ state.s112;
        state.s112 = state.s112 &~state.s10;
        state.s112 = state.s150 ^ state.s112;
        state.s150 = state.s105 &~state.s34;
        state.s150 = state.s86 ^ state.s150;
        state.s13 = state.s150 ^ state.s13;
        state.s150 = state.s105 & state.s34;
        state.s150 = state.s34 ^ state.s150;
        state.s150 = state.s2 | state.s150;
        state.s162 = state.s105 & state.s162;
        state.s151 = state.s162 ^ state.s151;
        state.s151 = state.s151 | state.s10;
        state.s162 = state.s105 & state.s34;
        state.s162 = state.s160 ^ state.s162;
        state.s162 = state.s162 &~state.s2;
        state.s162 = state.s126 ^ state.s162;
        state.s162 = state.s162 &~state.s10;
        state.s162 = state.s13 ^ state.s162;
        state.s13 = state.s2 | state.s105;
        state.s13 = state.s10 & state.s13;
        state.s126 = state.s105 &~state.s86;
        state.s126 = state.s34 ^ state.s126;
        state.s153 = state.s2 | state.s126;
        state.s80 = state.s105 &~state.s34;
        state.s80 = state.s2 | state.s80;
        state.s80 = state.s126 ^ state.s80;
        state.s92 = state.s105 &~state.s92;
        state.s92 = state.s160 ^ state.s92;
        state.s126 = state.s105 & state.s160;
        state.s126 = state.s26 ^ state.s126;
        state.s126 = state.s2 | state.s126;
        state.s126 = state.s72 ^ state.s126;
        state.s101 = state.s126 ^ state.s101;
        state.s126 = state.s105 &~state.s26;
        state.s126 = state.s86 ^ state.s126;
        state.s150 = state.s126 ^ state.s150;
        state.s13 = state.s150 ^ state.s13;
        state.s150 = state.s10 | state.s150;
        state.s150 = state.s80 ^ state.s150;
        state.s33 = state.s126 ^ state.s33;
        state.s33 = state.s33 | state.s10;
        state.s33 = state.s92 ^ state.s33;
        state.s92 = state.s105 &~state.s160;
        state.s92 = state.s34 ^ state.s92;
        state.s92 = state.s92 &~state.s2;
        state.s151 = state.s92 ^ state.s151;
        state.s114 = state.s105 & state.s114;
        state.s114 = state.s160 ^ state.s114;
        state.s153 = state.s114 ^ state.s153;
        state.s164 = state.s153 ^ state.s164;
        // s58 = (s88 &~ s58) ^ s129 is folded into s35. s35 then drives the last block with s19,
        // s27, s57, s3 and s43.
        state.s58 = state.s88 &~state.s58;
        state.s58 = state.s129 ^ state.s58;
        state.s35 = state.s58 ^ state.s35;
        state.s161 = state.s35 | state.s161;
        state.s161 = state.s133 ^ state.s161;
        state.s161 = state.s161 & state.s43;
        state.s65 = state.s65 &~state.s35;
        state.s65 = state.s108 ^ state.s65;
        state.s75 = state.s35 | state.s75;
        state.s75 = state.s97 ^ state.s75;
        // s19 &~ (s19 &~ s35) equals s19 & s35; s27 | s108 is then written to s58 and to s108.
        state.s97 = state.s19 &~state.s35;
        state.s108 = state.s19 &~state.s97;
        state.s133 = state.s3 | state.s108;
        state.s58 = state.s27 | state.s108;
        state.s108 = state.s27 | state.s108;
        state.s108 = state.s57 & state.s108;
        state.s129 = state.s97 &~state.s27;
        state.s129 = state.s97 ^ state.s129;
        state.s129 = state.s57 & state.s129;
        state.s157 = state.s157 &~state.s35;
        state.s157 = state.s152 ^ state.s157;
        state.s161 = state.s157 ^ state.s161;
        // s6 takes s161. s122 ^ (s6 | s122) equals s6 &~ s122. With s6=1100 and s122=1010: 1110 ^
        // 1010 = 0100.
        state.s6 = state.s161 ^ state.s6;
        state.s161 = state.s6 | state.s122;
        state.s161 = state.s122 ^ state.s161;
        // s157 reads s161 & s60 before s161 is replaced by the same AND, so s157 must be assigned
        // first.
        state.s157 = state.s161 & state.s60;
        state.s161 = state.s161 & state.s60;
        state.s152 = state.s60 &~state.s6;
        state.s152 = state.s52 &~state.s152;
        state.s88 = state.s6 | state.s122;
        state.s153 = state.s88 &~state.s60;
        state.s88 = state.s60 | state.s88;
        state.s114 = state.s35 ^ state.s27;
        state.s114 = state.s57 & state.s114;
        state.s160 = state.s35 &~state.s27;
        state.s160 = state.s19 ^ state.s160;
        state.s160 = state.s57 &~state.s160;
        state.s160 = state.s19 ^ state.s160;
        state.s160 = state.s3 | state.s160;
        state.s160 = state.s129 ^ state.s160;
        state.s160 = state.s160 &~state.s11;
        state.s130 = state.s35 | state.s130;
        state.s130 = state.s59 ^ state.s130;
        state.s130 = state.s43 &~state.s130;
        state.s130 = state.s65 ^ state.s130;
        // s135 takes s130 and then masks s151, s101, s112, s33 and s125 before they are folded
        // into s39, s45, s134 and s33.
        state.s135 = state.s130 ^ state.s135;
        state.s151 = state.s151 &~state.s135;
        state.s151 = state.s13 ^ state.s151;
        state.s39 = state.s151 ^ state.s39;
        state.s101 = state.s101 &~state.s135;
        state.s101 = state.s164 ^ state.s101;
        state.s45 = state.s101 ^ state.s45;
        state.s101 = state.s2 &~state.s135;
        state.s112 = state.s135 | state.s112;
        state.s112 = state.s162 ^ state.s112;
        state.s134 = state.s112 ^ state.s134;
        state.s33 = state.s135 | state.s33;
        state.s33 = state.s150 ^ state.s33;
        state.s33 = state.s33 ^ state.s43;
        state.s125 = state.s125 &~state.s135;
        // s76 becomes ((s35 | s76) ^ s107) & s43, using s107 before it is reused as s35 ^ s19 for
        // the fold into s159.
        state.s76 = state.s35 | state.s76;
        state.s76 = state.s107 ^ state.s76;
        state.s76 = state.s76 & state.s43;
        state.s107 = state.s35 ^ state.s19;
        state.s159 = state.s107 ^ state.s159;
        state.s150 = state.s159 ^ state.s57;
        state.s159 = state.s57 | state.s159;
        // s112 = s35 &~ s19 feeds s162 and s93, and through s93 the s108 and s13 terms masked by
        // s57 and s3.
        state.s112 = state.s35 &~state.s19;
        state.s162 = state.s112 ^ state.s27;
        state.s162 = state.s162 ^ state.s57;
        state.s93 = state.s112 ^ state.s93;
        state.s108 = state.s93 ^ state.s108;
        state.s108 = state.s108 &~state.s3;
        state.s164 = state.s112 &~state.s27;
        state.s151 = state.s112 &~state.s27;
        state.s151 = state.s97 ^ state.s151;
        state.s58 = state.s112 ^ state.s58;
        state.s13 = state.s57 &~state.s58;
        state.s13 = state.s151 ^ state.s13;
        state.s108 = state.s13 ^ state.s108;
        state.s58 = state.s57 & state.s58;
        state.s13 = state.s35 &~state.s27;
        state.s13 = state.s97 ^ state.s13;
        state.s114 = state.s13 ^ state.s114;
        state.s114 = state.s114 &~state.s3;
        state.s13 = state.s35 &~state.s27;
        state.s13 = state.s57 &~state.s13;
        state.s151 = state.s27 | state.s35;
        state.s151 = state.s97 ^ state.s151;
        // This is the last write of the call. Every word, scratch words included, keeps whatever
        // it was last assigned, and the next call starts from those values.
        state.s130 = state.s151 | state.s57;
    }
}
