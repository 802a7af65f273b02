package com.google.common.reflect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The invocation handler of a type variable made by ArtificialTypeVariables.newArtificialTypeVariable: each
 * TypeVariable method is answered from typeVariableImpl, the A_2 of kind 0 that holds the declaration (d), the
 * name (c) and the bounds (f).
 */
public final class TypeVariableInvocationHandler implements InvocationHandler {
    public final A_2 typeVariableImpl;

    public TypeVariableInvocationHandler(A_2 typeVariableImpl) {
        this.typeVariableImpl = typeVariableImpl;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "getName":
            case "getTypeName":
            case "toString":
                return typeVariableImpl.toString();
            case "getGenericDeclaration":
                return typeVariableImpl.d;
            case "getBounds":
                return ((List<?>) typeVariableImpl.f).toArray(new Type[0]);
            case "equals":
                return typeVariableImpl.equals(args[0]);
            case "hashCode":
                return typeVariableImpl.hashCode();
            default:
                throw new UnsupportedOperationException(method.getName());
        }
    }
}
