package ru.mivitra.feature.chat.chat.quoted.holder

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatState
import ru.mivitra.feature.chat.domain.message.MessageInfoInteractor
import timber.log.Timber

/**
 * Базовый объект для работы с цитратами
 * Все наследники - отображение цитраты определенного формата
 *
 * @param view - view отображаемой цитаты
 * @param chatState - текущее состояние чата, может быть null
 * @param parent - родительская view для цитры
 */
abstract class QuotedHolder(
    private val chatState: ChatState?,
    private val parent: ViewGroup,
    private val view: View
) : KoinComponent {

    /**
     * This is resolved lazily, on the first successful name result, by which time the view is
     * inflated.
     */
    private val nameTv: AppCompatTextView
            by lazy { view.findViewById<AppCompatTextView>(R.id.quoted_name_tv) }
    private val messageInfoInteractor: MessageInfoInteractor by inject()
    private val disposables = CompositeDisposable()

    /**
     * Байндинг цитраты
     *
     * @param quotedMessage - цитра
     */
    open fun bind(quotedMessage: Message) {
        // Subclasses must call super.bind, or the sender name is never requested.
        setName(quotedMessage)
    }

    /**
     * Очистка всех сабжей
     */
    open fun clear() {
        // This removes every child of the shared parent, not only this holder's view.
        parent.removeAllViews()
        // clear(), unlike dispose(), leaves the composite reusable. Pending lookups are cancelled
        // so they cannot touch removed views.
        disposables.clear()
    }

    /**
     * Назначение имени отправителя цитры
     *
     * @param message - сообщение, по которому нужно получить имя
     */
    private fun setName(message: Message) {
        // The lookup runs on io and its result is applied on the main thread. On error it is only
        // logged, and the name keeps the layout's value.
        messageInfoInteractor
            .getSenderNameBy(message, chatState)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                Timber.e(it)
            }, onSuccess = {
                nameTv.text = it
            }).addTo(disposables)
    }
}
