/*
 * Runnable base holding one String, set by setArg, for subclasses to read.
 */
package ru.mivitra.personal_cabinet.tasks;

public abstract class RunnableWithArgument implements Runnable {
    protected String arg;

    public void setArg(String arg) {
        this.arg = arg;
    }
}
