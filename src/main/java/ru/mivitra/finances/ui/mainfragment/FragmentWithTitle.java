/*
 * Lets a pager page report the string resource used as its tab title.
 */
package ru.mivitra.finances.ui.mainfragment;

public interface FragmentWithTitle {
  int getTitleRes();
}
