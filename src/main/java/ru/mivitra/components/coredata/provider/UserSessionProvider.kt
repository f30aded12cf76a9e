package ru.mivitra.components.coredata.provider

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import ru.mivitra.components.coredata.entity.SessionInfo

/**
 * Провайдер сессии пользователя
 */
interface UserSessionProvider {

    /**
     * Загружает текущую сессию
     */
    fun getSessionInfo(): Maybe<SessionInfo>

    /**
     * Подписывается на изменения сессии
     */
    fun getSessionInfoAsObservable(): Observable<SessionInfo>


    /**
     * Подписывается на изменения списка сессий
     */
    fun getSessionInfoAsListObservable(): Observable<List<SessionInfo>>

    /**
     * Закрывает текущую сессию
     */
    fun destroySession(): Completable

    /**
     * Создает сессию
     * @param msisdn номер телефона
     * @param sessionId id сессии
     * @param deviceId id устройства
     */
    fun createSession(msisdn: String, sessionId: String, deviceId: String): Single<SessionInfo>

    /**
     * Обновляет имя пользователя
     * @param userName имя пользователя
     */
    fun updateUserName(userName: String): Single<SessionInfo>

    /**
     * Обновляет аватар пользователя по id
     * @param avatarId id аватара
     */
    fun updateUserAvatar(avatarId: Long): Single<SessionInfo>

}
