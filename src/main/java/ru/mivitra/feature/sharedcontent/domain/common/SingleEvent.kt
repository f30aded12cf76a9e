package ru.mivitra.feature.sharedcontent.domain.common

/**
 * Это удобный класс, который позволяет любым событиям, показам и тд быть аккуратно обработанными только однажды,
 * не важно при повороте или перестроении экрана.
 * Обрабатывать нужно по определенному тегу, чтобы понимать, какого рода событие обрабатываем.
 * Чтобы обработать достаточно вызвать
 * ```
 *  singleEvent.peekIfNotHandled(tag) { event ->
 *     doSmthWithEvent(event)
 *     true
 *  }
 *  ```
 *
 *  > [handledByTags] теги обработчиков, которые уже обработали этот ивент. Тег может быть любым. Нужно для того,
 *  чтобы отличать одно событие от другого. Обрабатываем по тегу
 */
class SingleEvent<T> constructor(val content: T, var handledByTags: MutableSet<String> = mutableSetOf()) {

    /**
     * Выполняет [action], если событие еще не обработано по тегу [tag].
     * Событие считается обработанным только в том случае, если [action] вернет true
     */
    fun peekIfNotHandled(tag: String, action: (T) -> Boolean) {
        // Tags are tracked independently, so one event runs once per tag, not once overall.
        if (tag in handledByTags) return
        val result = action(content)
        // When action returns false the tag is not recorded, and the next call runs action again.
        if (result) {
            handledByTags.add(tag)
        }
    }
}
