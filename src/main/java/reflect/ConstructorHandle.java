package reflect;

import java.lang.reflect.Constructor;

/**
 * The constructor of a date type that takes the time in milliseconds.
 */
public final class ConstructorHandle {
    public final Constructor<?> constructor;

    public ConstructorHandle(Class<?> type) throws NoSuchMethodException {
        this.constructor = type.getDeclaredConstructor(long.class);
    }
}
