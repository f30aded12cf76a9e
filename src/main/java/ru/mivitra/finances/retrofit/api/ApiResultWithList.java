/*
 * Generic contract for a result that exposes its items as a List of T.
 */
package ru.mivitra.finances.retrofit.api;

import java.util.List;

public interface ApiResultWithList<T> {
    List<T> getList();
}
