/*
 * Pairs a GetFileInfoTask with its nullable TorronorFile and an optional error.
 */
package ru.mivitra.component.domain.interactor.message.loader.fileinfo

import ru.mivitra.cmp.plib.api.TorronorFile

data class GetFileInfoResult(
  val task: GetFileInfoTask,
  val torronorFile: TorronorFile?,
  val error: Throwable? = null
)
