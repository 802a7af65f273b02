package com.google.common.reflect;

import java.lang.reflect.TypeVariable;

/**
 * NATIVE_TYPE_VARIABLE_ONLY: whether the JDK's own type variables equal only type variables of their own class,
 * so that one made by ArtificialTypeVariables.newArtificialTypeVariable never equals them (A_2.equals then
 * matches only made ones). Found out once, by comparing a made variable with a declared one.
 */
public final class NativeTypeVariableEquals<X> {
    public static final boolean NATIVE_TYPE_VARIABLE_ONLY;

    static {
        TypeVariable<?> declared = NativeTypeVariableEquals.class.getTypeParameters()[0];
        NATIVE_TYPE_VARIABLE_ONLY = !declared.equals(ArtificialTypeVariables.newArtificialTypeVariable(NativeTypeVariableEquals.class, "X", new java.lang.reflect.Type[0]));
    }

    private NativeTypeVariableEquals() {
    }
}
