/*
 * A one-method conversion interface, so method references such as ShopModel::from can implement
 * it.
 */
package ru.mivitra.finances.interactors.transformations;

public interface Transformator<SRC, DST> {

	DST transform(SRC src);

}
