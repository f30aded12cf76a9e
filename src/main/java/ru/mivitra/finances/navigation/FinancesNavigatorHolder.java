/*
 * Gives access to a FinancesNavigator through any implementing object.
 */
package ru.mivitra.finances.navigation;

public interface FinancesNavigatorHolder{
    FinancesNavigator getFinancesNavigator();
}
