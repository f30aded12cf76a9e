/*
 * Declares an empty final class with no fields or methods.
 */
package ru.torronor.torronor.megafon.app.application;

public final class App_ComponentTreeDeps {
}
