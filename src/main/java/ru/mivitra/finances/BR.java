package ru.mivitra.finances;

/**
 * The bindable property ids of this module's layouts, as DataBinderMapperImpl's InnerBrLookup
 * names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int active = 1;

  public static final int onClickTask = 2;

  public static final int text = 3;
}
