/*
 * Holds integer arrays, each an ordered attribute set, together with int constants that name
 * positions inside some of those arrays, so one entry of a set can be read by a named index rather
 * than a bare number. Pairing is by name alone: styleableNIndexM is meant for styleableN, and
 * nothing in the class checks that a constant is used with its own array. Every index constant is
 * initialized to the number that ends its name, and each one falls inside the bounds of its array.
 * Every non-empty array lists its values in strictly ascending numeric order, so no array repeats
 * a value.
 */
package app.resources;

/**
 * Attribute sets and the index of each attribute within its set.
 * A field named {@code styleableNIndexM} is the position of an attribute inside {@code styleableN}.
 */
public final class StyleableIds {
	/**
	 * Each index constant is a static final int set from a literal, so Java treats it as a
	 * constant variable. Its value is copied into every class that reads it when that class is
	 * compiled, and such reads do not start initialization of StyleableIds. A changed value
	 * therefore reaches another class only after that class is recompiled. styleable11 has 8
	 * entries, and constants 0 through 7 cover every position; styleable11Index3 is 3 and selects
	 * styleable11[3], which is 2130968948.
	 */
	public static final int styleable11Index0 = 0;

	public static final int styleable11Index1 = 1;

	public static final int styleable11Index2 = 2;

	public static final int styleable11Index3 = 3;

	public static final int styleable11Index4 = 4;

	public static final int styleable11Index5 = 5;

	public static final int styleable11Index6 = 6;

	public static final int styleable11Index7 = 7;

	/**
	 * styleable13 has exactly three entries, so constants 0 to 2 cover all of it;
	 * styleable13Index2 selects the last value, 2130969213. Any index of 3 or more on this array
	 * raises ArrayIndexOutOfBoundsException.
	 */
	public static final int styleable13Index0 = 0;

	public static final int styleable13Index1 = 1;

	public static final int styleable13Index2 = 2;

	/**
	 * styleable19 holds twelve values, and constants 0 through 11 name every one. For example,
	 * styleable19Index6 reads styleable19[6], which is 2130969068, and styleable19Index11 reads
	 * the last entry, 2130969756. Inserting an entry anywhere but the end shifts every later
	 * position, so each constant past that point would then read a different value.
	 */
	public static final int styleable19Index0 = 0;

	public static final int styleable19Index1 = 1;

	public static final int styleable19Index2 = 2;

	public static final int styleable19Index3 = 3;

	public static final int styleable19Index4 = 4;

	public static final int styleable19Index5 = 5;

	public static final int styleable19Index6 = 6;

	public static final int styleable19Index7 = 7;

	public static final int styleable19Index8 = 8;

	public static final int styleable19Index9 = 9;

	public static final int styleable19Index10 = 10;

	public static final int styleable19Index11 = 11;

	/**
	 * styleable23 has 22 entries, but its constants run only from 0 to 20. Position 21, holding
	 * 2130969460, has no name here. The first three positions hold the smaller values 16843039,
	 * 16843040 and 16843840, so styleable23Index3 lands on 2130968656.
	 */
	public static final int styleable23Index0 = 0;

	public static final int styleable23Index1 = 1;

	public static final int styleable23Index2 = 2;

	public static final int styleable23Index3 = 3;

	public static final int styleable23Index4 = 4;

	public static final int styleable23Index5 = 5;

	public static final int styleable23Index6 = 6;

	public static final int styleable23Index7 = 7;

	public static final int styleable23Index8 = 8;

	public static final int styleable23Index9 = 9;

	public static final int styleable23Index10 = 10;

	public static final int styleable23Index11 = 11;

	public static final int styleable23Index12 = 12;

	public static final int styleable23Index13 = 13;

	public static final int styleable23Index14 = 14;

	public static final int styleable23Index15 = 15;

	public static final int styleable23Index16 = 16;

	public static final int styleable23Index17 = 17;

	public static final int styleable23Index18 = 18;

	public static final int styleable23Index19 = 19;

	/**
	 * styleable23Index20 picks styleable23[20], which is 2130969452. It is the highest named
	 * position in this set, one below the array's last index.
	 */
	public static final int styleable23Index20 = 20;

	/**
	 * styleable26 has 42 entries, positions 0 through 41. Positions 0 to 6 hold the seven smaller
	 * numbers, 16842804 up to 16843237, so styleable26Index7 is the first constant to land on a
	 * larger value, 2130968742.
	 */
	public static final int styleable26Index0 = 0;

	public static final int styleable26Index1 = 1;

	public static final int styleable26Index2 = 2;

	public static final int styleable26Index3 = 3;

	public static final int styleable26Index4 = 4;

	public static final int styleable26Index5 = 5;

	public static final int styleable26Index6 = 6;

	public static final int styleable26Index7 = 7;

	public static final int styleable26Index8 = 8;

	public static final int styleable26Index9 = 9;

	public static final int styleable26Index10 = 10;

	public static final int styleable26Index11 = 11;

	public static final int styleable26Index12 = 12;

	public static final int styleable26Index13 = 13;

	public static final int styleable26Index14 = 14;

	public static final int styleable26Index15 = 15;

	public static final int styleable26Index16 = 16;

	public static final int styleable26Index17 = 17;

	public static final int styleable26Index18 = 18;

	public static final int styleable26Index19 = 19;

	public static final int styleable26Index20 = 20;

	public static final int styleable26Index21 = 21;

	public static final int styleable26Index22 = 22;

	public static final int styleable26Index23 = 23;

	public static final int styleable26Index24 = 24;

	public static final int styleable26Index25 = 25;

	public static final int styleable26Index26 = 26;

	public static final int styleable26Index27 = 27;

	public static final int styleable26Index28 = 28;

	public static final int styleable26Index29 = 29;

	public static final int styleable26Index30 = 30;

	public static final int styleable26Index31 = 31;

	public static final int styleable26Index32 = 32;

	public static final int styleable26Index33 = 33;

	public static final int styleable26Index34 = 34;

	public static final int styleable26Index35 = 35;

	public static final int styleable26Index36 = 36;

	/**
	 * styleable26Index37 reads 2130969452. The next constant declared is styleable26Index39, so
	 * position 38, which holds 2130969460, has no name in this class.
	 */
	public static final int styleable26Index37 = 37;

	/**
	 * Each constant keeps its own position as its value rather than a running count. So
	 * styleable26Index39 is 39 and reads 2130969467, and styleable26Index41 reads the final entry,
	 * 2130969679, equal to styleable26.length - 1.
	 */
	public static final int styleable26Index39 = 39;

	public static final int styleable26Index40 = 40;

	public static final int styleable26Index41 = 41;

	/**
	 * styleable27 has seven entries, and constants 0 to 6 cover all of them. styleable27Index4
	 * reads 2130969449, and styleable27Index6 reads the last, 2130969477.
	 */
	public static final int styleable27Index0 = 0;

	public static final int styleable27Index1 = 1;

	public static final int styleable27Index2 = 2;

	public static final int styleable27Index3 = 3;

	public static final int styleable27Index4 = 4;

	public static final int styleable27Index5 = 5;

	public static final int styleable27Index6 = 6;

	/**
	 * styleable29 has two entries, 2130968780 and 2130968783, matched by constants 0 and 1.
	 */
	public static final int styleable29Index0 = 0;

	public static final int styleable29Index1 = 1;

	/**
	 * styleable30 has three entries. styleable30Index1 reads 2130969277, the same value that makes
	 * up the whole of styleable102, where it sits at position 0.
	 */
	public static final int styleable30Index0 = 0;

	public static final int styleable30Index1 = 1;

	public static final int styleable30Index2 = 2;

	/**
	 * styleable45 holds 2130968668 and 2130968669, while styleable47 holds only 2130968668.
	 * styleable45Index0 and styleable47Index0 are both 0 and read the same value.
	 * styleable45Index1 used on styleable47 would be out of bounds.
	 */
	public static final int styleable45Index0 = 0;

	public static final int styleable45Index1 = 1;

	/**
	 * styleable47 has length 1, so 0 is the only position it accepts.
	 */
	public static final int styleable47Index0 = 0;

	/**
	 * styleable48 has two entries: 2130969125 at position 0 and 2130969224 at position 1.
	 */
	public static final int styleable48Index0 = 0;

	public static final int styleable48Index1 = 1;

	/**
	 * styleable51 has three entries: two smaller values, 16843017 and 16843264, then 2130969043 at
	 * position 2, which styleable51Index2 selects.
	 */
	public static final int styleable51Index0 = 0;

	public static final int styleable51Index1 = 1;

	public static final int styleable51Index2 = 2;

	/**
	 * styleable68 is four consecutive values, 2130968649 to 2130968652, so here the position
	 * equals the value minus 2130968649, and styleable68Index3 reads 2130968652. That relation
	 * holds only for this set and cannot be used to work out positions in other sets.
	 */
	public static final int styleable68Index0 = 0;

	public static final int styleable68Index1 = 1;

	public static final int styleable68Index2 = 2;

	public static final int styleable68Index3 = 3;

	/**
	 * styleable70 has three entries. styleable70Index0 reads 16843296, and styleable70Index2 reads
	 * 2130969474.
	 */
	public static final int styleable70Index0 = 0;

	public static final int styleable70Index1 = 1;

	public static final int styleable70Index2 = 2;

	/**
	 * styleable71 has 21 entries. Constants 0 to 16 cover its first seventeen positions; for
	 * example, styleable71Index10 reads 2130969071 and styleable71Index16 reads 2130969430.
	 */
	public static final int styleable71Index0 = 0;

	public static final int styleable71Index1 = 1;

	public static final int styleable71Index2 = 2;

	public static final int styleable71Index3 = 3;

	public static final int styleable71Index4 = 4;

	public static final int styleable71Index5 = 5;

	public static final int styleable71Index6 = 6;

	public static final int styleable71Index7 = 7;

	public static final int styleable71Index8 = 8;

	public static final int styleable71Index9 = 9;

	public static final int styleable71Index10 = 10;

	public static final int styleable71Index11 = 11;

	public static final int styleable71Index12 = 12;

	public static final int styleable71Index13 = 13;

	public static final int styleable71Index14 = 14;

	public static final int styleable71Index15 = 15;

	public static final int styleable71Index16 = 16;

	/**
	 * After styleable71Index16 the next constant is styleable71Index19, so positions 17 and 18,
	 * holding 2130969452 and 2130969460, have no names here. styleable71Index19 reads 2130969566,
	 * and styleable71Index20 reads the last entry, 2130969567.
	 */
	public static final int styleable71Index19 = 19;

	public static final int styleable71Index20 = 20;

	/**
	 * styleable72 has three entries, 2130968740, 2130969449 and 2130969477, named by constants 0
	 * to 2.
	 */
	public static final int styleable72Index0 = 0;

	public static final int styleable72Index1 = 1;

	public static final int styleable72Index2 = 2;

	/**
	 * styleable73 has ten entries, but its constants begin at 1. Position 0, holding 16843277, has
	 * no name here, and styleable73Index1 reads 2130968901.
	 */
	public static final int styleable73Index1 = 1;

	public static final int styleable73Index2 = 2;

	public static final int styleable73Index3 = 3;

	public static final int styleable73Index4 = 4;

	/**
	 * The constants skip from 4 to 6, leaving position 5, which holds 2130969348, unnamed.
	 * styleable73Index6 reads 2130969415, and styleable73Index9 reads the last entry, 2130969793.
	 */
	public static final int styleable73Index6 = 6;

	public static final int styleable73Index7 = 7;

	public static final int styleable73Index8 = 8;

	public static final int styleable73Index9 = 9;

	/**
	 * styleable74 has ten entries, and constants 0 through 9 name each one. Its first four values,
	 * 16843191 to 16843194, are the smaller ones, so styleable74Index4 is the first to read a
	 * larger value, 2130969106, and styleable74Index9 reads 2130969131.
	 */
	public static final int styleable74Index0 = 0;

	public static final int styleable74Index1 = 1;

	public static final int styleable74Index2 = 2;

	public static final int styleable74Index3 = 3;

	public static final int styleable74Index4 = 4;

	public static final int styleable74Index5 = 5;

	public static final int styleable74Index6 = 6;

	public static final int styleable74Index7 = 7;

	public static final int styleable74Index8 = 8;

	public static final int styleable74Index9 = 9;

	/**
	 * styleable76 is 2130968714, 2130968734, 2130969753, and styleable78 is the same set without
	 * the middle value. So 2130969753 sits at position 2 here but at position 1 in styleable78.
	 * styleable76Index2 used on styleable78 would be out of bounds.
	 */
	public static final int styleable76Index0 = 0;

	public static final int styleable76Index1 = 1;

	public static final int styleable76Index2 = 2;

	/**
	 * styleable78Index1 reads 2130969753 from styleable78, the same value that styleable76Index2
	 * reads from styleable76.
	 */
	public static final int styleable78Index0 = 0;

	public static final int styleable78Index1 = 1;

	/**
	 * styleable79 holds 2130969452 and 2130969460, at positions 0 and 1.
	 */
	public static final int styleable79Index0 = 0;

	public static final int styleable79Index1 = 1;

	/**
	 * styleable80 and styleable81 differ only at position 0: 16843958 here and 16842804 there.
	 * Their positions 1 and 2 hold the same values, 16844159 and 2130969223, so styleable80Index1
	 * and styleable81Index1 read equal values from different arrays.
	 */
	public static final int styleable80Index0 = 0;

	public static final int styleable80Index1 = 1;

	public static final int styleable80Index2 = 2;

	/**
	 * styleable81Index0 reads 16842804. The other two constants read the same values as their
	 * styleable80 counterparts.
	 */
	public static final int styleable81Index0 = 0;

	public static final int styleable81Index1 = 1;

	public static final int styleable81Index2 = 2;

	/**
	 * styleable82 has two entries, 2130968782 and 2130969134.
	 */
	public static final int styleable82Index0 = 0;

	public static final int styleable82Index1 = 1;

	/**
	 * styleable83 has five entries, and constants 0 to 4 cover all of them; styleable83Index2
	 * reads 2130969342.
	 */
	public static final int styleable83Index0 = 0;

	public static final int styleable83Index1 = 1;

	public static final int styleable83Index2 = 2;

	public static final int styleable83Index3 = 3;

	public static final int styleable83Index4 = 4;

	/**
	 * styleable102 has one entry, so its only valid position is 0, which reads 2130969277.
	 */
	public static final int styleable102Index0 = 0;

	/**
	 * styleable107 also has length 1; styleable107Index0 reads 2130968675.
	 */
	public static final int styleable107Index0 = 0;

	/**
	 * styleable109 has ten entries and constants 0 to 9. Positions 0 to 4 hold the consecutive
	 * values 2130968870 to 2130968874. The set then skips 2130968875, so styleable109Index5 reads
	 * 2130968876 rather than one more than the value at position 4.
	 */
	public static final int styleable109Index0 = 0;

	public static final int styleable109Index1 = 1;

	public static final int styleable109Index2 = 2;

	public static final int styleable109Index3 = 3;

	public static final int styleable109Index4 = 4;

	public static final int styleable109Index5 = 5;

	public static final int styleable109Index6 = 6;

	public static final int styleable109Index7 = 7;

	public static final int styleable109Index8 = 8;

	public static final int styleable109Index9 = 9;

	/**
	 * styleable113 has eight entries. styleable113Index0 reads 16843039, and styleable113Index7
	 * reads the last entry, 2130969287.
	 */
	public static final int styleable113Index0 = 0;

	public static final int styleable113Index1 = 1;

	public static final int styleable113Index2 = 2;

	public static final int styleable113Index3 = 3;

	public static final int styleable113Index4 = 4;

	public static final int styleable113Index5 = 5;

	public static final int styleable113Index6 = 6;

	public static final int styleable113Index7 = 7;

	/**
	 * styleable122 has 26 entries, all named by constants 0 to 25. Positions 0 to 21 hold the
	 * consecutive values 2130969587 to 2130969608, so within that range the value minus 2130969587
	 * equals the position.
	 */
	public static final int styleable122Index0 = 0;

	public static final int styleable122Index1 = 1;

	public static final int styleable122Index2 = 2;

	public static final int styleable122Index3 = 3;

	public static final int styleable122Index4 = 4;

	public static final int styleable122Index5 = 5;

	public static final int styleable122Index6 = 6;

	public static final int styleable122Index7 = 7;

	public static final int styleable122Index8 = 8;

	public static final int styleable122Index9 = 9;

	public static final int styleable122Index10 = 10;

	public static final int styleable122Index11 = 11;

	public static final int styleable122Index12 = 12;

	public static final int styleable122Index13 = 13;

	public static final int styleable122Index14 = 14;

	public static final int styleable122Index15 = 15;

	public static final int styleable122Index16 = 16;

	public static final int styleable122Index17 = 17;

	public static final int styleable122Index18 = 18;

	public static final int styleable122Index19 = 19;

	public static final int styleable122Index20 = 20;

	public static final int styleable122Index21 = 21;

	/**
	 * From here on the values are no longer consecutive. styleable122Index22 reads 2130969610, not
	 * 2130969609, and styleable122Index25 reads 2130969614. Deriving a position by subtracting
	 * from a value gives the wrong position past position 21.
	 */
	public static final int styleable122Index22 = 22;

	public static final int styleable122Index23 = 23;

	public static final int styleable122Index24 = 24;

	public static final int styleable122Index25 = 25;

	/**
	 * styleable123 has 16 entries. Constants 0 to 10 name its first eleven positions. Positions 0
	 * to 11 hold the smaller numbers, 16842901 to 16844165, so styleable123Index10 reads 16843692.
	 */
	public static final int styleable123Index0 = 0;

	public static final int styleable123Index1 = 1;

	public static final int styleable123Index2 = 2;

	public static final int styleable123Index3 = 3;

	public static final int styleable123Index4 = 4;

	public static final int styleable123Index5 = 5;

	public static final int styleable123Index6 = 6;

	public static final int styleable123Index7 = 7;

	public static final int styleable123Index8 = 8;

	public static final int styleable123Index9 = 9;

	public static final int styleable123Index10 = 10;

	/**
	 * Position 11, holding 16844165, has no constant. styleable123Index12 reads 2130969031, the
	 * first of the larger values.
	 */
	public static final int styleable123Index12 = 12;

	/**
	 * Position 13, holding 2130969040, is skipped as well, so styleable123Index14 reads
	 * 2130969619. The last entry, 2130969674 at position 15, has no constant.
	 */
	public static final int styleable123Index14 = 14;

	/**
	 * styleable124 has one entry, 2130969669, at position 0.
	 */
	public static final int styleable124Index0 = 0;

	/**
	 * styleable125 has 67 entries, positions 0 to 66. The first seven are the smaller values
	 * 16842766 to 16843098, so styleable125Index7 is the first to read a larger value, 2130968691.
	 */
	public static final int styleable125Index0 = 0;

	public static final int styleable125Index1 = 1;

	public static final int styleable125Index2 = 2;

	public static final int styleable125Index3 = 3;

	public static final int styleable125Index4 = 4;

	public static final int styleable125Index5 = 5;

	public static final int styleable125Index6 = 6;

	public static final int styleable125Index7 = 7;

	public static final int styleable125Index8 = 8;

	public static final int styleable125Index9 = 9;

	public static final int styleable125Index10 = 10;

	public static final int styleable125Index11 = 11;

	public static final int styleable125Index12 = 12;

	public static final int styleable125Index13 = 13;

	public static final int styleable125Index14 = 14;

	public static final int styleable125Index15 = 15;

	public static final int styleable125Index16 = 16;

	public static final int styleable125Index17 = 17;

	public static final int styleable125Index18 = 18;

	public static final int styleable125Index19 = 19;

	public static final int styleable125Index20 = 20;

	public static final int styleable125Index21 = 21;

	public static final int styleable125Index22 = 22;

	public static final int styleable125Index23 = 23;

	public static final int styleable125Index24 = 24;

	public static final int styleable125Index25 = 25;

	public static final int styleable125Index26 = 26;

	public static final int styleable125Index27 = 27;

	public static final int styleable125Index28 = 28;

	public static final int styleable125Index29 = 29;

	public static final int styleable125Index30 = 30;

	/**
	 * styleable125Index31 reads 2130968964. Values in this set jump in places; for instance,
	 * position 17 holds 2130968701 and position 18 holds 2130968881. Neighbouring positions
	 * therefore need not hold neighbouring values.
	 */
	public static final int styleable125Index31 = 31;

	public static final int styleable125Index32 = 32;

	public static final int styleable125Index33 = 33;

	public static final int styleable125Index34 = 34;

	public static final int styleable125Index35 = 35;

	public static final int styleable125Index36 = 36;

	public static final int styleable125Index37 = 37;

	public static final int styleable125Index38 = 38;

	public static final int styleable125Index39 = 39;

	public static final int styleable125Index40 = 40;

	public static final int styleable125Index41 = 41;

	public static final int styleable125Index42 = 42;

	public static final int styleable125Index43 = 43;

	public static final int styleable125Index44 = 44;

	public static final int styleable125Index45 = 45;

	public static final int styleable125Index46 = 46;

	public static final int styleable125Index47 = 47;

	public static final int styleable125Index48 = 48;

	public static final int styleable125Index49 = 49;

	public static final int styleable125Index50 = 50;

	public static final int styleable125Index51 = 51;

	public static final int styleable125Index52 = 52;

	public static final int styleable125Index53 = 53;

	public static final int styleable125Index54 = 54;

	public static final int styleable125Index55 = 55;

	/**
	 * styleable125Index56 reads 2130969403. No constants follow for positions 57 and 58, which
	 * hold 2130969452 and 2130969460.
	 */
	public static final int styleable125Index56 = 56;

	/**
	 * The numbering resumes at the actual position, so styleable125Index59 is 59 and reads
	 * 2130969552.
	 */
	public static final int styleable125Index59 = 59;

	public static final int styleable125Index60 = 60;

	public static final int styleable125Index61 = 61;

	public static final int styleable125Index62 = 62;

	public static final int styleable125Index63 = 63;

	public static final int styleable125Index64 = 64;

	public static final int styleable125Index65 = 65;

	/**
	 * styleable125Index66 reads the last entry, 2130969581, so it equals styleable125.length - 1.
	 */
	public static final int styleable125Index66 = 66;

	/**
	 * styleable126 has three entries, 16842804, 2130968960 and 2130968961, named by constants 0 to
	 * 2. These are the last index constants before the arrays begin.
	 */
	public static final int styleable126Index0 = 0;

	public static final int styleable126Index1 = 1;

	public static final int styleable126Index2 = 2;

	/**
	 * The arrays follow in increasing order of N. Each is built once when the class is
	 * initialized, and its field keeps referring to that same array object. styleable1 has 29
	 * entries and, like most arrays here, has no index constants, so this class gives none of its
	 * positions a name.
	 */
	public static final int[] styleable1 = new int[] {
		2130968647,2130968654,2130968655,2130968853,2130968854,2130968855,2130968856,2130968857,
		2130968858,2130968897,2130968915,2130968916,2130968948,2130969052,2130969059,2130969066,
		2130969067,2130969071,2130969091,2130969114,2130969241,2130969343,2130969399,2130969406,
		2130969407,2130969574,2130969578,2130969704,2130969717
	};

	/**
	 * styleable2 holds the single value 16842931. The same value opens styleable40, styleable65
	 * and styleable96.
	 */
	public static final int[] styleable2 = new int[] {
		16842931
	};

	public static final int[] styleable3 = new int[] {
		16843071
	};

	/**
	 * styleable4 is empty: its length is 0, so any index read on it throws
	 * ArrayIndexOutOfBoundsException, and a loop over it runs zero times.
	 */
	public static final int[] styleable4 = new int[] {
		
	};

	public static final int[] styleable5 = new int[] {
		2130968647,2130968654,2130968791,2130969052,2130969578,2130969717
	};

	public static final int[] styleable6 = new int[] {
		2130968970,2130969098
	};

	public static final int[] styleable7 = new int[] {
		16842994,2130968710,2130968711,2130969230,2130969231,2130969339,2130969470,2130969475
	};

	/**
	 * styleable8 and styleable116 list the same six values in the same order, yet they are two
	 * separate array objects. So == between them is false, while java.util.Arrays.equals returns
	 * true.
	 */
	public static final int[] styleable8 = new int[] {
		16843036,16843156,16843157,16843158,16843532,16843533
	};

	public static final int[] styleable9 = new int[] {
		16842960,16843161
	};

	public static final int[] styleable10 = new int[] {
		16843161,16843849,16843850,16843851
	};

	/**
	 * Positions 0 to 7 of styleable11 match styleable11Index0 to styleable11Index7. For example,
	 * styleable11Index1 reads 16843919 and styleable11Index7 reads 2130969564.
	 */
	public static final int[] styleable11 = new int[] {
		16842964,16843919,16844096,2130968948,2130968971,2130969218,2130969219,2130969564
	};

	public static final int[] styleable12 = new int[] {
		2130969558,2130969559,2130969561,2130969562
	};

	public static final int[] styleable13 = new int[] {
		2130969211,2130969212,2130969213
	};

	public static final int[] styleable14 = new int[] {
		16843033,2130969493,2130969702,2130969703
	};

	public static final int[] styleable15 = new int[] {
		16843074,2130969698,2130969699,2130969700
	};

	public static final int[] styleable16 = new int[] {
		16842804,16843117,16843118,16843119,16843120,16843666,16843667
	};

	public static final int[] styleable17 = new int[] {
		16842804,2130968639,2130968640,2130968641,2130968642,2130968643,2130968929,2130968930,
		2130968931,2130968932,2130968934,2130968935,2130968936,2130968937,2130968952,2130969000,
		2130969031,2130969040,2130969140,2130969223,2130969619,2130969674
	};

	/**
	 * styleable18 has 127 entries and no index constants. Two smaller values, 16842839 and
	 * 16842926, come first, and all the rest are larger.
	 */
	public static final int[] styleable18 = new int[] {
		16842839,16842926,2130968581,2130968582,2130968583,2130968584,2130968585,2130968586,
		2130968587,2130968588,2130968589,2130968590,2130968591,2130968592,2130968593,2130968595,
		2130968596,2130968597,2130968598,2130968599,2130968600,2130968601,2130968602,2130968603,
		2130968604,2130968605,2130968606,2130968607,2130968608,2130968609,2130968610,2130968611,
		2130968612,2130968613,2130968617,2130968618,2130968619,2130968620,2130968621,2130968638,
		2130968684,2130968703,2130968704,2130968705,2130968706,2130968707,2130968712,2130968713,
		2130968739,2130968749,2130968804,2130968805,2130968806,2130968808,2130968809,2130968810,
		2130968811,2130968828,2130968830,2130968840,2130968868,2130968912,2130968913,2130968914,
		2130968918,2130968923,2130968941,2130968942,2130968945,2130968946,2130968947,2130969066,
		2130969084,2130969226,2130969227,2130969228,2130969229,2130969232,2130969233,2130969234,
		2130969235,2130969236,2130969237,2130969238,2130969239,2130969240,2130969371,2130969372,
		2130969373,2130969398,2130969400,2130969414,2130969416,2130969417,2130969418,2130969444,
		2130969446,2130969447,2130969448,2130969485,2130969486,2130969585,2130969642,2130969644,
		2130969645,2130969646,2130969648,2130969649,2130969650,2130969651,2130969662,2130969663,
		2130969719,2130969720,2130969722,2130969723,2130969757,2130969781,2130969782,2130969783,
		2130969784,2130969785,2130969786,2130969787,2130969788,2130969789,2130969790
	};

	/**
	 * Positions 0 to 11 of styleable19 correspond to styleable19Index0 to styleable19Index11.
	 * Adding a value at the end keeps every constant pointing at the same entry; inserting it
	 * earlier does not.
	 */
	public static final int[] styleable19 = new int[] {
		2130968648,2130968658,2130968659,2130968661,2130968662,2130968663,2130969068,2130969069,
		2130969289,2130969352,2130969755,2130969756
	};

	public static final int[] styleable20 = new int[] {
		16843065,2130969057,2130969092,2130969300,2130969463,2130969465,2130969732,2130969735,
		2130969737
	};

	public static final int[] styleable21 = new int[] {
		2130968656,2130968948,2130968988,2130968989,2130968990,2130968991,2130968992,2130969060,
		2130969342,2130969364,2130969366,2130969367
	};

	public static final int[] styleable22 = new int[] {
		16843072,2130969108
	};

	/**
	 * Positions 0 to 2 of styleable23 hold 16843039, 16843040 and 16843840, and positions 20 and
	 * 21 hold 2130969452 and 2130969460. Only position 21 lacks a constant.
	 */
	public static final int[] styleable23 = new int[] {
		16843039,16843040,16843840,2130968656,2130968670,2130968671,2130968672,2130968673,
		2130968674,2130968676,2130968677,2130968678,2130969046,2130969246,2130969247,2130969248,
		2130969364,2130969366,2130969367,2130969370,2130969452,2130969460
	};

	public static final int[] styleable24 = new int[] {
		2130968622
	};

	public static final int[] styleable25 = new int[] {
		16843071,16843072,2130968716,2130968717,2130968718,2130968720,2130968721,2130968722,
		2130968859,2130968860,2130968862,2130968863,2130968865
	};

	/**
	 * styleable26 holds 42 values. Removing any one would leave styleable26Index41 past the end,
	 * since the highest valid position would then be 40.
	 */
	public static final int[] styleable26 = new int[] {
		16842804,16842901,16842904,16842923,16843039,16843087,16843237,2130968742,2130968743,
		2130968747,2130968748,2130968750,2130968751,2130968752,2130968754,2130968755,2130968756,
		2130968757,2130968758,2130968759,2130968760,2130968765,2130968766,2130968767,2130968769,
		2130968784,2130968785,2130968786,2130968787,2130968788,2130968789,2130968790,2130968962,
		2130969058,2130969072,2130969076,2130969430,2130969452,2130969460,2130969467,2130969664,
		2130969679
	};

	public static final int[] styleable27 = new int[] {
		2130968741,2130968761,2130968762,2130968763,2130969449,2130969476,2130969477
	};

	public static final int[] styleable28 = new int[] {
		2130969093,2130969095,2130969097
	};

	public static final int[] styleable29 = new int[] {
		2130968780,2130968783
	};

	public static final int[] styleable30 = new int[] {
		2130968781,2130969277,2130969450
	};

	public static final int[] styleable31 = new int[] {
		2130968795,2130968796,2130968797,2130968866,2130968973,2130968974,2130968975,2130968976,
		2130968977,2130968978,2130968979,2130968980,2130968987,2130969042,2130969292,2130969436,
		2130969438,2130969565,2130969704,2130969706,2130969707,2130969714,2130969718
	};

	public static final int[] styleable32 = new int[] {
		2130969149,2130969150
	};

	public static final int[] styleable33 = new int[] {
		16843173,16843551,16844359,2130968623,2130969136
	};

	public static final int[] styleable34 = new int[] {
		16843015,2130968708,2130968714,2130968715
	};

	/**
	 * styleable35, styleable36 and styleable38 share long runs of values but at different
	 * positions. For example, 2130969011 sits at position 36 here, at 37 in styleable36 and at 40
	 * in styleable38. A position found in one of these sets does not carry over to another.
	 */
	public static final int[] styleable35 = new int[] {
		16842948,16842960,16842972,16842996,16842997,16842999,16843000,16843001,16843002,
		16843039,16843040,16843071,16843072,16843551,16843552,16843553,16843554,16843555,16843556,
		16843557,16843558,16843559,16843560,16843701,16843702,16843770,16843840,2130968628,2130968629,
		2130968665,2130968666,2130968667,2130968735,2130968848,2130968849,2130968928,2130969011,
		2130969012,2130969013,2130969014,2130969015,2130969016,2130969017,2130969018,2130969019,
		2130969020,2130969021,2130969022,2130969023,2130969025,2130969026,2130969027,2130969028,
		2130969029,2130969048,2130969151,2130969152,2130969153,2130969154,2130969155,2130969156,
		2130969157,2130969158,2130969159,2130969160,2130969161,2130969162,2130969163,2130969164,
		2130969165,2130969166,2130969167,2130969168,2130969169,2130969170,2130969171,2130969172,
		2130969173,2130969174,2130969175,2130969176,2130969177,2130969178,2130969179,2130969180,
		2130969181,2130969182,2130969183,2130969184,2130969185,2130969186,2130969187,2130969188,
		2130969189,2130969190,2130969191,2130969192,2130969193,2130969194,2130969195,2130969196,
		2130969198,2130969199,2130969200,2130969201,2130969202,2130969203,2130969204,2130969205,
		2130969206,2130969209,2130969216,2130969333,2130969334,2130969379,2130969391,2130969396,
		2130969408,2130969409,2130969410,2130969740,2130969742,2130969744,2130969762
	};

	/**
	 * In styleable36, 2130969011 sits at position 37, one later than in styleable35, because the
	 * values before it differ between the two sets.
	 */
	public static final int[] styleable36 = new int[] {
		16842948,16842965,16842966,16842967,16842968,16842969,16842972,16842996,16842997,
		16842998,16842999,16843000,16843001,16843002,16843039,16843040,16843071,16843072,16843699,
		16843700,16843701,16843702,16843840,16844091,16844092,2130968665,2130968666,2130968667,
		2130968735,2130968772,2130968773,2130968774,2130968775,2130968776,2130968845,2130968848,
		2130968849,2130969011,2130969012,2130969013,2130969014,2130969015,2130969016,2130969017,
		2130969018,2130969019,2130969020,2130969021,2130969022,2130969023,2130969025,2130969026,
		2130969027,2130969028,2130969029,2130969048,2130969143,2130969151,2130969152,2130969153,
		2130969154,2130969155,2130969156,2130969157,2130969158,2130969159,2130969160,2130969161,
		2130969162,2130969163,2130969164,2130969165,2130969166,2130969167,2130969168,2130969169,
		2130969170,2130969171,2130969172,2130969173,2130969174,2130969175,2130969176,2130969177,
		2130969178,2130969179,2130969180,2130969181,2130969182,2130969183,2130969184,2130969185,
		2130969186,2130969187,2130969188,2130969189,2130969190,2130969191,2130969192,2130969193,
		2130969194,2130969195,2130969196,2130969198,2130969199,2130969200,2130969201,2130969202,
		2130969203,2130969204,2130969205,2130969206,2130969209,2130969210,2130969216
	};

	public static final int[] styleable37 = new int[] {
		2130968851,2130969395
	};

	/**
	 * In styleable38, 2130969011 sits at position 40. The values 16843189 and 16843190 appear here
	 * but in neither styleable35 nor styleable36.
	 */
	public static final int[] styleable38 = new int[] {
		16842948,16842960,16842972,16842996,16842997,16842999,16843000,16843001,16843002,
		16843039,16843040,16843071,16843072,16843189,16843190,16843551,16843552,16843553,16843554,
		16843555,16843556,16843557,16843558,16843559,16843560,16843701,16843702,16843770,16843840,
		2130968628,2130968629,2130968665,2130968666,2130968667,2130968735,2130968844,2130968848,
		2130968849,2130968911,2130968928,2130969011,2130969012,2130969013,2130969014,2130969015,
		2130969016,2130969017,2130969018,2130969019,2130969020,2130969021,2130969022,2130969023,
		2130969025,2130969026,2130969027,2130969028,2130969029,2130969048,2130969151,2130969152,
		2130969153,2130969154,2130969155,2130969156,2130969157,2130969158,2130969159,2130969160,
		2130969161,2130969162,2130969163,2130969164,2130969165,2130969166,2130969167,2130969168,
		2130969170,2130969171,2130969172,2130969173,2130969174,2130969175,2130969176,2130969177,
		2130969178,2130969179,2130969180,2130969181,2130969182,2130969183,2130969184,2130969185,
		2130969186,2130969187,2130969188,2130969189,2130969190,2130969191,2130969193,2130969194,
		2130969195,2130969196,2130969198,2130969199,2130969200,2130969201,2130969202,2130969203,
		2130969204,2130969205,2130969206,2130969209,2130969216,2130969333,2130969334,2130969379,
		2130969391,2130969396,2130969410,2130969742,2130969744
	};

	public static final int[] styleable39 = new int[] {
		2130969135,2130969563
	};

	public static final int[] styleable40 = new int[] {
		16842931,2130969146,2130969147,2130969148,2130969197,2130969207,2130969208
	};

	public static final int[] styleable41 = new int[] {
		2130968636,2130968891,2130968892,2130968893,2130968894,2130968895,2130968896,2130968898,
		2130968899,2130968900,2130969298
	};

	public static final int[] styleable42 = new int[] {
		2130968634,2130968635,2130968664,2130968803,2130968933,2130969045,2130969484,2130969686
	};

	public static final int[] styleable43 = new int[] {
		2130968948
	};

	public static final int[] styleable44 = new int[] {
		2130968794,2130968948,2130968981,2130969058,2130969467,2130969472
	};

	/**
	 * The first value of styleable45, 2130968668, makes up the whole of styleable47.
	 */
	public static final int[] styleable45 = new int[] {
		2130968668,2130968669
	};

	public static final int[] styleable46 = new int[] {
		16842766,2130968656,2130968657,2130968683,2130968948,2130968962,2130968993,2130968994,
		2130969058,2130969070,2130969291,2130969405,2130969430,2130969452,2130969460,2130969467,
		2130969752
	};

	public static final int[] styleable47 = new int[] {
		2130968668
	};

	public static final int[] styleable48 = new int[] {
		2130969125,2130969224
	};

	public static final int[] styleable49 = new int[] {
		2130969032,2130969033,2130969034,2130969035,2130969036,2130969037,2130969038
	};

	public static final int[] styleable50 = new int[] {
		16844082,16844083,16844095,16844143,16844144,2130969030,2130969039,2130969040,2130969041,
		2130969749
	};

	public static final int[] styleable51 = new int[] {
		16843017,16843264,2130969043
	};

	public static final int[] styleable52 = new int[] {
		16842755,16842960,16842961
	};

	public static final int[] styleable53 = new int[] {
		16842755,16842961
	};

	public static final int[] styleable54 = new int[] {
		16843165,16843166,16843169,16843170,16843171,16843172,16843265,16843275,16844048,
		16844049,16844050,16844051
	};

	public static final int[] styleable55 = new int[] {
		16843173,16844052
	};

	public static final int[] styleable56 = new int[] {
		2130968627,2130968679,2130968702,2130968867,2130968887,2130969085,2130969086,2130969087,
		2130969088,2130969362,2130969432,2130969433,2130969434,2130969766
	};

	public static final int[] styleable57 = new int[] {
		2130969246,2130969247,2130969248,2130969364,2130969366,2130969367,2130969370
	};

	public static final int[] styleable58 = new int[] {
		16843551,16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,
		16843560,16843770,16843840,2130968890,2130969044,2130969333,2130969335,2130969740,2130969742,
		2130969744
	};

	public static final int[] styleable59 = new int[] {
		16843551,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,
		16843840,2130968890,2130969044,2130969333,2130969335,2130969742,2130969744,2130969768,
		2130969769,2130969770,2130969771,2130969772
	};

	public static final int[] styleable60 = new int[] {
		2130968890,2130968928,2130969044,2130969133,2130969335,2130969379,2130969381,2130969382,
		2130969383,2130969384,2130969478,2130969742
	};

	public static final int[] styleable61 = new int[] {
		16843551,16843554,16843555,16843556,16843557,16843558,16843559,16843560,16843770,
		16843840,2130968890,2130969044,2130969333,2130969335,2130969742,2130969744,2130969767,
		2130969768,2130969769,2130969770,2130969771
	};

	public static final int[] styleable62 = new int[] {
		2130969044,2130969335,2130969336,2130969337,2130969354,2130969356,2130969357,2130969746,
		2130969747,2130969748,2130969759,2130969760,2130969761
	};

	public static final int[] styleable63 = new int[] {
		16842948,16842996,16842997,16842999,16843000,16843001,16843002,16843701,16843702,
		2130968665,2130968666,2130968667,2130968735,2130968848,2130968849,2130969048,2130969151,
		2130969152,2130969153,2130969154,2130969155,2130969156,2130969157,2130969158,2130969159,
		2130969160,2130969161,2130969162,2130969163,2130969164,2130969165,2130969166,2130969167,
		2130969168,2130969169,2130969170,2130969171,2130969172,2130969173,2130969174,2130969175,
		2130969176,2130969177,2130969178,2130969179,2130969180,2130969181,2130969182,2130969183,
		2130969184,2130969186,2130969187,2130969188,2130969189,2130969190,2130969191,2130969192,
		2130969193,2130969194,2130969195,2130969196,2130969198,2130969199,2130969200,2130969201,
		2130969202,2130969203,2130969204,2130969205,2130969206,2130969209,2130969216,2130969290,
		2130969294,2130969299,2130969303
	};

	public static final int[] styleable64 = new int[] {
		16842927,16842948,16843046,16843047,16843048,2130968916,2130968921,2130969295,2130969466
	};

	public static final int[] styleable65 = new int[] {
		16842931,16842996,16842997,16843137
	};

	public static final int[] styleable66 = new int[] {
		2130969090,2130969094
	};

	public static final int[] styleable67 = new int[] {
		16843436,16843437
	};

	/**
	 * styleable68 holds four consecutive values, so styleable68Index0 to styleable68Index3 read
	 * 2130968649 to 2130968652 in order.
	 */
	public static final int[] styleable68 = new int[] {
		2130968649,2130968650,2130968651,2130968652
	};

	public static final int[] styleable69 = new int[] {
		2130969249,2130969250,2130969251,2130969252,2130969253,2130969254
	};

	public static final int[] styleable70 = new int[] {
		16843296,2130969473,2130969474
	};

	/**
	 * In styleable71, positions 17 and 18 hold 2130969452 and 2130969460 and have no constants.
	 * Positions 19 and 20 hold 2130969566 and 2130969567.
	 */
	public static final int[] styleable71 = new int[] {
		16842964,16843191,16843192,16843193,16843194,16843237,2130968656,2130968657,2130968875,
		2130968948,2130969071,2130969073,2130969074,2130969075,2130969077,2130969078,2130969430,
		2130969452,2130969460,2130969566,2130969567
	};

	public static final int[] styleable72 = new int[] {
		2130968740,2130969449,2130969477
	};

	/**
	 * In styleable73, position 0 holds 16843277 and position 5 holds 2130969348; neither has a
	 * constant. The last three values, 2130969791 to 2130969793, sit at positions 7 to 9.
	 */
	public static final int[] styleable73 = new int[] {
		16843277,2130968901,2130968902,2130968903,2130968904,2130969348,2130969415,2130969791,
		2130969792,2130969793
	};

	public static final int[] styleable74 = new int[] {
		16843191,16843192,16843193,16843194,2130969106,2130969118,2130969119,2130969126,
		2130969127,2130969131
	};

	public static final int[] styleable75 = new int[] {
		16843237,2130968719,2130968742,2130968744,2130968745,2130968746,2130968747,2130969430,
		2130969452,2130969460,2130969560,2130969566,2130969567
	};

	/**
	 * styleable76 and styleable78 share their first and last values, so the last value's position
	 * is 2 here and 1 in styleable78.
	 */
	public static final int[] styleable76 = new int[] {
		2130968714,2130968734,2130969753
	};

	public static final int[] styleable77 = new int[] {
		2130968917,2130968919,2130968920,2130968922,2130969141
	};

	public static final int[] styleable78 = new int[] {
		2130968714,2130969753
	};

	public static final int[] styleable79 = new int[] {
		2130969452,2130969460
	};

	/**
	 * styleable80 differs from styleable81 only in its first value.
	 */
	public static final int[] styleable80 = new int[] {
		16843958,16844159,2130969223
	};

	public static final int[] styleable81 = new int[] {
		16842804,16844159,2130969223
	};

	public static final int[] styleable82 = new int[] {
		2130968782,2130969134
	};

	public static final int[] styleable83 = new int[] {
		2130969242,2130969244,2130969342,2130969575,2130969705
	};

	public static final int[] styleable84 = new int[] {
		16842766,16842960,16843156,16843230,16843231,16843232
	};

	public static final int[] styleable85 = new int[] {
		16842754,16842766,16842960,16843014,16843156,16843230,16843231,16843233,16843234,
		16843235,16843236,16843237,16843375,2130968594,2130968614,2130968616,2130968626,2130968852,
		2130969077,2130969078,2130969353,2130969464,2130969725
	};

	public static final int[] styleable86 = new int[] {
		16842926,16843052,16843053,16843054,16843055,16843056,16843057,2130969404,2130969568
	};

	public static final int[] styleable87 = new int[] {
		2130969304,2130969305,2130969306,2130969307,2130969308,2130969309
	};

	public static final int[] styleable88 = new int[] {
		2130968628,2130968629,2130968928,2130969332,2130969334,2130969379,2130969408,2130969409,
		2130969410,2130969742
	};

	public static final int[] styleable89 = new int[] {
		2130969355,2130969358
	};

	public static final int[] styleable90 = new int[] {
		2130968632,2130968888,2130969143,2130969310,2130969333,2130969468
	};

	public static final int[] styleable91 = new int[] {
		2130968905,2130969144
	};

	public static final int[] styleable92 = new int[] {
		2130969616,2130969617,2130969618
	};

	public static final int[] styleable93 = new int[] {
		16843093,16843097,16843173,2130969245,2130969452
	};

	public static final int[] styleable94 = new int[] {
		2130968656,2130968948,2130969104,2130969105,2130969110,2130969111,2130969115,2130969116,
		2130969117,2130969129,2130969130,2130969131,2130969139,2130969296
	};

	public static final int[] styleable95 = new int[] {
		2130969051,2130969113,2130969297,2130969364,2130969370
	};

	public static final int[] styleable96 = new int[] {
		16842931,16842964,16842973,16843039,2130968687,2130968919,2130968920,2130968939,
		2130968948,2130969051,2130969105,2130969107,2130969109,2130969110,2130969111,2130969112,
		2130969117,2130969118,2130969119,2130969120,2130969121,2130969122,2130969123,2130969124,
		2130969128,2130969131,2130969132,2130969296,2130969452,2130969460,2130969569,2130969570,
		2130969571,2130969572,2130969727
	};

	public static final int[] styleable97 = new int[] {
		2130968778,2130969615
	};

	public static final int[] styleable98 = new int[] {
		2130968637,2130968924,2130968925,2130968926,2130969222,2130969286,2130969293,2130969338,
		2130969346,2130969360,2130969431,2130969488,2130969489,2130969490,2130969491,2130969492,
		2130969728,2130969729,2130969730
	};

	public static final int[] styleable99 = new int[] {
		16843126,16843465,2130969361
	};

	public static final int[] styleable100 = new int[] {
		2130969557
	};

	public static final int[] styleable101 = new int[] {
		16842972,16843551,2130969185,2130969333,2130969762
	};

	/**
	 * styleable102 holds one value, which also sits at position 1 of styleable30.
	 */
	public static final int[] styleable102 = new int[] {
		2130969277
	};

	public static final int[] styleable103 = new int[] {
		2130969301,2130969754
	};

	public static final int[] styleable104 = new int[] {
		2130969363,2130969369
	};

	public static final int[] styleable105 = new int[] {
		16842948,16842987,16842993,2130968995,2130968996,2130968997,2130968998,2130968999,
		2130969145,2130969428,2130969483,2130969550
	};

	public static final int[] styleable106 = new int[] {
		2130969100
	};

	public static final int[] styleable107 = new int[] {
		2130968675
	};

	public static final int[] styleable108 = new int[] {
		16842970,16843039,16843296,16843364,2130968784,2130968843,2130968906,2130969047,
		2130969079,2130969142,2130969411,2130969412,2130969442,2130969443,2130969573,2130969582,
		2130969763
	};

	public static final int[] styleable109 = new int[] {
		2130968870,2130968871,2130968872,2130968873,2130968874,2130968876,2130968877,2130968878,
		2130968879,2130968880
	};

	public static final int[] styleable110 = new int[] {
		2130968859,2130968860,2130968861,2130968862,2130968863,2130968864,2130968865,2130969452,
		2130969460,2130969566,2130969567
	};

	public static final int[] styleable111 = new int[] {
		16842766,16842788,16843078,16843486,16843487,2130969049,2130969050,2130969137,2130969138,
		2130969687,2130969688,2130969689,2130969690,2130969691,2130969695,2130969696,2130969697,
		2130969701,2130969732,2130969733,2130969734,2130969736
	};

	public static final int[] styleable112 = new int[] {
		2130969480,2130969481,2130969482
	};

	public static final int[] styleable113 = new int[] {
		16843039,2130968615,2130968630,2130968653,2130968656,2130968657,2130968948,2130969287
	};

	public static final int[] styleable114 = new int[] {
		16842930,16843126,16843131,16843362,2130969399
	};

	public static final int[] styleable115 = new int[] {
		16842960,2130968850
	};

	/**
	 * styleable116 repeats styleable8 value for value. Each field refers to its own array, so
	 * writing an element of one leaves the other unchanged.
	 */
	public static final int[] styleable116 = new int[] {
		16843036,16843156,16843157,16843158,16843532,16843533
	};

	public static final int[] styleable117 = new int[] {
		16843161
	};

	public static final int[] styleable118 = new int[] {
		2130968907
	};

	public static final int[] styleable119 = new int[] {
		16843044,16843045,16843074,2130969469,2130969487,2130969583,2130969584,2130969586,
		2130969692,2130969693,2130969694,2130969731,2130969738,2130969739
	};

	public static final int[] styleable120 = new int[] {
		2130969753
	};

	public static final int[] styleable121 = new int[] {
		16842754,16842994,16843087
	};

	/**
	 * In styleable122, the values after 2130969608 are 2130969610, 2130969612, 2130969613 and
	 * 2130969614, at positions 22 to 25.
	 */
	public static final int[] styleable122 = new int[] {
		2130969587,2130969588,2130969589,2130969590,2130969591,2130969592,2130969593,2130969594,
		2130969595,2130969596,2130969597,2130969598,2130969599,2130969600,2130969601,2130969602,
		2130969603,2130969604,2130969605,2130969606,2130969607,2130969608,2130969610,2130969612,
		2130969613,2130969614
	};

	/**
	 * styleable123 holds twelve smaller values followed by four larger ones. Constants exist for
	 * positions 12 and 14 but not for 11, 13 or 15.
	 */
	public static final int[] styleable123 = new int[] {
		16842901,16842902,16842903,16842904,16842906,16842907,16843105,16843106,16843107,
		16843108,16843692,16844165,2130969031,2130969040,2130969619,2130969674
	};

	public static final int[] styleable124 = new int[] {
		2130969669
	};

	/**
	 * styleable125 has 67 values. The two at positions 57 and 58, 2130969452 and 2130969460, are
	 * the only ones here without a constant.
	 */
	public static final int[] styleable125 = new int[] {
		16842766,16842906,16843039,16843071,16843088,16843095,16843098,2130968691,2130968692,
		2130968693,2130968694,2130968695,2130968696,2130968697,2130968698,2130968699,2130968700,
		2130968701,2130968881,2130968882,2130968883,2130968884,2130968885,2130968886,2130968954,
		2130968955,2130968956,2130968957,2130968958,2130968959,2130968963,2130968964,2130968965,
		2130968966,2130968967,2130968968,2130968969,2130968972,2130969053,2130969054,2130969055,
		2130969056,2130969061,2130969063,2130969064,2130969065,2130969374,2130969375,2130969376,
		2130969377,2130969378,2130969392,2130969393,2130969394,2130969401,2130969402,2130969403,
		2130969452,2130969460,2130969552,2130969553,2130969554,2130969555,2130969556,2130969579,
		2130969580,2130969581
	};

	public static final int[] styleable126 = new int[] {
		16842804,2130968960,2130968961
	};

	public static final int[] styleable127 = new int[] {
		16842927,16843072,2130968709,2130968792,2130968793,2130968853,2130968854,2130968855,
		2130968856,2130968857,2130968858,2130969241,2130969243,2130969288,2130969296,2130969340,
		2130969341,2130969399,2130969574,2130969576,2130969577,2130969704,2130969708,2130969709,
		2130969710,2130969711,2130969712,2130969713,2130969715,2130969716
	};

	public static final int[] styleable128 = new int[] {
		16842804,16842904,16842965,16842998,16843071,16843072,16843087,2130968656
	};

	public static final int[] styleable129 = new int[] {
		16843552,16843553,16843554,16843555,16843556,16843557,16843558,16843559,16843560,
		16843770,16843840,2130969740
	};

	public static final int[] styleable130 = new int[] {
		16842960,2130968644,2130968846,2130968847,2130968943,2130969144,2130969330,2130969379,
		2130969551,2130969741,2130969743
	};

	public static final int[] styleable131 = new int[] {
		2130968850,2130969424,2130969425,2130969426,2130969427
	};

	public static final int[] styleable132 = new int[] {
		16842752,16842970,2130969365,2130969368,2130969684
	};

	public static final int[] styleable133 = new int[] {
		16842964,2130968656,2130968657
	};

	public static final int[] styleable134 = new int[] {
		16842948
	};

	/**
	 * styleable135 is the last array. It holds 16842960, 16842994 and 16842995 and has no index
	 * constants.
	 */
	public static final int[] styleable135 = new int[] {
		16842960,16842994,16842995
	};
}
