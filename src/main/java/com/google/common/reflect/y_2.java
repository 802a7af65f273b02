package com.google.common.reflect;

import java.lang.reflect.TypeVariable;

/**
 * a: whether the JDK's own type variables equal only type variables of their own class, so that one made by
 * D_2.f never equals them (A_2.equals then matches only made ones). Found out once, by comparing a made variable
 * with a declared one.
 */
public final class y_2<X> {
    public static final boolean a;

    static {
        TypeVariable<?> declared = y_2.class.getTypeParameters()[0];
        a = !declared.equals(D_2.f(y_2.class, "X", new java.lang.reflect.Type[0]));
    }

    private y_2() {
    }
}
