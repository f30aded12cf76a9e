/*
 * Launches the system picker, camera or map screen for each attachment kind, and builds chat
 * messages from the results. Every launcher uses a request code from Attachments.
 * isAttachmentsRequestCode lets a result handler recognise those codes. The intent-based launchers
 * first check that some app can handle the intent, and show a toast when none can. The camera
 * paths ask for the CAMERA permission first. The photo path hands its intent to
 * AttachmentsResultProcessor before launching, so the output file is known when the result comes
 * back.
 */
package ru.mivitra.feature.chat.chat.attachment

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.github.florent37.runtimepermission.kotlin.askPermission
import org.koin.standalone.KoinComponent
import org.koin.standalone.get
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.map.MapFragment
import ru.mivitra.feature.chat.common.showLongToast
import ru.mivitra.feature.chat.domain.message.toMessageFileBotType
import ru.mivitra.feature.chat.domain.message.toMessageFileType
import ru.mivitra.feature.chat.domain.message.MessageUtils
import ru.mivitra.torronor.lib.android.utils.storage.media.FileUtils
import ru.mivitra.torronor.lib.android.utils.storage.media.MessageContentType
import ru.mivitra.torronor.shared.android.bot.jsonv1.UploadFileServiceResponse
import ru.mivitra.shared.android.router.Router
import timber.log.Timber
import java.io.File
import java.util.Random

object AttachmentsUtils : KoinComponent {

  fun sendTakeFromGalleryIntent(fragment: Fragment) {
    val context = fragment.context ?: return
    // The picker accepts any type, but EXTRA_MIME_TYPES narrows the choice to images, video and
    // audio.
    val intent = Intent()
      .setAction(Intent.ACTION_GET_CONTENT)
      .setType("*/*")
      .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*", "audio/*"))

    if (intent.resolveActivity(context.packageManager) != null) {
      fragment.startActivityForResult(intent, Attachments.REQUEST_CODE_PICK_GALLERY)
    } else {
      fragment.showLongToast(R.string.chat_no_gallery_app)
    }
  }

  fun sendTakePhotoIntent(fragment: Fragment, attachmentsResultProcessor: AttachmentsResultProcessor) {
    // If the permission is declined, nothing happens and no message is shown.
    fragment.askPermission(Manifest.permission.CAMERA) { sendTakePhotoIntentInternal(fragment, attachmentsResultProcessor) }
      .onDeclined { }
  }

  fun sendTakeVideoIntent(fragment: Fragment) {
    fragment.askPermission(Manifest.permission.CAMERA) {
      // Returns only from the permission callback when the fragment has no context.
      val context = fragment.context ?: return@askPermission
      val intent = Intent()
        .setAction(MediaStore.ACTION_VIDEO_CAPTURE)

      if (intent.resolveActivity(context.packageManager) != null) {
        fragment.startActivityForResult(intent, Attachments.REQUEST_CODE_TAKE_VIDEO)
      } else {
        fragment.showLongToast(R.string.chat_no_app_to_take_video)
      }
    }.onDeclined { }
  }

  fun pickLocation(fragment: Fragment, router: Router) {
    // The map opens whether location permission is granted or declined, so a place can still be
    // picked without it.
    fragment.askPermission(Manifest.permission.ACCESS_FINE_LOCATION) { pickLocationInternal(fragment, router) }
      .onDeclined { pickLocationInternal(fragment, router) }
  }

  fun sendPickDocumentIntent(fragment: Fragment) {
    val context = fragment.context ?: return
    // CATEGORY_OPENABLE limits results to documents whose content can be opened as a stream.
    val intent = Intent()
      .setAction(Intent.ACTION_OPEN_DOCUMENT)
      .addCategory(Intent.CATEGORY_OPENABLE)
      .setType("*/*")

    if (intent.resolveActivity(context.packageManager) != null) {
      fragment.startActivityForResult(intent, Attachments.REQUEST_CODE_PICK_DOCUMENT)
    } else {
      fragment.showLongToast(R.string.chat_no_app_to_pick_document)
    }
  }

  fun sendPickContactIntent(fragment: Fragment) {
    val context = fragment.context ?: return
    // Picking from phone data rows returns a single number row, so the query below can read a
    // display name and a number together.
    val intent = Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)

    if (intent.resolveActivity(context.packageManager) != null) {
      fragment.startActivityForResult(intent, Attachments.REQUEST_CODE_PICK_CONTACT)
    } else {
      fragment.showLongToast(R.string.chat_no_app_to_pick_contact)
    }
  }

  /**
   * Returns a contact message only when the picked row has both a name and a number. It returns
   * null if there is no context, the intent has no data URI, the query fails, the cursor is empty,
   * a column is missing or a value is null.
   */
  fun getContactMessageFromContactData(fragment: Fragment, data: Intent): Message? {
    val context = fragment.context ?: return null
    val contactData = data.data ?: return null

    val projection = arrayOf<String>(
      ContactsContract.Contacts.DISPLAY_NAME,
      ContactsContract.CommonDataKinds.Phone.NUMBER
    )

    val cursor = context.contentResolver.query(contactData, projection, null, null, null) ?: return null
    // The finally block closes the cursor on every path after a successful query, including the
    // early returns.
    try {

    if (!cursor.moveToFirst()) {
      return null
    }

    val nameColumnIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
    val numberColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)

    if (nameColumnIndex != -1 && numberColumnIndex != -1) {
      val name = cursor.getString(nameColumnIndex)
      val number = cursor.getString(numberColumnIndex)

      if (name != null && number != null) {
        return MessageUtils.newContactMessage(name, number)
      }
    }
    return null
    } finally {
      cursor.close()
    }
  }

  fun newFileMessage(msgContentType: MessageContentType, file: File, optionalFileName: String?): Message {
    // The random Long is masked to its low 32 bits, so the id is always between 0 and 4294967295.
    // For example, -1 becomes 4294967295. The same id fills both fileId and filePreviewId.
    val remoteId = Random().nextLong() and 0xffffffffL
    val uri = Uri.fromFile(file).toString()
    val localUrl = file.absolutePath
    // A null, empty or whitespace-only name falls back to the file's own name.
    val name = if (optionalFileName.isNullOrBlank()) file.name else optionalFileName
    val size = file.length()

    Timber.d("\n newFileMessage: ${file.name} \n $msgContentType \n $uri \n $localUrl \n $name \n $size")

    // Starts from an empty message and points the file and the preview at the same local file.
    return MessageUtils.empty().copy(
      fileType = msgContentType.toMessageFileType(),
      fileId = remoteId,
      fileName = name,
      fileSize = size,
      fileUri = uri,
      fileLocalPath = localUrl,
      filePreviewId = remoteId,
      filePreviewUri = uri,
      filePreviewLocalPath = localUrl
    )
  }

  fun newFileBotMessage(msgContentType: MessageContentType, fileIdRandom: Long): UploadFileServiceResponse {
    // The hex id is upper case. For example, 255 gives "FF", and a negative value gives its
    // 16-digit two's-complement form, such as -1 giving "FFFFFFFFFFFFFFFF".
    val hex = java.lang.Long.toHexString(fileIdRandom).uppercase()

    return UploadFileServiceResponse(hex, msgContentType.toMessageFileBotType().tag)
  }

  /**
   * Called once the camera permission is granted. The app check comes first, so no media file is
   * created when no camera app exists.
   */
  internal fun sendTakePhotoIntentInternal(fragment: Fragment, attachmentsResultProcessor: AttachmentsResultProcessor) {
    val context = fragment.context ?: return

    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

    if (intent.resolveActivity(context.packageManager) == null) {
      fragment.showLongToast(R.string.chat_no_app_to_take_photo)
      return
    }

    // Creating the file can either throw or return null, and both cases show the same error toast.
    val file = try {
      FileUtils.newMediaFile(MessageContentType.IMAGE)
    } catch (error: Throwable) {
      Timber.e(error)
      fragment.showLongToast(R.string.chat_photo_taking_error)
      return
    }

    if (file == null) {
      fragment.showLongToast(R.string.chat_photo_taking_error)
      return
    }

    // The camera app gets a content URI from FileProvider. Its authority comes from Koin under
    // "FILE_PROVIDER_AUTHORITY".
    intent.putExtra(
      MediaStore.EXTRA_OUTPUT,
      FileProvider.getUriForFile(context, get<String>("FILE_PROVIDER_AUTHORITY"), file)
    )

    val uri = Uri.fromFile(file).toString()
    // The plain file URI rides on the intent, and the processor keeps that intent before launch.
    // This lets the result handler find the photo, because the camera writes to EXTRA_OUTPUT
    // instead of returning the image location.
    intent.putExtra("FILE_URI", uri)
    attachmentsResultProcessor.setTakePhotoIntent(intent)

    fragment.startActivityForResult(intent, Attachments.REQUEST_CODE_TAKE_PHOTO)
  }

  internal fun pickLocationInternal(fragment: Fragment, router: Router) {
    val mapFragment = MapFragment.newInstance()
    // The map screen opens through the router, not startActivityForResult. The target fragment and
    // REQUEST_CODE_PICK_LOCATION give it a way to report the chosen place back.
    mapFragment.setTargetFragment(fragment, Attachments.REQUEST_CODE_PICK_LOCATION)

    router.showFragment(mapFragment)
  }

  /**
   * True exactly for the six request codes used by the launchers above.
   */
  fun isAttachmentsRequestCode(requestCode: Int) = requestCode == Attachments.REQUEST_CODE_PICK_GALLERY
    || requestCode == Attachments.REQUEST_CODE_TAKE_PHOTO
    || requestCode == Attachments.REQUEST_CODE_TAKE_VIDEO
    || requestCode == Attachments.REQUEST_CODE_PICK_LOCATION
    || requestCode == Attachments.REQUEST_CODE_PICK_DOCUMENT
    || requestCode == Attachments.REQUEST_CODE_PICK_CONTACT

}
