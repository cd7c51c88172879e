/*
 * One shared table of eleven ints; the reference is final, but its entries can still be changed.
 */
package passcode;

public final class PasscodeAttrs {
    public static final int[] attributeIds = {2130968813, 2130968814, 2130968927, 2130969201, 2130969204, 2130969224, 2130969225, 2130969308, 2130969546, 2130969547, 2130969548};
}
