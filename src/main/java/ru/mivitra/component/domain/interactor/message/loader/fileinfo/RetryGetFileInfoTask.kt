/*
 * Maps each error from a retrying stream either to a five-second timer, whose emission signals a
 * retry, or to the same error, which ends the retrying.
 */
package ru.mivitra.component.domain.interactor.message.loader.fileinfo

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.reactivestreams.Publisher
import ru.mivitra.cmp.plib.api.errors.TorronorException.FileIsLoading
import ru.mivitra.cmp.plib.api.errors.TorronorException.RequestError
import ru.mivitra.component.domain.interactor.utils.RxLogging
import ru.mivitra.components.coredata.entity.MessageFileDownloadStatus

class RetryGetFileInfoTask(
  private val task: GetFileInfoTask,
  maxRetriesIfRequestError: Int
) : Function<Flowable<Throwable>, Publisher<*>>, RxLogging {

  override val rxLogTag: String = TAG

  /**
   * Retry budget for request errors only, shared by every error this instance handles;
   * FileIsLoading never uses it.
   */
  private val count = AtomicInteger(maxRetriesIfRequestError)

  override fun apply(throwables: Flowable<Throwable>): Publisher<*> {
    return throwables
      .flatMapSingle {
        when {
          // A file still loading is retried every five seconds with no limit.
          it.isFileUploading() -> Single.timer(5L, TimeUnit.SECONDS)
          // With a budget of 3, the first three qualifying RequestErrors each wait five seconds
          // and the fourth is re-emitted.
          it.isUploadNotStartedProbably() && count.get() > 0 -> {
            count.decrementAndGet()
            Single.timer(5, TimeUnit.SECONDS)
          }
          else -> Single.error(it)
        }
      }.log {
        "[$it] count=${count.get()}; $task"
      }
  }

  private fun Throwable.isFileUploading(): Boolean {
    return this is FileIsLoading
  }

  private fun Throwable.isUploadNotStartedProbably(): Boolean {
    return this is RequestError &&
        (task.currentFileDownloadStatus == MessageFileDownloadStatus.UPLOADING
            || task.currentFileDownloadStatus == MessageFileDownloadStatus.AVAILABLE)
  }

  companion object {
    const val TAG = "RetryGetFileInfo"
  }
}
