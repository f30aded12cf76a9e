/*
 * Orders CategoryModel values ascending by the natural order of their ids.
 */
package ru.mivitra.finances.interactors.categories;

import java.util.Comparator;

public class CategoryModelComparator implements Comparator<CategoryModel> {

    @Override
    public int compare(CategoryModel one, CategoryModel two) {
        return one.getId().compareTo(two.getId());
    }
}
