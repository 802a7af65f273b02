package com.google.common.reflect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The invocation handler of a type variable made by D_2.f: each TypeVariable method is answered from a, the
 * A_2 of kind 0 that holds the declaration (d), the name (c) and the bounds (f).
 */
public final class B_2 implements InvocationHandler {
    public final A_2 a;

    public B_2(A_2 a) {
        this.a = a;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "getName":
            case "getTypeName":
            case "toString":
                return a.toString();
            case "getGenericDeclaration":
                return a.d;
            case "getBounds":
                return ((List<?>) a.f).toArray(new Type[0]);
            case "equals":
                return a.equals(args[0]);
            case "hashCode":
                return a.hashCode();
            default:
                throw new UnsupportedOperationException(method.getName());
        }
    }
}
