package ru.mivitra.torronor.appbase.data

import io.reactivex.Single
import ru.mivitra.components.coredata.provider.ContactsProvider
import ru.mivitra.components.coredata.provider.ContactsScope
import ru.mivitra.life.dialer.data.DialerRepository
import ru.mivitra.life.dialer.presentation.DialerContact

class ScopedDialerRepository constructor(
    private val provider: ContactsProvider,
    private val scope: ContactsScope,
): DialerRepository{

    override fun loadContacts(filter: String): Single<List<DialerContact>> {

        //отрезаем + для поиска подстрочных
        val searchQueryReady = filter
            .substringAfter("+")

        //начинается ли фильтр с +
        val searchQueryWithPlus = filter.startsWith("+")

        //если имеется только + пишем "+" иначе отрезаем +
        val searchQuery = if (filter == "+") "+" else searchQueryReady

        // When the filter is exactly "+", the provider is searched with "+" itself rather than an
        // empty string. searchQueryReady stays empty in that case.
        return provider.searchDialContacts(searchQuery)
            .map { contacts ->
                //только контакты с номером
                contacts
                    .filter { contact ->
                        contact.msisdn.isNotEmpty()
                    }
                    .filter { contact ->
                        //при поиске с + оставляем только полные номера (7 и 11 цифр или 992 и 12 цифр)
                        searchQueryWithPlus && contact.msisdn.isFullMsisdn() || !searchQueryWithPlus
                    }
                    .map { contact ->
                        //к полным номерам добавляем + для отображения
                        val msisdn = contact.msisdn.addPlus()
                        // The filter is the start and end of the match within the shown number.
                        // For example, filter "+791" and msisdn "79123456789" give "+79123456789",
                        // match "+791" and range 0 to 4. When there is no match, indexOf gives -1.
                        val fullMatchMsisdn = when{
                            //номер получил +, а фильтр не пустой — ищем совпадение вместе с +
                            msisdn.startsWith("+") && !filter.isBlank() -> {
                                "+$searchQueryReady"
                            } else -> {
                            //иначе ищем совпадение без +
                            searchQueryReady
                        }
                        }

                        // A contact without an id gets 0, and the title falls back to the raw
                        // msisdn.
                        DialerContact(
                            id = contact.contactId ?: 0,
                            name = contact.displayName ?: contact.msisdn,
                            msisdnToDial = contact.msisdn,
                            msisdn = msisdn,
                            avatarUri = contact.avatarUri,
                            isLife = contact.isTorronor,
                            filter = msisdn.indexOf(fullMatchMsisdn)
                                .let { start -> start to start + fullMatchMsisdn.length }
                        )
                    }
            }

    }



}
