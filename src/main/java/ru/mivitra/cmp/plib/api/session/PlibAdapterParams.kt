package ru.mivitra.cmp.plib.api.session

/**
 * adapterTimeout and plibTimeout have no defaults, so callers must always pass them.
 */
data class PlibAdapterParams(
  val adapterTimeout: Long,
  val plibTimeout: Long,

  /** Интервал опроса для внешних событий */
  val pollingEventInterval: Long = 100,
  val pingInterval: Long = 30
)
