/*
 * Declares an empty public class with no fields, methods or constructors of its own.
 */
package ru.torronor.torronor.megafon;

public class DataBindingInfo {

}
