/*
 * Static forwarding facade over text helpers: every method passes its arguments unchanged to a
 * same-named static method on q_2, p_2, h_2, i_2, o_2 or s_2 and returns that result, adding no
 * logic or state. Callers can reach all of these helpers through g_2 alone. The trailing int and
 * Object parameters on many methods are handed on exactly as received.
 */
package xc;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;

import kotlin.jvm.internal.StringCompanionObject;

public final class g_2 extends s_2 {

    /**
     * C, D, N, O, S and T, and later c0, d0, q0, t0 and u0, all delegate to q_2, so their results
     * and edge cases are q_2's.
     */
    public static boolean C(CharSequence charSequence, char c, boolean flag, int mask, Object marker) {
        return q_2.C(charSequence, c, flag, mask, marker);
    }

    public static boolean D(CharSequence charSequence, CharSequence other, boolean flag, int mask, Object marker) {
        return q_2.D(charSequence, other, flag, mask, marker);
    }

    public static int N(CharSequence charSequence, char c, int index, boolean flag, int mask, Object marker) {
        return q_2.N(charSequence, c, index, flag, mask, marker);
    }

    public static int O(CharSequence charSequence, String str, int index, boolean flag, int mask, Object marker) {
        return q_2.O(charSequence, str, index, flag, mask, marker);
    }

    public static int S(CharSequence charSequence, char c, int index, boolean flag, int mask, Object marker) {
        return q_2.S(charSequence, c, index, flag, mask, marker);
    }

    public static int T(CharSequence charSequence, String str, int index, boolean flag, int mask, Object marker) {
        return q_2.T(charSequence, str, index, flag, mask, marker);
    }

    public static String c0(String str, CharSequence charSequence) {
        return q_2.c0(str, charSequence);
    }

    public static String d0(String str, CharSequence charSequence) {
        return q_2.d0(str, charSequence);
    }

    public static String q0(String str, char c, String replacement, int mask, Object marker) {
        return q_2.q0(str, c, replacement, mask, marker);
    }

    public static String t0(String str, char c, String replacement, int mask, Object marker) {
        return q_2.t0(str, c, replacement, mask, marker);
    }

    public static String u0(String str, String delimiter, String replacement, int mask, Object marker) {
        return q_2.u0(str, delimiter, replacement, mask, marker);
    }

    /**
     * Returns a raw List; the char array, flag and limit go through untouched.
     */
    public static List h0(CharSequence charSequence, char[] chars, boolean flag, int limit, int mask, Object marker) {
        return q_2.h0(charSequence, chars, flag, limit, mask, marker);
    }

    /**
     * Declares IOException because h_2.a writes into an Appendable, and a failed write may surface
     * here.
     */
    public static void a(Appendable appendable, Object element, kotlin.jvm.functions.Function1 transform) throws IOException {
        h_2.a(appendable, element, transform);
    }

    public static CharSequence v0(CharSequence charSequence) {
        return q_2.v0(charSequence);
    }

    /**
     * k, l, m, p, q, t, u, v, w, x and y go to p_2, while o0, placed among them, still goes to
     * q_2.
     */
    public static boolean k(String str, String other, boolean flag, int mask, Object marker) {
        return p_2.k(str, other, flag, mask, marker);
    }

    public static boolean l(String str, String other, boolean flag) {
        return p_2.l(str, other, flag);
    }

    /**
     * Takes Kotlin's String companion object as receiver and returns a raw Comparator from p_2.
     */
    public static Comparator m(StringCompanionObject receiver) {
        return p_2.m(receiver);
    }

    public static String o0(String str, String oldValue, String newValue, int mask, Object marker) {
        return q_2.o0(str, oldValue, newValue, mask, marker);
    }

    public static boolean p(String str, int offset, String other, int otherOffset, int length, boolean flag, int mask, Object marker) {
        return p_2.p(str, offset, other, otherOffset, length, flag, mask, marker);
    }

    public static String q(CharSequence charSequence, int count) {
        return p_2.q(charSequence, count);
    }

    public static String t(String str, char oldChar, char newChar, boolean flag, int mask, Object marker) {
        return p_2.t(str, oldChar, newChar, flag, mask, marker);
    }

    public static String u(String str, String oldValue, String newValue, boolean flag, int mask, Object marker) {
        return p_2.u(str, oldValue, newValue, flag, mask, marker);
    }

    public static boolean v(String str, String other, int index, boolean flag) {
        return p_2.v(str, other, index, flag);
    }

    public static boolean w(String str, String other, boolean flag) {
        return p_2.w(str, other, flag);
    }

    public static boolean x(String str, String other, int index, boolean flag, int mask, Object marker) {
        return p_2.x(str, other, index, flag, mask, marker);
    }

    public static boolean y(String str, String other, boolean flag, int mask, Object marker) {
        return p_2.y(str, other, flag, mask, marker);
    }

    /**
     * e is the one method routed to i_2.
     */
    public static String e(String str, String other, int mask, Object marker) {
        return i_2.e(str, other, mask, marker);
    }

    /**
     * f and h return the boxed Integer and Long that o_2 gives back.
     */
    public static Integer f(String str) {
        return o_2.f(str);
    }

    public static Long h(String str) {
        return o_2.h(str);
    }

    /**
     * The call names s_2 explicitly because this static w0 hides the inherited one, so an
     * unqualified w0 call here would recurse into itself.
     */
    public static String w0(String str, int count) {
        return s_2.w0(str, count);
    }
}
