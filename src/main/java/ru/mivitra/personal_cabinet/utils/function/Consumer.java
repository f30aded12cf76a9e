package ru.mivitra.personal_cabinet.utils.function;

/**
 * An operation on one value that returns nothing (java.util.function.Consumer's shape, usable
 * below API 24).
 */
public interface Consumer<T> {
    void accept(T t);
}
