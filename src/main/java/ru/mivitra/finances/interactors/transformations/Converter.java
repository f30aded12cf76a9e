/*
 * Maps a list element by element through a Transformator into a new ArrayList, keeping source
 * order; an empty source gives an empty list.
 */
package ru.mivitra.finances.interactors.transformations;

import java.util.ArrayList;
import java.util.List;

public class Converter {

	public static <T, R> List<R> convertList(List<T> source, Transformator<T, R> transformator) {
		ArrayList<R> result = new ArrayList<>();
		for (T item : source) {
			result.add(transformator.transform(item));
		}
		return result;
	}



}
