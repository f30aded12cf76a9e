package ru.mivitra.personal_cabinet.domain.common

/**
 * A class responsible for handling actions.
 */
interface ActionProcessor<T : Action> {
    /**
     * Performs action processing.
     *
     * @param action action to process
     */
    fun processAction(action: T): Unit?
}
