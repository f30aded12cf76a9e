package ru.mivitra.cmp.plib.api.errors

import ru.mivitra.cmp.plib.api.session.AuthMethod

/**
 * Базовый класс всех исключений, возникающих в Torronor.
 */
public sealed class TorronorException(override val message: String): Throwable() {

    /** Ошибка является временной и может быть устранена позже (например, повторной попыткой). */
    public abstract class TemporaryError(message: String) : TorronorException(message)

    /** Критическая ошибка. */
    public abstract class CriticalError(message: String) : TorronorException(message)

    /**
     * Типизированный "бизнес-уровень" (по бизнес-логике, не по транспорту).
     *
     * Эти исключения указывают на осмысленные ошибки приложения/сценария
     * (например, требуется регистрация или пользователь не аутентифицирован).
     */
    public abstract class BusinessLayerNotice(message: String) : TorronorException(message)

    // region TemporaryError --------------------------------------------
    /** Проблемы уровня сети/протокола, возникающие при обмене с сервером. */
    public data class NetworkTransportError(
        override val message: String
    ) : TemporaryError(message)

    /** Сервис недоступен. */
    public data class ServiceUnavailable(
        override val message: String
    ) : TemporaryError(message)

    /** Ошибка запроса к бэкенду. */
    public data class RequestError(
        override val message: String
    ) : TemporaryError(message)

    /** Файл скачивается, недоступен для операции */
    public data class FileIsLoading(
        override val message: String
    ) : TemporaryError(message)

    // endregion --------------------------------------------------------

    // region CriticalError ---------------------------------------------
    /**
     * Фатальная ошибка библиотеки.
     */
    public data class FatalPlibError(
        override val message: String
    ) : CriticalError(message)

    /**
     * Данные или состояние в неизвестном/недопустимом виде.
     */
    public data class IllegalStateOrData(
        override val message: String
    ) : CriticalError(message)

    /** Некорректный запрос. */
    public data class BadRequest(
        override val message: String
    ) : CriticalError(message)

    // endregion --------------------------------------------------------

    // region BusinessLayerNotice ---------------------------------------
    /** Бэкенд считает, что требуется регистрация пользователя. */
    public data class RegistrationRequired(
        override val message: String
    ) : BusinessLayerNotice(message)

    /** Бэкенд запретил доступ (бизнес-запрет, не технологическая ошибка). */
    public data class ServiceForbidden(
        override val message: String
    ) : BusinessLayerNotice(message)

    /**
     * Базовое исключение, отражающее неудачные попытки аутентификации.
     */
    public sealed class Auth(message: String) : BusinessLayerNotice(message) {

        /** Передан неподдерживаемый способ аутентификации. */
        public data class UnsupportedMethod(
            override val message: String = "Unsupported auth method requested",
        ) : Auth(message)

        /**
         * Бэкенд сообщил, что аутентификация требуется — вместе со списком поддерживаемых способов
         * [supportedMethods], полученных от бека
         */
        public data class AuthenticationNeeded(
            override val message: String = "Backend requests authentication",
            val supportedMethods: List<AuthMethod.Supported> = emptyList(),
        ) : Auth(message)
    }
    // endregion --------------------------------------------------------
}
