package com.google.common.reflect;

import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Type helpers of the reflection code: the check that no bound is a primitive type, and type variables made at
 * run time (a proxy whose handler, TypeVariableInvocationHandler, answers from an A_2 of kind 0).
 */
public final class ArtificialTypeVariables {
    private ArtificialTypeVariables() {
    }

    /** Fails when one of the types is a primitive class; usedAs names their role in the message. */
    public static void disallowPrimitiveType(Type[] types, String usedAs) {
        for (Type type : types) {
            if (type instanceof Class && ((Class<?>) type).isPrimitive()) {
                throw new IllegalArgumentException("Primitive type '" + ((Class<?>) type).getName() + "' used as " + usedAs);
            }
        }
    }

    /** A type variable of the declaration with this name and bounds (Object when none is given). */
    public static TypeVariable<?> newArtificialTypeVariable(GenericDeclaration declaration, String name, Type[] bounds) {
        Type[] checked = bounds.length == 0 ? new Type[]{Object.class} : bounds;
        A_2 variable = new A_2(declaration, name, checked);
        return (TypeVariable<?>) Proxy.newProxyInstance(ArtificialTypeVariables.class.getClassLoader(),
                new Class<?>[]{TypeVariable.class}, new TypeVariableInvocationHandler(variable));
    }
}
