/*
 * Declares an otherwise empty class whose nested data class carries one boolean flag.
 */
package ru.mivitra.component.domain.interactor.di

class DomainInteractorsComponent {

    data class Config(
        val messageReplaceEnabled: Boolean,
    )
}
