/*
 * Holds six public static int arrays of ids and no behaviour. Entries in every array are in
 * ascending numeric order. Several arrays nest: each id of attrsPrimary is in attrsSecondary, each
 * of attrsSecondary is in attrsQuaternary, and each of attrsTertiary is in attrsQuinary.
 */
package app.player.ui;

/**
 * Declared abstract, so it cannot be instantiated directly; it has no methods.
 */
public abstract class ResourceAttrs {
    /**
     * One id, which also appears in attrsTertiary and attrsQuinary.
     */
    public static final int[] attrsSingle = {
            2130969524
    };

    /**
     * 14 ids. final fixes only the array reference, so any caller can still change the contents.
     */
    public static final int[] attrsPrimary = {
            2130968616,
            2130968617,
            2130968681,
            2130968682,
            2130968721,
            2130969487,
            2130969488,
            2130969536,
            2130969537,
            2130969538,
            2130969539,
            2130969540,
            2130969808,
            2130969833
    };

    /**
     * 23 ids: all of attrsPrimary plus nine more.
     */
    public static final int[] attrsSecondary = {
            2130968616,
            2130968617,
            2130968681,
            2130968682,
            2130968721,
            2130968917,
            2130969487,
            2130969488,
            2130969523,
            2130969536,
            2130969537,
            2130969538,
            2130969539,
            2130969540,
            2130969574,
            2130969575,
            2130969576,
            2130969577,
            2130969578,
            2130969580,
            2130969776,
            2130969808,
            2130969833
    };

    /**
     * 30 ids, including the one in attrsSingle.
     */
    public static final int[] attrsTertiary = {
            2130968616,
            2130968617,
            2130968650,
            2130968682,
            2130968721,
            2130968917,
            2130968961,
            2130969130,
            2130969131,
            2130969203,
            2130969487,
            2130969488,
            2130969489,
            2130969523,
            2130969524,
            2130969536,
            2130969537,
            2130969538,
            2130969539,
            2130969540,
            2130969573,
            2130969578,
            2130969580,
            2130969583,
            2130969647,
            2130969776,
            2130969808,
            2130969833,
            2130969838,
            2130969839
    };

    /**
     * 26 ids: all of attrsSecondary plus three more.
     */
    public static final int[] attrsQuaternary = {
            2130968616,
            2130968617,
            2130968632,
            2130968681,
            2130968682,
            2130968721,
            2130968917,
            2130969487,
            2130969488,
            2130969523,
            2130969536,
            2130969537,
            2130969538,
            2130969539,
            2130969540,
            2130969574,
            2130969575,
            2130969576,
            2130969577,
            2130969578,
            2130969579,
            2130969580,
            2130969581,
            2130969776,
            2130969808,
            2130969833
    };

    /**
     * 35 ids: all of attrsTertiary plus five more; four ids of attrsQuaternary are absent.
     */
    public static final int[] attrsQuinary = {
            2130968616,
            2130968617,
            2130968632,
            2130968638,
            2130968650,
            2130968681,
            2130968682,
            2130968721,
            2130968917,
            2130968961,
            2130969130,
            2130969131,
            2130969203,
            2130969487,
            2130969488,
            2130969489,
            2130969523,
            2130969524,
            2130969536,
            2130969537,
            2130969538,
            2130969539,
            2130969540,
            2130969573,
            2130969578,
            2130969579,
            2130969580,
            2130969581,
            2130969583,
            2130969647,
            2130969776,
            2130969808,
            2130969833,
            2130969838,
            2130969839
    };
}
