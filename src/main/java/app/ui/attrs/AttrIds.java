/*
 * A fixed table of attribute ids, with no methods and no state besides these constants. Each int
 * array lists attribute ids, and each INDEX constant is a zero-based position inside the array
 * named by its prefix (the name minus _INDEX_n); its value is always that n. Declarations are
 * interleaved across arrays rather than grouped, so search for an array's name prefix to find its
 * constants. The same id often sits at different positions in different arrays. A position is
 * therefore only meaningful together with the array it came from.
 */
package app.ui.attrs;

/**
 * Styleable attribute id arrays and the indices into them.
 * Each array is named after its first attribute id in hex; where that id starts
 * more than one array, the length (and, if needed, the last attribute id) is added.
 */
public final class AttrIds {
    /**
     * ATTRS_01010034_42 holds 42 ids, so its valid positions run from 0 to 41. Position 2 selects
     * 16842904 and position 0 selects 16842804, which is 0x01010034 (0x01010000 = 16842752, plus
     * 0x34 = 52). Position 0 of a named array therefore always holds the id spelled in its name.
     */
    public static final int ATTRS_01010034_42_INDEX_2 = 2;
    /**
     * Position 3 of ATTRS_010100D4_22 is 16843193. ATTRS_010100D4_8 starts with the same id
     * 16842964, so only the _22 or _8 length in the name tells the two apart.
     * ATTRS_010100D4_8_INDEX_3 also has the value 3 but selects 2130969016 from the other array.
     * Pairing a constant with the wrong array therefore reads a different attribute without any
     * error.
     */
    public static final int ATTRS_010100D4_22_INDEX_3 = 3;
    /**
     * This is the last valid position of ATTRS_01010107_11, which has 11 ids; it holds 2130969904.
     * ATTRS_01010107_4 starts with the same first id 16843015 but has only four ids. This constant
     * would run past the end of that array.
     */
    public static final int ATTRS_01010107_11_INDEX_10 = 10;
    /**
     * ATTRS_010100B3_35 shares its first id 16842931 (0x010100B3) with the _1, _4 and _7 arrays.
     * That is why each of these names carries a length. Position 0 of all four holds the same id.
     */
    public static final int ATTRS_010100B3_35_INDEX_0 = 0;
    /**
     * ATTRS_7F040162 has no length in its name because 2130968930 (0x7F040000 = 2130968576, plus
     * 0x162 = 354) starts no other array here. Position 3 holds 2130968933.
     */
    public static final int ATTRS_7F040162_INDEX_3 = 3;
    /**
     * Position 22 of ATTRS_7F04046B holds 2130969730, not the first id 2130969707 plus 22
     * (2130969729), because the array skips 2130969729 and 2130969731. Positions must be taken
     * from these constants and cannot be computed from id arithmetic.
     */
    public static final int ATTRS_7F04046B_INDEX_22 = 22;
    /**
     * ATTRS_0101000E_71 shares its first id 16842766 with the _6, _17 and _23 arrays. Position 31
     * here holds 2130969037. Constants for this array run from 0 to 70 and are spread across the
     * whole class.
     */
    public static final int ATTRS_0101000E_71_INDEX_31 = 31;
    public static final int ATTRS_01010034_42_INDEX_3 = 3;
    public static final int ATTRS_010100D4_22_INDEX_4 = 4;
    public static final int ATTRS_010100B3_35_INDEX_1 = 1;
    public static final int ATTRS_7F040162_INDEX_4 = 4;
    public static final int ATTRS_7F04046B_INDEX_23 = 23;
    public static final int ATTRS_0101000E_71_INDEX_32 = 32;
    public static final int ATTRS_01010034_42_INDEX_4 = 4;
    public static final int ATTRS_010100D4_22_INDEX_5 = 5;
    public static final int ATTRS_010100B3_35_INDEX_2 = 2;
    public static final int ATTRS_7F040162_INDEX_5 = 5;
    public static final int ATTRS_7F04046B_INDEX_24 = 24;
    public static final int ATTRS_0101000E_71_INDEX_33 = 33;
    public static final int ATTRS_01010034_42_INDEX_5 = 5;
    public static final int ATTRS_010100D4_22_INDEX_6 = 6;
    public static final int ATTRS_010100B3_35_INDEX_3 = 3;
    public static final int ATTRS_7F040162_INDEX_6 = 6;
    public static final int ATTRS_7F04046B_INDEX_25 = 25;
    public static final int ATTRS_0101000E_71_INDEX_34 = 34;
    public static final int ATTRS_01010034_42_INDEX_6 = 6;
    public static final int ATTRS_010100D4_22_INDEX_7 = 7;
    /**
     * ATTRS_7F0400A6 holds 2130968742 and 2130969904. The same two ids sit at positions 5 and 10
     * of ATTRS_01010107_11, so the same attribute is reached through different numbers depending
     * on the array.
     */
    public static final int ATTRS_7F0400A6_INDEX_0 = 0;
    public static final int ATTRS_010100B3_35_INDEX_4 = 4;
    public static final int ATTRS_7F040162_INDEX_7 = 7;
    public static final int ATTRS_0101000E_71_INDEX_35 = 35;
    /**
     * ATTRS_7F04005D has 12 ids, and its constants cover positions 0 through 11 with no gap.
     * Position 0 is 2130968669, which is 0x7F04005D.
     */
    public static final int ATTRS_7F04005D_INDEX_0 = 0;
    public static final int ATTRS_01010034_42_INDEX_7 = 7;
    public static final int ATTRS_010100D4_22_INDEX_8 = 8;
    public static final int ATTRS_7F0400A6_INDEX_1 = 1;
    public static final int ATTRS_010100B3_35_INDEX_5 = 5;
    public static final int ATTRS_7F040162_INDEX_8 = 8;
    /**
     * ATTRS_01010095 has 16 ids. Its constants cover positions 0 to 10, then 12 and 14. Positions
     * 11 (16844165), 13 (2130969130) and 15 (2130969796) are declared without a named position
     * here.
     */
    public static final int ATTRS_01010095_INDEX_0 = 0;
    public static final int ATTRS_0101000E_71_INDEX_36 = 36;
    public static final int ATTRS_7F04005D_INDEX_1 = 1;
    public static final int ATTRS_01010034_42_INDEX_8 = 8;
    public static final int ATTRS_010100D4_22_INDEX_9 = 9;
    public static final int ATTRS_010100B3_35_INDEX_6 = 6;
    public static final int ATTRS_7F040162_INDEX_9 = 9;
    public static final int ATTRS_01010095_INDEX_1 = 1;
    public static final int ATTRS_0101000E_71_INDEX_37 = 37;
    public static final int ATTRS_7F04005D_INDEX_2 = 2;
    public static final int ATTRS_01010034_42_INDEX_9 = 9;
    public static final int ATTRS_010100D4_22_INDEX_10 = 10;
    public static final int ATTRS_7F04040A_INDEX_0 = 0;
    public static final int ATTRS_010100B3_35_INDEX_7 = 7;
    public static final int ATTRS_01010095_INDEX_2 = 2;
    public static final int ATTRS_0101000E_71_INDEX_38 = 38;
    public static final int ATTRS_7F04005D_INDEX_3 = 3;
    public static final int ATTRS_01010034_42_INDEX_10 = 10;
    public static final int ATTRS_010100D4_22_INDEX_11 = 11;
    public static final int ATTRS_7F04040A_INDEX_1 = 1;
    public static final int ATTRS_010100B3_35_INDEX_8 = 8;
    public static final int ATTRS_01010095_INDEX_3 = 3;
    public static final int ATTRS_0101000E_71_INDEX_39 = 39;
    public static final int ATTRS_7F04005D_INDEX_4 = 4;
    public static final int ATTRS_01010034_42_INDEX_11 = 11;
    public static final int ATTRS_010100D4_22_INDEX_12 = 12;
    public static final int ATTRS_010100B3_35_INDEX_9 = 9;
    public static final int ATTRS_01010095_INDEX_4 = 4;
    public static final int ATTRS_0101000E_71_INDEX_40 = 40;
    public static final int ATTRS_7F04005D_INDEX_5 = 5;
    public static final int ATTRS_01010034_42_INDEX_12 = 12;
    public static final int ATTRS_010100D4_22_INDEX_13 = 13;
    public static final int ATTRS_010100B3_35_INDEX_10 = 10;
    public static final int ATTRS_01010095_INDEX_5 = 5;
    public static final int ATTRS_0101000E_71_INDEX_41 = 41;
    public static final int ATTRS_7F04005D_INDEX_6 = 6;
    public static final int ATTRS_01010034_42_INDEX_13 = 13;
    /**
     * ATTRS_7F040073_2 and ATTRS_7F040073_1 both begin with 2130968691. The one-element array
     * equals the first element of the two-element one, so position 0 names the same id in both.
     * Position 1 exists only in the _2 array.
     */
    public static final int ATTRS_7F040073_2_INDEX_0 = 0;
    public static final int ATTRS_010100D4_22_INDEX_14 = 14;
    /**
     * ATTRS_010104B6 and ATTRS_01010034_3_7F040305 end with the same two ids, 16844159 and
     * 2130969349, at positions 1 and 2. Only position 0 differs between them.
     */
    public static final int ATTRS_010104B6_INDEX_0 = 0;
    public static final int ATTRS_010100B3_35_INDEX_11 = 11;
    public static final int ATTRS_0101011F_10_INDEX_0 = 0;
    public static final int ATTRS_01010095_INDEX_6 = 6;
    public static final int ATTRS_0101000E_71_INDEX_42 = 42;
    public static final int ATTRS_7F04005D_INDEX_7 = 7;
    public static final int ATTRS_01010034_42_INDEX_14 = 14;
    public static final int ATTRS_7F040073_2_INDEX_1 = 1;
    public static final int ATTRS_010100D4_22_INDEX_15 = 15;
    public static final int ATTRS_010104B6_INDEX_1 = 1;
    public static final int ATTRS_010100B3_35_INDEX_12 = 12;
    public static final int ATTRS_0101011F_10_INDEX_1 = 1;
    public static final int ATTRS_01010095_INDEX_7 = 7;
    public static final int ATTRS_0101000E_71_INDEX_43 = 43;
    public static final int ATTRS_7F04005D_INDEX_8 = 8;
    public static final int ATTRS_01010034_42_INDEX_15 = 15;
    public static final int ATTRS_010100D4_22_INDEX_16 = 16;
    public static final int ATTRS_010104B6_INDEX_2 = 2;
    public static final int ATTRS_010100B3_35_INDEX_13 = 13;
    public static final int ATTRS_0101011F_10_INDEX_2 = 2;
    public static final int ATTRS_01010095_INDEX_8 = 8;
    public static final int ATTRS_0101000E_71_INDEX_44 = 44;
    public static final int ATTRS_7F04005D_INDEX_9 = 9;
    public static final int ATTRS_01010034_42_INDEX_16 = 16;
    /**
     * Constants for ATTRS_010100D4_22 jump from 16 to 19. Positions 17 and 18 hold 2130969610 and
     * 2130969618 and have no constant of their own in this class.
     */
    public static final int ATTRS_010100D4_22_INDEX_19 = 19;
    public static final int ATTRS_010100B3_35_INDEX_14 = 14;
    public static final int ATTRS_0101011F_10_INDEX_3 = 3;
    public static final int ATTRS_01010095_INDEX_9 = 9;
    public static final int ATTRS_0101000E_71_INDEX_45 = 45;
    public static final int ATTRS_7F04005D_INDEX_10 = 10;
    public static final int ATTRS_01010034_42_INDEX_17 = 17;
    public static final int ATTRS_7F040073_1_INDEX_0 = 0;
    public static final int ATTRS_010100D4_22_INDEX_20 = 20;
    /**
     * Two arrays start with 16842804 and have 3 ids, so their names add the last id in hex.
     * 0x7F040305 is 2130968576 + 773 = 2130969349, the final element of this array. The sibling
     * ends in 0x7F0401CF = 2130969039.
     */
    public static final int ATTRS_01010034_3_7F040305_INDEX_0 = 0;
    public static final int ATTRS_010100B3_35_INDEX_15 = 15;
    public static final int ATTRS_0101011F_10_INDEX_4 = 4;
    public static final int ATTRS_01010095_INDEX_10 = 10;
    public static final int ATTRS_0101000E_71_INDEX_46 = 46;
    public static final int ATTRS_7F04005D_INDEX_11 = 11;
    public static final int ATTRS_01010034_42_INDEX_18 = 18;
    public static final int ATTRS_010100D4_22_INDEX_21 = 21;
    public static final int ATTRS_01010034_3_7F040305_INDEX_1 = 1;
    public static final int ATTRS_010100B3_35_INDEX_16 = 16;
    public static final int ATTRS_0101011F_10_INDEX_5 = 5;
    /**
     * Value 12 of ATTRS_01010095 selects 2130969120, and the following constant for this array
     * selects position 14, 2130969739.
     */
    public static final int ATTRS_01010095_INDEX_12 = 12;
    public static final int ATTRS_0101000E_71_INDEX_47 = 47;
    public static final int ATTRS_01010034_42_INDEX_19 = 19;
    public static final int ATTRS_01010034_3_7F040305_INDEX_2 = 2;
    public static final int ATTRS_010100B3_35_INDEX_17 = 17;
    public static final int ATTRS_0101011F_10_INDEX_6 = 6;
    public static final int ATTRS_01010095_INDEX_14 = 14;
    public static final int ATTRS_0101000E_71_INDEX_48 = 48;
    public static final int ATTRS_01010034_42_INDEX_20 = 20;
    /**
     * ATTRS_7F0400C9 is {2130968777, 2130969606, 2130969642}. Its last two ids also appear in
     * ATTRS_7F0400CA, at positions 4 and 6 rather than 1 and 2.
     */
    public static final int ATTRS_7F0400C9_INDEX_0 = 0;
    public static final int ATTRS_010100B3_35_INDEX_18 = 18;
    public static final int ATTRS_0101011F_10_INDEX_7 = 7;
    public static final int ATTRS_0101000E_71_INDEX_49 = 49;
    public static final int ATTRS_01010034_42_INDEX_21 = 21;
    public static final int ATTRS_7F0400C9_INDEX_1 = 1;
    public static final int ATTRS_010100B3_35_INDEX_19 = 19;
    public static final int ATTRS_0101011F_10_INDEX_8 = 8;
    public static final int ATTRS_7F0404BF_INDEX_0 = 0;
    public static final int ATTRS_0101000E_71_INDEX_50 = 50;
    /**
     * ATTRS_01010140 starts with 16843072 (0x01010140). That id is also position 1 of
     * ATTRS_0101013F_13 and ATTRS_01010034_8.
     */
    public static final int ATTRS_01010140_INDEX_0 = 0;
    public static final int ATTRS_01010034_42_INDEX_22 = 22;
    public static final int ATTRS_01010109_INDEX_0 = 0;
    public static final int ATTRS_7F0400C9_INDEX_2 = 2;
    public static final int ATTRS_010100B3_35_INDEX_20 = 20;
    public static final int ATTRS_0101011F_10_INDEX_9 = 9;
    public static final int ATTRS_0101000E_71_INDEX_51 = 51;
    public static final int ATTRS_01010140_INDEX_1 = 1;
    public static final int ATTRS_01010034_42_INDEX_23 = 23;
    public static final int ATTRS_01010109_INDEX_1 = 1;
    public static final int ATTRS_010100B3_35_INDEX_21 = 21;
    /**
     * Position 0 of ATTRS_0101000E_71 is declared well after positions 31 to 51 of the same array,
     * so declaration order says nothing about array order.
     */
    public static final int ATTRS_0101000E_71_INDEX_0 = 0;
    public static final int ATTRS_0101000E_71_INDEX_52 = 52;
    public static final int ATTRS_01010034_42_INDEX_24 = 24;
    public static final int ATTRS_01010109_INDEX_2 = 2;
    /**
     * Constants for ATTRS_0101020D start at position 1 and skip position 5. Position 0 (16843277)
     * and position 5 (2130969503) have no constant here, although the array has 10 ids.
     */
    public static final int ATTRS_0101020D_INDEX_1 = 1;
    public static final int ATTRS_010100B3_35_INDEX_22 = 22;
    public static final int ATTRS_0101000E_71_INDEX_1 = 1;
    public static final int ATTRS_0101000E_71_INDEX_53 = 53;
    public static final int ATTRS_0101011F_24_INDEX_0 = 0;
    public static final int ATTRS_01010034_42_INDEX_25 = 25;
    public static final int ATTRS_0101020D_INDEX_2 = 2;
    public static final int ATTRS_010100B3_35_INDEX_23 = 23;
    public static final int ATTRS_0101000E_71_INDEX_2 = 2;
    public static final int ATTRS_0101000E_71_INDEX_54 = 54;
    public static final int ATTRS_0101011F_24_INDEX_1 = 1;
    public static final int ATTRS_01010034_42_INDEX_26 = 26;
    public static final int ATTRS_0101020D_INDEX_3 = 3;
    public static final int ATTRS_010100B3_35_INDEX_24 = 24;
    public static final int ATTRS_0101000E_71_INDEX_3 = 3;
    public static final int ATTRS_0101000E_71_INDEX_55 = 55;
    public static final int ATTRS_0101011F_24_INDEX_2 = 2;
    public static final int ATTRS_01010034_42_INDEX_27 = 27;
    public static final int ATTRS_0101020D_INDEX_4 = 4;
    public static final int ATTRS_010100B3_35_INDEX_25 = 25;
    public static final int ATTRS_0101000E_71_INDEX_4 = 4;
    public static final int ATTRS_0101000E_71_INDEX_56 = 56;
    public static final int ATTRS_0101011F_24_INDEX_3 = 3;
    public static final int ATTRS_01010034_42_INDEX_28 = 28;
    public static final int ATTRS_0101020D_INDEX_6 = 6;
    public static final int ATTRS_010100B3_35_INDEX_26 = 26;
    public static final int ATTRS_0101000E_71_INDEX_5 = 5;
    public static final int ATTRS_0101000E_71_INDEX_57 = 57;
    public static final int ATTRS_0101011F_24_INDEX_4 = 4;
    public static final int ATTRS_01010034_42_INDEX_29 = 29;
    public static final int ATTRS_0101020D_INDEX_7 = 7;
    public static final int ATTRS_010100B3_35_INDEX_27 = 27;
    public static final int ATTRS_0101000E_71_INDEX_6 = 6;
    public static final int ATTRS_0101000E_71_INDEX_58 = 58;
    public static final int ATTRS_0101011F_24_INDEX_5 = 5;
    public static final int ATTRS_01010034_42_INDEX_30 = 30;
    public static final int ATTRS_0101020D_INDEX_8 = 8;
    /**
     * Constants for ATTRS_010100B3_35 jump from 27 to 30. Positions 28 and 29 hold 2130969610 and
     * 2130969618.
     */
    public static final int ATTRS_010100B3_35_INDEX_30 = 30;
    public static final int ATTRS_0101000E_71_INDEX_7 = 7;
    /**
     * Constants for ATTRS_0101000E_71 jump from 58 to 61. Positions 59 and 60 hold 2130969610 and
     * 2130969618 in this array.
     */
    public static final int ATTRS_0101000E_71_INDEX_61 = 61;
    public static final int ATTRS_0101011F_24_INDEX_6 = 6;
    public static final int ATTRS_01010034_42_INDEX_31 = 31;
    public static final int ATTRS_0101020D_INDEX_9 = 9;
    public static final int ATTRS_010100B3_35_INDEX_31 = 31;
    public static final int ATTRS_0101000E_71_INDEX_8 = 8;
    public static final int ATTRS_0101000E_71_INDEX_62 = 62;
    public static final int ATTRS_0101011F_24_INDEX_7 = 7;
    public static final int ATTRS_01010034_42_INDEX_32 = 32;
    /**
     * ATTRS_01010155 has five ids, and positions 0 to 4 all have constants. Its last id 2130969610
     * is the first id of ATTRS_7F04040A.
     */
    public static final int ATTRS_01010155_INDEX_0 = 0;
    public static final int ATTRS_010100B3_35_INDEX_32 = 32;
    public static final int ATTRS_7F04046B_INDEX_0 = 0;
    public static final int ATTRS_0101000E_71_INDEX_9 = 9;
    public static final int ATTRS_0101000E_71_INDEX_63 = 63;
    public static final int ATTRS_0101011F_24_INDEX_8 = 8;
    public static final int ATTRS_01010034_42_INDEX_33 = 33;
    /**
     * ATTRS_010101B7 begins with 16843191 to 16843194, the same four ids held at positions 1 to 4
     * of ATTRS_010100D4_22. ATTRS_010101B7_INDEX_0 and ATTRS_010100D4_22_INDEX_1 therefore name
     * one attribute through different numbers.
     */
    public static final int ATTRS_010101B7_INDEX_0 = 0;
    public static final int ATTRS_01010155_INDEX_1 = 1;
    public static final int ATTRS_010100B3_35_INDEX_33 = 33;
    public static final int ATTRS_7F04046B_INDEX_1 = 1;
    public static final int ATTRS_0101000E_71_INDEX_10 = 10;
    public static final int ATTRS_0101000E_71_INDEX_64 = 64;
    public static final int ATTRS_0101011F_24_INDEX_9 = 9;
    public static final int ATTRS_01010034_42_INDEX_34 = 34;
    public static final int ATTRS_010101B7_INDEX_1 = 1;
    public static final int ATTRS_01010155_INDEX_2 = 2;
    public static final int ATTRS_010100B3_35_INDEX_34 = 34;
    public static final int ATTRS_7F04046B_INDEX_2 = 2;
    public static final int ATTRS_0101000E_71_INDEX_11 = 11;
    public static final int ATTRS_0101000E_71_INDEX_65 = 65;
    public static final int ATTRS_0101011F_24_INDEX_10 = 10;
    public static final int ATTRS_01010034_42_INDEX_35 = 35;
    public static final int ATTRS_010101B7_INDEX_2 = 2;
    public static final int ATTRS_01010155_INDEX_3 = 3;
    public static final int ATTRS_7F04046B_INDEX_3 = 3;
    public static final int ATTRS_0101000E_71_INDEX_12 = 12;
    public static final int ATTRS_0101000E_71_INDEX_66 = 66;
    public static final int ATTRS_0101011F_24_INDEX_11 = 11;
    public static final int ATTRS_01010034_42_INDEX_36 = 36;
    public static final int ATTRS_010101B7_INDEX_3 = 3;
    public static final int ATTRS_01010155_INDEX_4 = 4;
    public static final int ATTRS_7F04046B_INDEX_4 = 4;
    public static final int ATTRS_0101000E_71_INDEX_13 = 13;
    public static final int ATTRS_0101000E_71_INDEX_67 = 67;
    public static final int ATTRS_0101011F_24_INDEX_12 = 12;
    public static final int ATTRS_01010034_42_INDEX_37 = 37;
    public static final int ATTRS_010101B7_INDEX_4 = 4;
    public static final int ATTRS_7F04046B_INDEX_5 = 5;
    public static final int ATTRS_0101000E_71_INDEX_14 = 14;
    public static final int ATTRS_0101000E_71_INDEX_68 = 68;
    public static final int ATTRS_0101011F_24_INDEX_13 = 13;
    /**
     * Constants for ATTRS_01010034_42 skip position 38, which holds 2130969618. Position 37,
     * holding 2130969610, does have a constant.
     */
    public static final int ATTRS_01010034_42_INDEX_39 = 39;
    public static final int ATTRS_010101B7_INDEX_5 = 5;
    /**
     * ATTRS_7F040065_14 and ATTRS_7F040065_16 share the first id 2130968677. Only the 14-id array
     * has INDEX constants in this class; position 13 here holds 2130969432.
     */
    public static final int ATTRS_7F040065_14_INDEX_0 = 0;
    public static final int ATTRS_7F04046B_INDEX_6 = 6;
    public static final int ATTRS_0101000E_71_INDEX_15 = 15;
    public static final int ATTRS_0101000E_71_INDEX_69 = 69;
    public static final int ATTRS_010100D4_8_INDEX_0 = 0;
    public static final int ATTRS_0101011F_24_INDEX_14 = 14;
    public static final int ATTRS_01010034_42_INDEX_40 = 40;
    public static final int ATTRS_010101B7_INDEX_6 = 6;
    public static final int ATTRS_7F040065_14_INDEX_1 = 1;
    public static final int ATTRS_7F04046B_INDEX_7 = 7;
    public static final int ATTRS_0101000E_71_INDEX_16 = 16;
    public static final int ATTRS_0101000E_71_INDEX_70 = 70;
    public static final int ATTRS_010100D4_8_INDEX_1 = 1;
    public static final int ATTRS_0101011F_24_INDEX_15 = 15;
    public static final int ATTRS_01010034_42_INDEX_41 = 41;
    public static final int ATTRS_010101B7_INDEX_7 = 7;
    public static final int ATTRS_7F040065_14_INDEX_2 = 2;
    public static final int ATTRS_7F04046B_INDEX_8 = 8;
    public static final int ATTRS_0101000E_71_INDEX_17 = 17;
    public static final int ATTRS_010100D4_8_INDEX_2 = 2;
    public static final int ATTRS_0101011F_24_INDEX_16 = 16;
    public static final int ATTRS_010101B7_INDEX_8 = 8;
    public static final int ATTRS_7F040065_14_INDEX_3 = 3;
    /**
     * ATTRS_7F040340 holds only 2130969408. The same id is position 1 of ATTRS_7F0400F9.
     */
    public static final int ATTRS_7F040340_INDEX_0 = 0;
    public static final int ATTRS_7F04046B_INDEX_9 = 9;
    public static final int ATTRS_0101000E_71_INDEX_18 = 18;
    /**
     * The second 3-id array starting with 16842804: 0x7F0401CF = 2130968576 + 463 = 2130969039,
     * its last element. Position 0 names the same id here as position 0 of the 7F040305 sibling.
     */
    public static final int ATTRS_01010034_3_7F0401CF_INDEX_0 = 0;
    public static final int ATTRS_010100D4_8_INDEX_3 = 3;
    public static final int ATTRS_0101011F_24_INDEX_17 = 17;
    public static final int ATTRS_010101B7_INDEX_9 = 9;
    public static final int ATTRS_7F040065_14_INDEX_4 = 4;
    public static final int ATTRS_7F04046B_INDEX_10 = 10;
    public static final int ATTRS_0101000E_71_INDEX_19 = 19;
    public static final int ATTRS_01010034_3_7F0401CF_INDEX_1 = 1;
    public static final int ATTRS_010100D4_8_INDEX_4 = 4;
    public static final int ATTRS_0101011F_24_INDEX_18 = 18;
    public static final int ATTRS_7F040065_14_INDEX_5 = 5;
    public static final int ATTRS_7F04046B_INDEX_11 = 11;
    public static final int ATTRS_0101000E_71_INDEX_20 = 20;
    public static final int ATTRS_01010034_3_7F0401CF_INDEX_2 = 2;
    public static final int ATTRS_010100D4_8_INDEX_5 = 5;
    public static final int ATTRS_0101011F_24_INDEX_19 = 19;
    /**
     * ATTRS_7F0400F8 and ATTRS_7F0400F9 begin with adjacent ids, 2130968824 and 2130968825, but
     * are separate arrays with separate position constants.
     */
    public static final int ATTRS_7F0400F8_INDEX_0 = 0;
    /**
     * ATTRS_01010220 starts with 16843296 (0x01010220). That id is also position 2 of
     * ATTRS_010100DA.
     */
    public static final int ATTRS_01010220_INDEX_0 = 0;
    public static final int ATTRS_7F040065_14_INDEX_6 = 6;
    public static final int ATTRS_7F04046B_INDEX_12 = 12;
    public static final int ATTRS_0101000E_71_INDEX_21 = 21;
    public static final int ATTRS_010100D4_8_INDEX_6 = 6;
    public static final int ATTRS_0101011F_24_INDEX_20 = 20;
    public static final int ATTRS_7F0400F8_INDEX_1 = 1;
    public static final int ATTRS_01010220_INDEX_1 = 1;
    public static final int ATTRS_01010107_11_INDEX_0 = 0;
    public static final int ATTRS_7F040065_14_INDEX_7 = 7;
    public static final int ATTRS_7F04046B_INDEX_13 = 13;
    public static final int ATTRS_0101000E_71_INDEX_22 = 22;
    public static final int ATTRS_010100D4_8_INDEX_7 = 7;
    public static final int ATTRS_0101011F_24_INDEX_21 = 21;
    public static final int ATTRS_01010220_INDEX_2 = 2;
    public static final int ATTRS_01010107_11_INDEX_1 = 1;
    public static final int ATTRS_7F040065_14_INDEX_8 = 8;
    public static final int ATTRS_7F04027C_INDEX_0 = 0;
    public static final int ATTRS_7F04046B_INDEX_14 = 14;
    public static final int ATTRS_0101000E_71_INDEX_23 = 23;
    public static final int ATTRS_7F0400F9_INDEX_0 = 0;
    public static final int ATTRS_01010220_INDEX_3 = 3;
    public static final int ATTRS_01010107_11_INDEX_2 = 2;
    public static final int ATTRS_7F040065_14_INDEX_9 = 9;
    public static final int ATTRS_7F04046B_INDEX_15 = 15;
    public static final int ATTRS_0101000E_71_INDEX_24 = 24;
    public static final int ATTRS_7F0400F9_INDEX_1 = 1;
    public static final int ATTRS_01010220_INDEX_4 = 4;
    public static final int ATTRS_01010107_11_INDEX_3 = 3;
    public static final int ATTRS_7F040065_14_INDEX_10 = 10;
    public static final int ATTRS_7F04007A_INDEX_0 = 0;
    public static final int ATTRS_7F04046B_INDEX_16 = 16;
    public static final int ATTRS_0101000E_71_INDEX_25 = 25;
    public static final int ATTRS_7F0402FC_INDEX_0 = 0;
    public static final int ATTRS_7F0400F9_INDEX_2 = 2;
    public static final int ATTRS_01010220_INDEX_5 = 5;
    public static final int ATTRS_01010107_11_INDEX_4 = 4;
    public static final int ATTRS_7F040065_14_INDEX_11 = 11;
    public static final int ATTRS_7F04046B_INDEX_17 = 17;
    public static final int ATTRS_0101000E_71_INDEX_26 = 26;
    public static final int ATTRS_7F0402FC_INDEX_1 = 1;
    /**
     * Constants for ATTRS_01010107_11 skip position 5, which holds 2130968742. That is the same id
     * as ATTRS_7F0400A6 position 0.
     */
    public static final int ATTRS_01010107_11_INDEX_6 = 6;
    public static final int ATTRS_7F040065_14_INDEX_12 = 12;
    public static final int ATTRS_7F04046B_INDEX_18 = 18;
    public static final int ATTRS_0101000E_71_INDEX_27 = 27;
    public static final int ATTRS_7F0402FC_INDEX_2 = 2;
    public static final int ATTRS_010100D4_22_INDEX_0 = 0;
    public static final int ATTRS_01010107_11_INDEX_7 = 7;
    public static final int ATTRS_7F040065_14_INDEX_13 = 13;
    /**
     * Position 5 of ATTRS_7F040162 holds 2130968936, because the array skips 2130968935. That
     * skipped id is position 8 of ATTRS_010100D4_22.
     */
    public static final int ATTRS_7F040162_INDEX_0 = 0;
    public static final int ATTRS_7F04046B_INDEX_19 = 19;
    public static final int ATTRS_0101000E_71_INDEX_28 = 28;
    public static final int ATTRS_01010034_42_INDEX_0 = 0;
    public static final int ATTRS_010100D4_22_INDEX_1 = 1;
    public static final int ATTRS_01010107_11_INDEX_8 = 8;
    public static final int ATTRS_7F040162_INDEX_1 = 1;
    public static final int ATTRS_7F04046B_INDEX_20 = 20;
    public static final int ATTRS_0101000E_71_INDEX_29 = 29;
    public static final int ATTRS_01010034_42_INDEX_1 = 1;
    public static final int ATTRS_010100D4_22_INDEX_2 = 2;
    public static final int ATTRS_01010107_11_INDEX_9 = 9;
    public static final int ATTRS_7F040162_INDEX_2 = 2;
    public static final int ATTRS_7F04046B_INDEX_21 = 21;
    public static final int ATTRS_0101000E_71_INDEX_30 = 30;
    /**
     * 0x7F04005C is 2130968576 + 92 = 2130968668. Two arrays start with it, so the _29 and _6
     * lengths separate them. No INDEX constants name either of these arrays.
     */
    public static final int[] ATTRS_7F04005C_29 = {2130968668, 2130968675, 2130968676, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917,
            2130968918, 2130968961, 2130968983, 2130968984, 2130969016, 2130969168, 2130969175, 2130969181,
            2130969182, 2130969186, 2130969205, 2130969228, 2130969370, 2130969498, 2130969553, 2130969561,
            2130969562, 2130969692, 2130969696, 2130969828, 2130969842};
    /**
     * A one-element array holding the first id of ATTRS_010100B3_35. Its only valid position is 0.
     */
    public static final int[] ATTRS_010100B3_1 = {16842931};
    public static final int[] ATTRS_0101013F_1 = {16843071};
    /**
     * Zero-length array: reading any position throws ArrayIndexOutOfBoundsException, and it has no
     * INDEX constants.
     */
    public static final int[] EMPTY_ATTRS = {};
    public static final int[] ATTRS_7F04005C_6 = {2130968668, 2130968675, 2130968835, 2130969168, 2130969696, 2130969842};
    public static final int[] ATTRS_7F0401DA = {2130969050, 2130969211};
    /**
     * The name gives only the first id, 16842994 (0x010100F2). The remaining seven ids are listed
     * without their own names or position constants.
     */
    public static final int[] ATTRS_010100F2 = {16842994, 2130968735, 2130968738, 2130969357, 2130969358, 2130969494, 2130969631, 2130969640};
    /**
     * ATTRS_0101011C_ALT lists the same six ids in the same order, but it is a separate array
     * object. Writing an element of one leaves the other unchanged, and reference comparison
     * between them is false.
     */
    public static final int[] ATTRS_0101011C = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Two-id arrays starting with 16842960 are told apart by their last id. 0x01010199 = 16842752
     * + 409 = 16843161, which is also the first id of the _4 and _1 arrays named 01010199.
     */
    public static final int[] ATTRS_010100D0_2_01010199 = {16842960, 16843161};
    public static final int[] ATTRS_01010199_4 = {16843161, 16843849, 16843850, 16843851};
    /**
     * ATTRS_010100D4_8 has positions 0 to 7, and all eight have constants. Its position 3,
     * 2130969016, also sits at position 9 of ATTRS_010100D4_22.
     */
    public static final int[] ATTRS_010100D4_8 = {16842964, 16843919, 16844096, 2130969016, 2130969051, 2130969346, 2130969347, 2130969682};
    public static final int[] ATTRS_7F040446 = {2130969670, 2130969671, 2130969676, 2130969677};
    public static final int[] ATTRS_7F0402FC = {2130969340, 2130969341, 2130969342};
    /**
     * A second zero-length array, distinct from EMPTY_ATTRS as an object. Reference comparison
     * between the two is false even though both hold nothing.
     */
    public static final int[] EMPTY_ATTRS_ALT = {};
    public static final int[] ATTRS_01010119 = {16843033, 2130969658, 2130969826, 2130969827};
    public static final int[] ATTRS_01010142 = {16843074, 2130969822, 2130969823, 2130969824};
    public static final int[] ATTRS_01010034_7 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] ATTRS_01010034_22 = {16842804, 2130968639, 2130968640, 2130968641, 2130968642, 2130968643, 2130968997, 2130968998,
            2130968999, 2130969000, 2130969002, 2130969003, 2130969004, 2130969005, 2130969020, 2130969084,
            2130969120, 2130969130, 2130969256, 2130969349, 2130969739, 2130969796};
    /**
     * Only one array starts with 16842839 (0x01010057), so no length is added to its name despite
     * its size.
     */
    public static final int[] ATTRS_01010057 = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
            2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
            2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
            2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
            2130968610, 2130968611, 2130968616, 2130968617, 2130968618, 2130968619, 2130968620, 2130968637,
            2130968707, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968740, 2130968741,
            2130968776, 2130968787, 2130968848, 2130968849, 2130968850, 2130968852, 2130968853, 2130968854,
            2130968855, 2130968873, 2130968875, 2130968886, 2130968928, 2130968980, 2130968981, 2130968982,
            2130968986, 2130968991, 2130969009, 2130969010, 2130969013, 2130969014, 2130969015, 2130969181,
            2130969199, 2130969352, 2130969353, 2130969354, 2130969355, 2130969359, 2130969360, 2130969361,
            2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969530, 2130969531,
            2130969532, 2130969552, 2130969554, 2130969569, 2130969571, 2130969572, 2130969573, 2130969601,
            2130969603, 2130969604, 2130969605, 2130969650, 2130969651, 2130969705, 2130969762, 2130969764,
            2130969765, 2130969766, 2130969768, 2130969769, 2130969770, 2130969771, 2130969783, 2130969785,
            2130969847, 2130969848, 2130969851, 2130969852, 2130969917, 2130969931, 2130969932, 2130969933,
            2130969934, 2130969935, 2130969936, 2130969937, 2130969938, 2130969939, 2130969940};
    /**
     * Twelve ids, matching constants for positions 0 through 11. Position 11 is 2130969915.
     */
    public static final int[] ATTRS_7F04005D = {2130968669, 2130968680, 2130968681, 2130968683, 2130968684, 2130968685, 2130969183, 2130969184,
            2130969425, 2130969504, 2130969914, 2130969915};
    public static final int[] ATTRS_01010139 = {16843065, 2130969173, 2130969206, 2130969437, 2130969623, 2130969626, 2130969862, 2130969865,
            2130969870};
    public static final int[] ATTRS_7F040065_16 = {2130968677, 2130969016, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073,
            2130969074, 2130969176, 2130969433, 2130969497, 2130969523, 2130969525, 2130969526, 2130969583};
    public static final int[] ATTRS_01010140 = {16843072, 2130969222};
    /**
     * 24 ids; constants cover positions 0 to 21. Position 21 holds 2130969610, while positions 22
     * (2130969618) and 23 (2130969622) have none.
     */
    public static final int[] ATTRS_0101011F_24 = {16843039, 16843040, 16843840, 2130968677, 2130968693, 2130968694, 2130968695, 2130968696,
            2130968697, 2130968699, 2130968700, 2130968701, 2130968702, 2130969136, 2130969377, 2130969378,
            2130969379, 2130969523, 2130969525, 2130969526, 2130969529, 2130969610, 2130969618, 2130969622};
    public static final int[] ATTRS_7F04002D = {2130968621};
    public static final int[] ATTRS_7F0403E0 = {2130969568, 2130969621};
    public static final int[] ATTRS_0101013F_13 = {16843071, 16843072, 2130968751, 2130968752, 2130968753, 2130968755, 2130968756, 2130968757,
            2130968919, 2130968920, 2130968922, 2130968923, 2130968925};
    public static final int[] ATTRS_01010108 = {16843016, 2130968771, 2130968773, 2130968774};
    /**
     * Seven ids below 16843300 come first, then 35 ids from 2130968779 up, for 42 in total. The
     * INDEX_0 to INDEX_41 constants point into this sequence.
     */
    public static final int[] ATTRS_01010034_42 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968779, 2130968780,
            2130968784, 2130968785, 2130968789, 2130968790, 2130968791, 2130968793, 2130968794, 2130968795,
            2130968796, 2130968797, 2130968798, 2130968799, 2130968804, 2130968805, 2130968806, 2130968808,
            2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130969040,
            2130969174, 2130969187, 2130969191, 2130969587, 2130969610, 2130969618, 2130969628, 2130969786,
            2130969801};
    public static final int[] ATTRS_7F0400CA = {2130968778, 2130968800, 2130968801, 2130968802, 2130969606, 2130969641, 2130969642};
    public static final int[] ATTRS_7F040277 = {2130969207, 2130969209, 2130969210};
    public static final int[] ATTRS_7F0400F8 = {2130968824, 2130968827};
    public static final int[] ATTRS_7F0400F9 = {2130968825, 2130969408, 2130969607};
    public static final int[] ATTRS_7F040107 = {2130968839, 2130968840, 2130968841, 2130968926, 2130969053, 2130969054, 2130969055, 2130969056,
            2130969057, 2130969058, 2130969059, 2130969060, 2130969067, 2130969132, 2130969428, 2130969596,
            2130969598, 2130969683, 2130969828, 2130969830, 2130969831, 2130969838, 2130969841, 2130969846};
    public static final int[] ATTRS_7F0402B6 = {2130969270, 2130969271};
    public static final int[] ATTRS_010101A5_5 = {16843173, 16843551, 16844359, 2130968622, 2130969250};
    public static final int[] ATTRS_01010107_4 = {16843015, 2130968732, 2130968742, 2130968743};
    /**
     * Six arrays here start with 16842948 (0x010100C4): the _124, _115, _122, _76, _12 and _1
     * arrays. Only the length distinguishes them, and none has position constants in this class.
     */
    public static final int[] ATTRS_010100C4_124 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968626, 2130968627,
            2130968688, 2130968689, 2130968690, 2130968770, 2130968906, 2130968907, 2130968996, 2130969100,
            2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108,
            2130969109, 2130969110, 2130969111, 2130969112, 2130969114, 2130969115, 2130969116, 2130969117,
            2130969118, 2130969163, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277,
            2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285,
            2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
            2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301,
            2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309,
            2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317,
            2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326,
            2130969327, 2130969331, 2130969344, 2130969488, 2130969489, 2130969538, 2130969545, 2130969550,
            2130969563, 2130969564, 2130969565, 2130969873, 2130969875, 2130969877, 2130969922};
    public static final int[] ATTRS_010100C4_115 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968688, 2130968689, 2130968690,
            2130968770, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968903, 2130968906,
            2130968907, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106,
            2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969114, 2130969115,
            2130969116, 2130969117, 2130969118, 2130969163, 2130969263, 2130969272, 2130969273, 2130969274,
            2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282,
            2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290,
            2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298,
            2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
            2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314,
            2130969315, 2130969316, 2130969317, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323,
            2130969324, 2130969325, 2130969326, 2130969327, 2130969331, 2130969339, 2130969344};
    public static final int[] ATTRS_7F04014D = {2130968909, 2130969549};
    public static final int[] ATTRS_010100C4_122 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968626, 2130968627, 2130968688, 2130968689, 2130968690, 2130968770, 2130968902, 2130968906,
            2130968907, 2130968978, 2130968996, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104,
            2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112,
            2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969163, 2130969272, 2130969273,
            2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281,
            2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289,
            2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298,
            2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
            2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969314, 2130969315,
            2130969316, 2130969317, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
            2130969325, 2130969326, 2130969327, 2130969331, 2130969344, 2130969488, 2130969489, 2130969538,
            2130969545, 2130969550, 2130969565, 2130969875, 2130969877};
    public static final int[] ATTRS_7F0402A1 = {2130969249, 2130969681};
    public static final int[] ATTRS_010100B3_7 = {16842931, 2130969266, 2130969267, 2130969269, 2130969318, 2130969329, 2130969330};
    public static final int[] ATTRS_7F04003B = {2130968635, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130968962,
            2130968963, 2130968964, 2130969435};
    public static final int[] ATTRS_7F040039 = {2130968633, 2130968634, 2130968686, 2130968847, 2130969001, 2130969135, 2130969649, 2130969807};
    public static final int[] ATTRS_7F0401B8 = {2130969016};
    public static final int[] ATTRS_7F040106 = {2130968838, 2130969016, 2130969061, 2130969174, 2130969628, 2130969635};
    public static final int[] ATTRS_7F040073_2 = {2130968691, 2130968692};
    public static final int[] ATTRS_0101000E_17 = {16842766, 2130968677, 2130968678, 2130968706, 2130969016, 2130969040, 2130969075, 2130969076,
            2130969174, 2130969185, 2130969427, 2130969559, 2130969587, 2130969610, 2130969618, 2130969628,
            2130969902};
    public static final int[] ATTRS_7F040073_1 = {2130968691};
    public static final int[] ATTRS_7F040297 = {2130969239, 2130969350};
    public static final int[] ATTRS_7F040221 = {2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127};
    public static final int[] ATTRS_01010532 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969119, 2130969129, 2130969130, 2130969131,
            2130969882};
    public static final int[] ATTRS_01010109 = {16843017, 16843264, 2130969133};
    public static final int[] ATTRS_01010003_3 = {16842755, 16842960, 16842961};
    public static final int[] ATTRS_01010003_2 = {16842755, 16842961};
    public static final int[] ATTRS_0101019D = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static final int[] ATTRS_010101A5_2 = {16843173, 16844052};
    public static final int[] ATTRS_7F040030 = {2130968624, 2130968703, 2130968726, 2130968927, 2130968952, 2130969200, 2130969201, 2130969202,
            2130969203, 2130969520, 2130969589, 2130969590, 2130969591, 2130969924};
    public static final int[] ATTRS_7F040321 = {2130969377, 2130969378, 2130969379, 2130969523, 2130969525, 2130969526, 2130969529};
    public static final int[] ATTRS_0101031F_19 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968954, 2130969134, 2130969488, 2130969490, 2130969873, 2130969875,
            2130969877};
    /**
     * Two arrays start with 16843551 and hold 21 ids, so the last id is added. 0x7F04054A =
     * 2130968576 + 1354 = 2130969930. The sibling ending in 0x7F040549 = 2130969929 begins its
     * tail at 2130969925 instead of 2130969926.
     */
    public static final int[] ATTRS_0101031F_21_7F04054A = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968954, 2130969134, 2130969488, 2130969490, 2130969875, 2130969877, 2130969926,
            2130969927, 2130969928, 2130969929, 2130969930};
    public static final int[] ATTRS_7F04017A = {2130968954, 2130968996, 2130969134, 2130969247, 2130969490, 2130969538, 2130969540, 2130969541,
            2130969542, 2130969543, 2130969643, 2130969875};
    public static final int[] ATTRS_0101031F_21_7F040549 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968954, 2130969134, 2130969488, 2130969490, 2130969875, 2130969877, 2130969925,
            2130969926, 2130969927, 2130969928, 2130969929};
    public static final int[] ATTRS_7F04022E = {2130969134, 2130969490, 2130969491, 2130969492, 2130969506, 2130969508, 2130969509, 2130969879,
            2130969880, 2130969881, 2130969919, 2130969920, 2130969921};
    public static final int[] ATTRS_010100C4_76 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968688, 2130968689, 2130968690, 2130968770, 2130968906, 2130968907, 2130969163, 2130969272,
            2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280,
            2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288,
            2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296,
            2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304,
            2130969305, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313,
            2130969314, 2130969315, 2130969316, 2130969317, 2130969319, 2130969320, 2130969321, 2130969322,
            2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969331, 2130969344, 2130969426,
            2130969430, 2130969436, 2130969440};
    public static final int[] ATTRS_010100AF_9 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968984, 2130968989, 2130969431, 2130969627};
    public static final int[] ATTRS_010100B3_4 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] ATTRS_7F040274 = {2130969204, 2130969208};
    public static final int[] ATTRS_010102AC = {16843436, 16843437};
    public static final int[] ATTRS_7F04005E = {2130968670, 2130968671, 2130968672, 2130968673};
    public static final int[] ATTRS_7F040324 = {2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385};
    public static final int[] ATTRS_01010220 = {16843296, 16843916, 2130969636, 2130969637, 2130969638, 2130969639};
    /**
     * Positions 1 to 4 (16843191 to 16843194) match the start of ATTRS_010101B7. Positions 17 and
     * 18 hold 2130969610 and 2130969618.
     */
    public static final int[] ATTRS_010100D4_22 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968677, 2130968678, 2130968935,
            2130969016, 2130969186, 2130969188, 2130969189, 2130969190, 2130969192, 2130969193, 2130969587,
            2130969610, 2130969618, 2130969684, 2130969685, 2130969843};
    public static final int[] ATTRS_7F0400C9 = {2130968777, 2130969606, 2130969642};
    public static final int[] ATTRS_0101020D = {16843277, 2130968967, 2130968968, 2130968969, 2130968970, 2130969503, 2130969570, 2130969941,
            2130969942, 2130969943};
    public static final int[] ATTRS_010101B7 = {16843191, 16843192, 16843193, 16843194, 2130969220, 2130969232, 2130969233, 2130969240,
            2130969241, 2130969245};
    public static final int[] ATTRS_010101E5 = {16843237, 2130968754, 2130968779, 2130968781, 2130968782, 2130968783, 2130968784, 2130969587,
            2130969610, 2130969618, 2130969672, 2130969684, 2130969685};
    public static final int[] ATTRS_01010107_11 = {16843015, 2130968732, 2130968734, 2130968736, 2130968737, 2130968742, 2130968769, 2130968786,
            2130969041, 2130969047, 2130969904};
    public static final int[] ATTRS_7F040449 = {2130969673, 2130969674};
    public static final int[] ATTRS_7F040199 = {2130968985, 2130968987, 2130968988, 2130968990, 2130969257};
    public static final int[] ATTRS_7F0400A6 = {2130968742, 2130969904};
    /**
     * 0x7F04040A = 2130968576 + 1034 = 2130969610. Its two ids recur in many arrays at different
     * positions, for example 28 and 29 in ATTRS_010100B3_35 and 59 and 60 in ATTRS_0101000E_71, so
     * INDEX_0 here applies to this array alone.
     */
    public static final int[] ATTRS_7F04040A = {2130969610, 2130969618};
    public static final int[] ATTRS_7F0404D2 = {2130969810, 2130969811, 2130969812, 2130969866, 2130969867, 2130969868};
    public static final int[] ATTRS_010104B6 = {16843958, 16844159, 2130969349};
    /**
     * This array differs from ATTRS_010104B6 only at position 0 (16842804 versus 16843958). A
     * constant for position 1 or 2 selects the same id in both.
     */
    public static final int[] ATTRS_01010034_3_7F040305 = {16842804, 16844159, 2130969349};
    public static final int[] ATTRS_7F0400FA = {2130968826, 2130969248};
    public static final int[] ATTRS_7F04031B = {2130969371, 2130969373, 2130969497, 2130969693, 2130969829};
    public static final int[] ATTRS_0101000E_6 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] ATTRS_01010002_23 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968623, 2130968910,
            2130969192, 2130969193, 2130969505, 2130969624, 2130969854};
    public static final int[] ATTRS_010100AE = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969558, 2130969686};
    public static final int[] ATTRS_7F040362 = {2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447};
    public static final int[] ATTRS_7F040032 = {2130968626, 2130968627, 2130968996, 2130969487, 2130969489, 2130969538, 2130969563, 2130969564,
            2130969565, 2130969875};
    public static final int[] ATTRS_7F0403A3 = {2130969507, 2130969510};
    public static final int[] ATTRS_7F040037 = {2130968631, 2130968953, 2130969263, 2130969448, 2130969488, 2130969629};
    public static final int[] ATTRS_7F04018C = {2130968972, 2130969264};
    public static final int[] ATTRS_7F040488 = {2130969736, 2130969737, 2130969738};
    public static final int[] ATTRS_01010155 = {16843093, 16843097, 16843173, 2130969376, 2130969610};
    public static final int[] ATTRS_7F040065_14 = {2130968677, 2130969016, 2130969218, 2130969219, 2130969224, 2130969225, 2130969229, 2130969230,
            2130969231, 2130969243, 2130969244, 2130969245, 2130969255, 2130969432};
    public static final int[] ATTRS_7F04024F = {2130969167, 2130969227, 2130969434, 2130969523, 2130969529};
    /**
     * 35 ids. Positions 0 to 27 and 30 to 34 have constants, and position 34 holds 2130969856.
     */
    public static final int[] ATTRS_010100B3_35 = {16842931, 16842964, 16842973, 16843039, 2130968710, 2130968987, 2130968988, 2130969007,
            2130969016, 2130969167, 2130969219, 2130969221, 2130969223, 2130969224, 2130969225, 2130969226,
            2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238,
            2130969242, 2130969245, 2130969246, 2130969432, 2130969610, 2130969618, 2130969687, 2130969688,
            2130969689, 2130969690, 2130969856};
    public static final int[] ATTRS_7F0400F6 = {2130968822, 2130969735};
    public static final int[] ATTRS_7F04003C = {2130968636, 2130968992, 2130968993, 2130968994, 2130969348, 2130969422, 2130969429, 2130969493,
            2130969501, 2130969512, 2130969588, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657,
            2130969858, 2130969859, 2130969860};
    public static final int[] ATTRS_01010176 = {16843126, 16843465, 2130969519};
    public static final int[] ATTRS_7F040444 = {2130969668};
    public static final int[] ATTRS_010100DC = {16842972, 16843551, 2130969306, 2130969488, 2130969922};
    public static final int[] ATTRS_7F040340 = {2130969408};
    public static final int[] ATTRS_7F04035E = {2130969438, 2130969913};
    public static final int[] ATTRS_7F0403B2 = {2130969522, 2130969528};
    public static final int[] ATTRS_010100C4_12 = {16842948, 16842987, 16842993, 2130969077, 2130969078, 2130969079, 2130969080, 2130969081,
            2130969265, 2130969585, 2130969648, 2130969659};
    public static final int[] ATTRS_7F04027C = {2130969212};
    public static final int[] ATTRS_7F04007A = {2130968698};
    public static final int[] ATTRS_010100DA = {16842970, 16843039, 16843296, 16843364, 2130968828, 2130968901, 2130968973, 2130969137,
            2130969194, 2130969262, 2130969566, 2130969567, 2130969599, 2130969600, 2130969691, 2130969700,
            2130969923};
    public static final int[] ATTRS_7F040162 = {2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130968936, 2130968937, 2130968938,
            2130968939, 2130968940};
    public static final int[] ATTRS_7F040157 = {2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130969610,
            2130969618, 2130969684, 2130969685};
    public static final int[] ATTRS_0101000E_23 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969164, 2130969165, 2130969252, 2130969253,
            2130969439, 2130969808, 2130969809, 2130969813, 2130969814, 2130969815, 2130969819, 2130969820,
            2130969821, 2130969825, 2130969862, 2130969863, 2130969864, 2130969869};
    public static final int[] ATTRS_7F04042D = {2130969645, 2130969646, 2130969647};
    public static final int[] ATTRS_0101011F_10 = {16843039, 2130968613, 2130968628, 2130968674, 2130968677, 2130968678, 2130969016, 2130969423,
            2130969610, 2130969618};
    public static final int[] ATTRS_010100B2 = {16842930, 16843126, 16843131, 16843362, 2130969553};
    /**
     * The last id here, 2130968908 (0x7F04014C), is the first id of ATTRS_7F04014C. That is why
     * this name adds it to tell this array apart from ATTRS_010100D0_2_01010199.
     */
    public static final int[] ATTRS_010100D0_2_7F04014C = {16842960, 2130968908};
    /**
     * Same contents as ATTRS_0101011C but a separate array object. The final modifier fixes only
     * the reference; elements stay writable for any reader of either array.
     */
    public static final int[] ATTRS_0101011C_ALT = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_01010199_1 = {16843161};
    public static final int[] ATTRS_7F04018E = {2130968974};
    public static final int[] ATTRS_01010124 = {16843044, 16843045, 16843074, 2130969630, 2130969652, 2130969703, 2130969704, 2130969706,
            2130969816, 2130969817, 2130969818, 2130969861, 2130969871, 2130969872};
    public static final int[] ATTRS_7F040530 = {2130969904};
    public static final int[] ATTRS_01010002_3 = {16842754, 16842994, 16843087};
    /**
     * 26 ids with constants for positions 0 to 25. The ids are not consecutive after position 21,
     * because 2130969729 and 2130969731 are absent.
     */
    public static final int[] ATTRS_7F04046B = {2130969707, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714,
            2130969715, 2130969716, 2130969717, 2130969718, 2130969719, 2130969720, 2130969721, 2130969722,
            2130969723, 2130969724, 2130969725, 2130969726, 2130969727, 2130969728, 2130969730, 2130969732,
            2130969733, 2130969734};
    /**
     * Sixteen ids: twelve below 16844200, then four from 2130969120. This array has no length in
     * its name because no other array starts with 16842901.
     */
    public static final int[] ATTRS_01010095 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969120, 2130969130, 2130969739, 2130969796};
    public static final int[] ATTRS_7F0404BF = {2130969791};
    /**
     * 71 ids; constants cover positions 0 to 58 and 61 to 70. The final position 70 holds
     * 2130969699.
     */
    public static final int[] ATTRS_0101000E_71 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968715, 2130968716,
            2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724,
            2130968725, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130969030,
            2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969042,
            2130969043, 2130969044, 2130969045, 2130969046, 2130969048, 2130969049, 2130969052, 2130969169,
            2130969170, 2130969171, 2130969172, 2130969177, 2130969178, 2130969179, 2130969180, 2130969533,
            2130969534, 2130969535, 2130969536, 2130969537, 2130969546, 2130969547, 2130969548, 2130969555,
            2130969556, 2130969557, 2130969610, 2130969618, 2130969661, 2130969662, 2130969663, 2130969664,
            2130969665, 2130969666, 2130969667, 2130969697, 2130969698, 2130969699};
    /**
     * Position 0 is 16842804, shared with ATTRS_01010034_42, _3_7F040305, _7, _22 and _8.
     * Positions 1 and 2 (2130969038, 2130969039) belong only to this array.
     */
    public static final int[] ATTRS_01010034_3_7F0401CF = {16842804, 2130969038, 2130969039};
    public static final int[] ATTRS_010100AF_30 = {16842927, 16843072, 2130968733, 2130968836, 2130968837, 2130968913, 2130968914, 2130968915,
            2130968916, 2130968917, 2130968918, 2130969370, 2130969372, 2130969424, 2130969432, 2130969495,
            2130969496, 2130969553, 2130969692, 2130969694, 2130969695, 2130969828, 2130969832, 2130969833,
            2130969834, 2130969835, 2130969836, 2130969837, 2130969839, 2130969840};
    public static final int[] ATTRS_01010034_8 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968677};
    public static final int[] ATTRS_01010320 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130969873};
    public static final int[] ATTRS_010100D0_11 = {16842960, 2130968644, 2130968904, 2130968905, 2130969011, 2130969264, 2130969485, 2130969538,
            2130969660, 2130969874, 2130969876};
    public static final int[] ATTRS_7F04014C = {2130968908, 2130969579, 2130969580, 2130969581, 2130969582};
    public static final int[] ATTRS_01010000 = {16842752, 16842970, 2130969524, 2130969527, 2130969806};
    public static final int[] ATTRS_010100D4_3 = {16842964, 2130968677, 2130968678};
    /**
     * Holds only 16842948, position 0 of each longer array named 010100C4.
     */
    public static final int[] ATTRS_010100C4_1 = {16842948};
    /**
     * The third array starting with 16842960, after the _2 and _11 ones. It has no position
     * constants in this class.
     */
    public static final int[] ATTRS_010100D0_3 = {16842960, 16842994, 16842995};
}
