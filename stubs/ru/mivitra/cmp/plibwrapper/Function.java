// Stand-in for the native plib client, written from the project's callers: base of the requests
// that Client.Request carries to the backend.
package ru.mivitra.cmp.plibwrapper;

public class Function extends Object {
  protected Function(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public Function() {
    this(H.create("Function"), true);
  }
}
