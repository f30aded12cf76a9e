package ru.mivitra.cmp.plib.api.interactors

import io.reactivex.Completable

/**
 * Every hook defaults to a no-op or an already completed Completable, so subclasses override only
 * the steps they need.
 */
abstract class TorronorSessionTerminator {
  /**
   * Поток текущей сессии "выведен из сна"
   */
  open fun onClientRegistrationRevoked(
    revokeInitiatorIp: String,
    eventTimestamp: Long
  ) {

  }

  /**
   * Совершается строго после деавторизации сессии
   */
  open fun onSessionUnregistered(): Completable = Completable.complete()

  /**
   * Выполнение задач для завершения сессии. Например, для реализации паттерна и интеракторе потока можно
   * закрыть все задачи входных и выходных потоков перед завершением сессии.
   */
  open fun completeClearTasks(): Completable = Completable.complete()

}
