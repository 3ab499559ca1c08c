package com.telvevex.SuperCanteenMerchant.util.reflect;

import java.lang.reflect.Field;

/**
 * Reads a field, private or not, of a given class by reflection.
 */
public final class FieldAccessor<T> {

    private final Field field;
    private final Class<T> type;

    private FieldAccessor(Field field, Class<T> type) {
        this.field = field;
        this.type = type;
    }

    public static <T> FieldAccessor<T> of(String name, Class<?> owner, Class<T> type) throws NoSuchFieldException {
        // getDeclaredField finds only fields declared by owner itself, not inherited ones.
        // setAccessible lets private fields be read.
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return new FieldAccessor<T>(field, type);
    }

    /**
     * @return the field's value in target, or defaultValue when it can't be read as T
     */
    public Object get(Object target, Object defaultValue) {
        try {
            Object value = field.get(target);
            // A null value, or one that is not of type T, returns defaultValue.
            return type.isInstance(value) ? value : defaultValue;
        } catch (IllegalAccessException e) {
            return defaultValue;
        }
    }
}
